/*
 * Password-change screen: it checks the three password fields in order, sends the current and new
 * password through UserRequestUtil, and shows a spinner until the BasePostListener callback
 * answers. On success it shows a toast and closes the screen. On failure it sends a server error
 * code of "incorrectPw" to the current-password field and to a dialog, and any other failure to a
 * generic retry dialog. The Messengers instance taken in onCreate is released with leave() in
 * onDestroy.
 */
package prirevia.page.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.updatePassword.UpdatePasswordRs;
import prirevia.page.base.BaseActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

import fr.welralin.androidrtc.R;

import java.util.Map;

import message.Messengers;

public class AccountActivity extends BaseActivity {

    // account setting screen
    // password change field. current password / new password / confirm password setting

    @BindView(R.id.progressBar)     CircleProgressBar progressBar;
    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @BindView(R.id.edtCurrentPassword)      MaterialEditText edtCurrentPassword;
    @BindView(R.id.edtChangePassword)       MaterialEditText edtChangePassword;
    @BindView(R.id.edtChangePasswordConfirm)       MaterialEditText edtChangePasswordConfirm;

    /**
     * Holds this activity so the anonymous request callback can build a Toast, since inside that
     * callback "this" is the listener.
     */
    private Context mCtx;
    private UserRequestUtil mUserRequestUtil;
    private DialogUtil mDialogUtil;
    private Messengers mMessengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run after setContentView, because the binder looks views up in the window's decor
        // view and fails on required views it cannot find.
        ButterKnife.bind(this);
        setToolbarVisible(View.VISIBLE);
        setToolbarText("Change password");
        mCtx = this;
        mUserRequestUtil = new UserRequestUtil(mCtx);
        mDialogUtil = new DialogUtil(mCtx);
        // Shared Messengers instance; the getInstance here pairs with the leave() call in
        // onDestroy.
        mMessengers = Messengers.getInstance(mCtx);
    }

    @Override
    protected void onDestroy() {
        mMessengers.leave();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnUpdate)
    void updatePassword(){
        // Text is read without trimming, so a password made only of spaces passes the empty checks
        // below.
        String crPw = edtCurrentPassword.getText().toString();
        String updatePw = edtChangePassword.getText().toString();
        String checkPw = edtChangePasswordConfirm.getText().toString();

        // Checks run current, then new, then confirm, and only the first empty field gets an error
        // before returning. For example, current "a", new "" and confirm "b" flags only the
        // new-password field and sends nothing.
        if(crPw.length() == 0){
            edtCurrentPassword.setError(getString(R.string.account_insert_current_password_error));
            return;
        }
        if(updatePw.length() == 0){
            edtChangePassword.setError(getString(R.string.account_insert_new_password_error));
            return;
        }
        if(checkPw.length() == 0){
            edtChangePasswordConfirm.setError(getString(R.string.account_insert_confirm_password_error));
            return;
        }

        // Comparison is exact and case-sensitive: "Abc" against "abc" marks both new-password
        // fields and stops before any request.
        if(!updatePw.equals(checkPw)){
            edtChangePassword.setError(getString(R.string.common_str_incorrect_confirm_password_rewrite_it));
            edtChangePasswordConfirm.setError(getString(R.string.common_str_incorrect_confirm_password_rewrite_it));
            return;
        }

        // The spinner is shown only once all checks pass; both branches of the callback below hide
        // it again.
        progressBar.setColorSchemeResources(R.color.colorRealAccent, R.color.colorRealPrimaryDark, R.color.colorRealPrimary);
        progressBar.setVisibility(View.VISIBLE);
        // The new password is passed first and the current one second; swapping them would send
        // each value in the other's place.
        mUserRequestUtil.updatePasswordRequest(updatePw, crPw, new BasePostListener<UpdatePasswordRs>() {
            @Override
            public void onBaseResult(BaseError baseErr, UpdatePasswordRs baseRs, Map params) {
                progressBar.setVisibility(View.GONE);
                // A null error means success: a toast, then finish() closes this screen.
                if(baseErr == null){
                    String msg = getString(R.string.account_password_success);
                    Toast.makeText(mCtx, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
                else{
                    String code = baseErr.getErrorCd();
                    String msg = baseErr.getErrorMsg();

                    // The code is null-checked because the error may carry no code. Only
                    // "incorrectPw" shows the server's own message, inline on the current field
                    // and in the dialog, then returns so the generic popup is skipped.
                    if(code != null && code.equals("incorrectPw")) {
                        edtCurrentPassword.setError(msg);
                        accountErrorPopup(msg);
                        return;
                    }
                    // Any other failure, including a null code, shows a fixed retry text instead
                    // of the server message.
                    accountErrorPopup(getString(R.string.common_str_try_again));
                }
            }
        });
    }

    /**
     * show incorrect current password error message
     *
     */
    private void accountErrorPopup(String message){
        // Used both for the wrong-password case and for the generic retry case; the single button
        // only dismisses the dialog, leaving the fields as typed so they can be corrected.
        String title = getString(R.string.popup_title_account_error);
        String str = getString(R.string.popup_btn_str_ok);
        mDialogUtil.singleDialog(title, message, str, true, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }
}
