/*
 * Sends a form-encoded POST to the current mode's API base address plus the endpoint name through
 * a Volley queue, adding authorization, language and client headers. A successful HTTP response is
 * parsed with Gson into the class set by setClass and passed to the success listener; a JSON
 * syntax error or any Volley error is turned into a BaseError code and sent to the
 * BasePostListener instead. setParams and setClass are expected before run, and destroy clears the
 * stored listener so later responses are not delivered.
 */
package prirevia.util.Network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import prirevia.util.Preferences.Preferences;
import prirevia.util.def.ServerDef;
import prirevia.util.def.SystemDef;
import prirevia.util.log.FouLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Network
 */
public class JFouNetwork<T> {

    private String apiName = null;
    private RequestQueue queue = null;
    private Context mCtx = null;
    private Preferences mPrefs;


    /**
     * One map object serves as the request body and is handed back to both listeners, so changes
     * made after run show up there.
     */
    private Map<String, String> params;
    private Class<T> mClass;

    /**
     * Kept in a field rather than read from run's argument, so destroy can cut off delivery of a
     * response still in flight.
     */
    private JFouSuccessNetworkListener callBack = null;

    public JFouNetwork(String apiName, RequestQueue queue, Preferences mPrefs){
        this.apiName = apiName;
        this.queue = queue;
        this.mPrefs = mPrefs;
    }

    /**
     * 파라미터 셋팅
     * @param params
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
        // A null map throws NullPointerException here, before any request is sent.
        for (String key : this.params.keySet()) {
            FouLog.e("REQUEST PARAM // KEY :: " + key + " // VALUE :: " + this.params.get(key));
        }
    }

    /**
     * Json mapping Class
     * @param mClass
     */
    public void setClass(Class<T> mClass) {
        this.mClass = mClass;
    }

    /**
     * API 호출
     * @param simpleListener
     */
    public void run(final BasePostListener simpleListener, final JFouSuccessNetworkListener<T> callBack) {
        this.callBack = callBack;

        String addr = ServerDef.getApiURL(SystemDef.sOpMode);
        // The parts are joined without a separator, so a base ending in "/" plus "user/login"
        // forms the path; the slash must come from one side.
        String requestUrl = addr + this.apiName ;
        FouLog.e("Request Url :: " + requestUrl);
        StringRequest postRequest = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                FouLog.e("Response :: " + response);

                Gson gson = new GsonBuilder().create();
                T data;
                try {
                    data = gson.fromJson(response, mClass);
                } catch (JsonSyntaxException e) {
                    BaseError bse = new BaseError();
                    bse.setErrorCd("ParseError");
                    if (simpleListener != null) {
                        simpleListener.onBaseResult(bse, null, params);
                    }
                    return;
                }
                // A parsed body reaches only the success listener, even when it carries a failure
                // status; simpleListener is not called on this path.
                if (JFouNetwork.this.callBack != null) {
                    JFouNetwork.this.callBack.onSuccess(apiName, response, params, data);
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                FouLog.e("Response error:: " + error);
                BaseError bse = new BaseError();
                // Order matters: in Volley NoConnectionError extends NetworkError, so it must be
                // tested first to keep its own code.
                if (error instanceof TimeoutError) {
                    bse.setErrorCd("TimeOutError");
                }else if (error instanceof NoConnectionError) {
                    bse.setErrorCd("NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    bse.setErrorCd("AuthFailureError");
                    FouLog.e("Response error:: " + "AuthFailureError");
                } else if (error instanceof ServerError) {
                    bse.setErrorCd("ServerError");
                } else if (error instanceof NetworkError) {
                    bse.setErrorCd("NetworkError");
                } else if (error instanceof ParseError) {
                    bse.setErrorCd("ParseError");
                } else {
                    // Unlisted types use their class name, e.g. a plain VolleyError becomes
                    // "VolleyError".
                    bse.setErrorCd(error.getClass().getSimpleName());
                }

                if (simpleListener != null) {
                    simpleListener.onBaseResult(bse, null, params);
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the body; a null or empty map sends no form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built again for each send, so a token saved after run is still picked up.
                Map<String, String> headers = new HashMap<String, String>();
                String countryCd = Locale.getDefault().getCountry();
                String languageCd = Locale.getDefault().getLanguage();

                // Authorization is sent only when a token is stored.
                if(mPrefs.getApp_token() != null)
                    headers.put("Authorization", mPrefs.getApp_token());
                // Joins language and country, e.g. "ko-KR"; an empty country gives "ko-".
                headers.put("Accept-Language", languageCd+"-"+countryCd);
                headers.put("Client-Version", "102");
                headers.put("App-Key",  "11");
                return headers;
            }
        };
        // 5000 ms timeout with 0 retries, so a slow server surfaces as TimeOutError after about
        // five seconds and the POST is never resent.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);

    }

    /**
     * After this a pending response is not passed to the success listener, because onResponse
     * reads the cleared field.
     */
    public void destroy(){
        if(mClass != null)
            mClass = null;
        if(callBack != null)
            callBack = null;
    }
}
