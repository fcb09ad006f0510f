/*
 * Builds a users/tokenLogin request with TokenLoginRs as the response class. It sends the device
 * key and push token without the nickname and password that the plain login request adds.
 */
package prirevia.api.tokenLogin;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class TokenLoginRequest extends JFouNetwork<TokenLoginRs> {
    public static final String API_NAME = "users/tokenLogin";

    public TokenLoginRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(TokenLoginRs.class);
    }

    /**
     * currPushToken goes out under the key pushToken, and both keys are always present in the map.
     */
    public void setParams(String deviceKey, String currPushToken) {
        Map<String, String> params = new HashMap<>();

        params.put("deviceKey", deviceKey);
        params.put("pushToken", currPushToken);

        super.setParams(params);
    }
}
