/*
 * Attaches SignUp1Activity's nickname, password, confirmation and progress-bar fields to views
 * found by id, and routes btnNext clicks to clickNext. unbind reverses both: it nulls the fields
 * and detaches the click listener, and it can run only once.
 */
package prirevia.page.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.welralin.androidrtc.R;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  /**
   * The button is kept here only so that unbind can remove its listener later.
   */
  private View viewBtnNext;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(final SignUp1Activity target, View source) {
    this.target = target;

    View view;
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", MaterialEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", MaterialEditText.class);
    target.edtPasswordConfrim = Utils.findRequiredViewAsType(source, R.id.edtPasswordConfrim, "field 'edtPasswordConfrim'", MaterialEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    // The description names the method, so a missing btnNext is reported in terms of clickNext.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'clickNext'");
    viewBtnNext = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two nickname
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickname = null;
    target.edtPassword = null;
    target.edtPasswordConfrim = null;
    target.progressBar = null;

    // The listener holds the activity, so it is removed here so the button no longer keeps the
    // unbound activity reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
