/*
 * Builds a chat/getRecents request typed to RecentCallRs, sending a size and an optional
 * lastEnterTime, both as strings.
 */
package prirevia.api.recentCall;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class RecentCallRequest extends JFouNetwork<RecentCallRs> {
    public static final String API_NAME = "chat/getRecents";

    public RecentCallRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(RecentCallRs.class);
    }

    /**
     * size is always put, and lastEnterTime only when non-null, so setParams("20", null) produces
     * just {size=20}; note that size comes first in the argument order.
     */
    public void setParams(String size, String lastEnterTime) {
        Map<String, String> params = new HashMap<>();

        if (lastEnterTime != null) {
            params.put("lastEnterTime", lastEnterTime);
        }

        params.put("size", size);

        super.setParams(params);
    }
}
