/*
 * Posts one log string to the errors/errorlog endpoint through JFouNetwork, with ErrorLogRs.class
 * registered as the response type.
 */
package prirevia.api.errorLog;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class ErrorLogRequest extends JFouNetwork<ErrorLogRs> {

    public static final String API_NAME = "errors/errorlog";

    public ErrorLogRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(ErrorLogRs.class);
    }

    /**
     * The whole log goes as the single "log" entry. Nothing here shortens or formats it.
     */
    public void setParams(String log) {
        Map<String, String> param = new HashMap<>();
        param.put("log", log);
        super.setParams(param);
    }
}
