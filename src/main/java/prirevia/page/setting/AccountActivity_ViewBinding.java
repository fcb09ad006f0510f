/*
 * Connects AccountActivity to its layout: the constructor finds the three password fields and the
 * spinner by id, casts them and writes them into the activity's fields, then wires the update
 * button to updatePassword(). unbind() reverses this by nulling those fields and detaching the
 * button's listener, and it works once per binding.
 */
package prirevia.page.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.welralin.androidrtc.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View btnUpdateClickView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.edtCurrentPassword = Utils.findRequiredViewAsType(source, R.id.edtCurrentPassword, "field 'edtCurrentPassword'", MaterialEditText.class);
    target.edtChangePassword = Utils.findRequiredViewAsType(source, R.id.edtChangePassword, "field 'edtChangePassword'", MaterialEditText.class);
    target.edtChangePasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edtChangePasswordConfirm, "field 'edtChangePasswordConfirm'", MaterialEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    // Only a listener is attached to the button, so the view is kept in btnUpdateClickView solely
    // for unbind().
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'updatePassword'");
    btnUpdateClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling is
    // released on the main thread, which limits repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCurrentPassword = null;
    target.edtChangePassword = null;
    target.edtChangePasswordConfirm = null;
    target.progressBar = null;

    btnUpdateClickView.setOnClickListener(null);
    btnUpdateClickView = null;
  }
}
