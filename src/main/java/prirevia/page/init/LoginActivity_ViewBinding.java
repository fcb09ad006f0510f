/*
 * Connects LoginActivity's annotated fields and click methods to the views of a layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores four of them in the
 * activity's fields. It attaches debouncing click listeners that call loginRequest or clickSignUp,
 * and keeps the three clicked views in fields so unbind can detach them. unbind may run only once;
 * it nulls every field and listener it set.
 */
package prirevia.page.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.welralin.androidrtc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f09003a;

  private View view7f0900f5;

  private View view7f0901cf;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and findRequiredViewAsType also
    // throws when the view has another class. A layout change therefore breaks binding at once
    // rather than later.
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", MaterialEditText.class);
    target.edtPw = Utils.findRequiredViewAsType(source, R.id.edtPw, "field 'edtPw'", MaterialEditText.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'loginRequest'");
    view7f09003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRequest();
      }
    });
    // Both laySingUp and txtSignUp call clickSignUp, so either view opens the sign-up screen.
    view = Utils.findRequiredView(source, R.id.laySingUp, "method 'clickSignUp'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "method 'clickSignUp'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickname = null;
    target.edtPw = null;
    target.imgBackGround = null;
    target.progressBar = null;

    view7f09003a.setOnClickListener(null);
    view7f09003a = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
