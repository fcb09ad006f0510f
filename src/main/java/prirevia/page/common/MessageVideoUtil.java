/*
 * Starts a video call or sends a text message to another user, chosen by nickname. Both public
 * entry points first compare the target nickname with the one saved in Preferences and do nothing
 * when the two match, so a user never calls or messages themself. A call asks ChatRequestUtil for
 * a publish ticket and, when that succeeds, launches RTCLauncherActivity as the caller. A message
 * is typed into an input dialog and then sent, and either result is reported with a short toast.
 */
package prirevia.page.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvorio.apprtc.RTCLauncherActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import prirevia.api.base.ChatRequestUtil;
import prirevia.api.publishTicket.PublishTicketRs;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Dialog.InputDialogListener;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;

import fr.welralin.androidrtc.R;

import java.util.Map;

public class MessageVideoUtil {

    private Context mCtx;

    private Preferences mPrefs;
    private DialogUtil mDialogUtil;
    private ChatRequestUtil mChatRequestUtil;

    /**
     * All helpers are built from this one context, which is also used to start activities and show
     * toasts, so it must stay valid while requests are pending.
     */
    public MessageVideoUtil(Context context) {
        mCtx = context;
        mPrefs = new Preferences(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        mChatRequestUtil = new ChatRequestUtil(mCtx);
    }

    public void callClick(final String nickname, final String conversationId, final CircleProgressBar progressBar) {
        if (!nickname.equals(mPrefs.getNickname())) {
            chkVideo(nickname, conversationId, progressBar);
        }
    }

    private void chkVideo(final String nickname,
                          final String conversationId,
                          final CircleProgressBar progressBar) {
        // The spinner shows while the ticket request is out and is hidden in the callback on both
        // success and error.
        progressBar.setVisibility(View.VISIBLE);
        mChatRequestUtil.getPublishTicket(nickname, conversationId, new BasePostListener<PublishTicketRs>() {
            @Override
            public void onBaseResult(BaseError baseErrForm, PublishTicketRs response, Map params) {
                progressBar.setVisibility(View.GONE);
                if (baseErrForm == null) {
                    String ticket = response.getTicket();
                    Intent intent = new Intent(mCtx, RTCLauncherActivity.class);
                    // The launcher gets four string extras: "type" fixed to "TARGET_CALLER",
                    // "userKey" set to the saved own nickname, "ticket" taken from the response
                    // and "targetUserKey" set to the callee's nickname.
                    intent.putExtra("type",
                            "TARGET_CALLER");
                    intent.putExtra("userKey",
                            mPrefs.getNickname());
                    intent.putExtra("ticket",
                            ticket);
                    intent.putExtra("targetUserKey",
                            nickname);
                    mCtx.startActivity(intent);
                } else {
                    String errMsg = mCtx.getString(R.string.popup_title_video_chat_error);
                    Toast.makeText(mCtx, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void msgClick(final String nickname) {
        if (!nickname.equals(mPrefs.getNickname())) {
            String dialogTitle = mCtx.getString(R.string.popup_title_message_send);
            String dialogContent = mCtx.getString(R.string.popup_content_message);
            String dialogBntTxt = mCtx.getString(R.string.popup_bnt_str_message_send);
            mDialogUtil.inputPopupDialog(dialogTitle, dialogContent, dialogBntTxt, new InputDialogListener() {
                @Override
                public void onInputString(String message) {
                    // The typed text is sent as it is; the raw BasePostListener ignores the
                    // response body and only checks whether an error came back.
                    mChatRequestUtil.sendMessage(nickname, message, new BasePostListener() {
                        @Override
                        public void onBaseResult(BaseError baseErrForm, Object response, Map params) {
                            if (baseErrForm == null) {
                                String msg = mCtx.getString(R.string.message_video_util_toast_message_send_success);
                                Toast.makeText(mCtx, msg, Toast.LENGTH_SHORT).show();
                            } else {
                                String msg = mCtx.getString(R.string.message_video_util_toast_message_send_fail);
                                Toast.makeText(mCtx, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

}
