/*
 * Login screen: the user types a nickname and password, which are checked for emptiness and then
 * sent to the server with the device UUID and the FCM token. On success the nickname, password and
 * app token are saved to Preferences and the messenger is logged in with the returned secure key.
 * MainActivity opens in a fresh task only when that messenger login also succeeds. Server errors
 * with a known code mark the matching field and show a popup, and both sign-up views open
 * SignUp1Activity. onCreate also draws a random background under a transparent status bar.
 */
package prirevia.page.init;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.login.LoginRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.deviceUuid.DeviceUuid;

import fr.welralin.androidrtc.R;

import java.util.Map;

import javax.annotation.Nullable;

import message.Messengers;
import message.listener.OnLoginListener;

public class LoginActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and must not be touched before that
     * call.
     */
    @BindView(R.id.imgBackGround)
    ImageView imgBackGround;
    @BindView(R.id.edtNickname)
    protected MaterialEditText edtNickname;
    @BindView(R.id.edtPw)
    protected MaterialEditText edtPw;
    @BindView(R.id.progressBar)
    protected CircleProgressBar progressBar;

    private Context mCtx;

    private Preferences mPrefs;

    private DialogUtil mDialogUtil;
    private UserRequestUtil mUserRequest;

    private Messengers mMessengers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarVisible(View.GONE);

        ButterKnife.bind(this);

        mCtx = this;
        mPrefs = new Preferences(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        mUserRequest = new UserRequestUtil(mCtx);

        mMessengers = Messengers.getInstance(mCtx);

        // pick a random background image
        TypedArray randomBackground = this.getResources().obtainTypedArray(R.array.randomBackground);
        // (int)(Math.random()*30) yields an index from 0 to 29 into the randomBackground array; an
        // index with no resource there returns the fallback value 1.
        int resId = randomBackground.getResourceId((int)(Math.random()*30), 1);
        // The TypedArray is recycled as soon as the id is read, because it must not be used after
        // it is returned.
        randomBackground.recycle();

        Glide.with(mCtx).load(resId).centerCrop().into(imgBackGround);

        // These flags let the layout draw under the status bar. On Lollipop and later the bar
        // itself is made transparent so the background image shows through.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        progressBar.setColorSchemeResources(
                R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);
    }

    @OnClick(R.id.btnLogin)
    void loginRequest() {
        // Errors from the previous attempt are cleared first, so only the current problems stay
        // marked.
        edtNickname.setError(null);
        edtPw.setError(null);

        String nickname = edtNickname.getText().toString();
        String pw = edtPw.getText().toString();

        // An empty field stops the login before any network call and shows the error under that
        // field. The nickname is checked first, so only one error appears at a time.
        if (nickname.length() == 0) {
            String edterror = getString(R.string.common_str_please_insert_nickname);
            edtNickname.setError(edterror);
            return;
        }

        if (pw.length() == 0) {
            String edterror = getString(R.string.common_str_please_insert_password);
            edtPw.setError(edterror);
            return;
        }
        String deviceUuid = DeviceUuid.generateDeviceUUID();
        // FirebaseInstanceId.getToken returns null while no token has been issued. Both fields are
        // known to be non-empty here, so a null token is the only way into the else branch, which
        // shows the try-again popup.
        String fcmToken = FirebaseInstanceId.getInstance().getToken();

        progressBar.setVisibility(View.VISIBLE);
        if (nickname.length() > 0 && pw.length() > 0 && fcmToken != null) {
            mUserRequest.loginRequest(nickname, pw, deviceUuid, fcmToken, new BasePostListener<LoginRs>() {
                @Override
                public void onBaseResult(BaseError baseErrForm, LoginRs response, Map params) {
                    if (baseErrForm == null) {
                        // The saved nickname and password are read back from the request params
                        // under "nickname" and "pw", not from the text fields; a missing key gives
                        // null.
                        String nick = (String) params.get("nickname");
                        String password = (String) params.get("pw");
                        String appToken = response.getToken();
                        String secureKey = response.getSecureKey();

                        mPrefs.setNickname(nick);
                        mPrefs.setPw(password);
                        mPrefs.setApp_token(appToken);

                        mMessengers.login(secureKey, new OnLoginListener() {
                            @Override
                            public void onLogin(String cognitoId) {
                                // Only the spinner update is posted to the UI thread. The intent
                                // start and finish run on whatever thread calls onLogin.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                                Intent intent = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes this screen and any
                                // earlier ones from the task, so Back from MainActivity leaves the
                                // app instead of returning here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        loginErrorPopup(getString(R.string.common_str_try_again));
                                    }
                                });
                            }
                        });
                    } else {
                        progressBar.setVisibility(View.GONE);
                        String errorCd = baseErrForm.getErrorCd();
                        String errMsg = baseErrForm.getErrorMsg();
                        // Only "nicknameNotFound" and "incorrectPw" are handled. Any other code,
                        // or a null one, just hides the spinner and shows no message.
                        if (errorCd != null) {
                            if (errorCd.equals("nicknameNotFound")) {
                                edtNickname.setError(errMsg);
                                loginErrorPopup(errMsg);
                            } else if (errorCd.equals("incorrectPw")) {
                                edtPw.setError(errMsg);
                                loginErrorPopup(errMsg);
                            }
                        }
                    }
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            loginErrorPopup(getString(R.string.common_str_try_again));
        }
    }

    @OnClick({R.id.laySingUp, R.id.txtSignUp})
    void clickSignUp() {
        Intent intent = new Intent(LoginActivity.this, SignUp1Activity.class);
        startActivity(intent);
    }

    /**
     * The dialog's one button only dismisses it, so a failed login leaves the user on this screen
     * to try again.
     */
    private void loginErrorPopup(String popMsg) {
        String dialogTitle = getString(R.string.popup_title_login_error);
        String dialogContent = popMsg;
        String dialogleftBntTxt = getString(R.string.popup_btn_str_ok);

        mDialogUtil.singleDialog(dialogTitle, dialogContent, dialogleftBntTxt, true,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
    }

}
