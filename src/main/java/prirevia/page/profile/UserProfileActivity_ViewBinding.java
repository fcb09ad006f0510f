/*
 * Binds UserProfileActivity's annotated fields to views found by id, attaches debouncing click
 * listeners that call its handlers, and reverses both in unbind. Every view that carries a
 * listener, whether or not it is also stored on the activity, is kept in a private field here so
 * its listener can be removed later. imgCountry and txtNickname both route to countryClick, and
 * layInspection is both a bound field and the trigger for inspectionImgClick. unbind may run only
 * once after construction.
 */
package prirevia.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import fr.welralin.androidrtc.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value makes a second unbind throw.
   */
  private UserProfileActivity target;

  private View view2131296535;

  private View view2131296457;

  private View view2131296460;

  private View view2131296490;

  private View view2131296313;

  private View view2131296315;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window are found. The content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgThumb, "field 'imgThumb' and method 'thumbClick'");
    target.imgThumb = Utils.castView(view, R.id.imgThumb, "field 'imgThumb'", CircularImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thumbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCountry, "field 'imgCountry' and method 'countryClick'");
    target.imgCountry = Utils.castView(view, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryClick();
      }
    });
    // The nickname text shares countryClick with the flag image, so tapping the name also shows
    // the country toast once the data has loaded.
    view = Utils.findRequiredView(source, R.id.txtNickname, "field 'txtNickname' and method 'countryClick'");
    target.txtNickname = Utils.castView(view, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryClick();
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // they have no listener to remove.
    target.txtDivision = Utils.findRequiredViewAsType(source, R.id.txtDivision, "field 'txtDivision'", TextView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'txtAge'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtHeigth = Utils.findRequiredViewAsType(source, R.id.txtHeigth, "field 'txtHeigth'", TextView.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    target.layWeightHeight = Utils.findRequiredViewAsType(source, R.id.layWeightHeight, "field 'layWeightHeight'", LinearLayout.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layInspection, "field 'layInspection' and method 'inspectionImgClick'");
    target.layInspection = Utils.castView(view, R.id.layInspection, "field 'layInspection'", LinearLayout.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectionImgClick();
      }
    });
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.imgReport, "field 'imgReport'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    // btnCall and btnMessage have no field on the activity; only the private references here keep
    // them, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'callClick'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessage, "method 'msgClick'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // The target check comes first and target is cleared before the fields, so a repeated call
    // fails at once instead of running the teardown a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.imgCountry = null;
    target.txtNickname = null;
    target.txtDivision = null;
    target.txtAge = null;
    target.txtType = null;
    target.txtHeigth = null;
    target.txtWeight = null;
    target.layWeightHeight = null;
    target.imgBackGround = null;
    target.layInspection = null;
    target.imgReport = null;
    target.progressBar = null;

    // Detaching the listeners matters because each anonymous listener captures the activity;
    // otherwise the views would keep it reachable.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
