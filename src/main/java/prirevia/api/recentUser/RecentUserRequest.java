/*
 * Builds a users/recentUser request with RecentUserRs as the response class, sending a size and an
 * optional lastReqTime.
 */
package prirevia.api.recentUser;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class RecentUserRequest extends JFouNetwork<RecentUserRs> {
    public static final String API_NAME = "users/recentUser";

    public RecentUserRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(RecentUserRs.class);
    }

    /**
     * Same shape as the recent-call request with a different optional key: lastReqTime is put only
     * when non-null, while size is always put. For example, setParams("10", null) sends just size.
     */
    public void setParams(String size, String lastReqTime) {
        Map<String, String> params = new HashMap<>();
        if (lastReqTime != null) {
            params.put("lastReqTime", lastReqTime);
        }
        params.put("size", size);
        super.setParams(params);
    }
}
