/*
 * Binds MessageFragment's message list by id from the view the fragment passes in, and nulls it
 * again in unbind(), which may run only once.
 */
package prirevia.page.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Only the two-argument form exists: a fragment has no window, so the caller must supply its
   * inflated root view.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from source; the quoted text names the field in that error.
    target.recyclerMessageViewView = Utils.findRequiredViewAsType(source, R.id.recyclerMessageViewView, "field 'recyclerMessageViewView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A repeated unbind() fails here since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMessageViewView = null;
  }
}
