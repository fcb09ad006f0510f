/*
 * Builds a users/modify request typed to UserModifyRs, turning up to ten profile values, all
 * passed as strings, into its parameter map.
 */
package prirevia.api.userModify;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class UserModifyRequest extends JFouNetwork<UserModifyRs> {
    public static final String API_NAME = "users/modify";

    public UserModifyRequest(RequestQueue requestQueue, Preferences preferences) {
        super(API_NAME, requestQueue, preferences);
        super.setClass(UserModifyRs.class);
    }

    /**
     * The caller must already format numbers such as age, height and weight as text. The metric
     * and imperial height and weight values are independent parameters, with no conversion between
     * them.
     */
    public void setParams(String countryCode, String age, String dispositionCode,
                          String profileUrl, String email, String tallCentimeters,
                          String tallFeet, String tallInches, String weightKg, String weightLb) {
        // countryCode, age and dispositionCode are always put, even when null. The other seven
        // keys appear only when their argument is non-null, so tallCentimeters "170" with null
        // tallFeet and tallInches sends just tallCentimeters.
        Map<String, String> params = new HashMap<>();
        params.put("countryCode", countryCode);
        params.put("age", age);
        params.put("dispositionCode", dispositionCode);
        if (profileUrl != null) {
            params.put("profileUrl", profileUrl);
        }
        if (email != null) {
            params.put("email", email);
        }
        if (tallCentimeters != null) {
            params.put("tallCentimeters", tallCentimeters);
        }
        if (tallFeet != null) {
            params.put("tallFeet", tallFeet);
        }
        if (tallInches != null) {
            params.put("tallInches", tallInches);
        }
        if (weightKg != null) {
            params.put("weightKg", weightKg);
        }
        if (weightLb != null) {
            params.put("weightLb", weightLb);
        }
        super.setParams(params);
    }
}
