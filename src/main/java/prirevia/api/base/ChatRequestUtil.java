/*
 * Issues the chat-related REST calls through Volley: publish ticket, send message and recent
 * calls. Each method builds its request with this instance's queue and preferences, sets the
 * parameters, then runs it with the caller's listener plus a success callback. On success that
 * callback builds a BasePostProcessor from the response, the caller's listener and the context,
 * and hands it the request parameters and the response data.
 */
package prirevia.api.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import prirevia.api.publishTicket.PublishTicketRequest;
import prirevia.api.publishTicket.PublishTicketRs;
import prirevia.api.recentCall.RecentCallRequest;
import prirevia.api.recentCall.RecentCallRs;
import prirevia.api.sendMessage.SendMessageRequest;
import prirevia.api.sendMessage.SendMessageRs;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Network.BasePostProcessor;
import prirevia.util.Network.JFouSuccessNetworkListener;
import prirevia.util.Preferences.Preferences;

import java.util.Map;

public class ChatRequestUtil {

    private RequestQueue queue;
    private Context mCtx;
    private Preferences mPrefs;

    /**
     * Volley.newRequestQueue creates and starts a new queue, so every instance has a queue of its
     * own.
     */
    public ChatRequestUtil(Context context) {
        mCtx = context;
        mPrefs = new Preferences(mCtx);
        queue = Volley.newRequestQueue(mCtx);
    }

    /**
     * setParams must come before run, which sends the request; the target nickname and
     * conversation id are its only parameters.
     */
    public void getPublishTicket(String targetNickname, String conversationId, BasePostListener _listener) {
        PublishTicketRequest request = new PublishTicketRequest(queue, mPrefs);
        request.setParams(targetNickname, conversationId);
        request.run(_listener, new JFouSuccessNetworkListener<PublishTicketRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, PublishTicketRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * The same pattern with the target nickname and the message text; this REST call is separate
     * from the GraphQL send in Messengers.
     */
    public void sendMessage(String targetNickname, String message, BasePostListener _listener) {
        SendMessageRequest request = new SendMessageRequest(queue, mPrefs);
        request.setParams(targetNickname, message);
        request.run(_listener, new JFouSuccessNetworkListener<SendMessageRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, SendMessageRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }

    /**
     * size and lastEnterTime are strings and are passed through unchanged.
     */
    public void recentCallRequest(String size, String lastEnterTime, BasePostListener _listener) {
        RecentCallRequest request = new RecentCallRequest(queue, mPrefs);
        request.setParams(size, lastEnterTime);
        request.run(_listener, new JFouSuccessNetworkListener<RecentCallRs>() {
            @Override
            public void onSuccess(String apiName, String json, Map<String, String> params, RecentCallRs response) {
                new BasePostProcessor<>(response, _listener, mCtx).settingData(params, response.getData());
            }
        });
    }
}
