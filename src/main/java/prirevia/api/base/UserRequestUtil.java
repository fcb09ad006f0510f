/*
 * Sends the app's user account calls (login, nickname check, sign-up, password change, profile
 * change, user lookup, payment, recent users) through one shared set of network objects. The
 * constructor builds the Volley queue and Preferences once from the context, and every method
 * reuses them. Each method creates a fresh request object, fills its form parameters and runs it
 * with the caller's listener. A success callback then passes the typed response and the parameters
 * that were sent to BasePostProcessor, together with the context.
 */
package prirevia.api.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import prirevia.api.checkJoinAble.CheckJoinAbleRequest;
import prirevia.api.checkJoinAble.CheckJoinAbleRs;
import prirevia.api.join.JoinRequest;
import prirevia.api.join.JoinRs;
import prirevia.api.login.LoginRequest;
import prirevia.api.login.LoginRs;
import prirevia.api.payment.PaymentRequest;
import prirevia.api.payment.PaymentRs;
import prirevia.api.recentUser.RecentUserRequest;
import prirevia.api.recentUser.RecentUserRs;
import prirevia.api.updatePassword.UpdatePasswordRequest;
import prirevia.api.updatePassword.UpdatePasswordRs;
import prirevia.api.userData.UserDataRequest;
import prirevia.api.userData.UserDataRs;
import prirevia.api.userModify.UserModifyRequest;
import prirevia.api.userModify.UserModifyRs;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Network.BasePostProcessor;
import prirevia.util.Network.JFouSuccessNetworkListener;
import prirevia.util.Preferences.Preferences;

import java.util.Map;

public class UserRequestUtil {

    /**
     * Created in the constructor and handed to every request object, so all calls from one
     * instance go through this one queue.
     */
    private RequestQueue queue;
    private Context mCtx;
    /**
     * Built from the same context as the queue and passed to each request alongside the queue.
     */
    private Preferences mPrefs;

    /**
     * Volley.newRequestQueue creates and starts a new queue, so each instance of this class runs
     * its own queue rather than sharing one.
     */
    public UserRequestUtil(Context context) {
        mCtx = context;
        mPrefs = new Preferences(mCtx);
        queue = Volley.newRequestQueue(mCtx);
    }

    /**
     * A new LoginRequest is made per call, so parameters from an earlier call never carry over.
     * The same listener goes both to run and to the success processor.
     */
    public void loginRequest(String nickname, String password, String deviceKey, String pushToken, BasePostListener _listener) {
        LoginRequest request = new LoginRequest(queue, mPrefs);
        request.setParams(nickname, password, deviceKey, pushToken);
        request.run(_listener, new JFouSuccessNetworkListener<LoginRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, LoginRs response) {
                // settingData receives the parameter map from the callback and only the data part
                // of the response, not the whole LoginRs.
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * Checks a nickname against the server with a single parameter. The answer reaches the
     * listener through the same BasePostProcessor path as login.
     */
    public void chkduplicateNickname(String nickname, BasePostListener _listener) {
        CheckJoinAbleRequest request = new CheckJoinAbleRequest(queue, mPrefs);
        request.setParams(nickname);
        request.run(_listener, new JFouSuccessNetworkListener<CheckJoinAbleRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, CheckJoinAbleRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }


    /**
     * The arguments arrive as deviceKey, pushToken, nickname, pw, but JoinRequest.setParams
     * expects deviceKey, nickname, pw, pushToken. The call below reorders them, so the two
     * signatures must be kept in step.
     */
    public void joinUser(String deviceKey, String pushToken, String nickname, String pw, String countryCode, String age, String dispositionCode, String profileUrl, String email, String tallCentimeters, String tallFeet, String tallInches, String weightKg, String weightLb, BasePostListener _listener ) {
        JoinRequest request = new JoinRequest(queue, mPrefs);
        // Any of the seven trailing profile and measurement values may be null. JoinRequest drops
        // those keys from the form.
        request.setParams(deviceKey, nickname, pw, pushToken, countryCode, age, dispositionCode, profileUrl, email, tallCentimeters, tallFeet, tallInches, weightKg, weightLb);
        request.run(_listener, new JFouSuccessNetworkListener<JoinRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, JoinRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * The new password comes first and the current one second, the same order
     * UpdatePasswordRequest.setParams takes.
     */
    public void updatePasswordRequest(String newPw, String originPw, BasePostListener _listener) {
        UpdatePasswordRequest request = new UpdatePasswordRequest(queue, mPrefs);
        request.setParams(newPw, originPw);
        request.run(_listener, new JFouSuccessNetworkListener<UpdatePasswordRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, UpdatePasswordRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }
    /**
     * Takes the join profile fields without deviceKey, pushToken, nickname or pw. None of those
     * values are passed to the request here.
     */
    public void updateProfileRequest(String countryCode, String age, String dispositionCode, String profileUrl, String email, String tallCentimeters, String tallFeet, String tallInches, String weightKg, String weightLb, BasePostListener _listener) {
        UserModifyRequest request = new UserModifyRequest(queue, mPrefs);
        request.setParams(countryCode, age, dispositionCode, profileUrl, email, tallCentimeters, tallFeet, tallInches, weightKg, weightLb);
        request.run(_listener, new JFouSuccessNetworkListener<UserModifyRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, UserModifyRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }
    /**
     * Looks up one user by nickname and returns the result through the shared success path.
     */
    public void getUserInfoRequest(String nickname, BasePostListener _listener) {
        UserDataRequest request = new UserDataRequest(queue, mPrefs);
        request.setParams(nickname);
        request.run(_listener, new JFouSuccessNetworkListener<UserDataRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, UserDataRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }
    /**
     * Sends a product id and its purchase receipt as strings. The result is handled like every
     * other call in this class.
     */
    public void PaymentRequest(String productId, String receipt, BasePostListener _listener) {
        PaymentRequest request = new PaymentRequest(queue, mPrefs);
        request.setParams(productId, receipt);
        request.run(_listener, new JFouSuccessNetworkListener<PaymentRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, PaymentRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * Both the page size and the last request time are passed as strings, with no parsing or
     * checks done here.
     */
    public void recentUserRequest(String size, String lastReqTime, BasePostListener _listener) {
        RecentUserRequest request = new RecentUserRequest(queue, mPrefs);
        request.setParams(size, lastReqTime);
        request.run(_listener, new JFouSuccessNetworkListener<RecentUserRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, RecentUserRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

}
