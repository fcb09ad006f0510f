/*
 * Builds a video/publishTicket request with PublishTicketRs as its response class, sending a
 * target nickname plus an optional conversation id.
 */
package prirevia.api.publishTicket;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class PublishTicketRequest extends JFouNetwork<PublishTicketRs> {
    public static final String API_NAME = "video/publishTicket";

    public PublishTicketRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(PublishTicketRs.class);
    }

    /**
     * targetNickname travels under the key target. conversationId is added only when non-null, so
     * passing null for it yields a one-entry map.
     */
    public void setParams(String targetNickname, String conversationId) {
        Map<String, String> params = new HashMap<>();
        params.put("target", targetNickname);

        if (conversationId != null) {
            params.put("conversationId", conversationId);
        }

        super.setParams(params);
    }
}
