/*
 * Builds a message/startChat request typed to SendMessageRs, carrying a target and a message text.
 */
package prirevia.api.sendMessage;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class SendMessageRequest extends JFouNetwork<SendMessageRs> {
    public static final String API_NAME = "message/startChat";

    public SendMessageRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(SendMessageRs.class);
    }

    /**
     * The userCode argument is sent under the key targetNickname. Both entries are always put,
     * nulls included.
     */
    public void setParams(String userCode, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("targetNickname", userCode);
        params.put("message", message);
        super.setParams(params);
    }
}
