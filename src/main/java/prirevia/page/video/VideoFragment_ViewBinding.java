/*
 * Connects the btnRandom view to the fragment's clickRandom method through a debouncing click
 * listener, and unbind detaches that listener and drops both references.
 */
package prirevia.page.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View view2131296321;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnRandom, "method 'clickRandom'");
    view2131296321 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not start the chat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRandom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
