/*
 * Asks the users/checkJoinable endpoint about a nickname through the JFouNetwork base. The
 * constructor registers CheckJoinAbleRs.class as the response type, and setParams sends a
 * one-entry form.
 */
package prirevia.api.checkJoinAble;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class CheckJoinAbleRequest extends JFouNetwork<CheckJoinAbleRs> {

    public static final String API_NAME = "users/checkJoinable";

    public CheckJoinAbleRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(CheckJoinAbleRs.class);
    }

    /**
     * Builds a fresh map on each call, so the nickname is the only parameter sent.
     */
    public void setParams(String nickname) {
        Map<String, String> param = new HashMap<>();
        param.put("nickname", nickname);
        super.setParams(param);
    }
}
