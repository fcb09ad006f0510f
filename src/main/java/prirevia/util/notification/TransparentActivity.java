/*
 * Shows an incoming video call prompt over a transparent screen and closes itself on every
 * outcome. The caller's nickname and room id arrive as extras built by makeBundle. Accepting
 * launches RTCLauncherActivity, declining shows a short toast, and dismissal also finishes the
 * activity.
 */
package prirevia.util.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvorio.apprtc.RTCLauncherActivity;

import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Preferences.Preferences;

import fr.welralin.androidrtc.R;

public class TransparentActivity extends BaseActivity {
    private Context mCtx;
    private Preferences mPrefs;

    private DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // Hides the base toolbar so only the dialog is visible.
        setToolbarVisible(View.GONE);

        mCtx = this;
        mPrefs = new Preferences(mCtx);
        mDialogUtil = new DialogUtil(mCtx);

        // 뷰 초기 세팅
        Bundle bundle = getIntent().getExtras();
        // These keys must match those written by makeBundle; a mismatch yields a null sender and
        // room.
        final String sender = bundle.getString("sender");
        final String roomId = bundle.getString("roomId");
        // Example: sender "abc" gives "abc " followed by the popup title string.
        final String title = sender + " " + getString(R.string.popup_title_video_response);
        final String content = getString(R.string.popup_content_video_response);
        final String okStr = getString(R.string.popup_btn_str_ok);
        final String noStr = getString(R.string.popup_btn_str_no);

        mDialogUtil.doubleDialog(title, content, okStr, noStr, false, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Intent intent = new Intent(TransparentActivity.this, RTCLauncherActivity.class);
                // Launches with type TARGET_RECEIVER, the own nickname from Preferences as
                // userKey, and the caller's room id and nickname as the targets.
                intent.putExtra("type", "TARGET_RECEIVER");
                intent.putExtra("userKey", mPrefs.getNickname());
                intent.putExtra("targetRoomId", roomId);
                intent.putExtra("targetUserKey", sender);

                startActivity(intent);
                // Finishing here keeps the transparent screen from staying behind the call screen.
                finish();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                String callCancelMsg = getString(R.string.transparent_call_cancel);
                Toast.makeText(mCtx, callCancelMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dialog closing in any other way also ends the activity, so the transparent
                // screen never remains without a dialog.
                finish();
            }
        });

    }

    /**
     * Builds the extras that onCreate reads; both keys must stay in sync with it.
     */
    public static Bundle makeBundle(String sender, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("sender", sender);
        bundle.putString("roomId", roomId);
        return bundle;
    }
}
