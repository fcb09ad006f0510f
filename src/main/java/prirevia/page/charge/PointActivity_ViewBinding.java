/*
 * Connects PointActivity to its layout. It looks up each view by id into the activity's fields and
 * wires clicks on the four heart layouts to the matching billing method. The views keep their
 * listeners until unbind() clears everything. The two-argument constructor does all the work; the
 * one-argument form only chooses the window's decor view as the place to search.
 */
package prirevia.page.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class PointActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  private PointActivity target;

  /**
   * The clicked layouts are kept here as well as in the activity's fields. This lets unbind()
   * remove their listeners after the activity's references are nulled.
   */
  private View viewlay100Heart;

  private View viewlay500Heart;

  private View viewlay1000Heart;

  private View viewlay3000Heart;

  @UiThread
  public PointActivity_ViewBinding(PointActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source. The quoted text names the
    // field in that error, which makes a layout mismatch easy to trace.
    target.txtUserPoint = Utils.findRequiredViewAsType(source, R.id.txtUserPoint, "field 'txtUserPoint'", TextView.class);
    target.txt100Heart = Utils.findRequiredViewAsType(source, R.id.txt100Heart, "field 'txt100Heart'", TextView.class);
    target.img1000icon = Utils.findRequiredViewAsType(source, R.id.img1000icon, "field 'img1000icon'", ImageView.class);
    target.img100icon = Utils.findRequiredViewAsType(source, R.id.img100icon, "field 'img100icon'", ImageView.class);
    target.img3000icon = Utils.findRequiredViewAsType(source, R.id.img3000icon, "field 'img3000icon'", ImageView.class);
    target.img500icon = Utils.findRequiredViewAsType(source, R.id.img500icon, "field 'img500icon'", ImageView.class);
    target.lay100Heart = Utils.findRequiredViewAsType(source, R.id.lay100Heart, "field 'lay100Heart'", LinearLayout.class);
    target.lay1000Heart = Utils.findRequiredViewAsType(source, R.id.lay1000Heart, "field 'lay1000Heart'", LinearLayout.class);
    target.lay3000Heart = Utils.findRequiredViewAsType(source, R.id.lay3000Heart, "field 'lay3000Heart'", LinearLayout.class);
    target.lay500Heart = Utils.findRequiredViewAsType(source, R.id.lay500Heart, "field 'lay500Heart'", LinearLayout.class);
    target.txt500Heart = Utils.findRequiredViewAsType(source, R.id.txt500Heart, "field 'txt500Heart'", TextView.class);
    target.txt1000Heart = Utils.findRequiredViewAsType(source, R.id.txt1000Heart, "field 'txt1000Heart'", TextView.class);
    target.txt3000Heart = Utils.findRequiredViewAsType(source, R.id.txt3000Heart, "field 'txt3000Heart'", TextView.class);
    // Looks up the same view already bound to lay100Heart; the quoted text names the method for
    // the error raised if it is absent.
    view = Utils.findRequiredView(source, R.id.lay100Heart, "method 'billing100Heart'");
    viewlay100Heart = view;
    // DebouncingOnClickListener drops a repeat click that arrives too soon after the previous one,
    // so a quick double tap starts billing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view holds a path to the activity until
        // unbind() removes the listener.
        target.billing100Heart();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay500Heart, "method 'billing500Heart'");
    viewlay500Heart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billing500Heart();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay1000Heart, "method 'billing1000Heart'");
    viewlay1000Heart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billing1000Heart();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay3000Heart, "method 'billing3000Heart'");
    viewlay3000Heart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billing3000Heart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointActivity target = this.target;
    // A second call fails here instead of nulling fields of an activity that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind() call stops at the check above.
    this.target = null;

    target.txtUserPoint = null;
    target.txt100Heart = null;
    target.img1000icon = null;
    target.img100icon = null;
    target.img3000icon = null;
    target.img500icon = null;
    target.lay100Heart = null;
    target.lay1000Heart = null;
    target.lay3000Heart = null;
    target.lay500Heart = null;
    target.txt500Heart = null;
    target.txt1000Heart = null;
    target.txt3000Heart = null;

    // Removing the listeners drops the views' captured reference to the activity; nulling only the
    // activity's fields would leave it reachable through them.
    viewlay100Heart.setOnClickListener(null);
    viewlay100Heart = null;
    viewlay500Heart.setOnClickListener(null);
    viewlay500Heart = null;
    viewlay1000Heart.setOnClickListener(null);
    viewlay1000Heart = null;
    viewlay3000Heart.setOnClickListener(null);
    viewlay3000Heart = null;
  }
}
