/*
 * Runs the app's start-up sequence before any other screen. onCreate initialises Firebase, builds
 * the request, dialog, preference and messenger helpers, clears the launcher badge and asks the
 * server for an app guide. A "dead" or "outdated" answer shows an update dialog, and any other
 * answer goes on to token login. Token login needs a saved nickname; it stores the returned app
 * token, logs the messenger in with the returned secure key, then opens MainActivity, and any
 * failure along the way opens LoginActivity instead. Each exit calls finish(), so the intro does
 * not stay on the back stack.
 */
package prirevia.page.init;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import prirevia.api.appGuide.AppGuideRs;
import prirevia.api.base.IndexRequestUtil;
import prirevia.api.tokenLogin.TokenLoginRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.deviceUuid.DeviceUuid;
import prirevia.util.log.FouLog;

import fr.welralin.androidrtc.R;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import message.Messengers;
import message.listener.OnLoginListener;

public class IntroActivity extends BaseActivity {

    private Context mCtx;

    private Preferences mPrefs;

    private DialogUtil mDialogUtil;
    private IndexRequestUtil mIdxRequestUtil;

    private Messengers mMessengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        setToolbarVisible(View.GONE);

        // Firebase is set up here because tokenLoginRequest later reads the FCM token from
        // FirebaseInstanceId.
        FirebaseApp.initializeApp(this);

        mCtx = this;
        mIdxRequestUtil = new IndexRequestUtil(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        mPrefs = new Preferences(mCtx);
        mMessengers = Messengers.getInstance(mCtx);

        appGuideRequest();

        // Sets the launcher icon badge count to zero on every start.
        ShortcutBadger.applyCount(mCtx, 0);
    }

    private void appGuideRequest() {
        mIdxRequestUtil.appGuideRequest(new BasePostListener<AppGuideRs>() {
            @Override
            public void onBaseResult(BaseError baseErrForm, AppGuideRs response, Map params) {
                if (baseErrForm == null) {
                    // The code string picks one of three paths: "APP_DEAD" points the store at the
                    // package named by getAliveLink, "APP_OUTDATED" points it at this app's own
                    // package, and any other code skips the dialog.
                    if (response.getCode().equals("APP_DEAD")) {
                        String packNm = response.getInfo().getAliveLink();
                        String dialogTitle = getString(R.string.popup_title_update);
                        String dialogContent = getString(R.string.intro_popup_new_app_content);
                        appGuideDialog(dialogTitle, dialogContent, packNm);
                    } else if (response.getCode().equals("APP_OUTDATED")) {
                        String packNm = mCtx.getPackageName();
                        response.getInfo().getRecentVersion();
                        String dialogTitle = getString(R.string.popup_title_update);
                        String dialogContent = getString(R.string.intro_popup_update_content);
                        appGuideDialog(dialogTitle, dialogContent, packNm);
                        FouLog.e(dialogContent);
                    } else {
                        tokenLoginRequest();
                    }
                } else {
                    tokenLoginRequest();  // the guide could not be had: the start goes on
                }
            }
        });
    }

    private void tokenLoginRequest() {
        // The device UUID and the FCM token are fetched right before the request and passed with
        // it.
        String deviceUuid = DeviceUuid.generateDeviceUUID();
        String fcmToken = FirebaseInstanceId.getInstance().getToken();

        // Without a saved nickname there is nothing to log in with, so the user goes straight to
        // the login screen.
        if (mPrefs.getNickname() != null) {
            mIdxRequestUtil.tokenLoginRequest(deviceUuid, fcmToken, new BasePostListener<TokenLoginRs>() {
                @Override
                public void onBaseResult(BaseError baseErrForm, TokenLoginRs response, Map params) {
                    if (baseErrForm == null) {
                        String token = response.getToken();
                        String secureKey = response.getSecureKey();
                        // The app token is saved before the messenger login, so it stays stored
                        // even when the messenger login then fails.
                        mPrefs.setApp_token(token);
                        mMessengers.login(secureKey, new OnLoginListener() {
                            @Override
                            public void onLogin(String cognitoId) {
                                Intent intent = new Intent(IntroActivity.this,
                                        MainActivity.class);

                                // When the intro was opened with "type" = "MESSAGE" (the layout
                                // makeMessageBundle writes), the buddy nickname and conversation
                                // id are copied into MainActivity's intent so it can open that
                                // chat. Other launches pass no extras.
                                Bundle bundle = IntroActivity.this.getIntent().getExtras();
                                if (bundle != null && "MESSAGE".equals(bundle.getString("type"))) {
                                    String buddyNickname = bundle.getString("nickname");
                                    String conversationId = bundle.getString("conversationId");
                                    intent.putExtras(MainActivity.makeMessageBundle("MESSAGE",
                                            conversationId,
                                            buddyNickname));
                                }
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                startActivity(new Intent(IntroActivity.this, LoginActivity.class));
                                finish();
                            }
                        });
                    } else {
                        Intent intent = new Intent(IntroActivity.this,
                                LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(IntroActivity.this,
                    LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void appGuideDialog(String dialogTitle, String dialogContent, final String packNm) {
        String dialogleftBntTxt = getString(R.string.popup_btn_str_ok);
        String dialogrigthBntTxt = getString(R.string.popup_btn_str_continue);
        // The first callback opens the store page for packNm. The second goes on to token login,
        // so the user can skip the update.
        mDialogUtil.doubleDialog(dialogTitle, dialogContent, dialogleftBntTxt, dialogrigthBntTxt,
                false, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        goMarket(packNm);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        tokenLoginRequest();
                    }
                });
    }

    private void goMarket(String packNm) {
        Uri uri = Uri.parse("market://details?id=" + packNm);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mCtx.startActivity(it);
        } catch (ActivityNotFoundException ex) {
            String playstoreErrMsg = getString(R.string.intro_playstore_exception);
            Toast.makeText(mCtx, playstoreErrMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the extras layout read back in tokenLoginRequest: "type", "nickname" set from
     * buddyNickname, and "conversationId". For example, ("MESSAGE", "c1", "bob") gives
     * type=MESSAGE, nickname=bob, conversationId=c1. The order of the arguments differs from the
     * order of the keys.
     */
    public static Bundle makeMessageBundle(String type, String conversationId,
                                           String buddyNickname) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("nickname", buddyNickname);
        bundle.putString("conversationId", conversationId);
        return bundle;
    }
}
