/*
 * Binds ChattingActivity's chat views to its fields and attaches debounced click listeners for
 * send, profile thumbnail, plus and video call, using ButterKnife's Unbinder contract. The
 * constructor finds nine views and stores the four clickable ones so unbind can detach their
 * listeners. unbind then clears every bound field and may run only once.
 */
package prirevia.page.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import fr.welralin.androidrtc.R;

public class ChattingActivity_ViewBinding implements Unbinder {
  private ChattingActivity target;

  private View view2131296324;

  private View view2131296464;

  private View view2131296320;

  private View view2131296327;

  /**
   * Searches from the window's decor view, so setContentView must have run first.
   */
  @UiThread
  public ChattingActivity_ViewBinding(ChattingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required; a missing id or wrong type throws with the given description and
   * stops binding at that view.
   */
  @UiThread
  public ChattingActivity_ViewBinding(final ChattingActivity target, View source) {
    this.target = target;

    View view;
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    // Each clickable view is found once, cast into the activity field, then given a listener that
    // calls the named activity method on the captured target.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgThumb, "field 'imgThumb' and method 'getProfileDetail'");
    target.imgThumb = Utils.castView(view, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getProfileDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'sendImageType'");
    target.btnPlus = Utils.castView(view, R.id.btnPlus, "field 'btnPlus'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendImageType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideoCall, "field 'btnVideoCall' and method 'videoCall'");
    target.btnVideoCall = Utils.castView(view, R.id.btnVideoCall, "field 'btnVideoCall'", ImageButton.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoCall();
      }
    });
    // This view and the two after it are bound as fields with no click handling, so no view field
    // is kept for them.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // The field messageListView maps to the id list; the description string carries the field name
    // for error text.
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'messageListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMessage = null;
    target.btnSend = null;
    target.txtNickname = null;
    target.imgThumb = null;
    target.btnPlus = null;
    target.btnVideoCall = null;
    target.btnBack = null;
    target.messageListView = null;
    target.progressBar = null;

    // Listeners reach the activity through the captured target, so each is detached before its
    // stored view is dropped.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
