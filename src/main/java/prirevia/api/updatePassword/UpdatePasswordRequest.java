/*
 * Builds a users/updatePw request typed to UpdatePasswordRs, sending the new and the original
 * password together.
 */
package prirevia.api.updatePassword;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordRequest extends JFouNetwork<UpdatePasswordRs> {
    public static final String API_NAME = "users/updatePw";

    public UpdatePasswordRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(UpdatePasswordRs.class);
    }

    /**
     * Argument order is new first, original second. Both are plain strings, so swapping them at a
     * call site would send each value under the wrong key without any error.
     */
    public void setParams(String newPw, String originPw) {
        Map<String, String> params = new HashMap<>();
        params.put("newPassword", newPw);
        params.put("originPassword", originPw);
        super.setParams(params);
    }
}
