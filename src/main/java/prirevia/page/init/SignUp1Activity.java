/*
 * First sign-up screen: it reads a nickname, a password and its confirmation, checks them locally,
 * then asks the server through UserRequestUtil whether the nickname can be used. If the nickname
 * is accepted, SignUp2Activity starts with a bundle built by makeJoinBundle from the nickname and
 * password. onCreate must bind the views and create the request and dialog helpers before a click
 * on btnNext can reach clickNext. Failures show up as field errors, and server-side nickname
 * problems also appear in a one-button popup.
 */
package prirevia.page.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.checkJoinAble.CheckJoinAbleRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.Map;

public class SignUp1Activity extends BaseActivity {
    private UserRequestUtil mUserRequestUtil;
    private DialogUtil mDialogUtil;
    private Context mCtx;

    @BindView(R.id.edtNickname)
    MaterialEditText edtNickname;
    @BindView(R.id.edtPassword)
    MaterialEditText edtPassword;
    @BindView(R.id.edtPasswordConfrim)
    MaterialEditText edtPasswordConfrim;
    @BindView(R.id.progressBar)
    CircleProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup1);
        ButterKnife.bind(this);

        setToolbarVisible(View.VISIBLE);
        setToolbarText("Sign Up 1/2");

        mCtx = this;
        // Both helpers are built on this activity's context and are then shared by clickNext and
        // signUpErrorPopup.
        mUserRequestUtil = new UserRequestUtil(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The checks run in a fixed order and stop at the first failure: empty nickname, empty
     * password, nickname too long, empty confirmation, mismatch. For example, a 16-character
     * nickname with an empty password first reports the password, and the length error appears
     * only once a password is entered.
     */
    @OnClick(R.id.btnNext)
    void clickNext() {
        // input parsing
        final String nickname = edtNickname.getText().toString();
        final String password = edtPassword.getText().toString();
        final String password_confrim = edtPasswordConfrim.getText().toString();

        if (nickname.length() == 0) {
            edtNickname.setError(getString(R.string.common_str_please_insert_nickname));
            return;
        }

        if (password.length() == 0) {
            edtPassword.setError(getString(R.string.common_str_please_insert_password));
            return;
        }

        // Up to 15 characters pass; 16 are rejected. length() counts UTF-16 units, so some symbols
        // count as two.
        if (nickname.length() > 15) {
            edtNickname.setError(getString(R.string.common_str_please_insert_nickname_long));
            return;
        }

        if (password_confrim.length() == 0) {
            edtPasswordConfrim.setError(getString(R.string.common_str_please_insert_confirm_password));
            return;
        }

        // On a mismatch both password fields get the same error, because it cannot tell which one
        // is mistyped.
        if (!password.equals(password_confrim)) {
            edtPassword.setError(getString(R.string.common_str_incorrect_confirm_password_rewrite_it));
            edtPasswordConfrim.setError(getString(R.string.common_str_incorrect_confirm_password_rewrite_it));
            return;
        }

        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);
        // The bar stays visible while the request is pending, and the callback hides it first in
        // every outcome.
        progressBar.setVisibility(View.VISIBLE);

        mUserRequestUtil.chkduplicateNickname(nickname, new BasePostListener<CheckJoinAbleRs>() {
            @Override
            public void onBaseResult(BaseError err, CheckJoinAbleRs result, Map params) {
                progressBar.setVisibility(View.GONE);
                if (err == null) {
                    // A true result means the nickname is free, so the already validated nickname
                    // and password move on to the second step.
                    if (result.isResult()) {
                        Intent intent = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                        intent.putExtras(SignUp2Activity.makeJoinBundle(nickname, password));
                        startActivity(intent);
                    } else {
                        final String errMsg = getString(R.string.error_msg_nickname_already_exist);
                        edtNickname.setError(errMsg);
                        signUpErrorPopup(errMsg);
                    }
                } else {
                    // Only the "InvalidNickname" code is shown to the user. Any other code, or a
                    // null one, just hides the progress bar and leaves the screen as it was.
                    String errCd = err.getErrorCd();
                    String errMsg = err.getErrorMsg();
                    if (errCd != null && "InvalidNickname".equals(errCd)) {
                        edtNickname.setError(errMsg);
                        signUpErrorPopup(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Shows the given message under the sign-up error title with a single OK button, whose
     * callback only dismisses the dialog.
     */
    private void signUpErrorPopup(String str) {
        String title = getString(R.string.popup_title_sign_up_error);
        String close = getString(R.string.popup_btn_str_ok);
        mDialogUtil.singleDialog(title, str, close, true, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }
}
