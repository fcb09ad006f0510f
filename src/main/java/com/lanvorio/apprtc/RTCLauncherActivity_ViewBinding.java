/*
 * Binds two view fields of an RTCLauncherActivity by looking up their ids under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.lanvorio.apprtc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import fr.welralin.androidrtc.R;

public class RTCLauncherActivity_ViewBinding implements Unbinder {
  private RTCLauncherActivity target;

  @UiThread
  public RTCLauncherActivity_ViewBinding(RTCLauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RTCLauncherActivity_ViewBinding(RTCLauncherActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // found has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    target.txtDialog = Utils.findRequiredViewAsType(source, R.id.txtDialog, "field 'txtDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RTCLauncherActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txtDialog = null;
  }
}
