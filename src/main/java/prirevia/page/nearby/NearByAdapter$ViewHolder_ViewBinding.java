/*
 * Fills a NearByAdapter.ViewHolder from its row view. The constructor looks up eleven child views
 * by id, each one required and type-checked, and stores them in the holder's fields: the
 * thumbnail, texts, flag, call and message buttons and the row container. unbind nulls every one
 * of those fields and forgets the holder, so it may run only once.
 */
package prirevia.page.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class NearByAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NearByAdapter.ViewHolder target;

  @UiThread
  public NearByAdapter$ViewHolder_ViewBinding(NearByAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the field name in its message if the layout lacks the id or the view is not the
    // expected class, so the layout and the fields must stay in step.
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", ImageButton.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btnMsg, "field 'btnMsg'", ImageButton.class);
    target.layRow = Utils.findRequiredViewAsType(source, R.id.layRow, "field 'layRow'", FrameLayout.class);
    target.layWeightHeight = Utils.findRequiredViewAsType(source, R.id.layWeightHeight, "field 'layWeightHeight'", LinearLayout.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'txtHeight'", TextView.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.txtDisposition = Utils.findRequiredViewAsType(source, R.id.txtDisposition, "field 'txtDisposition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the holder.
    this.target = null;

    target.imgThumb = null;
    target.txtNickname = null;
    target.txtAge = null;
    target.btnCall = null;
    target.btnMsg = null;
    target.layRow = null;
    target.layWeightHeight = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.imgCountry = null;
    target.txtDisposition = null;
  }
}
