/*
 * Builds the request for the users/login endpoint. It binds LoginRs as the response type and packs
 * four credential and device values into a parameter map handed to the base class.
 */
package prirevia.api.login;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends JFouNetwork<LoginRs> {
    public static final String API_NAME = "users/login";

    public LoginRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(LoginRs.class);
    }

    /**
     * All four keys are always put. Because HashMap accepts nulls, a null argument becomes a null
     * map value rather than an absent key.
     */
    public void setParams(String nickname, String pw, String deviceKey, String pushToken) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("pw", pw);
        params.put("pushToken", pushToken);
        params.put("deviceKey", deviceKey);

        super.setParams(params);
    }
}
