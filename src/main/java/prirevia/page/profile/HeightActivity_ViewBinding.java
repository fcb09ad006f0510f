/*
 * Connects HeightActivity's three height fields and its OK button to views in the inflated layout,
 * and routes button clicks to clickOk. The one-argument constructor searches from the window's
 * decor view. unbind detaches everything and may run only once.
 */
package prirevia.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import fr.welralin.androidrtc.R;

public class HeightActivity_ViewBinding implements Unbinder {
  private HeightActivity target;

  private View btnOk;

  @UiThread
  public HeightActivity_ViewBinding(HeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightActivity_ViewBinding(final HeightActivity target, View source) {
    this.target = target;

    View view;
    target.edtCm = Utils.findRequiredViewAsType(source, R.id.edtCm, "field 'edtCm'", MaterialEditText.class);
    target.edtFeet = Utils.findRequiredViewAsType(source, R.id.edtFeet, "field 'edtFeet'", MaterialEditText.class);
    target.edtInch = Utils.findRequiredViewAsType(source, R.id.edtInch, "field 'edtInch'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'clickOk'");
    btnOk = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls clickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCm = null;
    target.edtFeet = null;
    target.edtInch = null;

    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
