/*
 * Builds the users/join sign-up request on JFouNetwork, with JoinRs.class registered as the
 * response type. setParams turns the account, device and profile values into the form map sent to
 * the server.
 */
package prirevia.api.join;

import com.android.volley.RequestQueue;

import prirevia.util.Network.JFouNetwork;
import prirevia.util.Preferences.Preferences;

import java.util.HashMap;
import java.util.Map;

public class JoinRequest extends JFouNetwork<JoinRs> {

    public static final String API_NAME = "users/join";

    public JoinRequest(RequestQueue queue, Preferences mPref) {
        super(API_NAME, queue, mPref);
        super.setClass(JoinRs.class);
    }


    /**
     * The first seven values are put without any check, so a null there is stored as a null map
     * value, which HashMap allows. The seven after profileUrl are added only when non-null. For
     * example, with email and tallFeet null and the rest set, the map holds 12 keys and leaves out
     * "email" and "tallFeet".
     */
    public void setParams(String deviceKey, String nickname, String pw, String pushToken, String countryCode, String age, String dispositionCode, String profileUrl, String email, String tallCentimeters, String tallFeet, String tallInches, String weightKg, String weightLb) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceKey", deviceKey);
        param.put("nickname", nickname);
        param.put("pw", pw);
        param.put("pushToken", pushToken);
        param.put("countryCode", countryCode);
        param.put("age", age);
        param.put("dispositionCode", dispositionCode);
        // From here on, each optional value is skipped when null, so its key is absent from the
        // form instead of being sent empty.
        if(profileUrl != null) {
            param.put("profileUrl", profileUrl);
        }
        if(email != null) {
            param.put("email", email);
        }
        if(tallCentimeters != null) {
            param.put("tallCentimeters", tallCentimeters);
        }
        if(tallFeet != null) {
            param.put("tallFeet", tallFeet);
        }
        if(tallInches != null) {
            param.put("tallInches", tallInches);
        }
        if(weightKg != null) {
            param.put("weightKg", weightKg);
        }
        if(weightLb != null) {
            param.put("weightLb", weightLb);
        }
        super.setParams(param);
    }
}
