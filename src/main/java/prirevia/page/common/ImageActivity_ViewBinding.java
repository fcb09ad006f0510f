/*
 * Binds ImageActivity's imgProfile view by id and clears that reference again in unbind(), which
 * may run only once.
 */
package prirevia.page.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    // Throws if imgProfile is missing from source; the quoted text names the field in that error.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind() fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
  }
}
