/*
 * Issues five REST calls through Volley: app guide, token login, country, push token update and
 * error log. Every method creates its request with this instance's queue and preferences, sets any
 * parameters and runs it. The first three give a BasePostProcessor the response, the caller's
 * listener and the context, then hand it the request parameters and the response data. The last
 * two pass no listener and an empty success callback, so their results reach nobody.
 */
package prirevia.api.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import prirevia.api.appGuide.AppGuideRequest;
import prirevia.api.appGuide.AppGuideRs;
import prirevia.api.errorLog.ErrorLogRequest;
import prirevia.api.errorLog.ErrorLogRs;
import prirevia.api.getCountry.GetCountryRequest;
import prirevia.api.getCountry.GetCountryRs;
import prirevia.api.tokenLogin.TokenLoginRequest;
import prirevia.api.tokenLogin.TokenLoginRs;
import prirevia.api.updatePushToken.UpdatePushTokenRequest;
import prirevia.api.updatePushToken.UpdatePushTokenRs;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Network.BasePostProcessor;
import prirevia.util.Network.JFouSuccessNetworkListener;
import prirevia.util.Preferences.Preferences;

import java.util.Map;

public class IndexRequestUtil {

    private RequestQueue queue;
    private Context mCtx;
    private Preferences mPrefs;

    /**
     * Each instance starts its own request queue through Volley.newRequestQueue.
     */
    public IndexRequestUtil(Context context) {
        mCtx = context;
        mPrefs = new Preferences(mCtx);
        queue = Volley.newRequestQueue(mCtx);
    }

    /**
     * Takes no parameters; the answer arrives as AppGuideRs, and its data goes to the post
     * processor along with the caller's listener.
     */
    public void appGuideRequest(BasePostListener _listener) {
        AppGuideRequest request = new AppGuideRequest(queue, mPrefs);
        request.run(_listener, new JFouSuccessNetworkListener<AppGuideRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, AppGuideRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * The device key and the push token are the request parameters; on success they go to the post
     * processor with the response data.
     */
    public void tokenLoginRequest(String deviceKey, String pushToken, BasePostListener _listener) {
        TokenLoginRequest request = new TokenLoginRequest(queue, mPrefs);
        request.setParams(deviceKey, pushToken);
        request.run(_listener, new JFouSuccessNetworkListener<TokenLoginRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, TokenLoginRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * No parameters, and the same success path as appGuideRequest.
     */
    public void getCountryRequest(BasePostListener _listener) {
        GetCountryRequest request = new GetCountryRequest(queue, mPrefs);
        request.run(_listener, new JFouSuccessNetworkListener<GetCountryRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, GetCountryRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * No listener is passed and the success callback does nothing, so the caller learns nothing of
     * the result.
     */
    public void updateTokenRequest(String deviceKey, String pushToken) {
        UpdatePushTokenRequest request = new UpdatePushTokenRequest(queue, mPrefs);
        request.setParams(deviceKey, pushToken);
        request.run(null, new JFouSuccessNetworkListener<UpdatePushTokenRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, UpdatePushTokenRs response) {
            }
        });
    }

    /**
     * The log text is the only parameter; as with the push token update, the result is not
     * reported.
     */
    public void insertErrorLogRequest(String log) {
        ErrorLogRequest request = new ErrorLogRequest(queue, mPrefs);
        request.setParams(log);
        request.run(null, new JFouSuccessNetworkListener<ErrorLogRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, ErrorLogRs response) {
            }
        });
    }
}
