/*
 * Builds a users/updatePushToken request with UpdatePushTokenRs as the response class; it uses the
 * same deviceKey and pushToken keys as the token login request.
 */
package prirevia.api.updatePushToken;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class UpdatePushTokenRequest extends JFouNetwork<UpdatePushTokenRs> {
    public static final String API_NAME = "users/updatePushToken";

    public UpdatePushTokenRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(UpdatePushTokenRs.class);
    }

    /**
     * Both keys are put unconditionally, so a null token is stored as a null value rather than
     * omitted.
     */
    public void setParams(String deviceKey, String pushToken) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceKey", deviceKey);
        params.put("pushToken", pushToken);
        super.setParams(params);
    }
}
