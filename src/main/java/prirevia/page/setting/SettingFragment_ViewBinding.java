/*
 * Links SettingFragment's annotated fields and click methods to the views of an inflated layout,
 * and later undoes that link. The constructor looks up each required view in source and stores it
 * in the fragment's field. For clickable rows it also attaches a DebouncingOnClickListener that
 * calls the matching fragment method. Each clickable view is kept in its own field here so that
 * unbind can detach its listener. unbind clears the fragment's view fields and these listeners,
 * and it can succeed only once.
 */
package prirevia.page.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import fr.welralin.androidrtc.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SettingFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is assigned once in the
   * constructor.
   */
  private View view2131296492;

  private View view2131296491;

  private View view2131296497;

  private View view2131296479;

  private View view2131296496;

  private View view2131296484;

  private View view2131296498;

  private View view2131296504;

  private View view2131296500;

  /**
   * Must run on the UI thread. A required lookup fails if its id is missing from source, and the
   * quoted field or method text identifies which one, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast to the field type where a field
    // exists, remembered for unbind, and given its listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, com.rey.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", CircularImageView.class);
    target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
    target.txtDisposition = Utils.findRequiredViewAsType(source, R.id.txtDisposition, "field 'txtDisposition'", TextView.class);
    target.layWeightHeight = Utils.findRequiredViewAsType(source, R.id.layWeightHeight, "field 'layWeightHeight'", LinearLayout.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'txtHeight'", TextView.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    // The description names both a field and a click method because this view serves as both.
    view = Utils.findRequiredView(source, R.id.layInspectionIng, "field 'layInspectionIng' and method 'clickInspectionIng'");
    target.layInspectionIng = Utils.castView(view, R.id.layInspectionIng, "field 'layInspectionIng'", LinearLayout.class);
    view2131296492 = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInspectionIng();
      }
    });
    target.layInspectionNone = Utils.findRequiredViewAsType(source, R.id.layInspectionNone, "field 'layInspectionNone'", LinearLayout.class);
    // The denied row shares clickInspectionIng with the pending row, so both open the same image.
    view = Utils.findRequiredView(source, R.id.layInspectionDeny, "field 'layInspectionDeny' and method 'clickInspectionIng'");
    target.layInspectionDeny = Utils.castView(view, R.id.layInspectionDeny, "field 'layInspectionDeny'", LinearLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInspectionIng();
      }
    });
    // This row and the ones after it have no field in the fragment; only a click listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.layProfile, "method 'modifyProfile'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.layAccount, "method 'modifyPassword'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.layPoint, "method 'chargePoint'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargePoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.layContact, "method 'sendMail'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layRate, "method 'doRate'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layTerms, "method 'viewTerms'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.laySetting, "method 'modifySetting'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySetting();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target before doing
   * any clean-up.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old layout, so the fragment must
    // not touch these views after unbinding.
    target.scrollView = null;
    target.progressBar = null;
    target.imgBackGround = null;
    target.txtNickname = null;
    target.imgThumb = null;
    target.imgCountry = null;
    target.txtDisposition = null;
    target.layWeightHeight = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.layInspectionIng = null;
    target.layInspectionNone = null;
    target.layInspectionDeny = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
