/*
 * Binds SignUp2Activity's layout views to its fields and wires tap handlers, following
 * ButterKnife's Unbinder contract. The two-argument constructor looks up each required view under
 * a root view and assigns eleven fields on the activity. It also attaches twenty debounced click
 * listeners and keeps each clicked view in a field of its own. For six profile rows, the row
 * container, its title label and its value text all call the same activity method, so a tap
 * anywhere on the row behaves alike. unbind may be called only once: it clears the activity's
 * fields, detaches every listener and drops the stored views.
 */
package prirevia.page.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import fr.welralin.androidrtc.R;

public class SignUp2Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null value is how a
   * second unbind call is detected.
   */
  private SignUp2Activity target;

  /**
   * Each view field below keeps a view that received a click listener, so unbind can remove that
   * listener later; views bound only as activity fields get no entry here.
   */
  private View view2131296464;

  private View view2131296708;

  private View view2131296697;

  private View view2131296703;

  private View view2131296714;

  private View view2131296724;

  private View view2131296712;

  private View view2131296322;

  private View view2131296486;

  private View view2131296705;

  private View view2131296487;

  private View view2131296709;

  private View view2131296480;

  private View view2131296698;

  private View view2131296489;

  private View view2131296715;

  private View view2131296508;

  private View view2131296725;

  private View view2131296488;

  private View view2131296713;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * activity's content; construct this after setContentView or the required lookups fail.
   */
  @UiThread
  public SignUp2Activity_ViewBinding(SignUp2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and each one is required, so the first missing id or wrong view
   * type stops binding with an exception whose text comes from the description argument; fields
   * assigned before that point stay assigned.
   */
  @UiThread
  public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so that view is looked up once
    // and the same instance gets the cast and the listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgThumb, "field 'imgThumb' and method 'clickImgThumb'");
    target.imgThumb = Utils.castView(view, R.id.imgThumb, "field 'imgThumb'", CircularImageView.class);
    view2131296464 = view;
    // The anonymous listener captures the final target parameter rather than this.target, so it
    // keeps calling the activity even after this.target is nulled; removing it in unbind is what
    // stops those calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgThumb();
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtDisposition, "field 'txtDisposition' and method 'clickDisposition'");
    target.txtDisposition = Utils.castView(view, R.id.txtDisposition, "field 'txtDisposition'", TextView.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAge, "field 'txtAge' and method 'clickAge'");
    target.txtAge = Utils.castView(view, R.id.txtAge, "field 'txtAge'", TextView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCountry, "field 'txtCountry' and method 'clickCountry'");
    target.txtCountry = Utils.castView(view, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'clickHeight'");
    target.txtHeight = Utils.castView(view, R.id.txtHeight, "field 'txtHeight'", TextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWeight, "field 'txtWeight' and method 'clickWeight'");
    target.txtWeight = Utils.castView(view, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEmail, "field 'txtEmail' and method 'clickEmail'");
    target.txtEmail = Utils.castView(view, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
    target.txtImgInspection = Utils.findRequiredViewAsType(source, R.id.txtImgInspection, "field 'txtImgInspection'", TextView.class);
    // The register button is a click target only, with no activity field; taps go to clickModify.
    view2131296322 = Utils.findRequiredView(source, R.id.btnRegister, "method 'clickModify'");
    view2131296322.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModify();
      }
    });
    // From here on each view is found only as a click target: a row container and its title label
    // join the value text bound above, giving three views per handler. Example: tapping
    // layCountry, txtCountryTitle or txtCountry each ends in target.clickCountry().
    view2131296486 = Utils.findRequiredView(source, R.id.layCountry, "method 'clickCountry'");
    view2131296486.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view2131296705 = Utils.findRequiredView(source, R.id.txtCountryTitle, "method 'clickCountry'");
    view2131296705.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view2131296487 = Utils.findRequiredView(source, R.id.layDisposition, "method 'clickDisposition'");
    view2131296487.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view2131296709 = Utils.findRequiredView(source, R.id.txtDispositionTitle, "method 'clickDisposition'");
    view2131296709.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view2131296480 = Utils.findRequiredView(source, R.id.layAge, "method 'clickAge'");
    view2131296480.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view2131296698 = Utils.findRequiredView(source, R.id.txtAgeTitle, "method 'clickAge'");
    view2131296698.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view2131296489 = Utils.findRequiredView(source, R.id.layHeight, "method 'clickHeight'");
    view2131296489.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view2131296715 = Utils.findRequiredView(source, R.id.txtHeightTitle, "method 'clickHeight'");
    view2131296715.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view2131296508 = Utils.findRequiredView(source, R.id.layWeight, "method 'clickWeight'");
    view2131296508.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    view2131296725 = Utils.findRequiredView(source, R.id.txtWeightTitle, "method 'clickWeight'");
    view2131296725.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    // The email row is the last pair; unbind detaches all listeners in the same order they were
    // attached here.
    view2131296488 = Utils.findRequiredView(source, R.id.layEmail, "method 'clickEmail'");
    view2131296488.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
    view2131296713 = Utils.findRequiredView(source, R.id.txtEmailTitle, "method 'clickEmail'");
    view2131296713.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp2Activity target = this.target;
    // A second call finds target already null and throws, so callers must track whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Only the eleven bound activity fields are reset; the activity's other state is left as it
    // is.
    target.progressBar = null;
    target.imgBackGround = null;
    target.imgThumb = null;
    target.txtNickname = null;
    target.txtDisposition = null;
    target.txtAge = null;
    target.txtCountry = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.txtEmail = null;
    target.txtImgInspection = null;

    // Each listener is detached before its field is dropped, since the listener still reaches the
    // activity through the captured target.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
