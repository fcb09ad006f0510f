/*
 * Builds a users/getData request typed to UserDataRs, with an optional nickname as its only
 * parameter.
 */
package prirevia.api.userData;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class UserDataRequest extends JFouNetwork<UserDataRs> {
    public static final String API_NAME = "users/getData";

    public UserDataRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(UserDataRs.class);
    }

    /**
     * A null nickname leaves the map empty, so no parameters are set at all; otherwise the map
     * holds the single nickname entry.
     */
    public void setParams(String nickname) {
        Map<String, String> params = new HashMap<>();

        if(nickname != null){
            params.put("nickname", nickname);
        }

        super.setParams(params);
    }
}
