/*
 * Connects AlarmActivity to its layout: the constructor finds the switch, six radio buttons and
 * six row layouts by id, casts each one and stores it in the activity's field. Every radio and row
 * also gets a click listener that forwards to the activity's handler for that option, so a radio
 * and its row share one handler. Each clickable view is kept in a field here so unbind() can
 * detach its listener after nulling the activity's fields; unbind() works once per binding.
 */
package prirevia.page.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.RadioButton;
import com.suke.widget.SwitchButton;

import fr.welralin.androidrtc.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which checks it to detect a second call.
   */
  private AlarmActivity target;

  /**
   * The twelve click-view fields below exist so unbind() can remove the listeners it attached.
   */
  private View rBtnSoundVibrationClickView;

  private View rBtnSoundClickView;

  private View rBtnVibrationClickView;

  private View rBtnContactMessageClickView;

  private View rBtnContactClickView;

  private View rBtnNotShowClickView;

  private View laySoundVibrationClickView;

  private View laySoundClickView;

  private View layVibrationClickView;

  private View layContactMessageClickView;

  private View layContactClickView;

  private View layNotShowClickView;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    // The switch gets no listener here; AlarmActivity attaches its own in onCreate after loading
    // the settings.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SwitchButton.class);
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView throws if the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rBtnSoundVibration, "field 'rBtnSoundVibration' and method 'clickSoundVibration'");
    target.rBtnSoundVibration = Utils.castView(view, R.id.rBtnSoundVibration, "field 'rBtnSoundVibration'", RadioButton.class);
    rBtnSoundVibrationClickView = view;
    // The debouncing listener ignores clicks that arrive before the previous click is released on
    // the main thread, then calls the handler for the first alarm option, index 0 in alramList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSoundVibration();
      }
    });
    // The sound radio calls clickSound, which selects index 1 in alramList.
    view = Utils.findRequiredView(source, R.id.rBtnSound, "field 'rBtnSound' and method 'clickSound'");
    target.rBtnSound = Utils.castView(view, R.id.rBtnSound, "field 'rBtnSound'", RadioButton.class);
    rBtnSoundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSound();
      }
    });
    // The vibration radio calls clickVibration, which selects index 2 in alramList.
    view = Utils.findRequiredView(source, R.id.rBtnVibration, "field 'rBtnVibration' and method 'clickVibration'");
    target.rBtnVibration = Utils.castView(view, R.id.rBtnVibration, "field 'rBtnVibration'", RadioButton.class);
    rBtnVibrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVibration();
      }
    });
    // The first message option calls clickContactMessage, which selects index 0 in messageList.
    view = Utils.findRequiredView(source, R.id.rBtnContactMessage, "field 'rBtnContactMessage' and method 'clickContactMessage'");
    target.rBtnContactMessage = Utils.castView(view, R.id.rBtnContactMessage, "field 'rBtnContactMessage'", RadioButton.class);
    rBtnContactMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactMessage();
      }
    });
    // This radio calls clickContact, which selects index 1 in messageList.
    view = Utils.findRequiredView(source, R.id.rBtnContact, "field 'rBtnContact' and method 'clickContact'");
    target.rBtnContact = Utils.castView(view, R.id.rBtnContact, "field 'rBtnContact'", RadioButton.class);
    rBtnContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    // This radio calls clickNotShow, which selects index 2 and stores NOW_SHOW.
    view = Utils.findRequiredView(source, R.id.rBtnNotShow, "field 'rBtnNotShow' and method 'clickNotShow'");
    target.rBtnNotShow = Utils.castView(view, R.id.rBtnNotShow, "field 'rBtnNotShow'", RadioButton.class);
    rBtnNotShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotShow();
      }
    });
    // The row layouts repeat the radio wiring: each row calls the same handler as its radio, so a
    // tap anywhere on the row selects that option.
    view = Utils.findRequiredView(source, R.id.laySoundVibration, "field 'laySoundVibration' and method 'clickSoundVibration'");
    target.laySoundVibration = Utils.castView(view, R.id.laySoundVibration, "field 'laySoundVibration'", RelativeLayout.class);
    laySoundVibrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSoundVibration();
      }
    });
    // The row for the sound option calls clickSound, like rBtnSound.
    view = Utils.findRequiredView(source, R.id.laySound, "field 'laySound' and method 'clickSound'");
    target.laySound = Utils.castView(view, R.id.laySound, "field 'laySound'", RelativeLayout.class);
    laySoundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSound();
      }
    });
    // The row for the vibration option calls clickVibration, like rBtnVibration.
    view = Utils.findRequiredView(source, R.id.layVibration, "field 'layVibration' and method 'clickVibration'");
    target.layVibration = Utils.castView(view, R.id.layVibration, "field 'layVibration'", RelativeLayout.class);
    layVibrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVibration();
      }
    });
    // This row calls clickContactMessage, like rBtnContactMessage.
    view = Utils.findRequiredView(source, R.id.layContactMessage, "field 'layContactMessage' and method 'clickContactMessage'");
    target.layContactMessage = Utils.castView(view, R.id.layContactMessage, "field 'layContactMessage'", RelativeLayout.class);
    layContactMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactMessage();
      }
    });
    // This row calls clickContact, like rBtnContact.
    view = Utils.findRequiredView(source, R.id.layContact, "field 'layContact' and method 'clickContact'");
    target.layContact = Utils.castView(view, R.id.layContact, "field 'layContact'", RelativeLayout.class);
    layContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    // This row calls clickNotShow, like rBtnNotShow.
    view = Utils.findRequiredView(source, R.id.layNotShow, "field 'layNotShow' and method 'clickNotShow'");
    target.layNotShow = Utils.castView(view, R.id.layNotShow, "field 'layNotShow'", RelativeLayout.class);
    layNotShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the views stay reachable through the click-view
    // fields until their listeners are removed below.
    target.btnSwitch = null;
    target.rBtnSoundVibration = null;
    target.rBtnSound = null;
    target.rBtnVibration = null;
    target.rBtnContactMessage = null;
    target.rBtnContact = null;
    target.rBtnNotShow = null;
    target.laySoundVibration = null;
    target.laySound = null;
    target.layVibration = null;
    target.layContactMessage = null;
    target.layContact = null;
    target.layNotShow = null;

    // Removing each listener drops its reference to the activity, then the view field is cleared;
    // the views are handled in the same order they were bound.
    rBtnSoundVibrationClickView.setOnClickListener(null);
    rBtnSoundVibrationClickView = null;
    rBtnSoundClickView.setOnClickListener(null);
    rBtnSoundClickView = null;
    rBtnVibrationClickView.setOnClickListener(null);
    rBtnVibrationClickView = null;
    rBtnContactMessageClickView.setOnClickListener(null);
    rBtnContactMessageClickView = null;
    rBtnContactClickView.setOnClickListener(null);
    rBtnContactClickView = null;
    rBtnNotShowClickView.setOnClickListener(null);
    rBtnNotShowClickView = null;
    laySoundVibrationClickView.setOnClickListener(null);
    laySoundVibrationClickView = null;
    laySoundClickView.setOnClickListener(null);
    laySoundClickView = null;
    layVibrationClickView.setOnClickListener(null);
    layVibrationClickView = null;
    layContactMessageClickView.setOnClickListener(null);
    layContactMessageClickView = null;
    layContactClickView.setOnClickListener(null);
    layContactClickView = null;
    layNotShowClickView.setOnClickListener(null);
    layNotShowClickView = null;
  }
}
