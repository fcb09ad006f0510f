/*
 * Requests details for several users from users/getDetails, registering GetDetailsRs.class as the
 * response type on the JFouNetwork base.
 */
package prirevia.api.getDetails;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class GetDetailsRequest extends JFouNetwork<GetDetailsRs> {

    public static final String API_NAME = "users/getDetails";

    public GetDetailsRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(GetDetailsRs.class);
    }

    /**
     * Takes the user list already flattened into one string and sends it unchanged as the
     * "userList" parameter.
     */
    public void setParams(String userListString) {
        Map<String, String> param = new HashMap<>();
        param.put("userList", userListString);
        super.setParams(param);
    }
}
