/*
 * Binds WeightActivity's two weight fields and its OK button by id, and routes OK clicks to
 * clickOk. Both fields are always bound even though setKg and setPound show only one at a time,
 * because clickOk picks whichever matches the chosen unit. WeightActivity binds right after
 * setContentView, and it must, since onCreate then calls setKg or setPound on these fields.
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

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  /**
   * Kept so unbind() can remove the click listener after the activity's fields are nulled.
   */
  private View btnOk;

  @UiThread
  public WeightActivity_ViewBinding(WeightActivity target) {
    // Looks up views in the decor view, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    target.edtKg = Utils.findRequiredViewAsType(source, R.id.edtKg, "field 'edtKg'", MaterialEditText.class);
    target.edtPound = Utils.findRequiredViewAsType(source, R.id.edtPound, "field 'edtPound'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'clickOk'");
    btnOk = view;
    // Debounced, so a fast double tap on OK runs clickOk once rather than twice.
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
    WeightActivity target = this.target;
    // A second unbind() fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtKg = null;
    target.edtPound = null;

    // Dropping the listener releases the captured activity, which the button would otherwise keep
    // reachable.
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
