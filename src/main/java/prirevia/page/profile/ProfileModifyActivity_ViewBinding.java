/*
 * Binds the views of a ProfileModifyActivity's layout to its fields and routes their clicks to its
 * handler methods, then undoes both in unbind. The constructor looks up each view by id under a
 * root view and stores it in the activity's field. For clickable views it also attaches a
 * debouncing listener that calls the matching click method, and keeps the view in a private field
 * here. Several views can lead to one handler: clickCountry, for example, is reached from
 * txtCountry, layCountry and txtCountryTitle. unbind must come after construction and may be
 * called only once; it clears the activity's fields and detaches every listener the constructor
 * set.
 */
package prirevia.page.profile;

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

/**
 * Holds the bound activity plus one reference for each view that was given a click listener, so
 * that unbind can remove exactly those listeners.
 */
public class ProfileModifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings have already been
   * cleared.
   */
  private ProfileModifyActivity target;

  /**
   * Each view field below holds a view that received a listener in the constructor. The fields are
   * read only in unbind, to detach that listener.
   */
  private View view2131296535;

  private View view2131296717;

  private View view2131296719;

  private View view2131296721;

  private View view2131296723;

  private View view2131296726;

  private View view2131296727;

  private View view2131296305;

  private View view2131296456;

  private View view2131296457;

  private View view2131296526;

  private View view2131296527;

  private View view2131296529;

  private View view2131296530;

  private View view2131296532;

  private View view2131296533;

  private View view2131296538;

  private View view2131296539;

  private View view2131296531;

  private View view2131296536;

  @UiThread
  public ProfileModifyActivity_ViewBinding(ProfileModifyActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileModifyActivity_ViewBinding(final ProfileModifyActivity target, View source) {
    this.target = target;

    // Scratch variable, reassigned before each view that needs both a field and a listener, or
    // only a listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    // imgThumb is fetched untyped first because the same view is cast into the activity field and
    // is also given a click listener.
    view = Utils.findRequiredView(source, R.id.imgThumb, "field 'imgThumb' and method 'clickImgThumb'");
    target.imgThumb = Utils.castView(view, R.id.imgThumb, "field 'imgThumb'", CircularImageView.class);
    view2131296535 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so rapid repeated taps do not call the handler again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgThumb();
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txtNickname, "field 'txtNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtDisposition, "field 'txtDisposition' and method 'clickDisposition'");
    target.txtDisposition = Utils.castView(view, R.id.txtDisposition, "field 'txtDisposition'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAge, "field 'txtAge' and method 'clickAge'");
    target.txtAge = Utils.castView(view, R.id.txtAge, "field 'txtAge'", TextView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCountry, "field 'txtCountry' and method 'clickCountry'");
    target.txtCountry = Utils.castView(view, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'clickHeight'");
    target.txtHeight = Utils.castView(view, R.id.txtHeight, "field 'txtHeight'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWeight, "field 'txtWeight' and method 'clickWeight'");
    target.txtWeight = Utils.castView(view, R.id.txtWeight, "field 'txtWeight'", TextView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEmail, "field 'txtEmail' and method 'clickEmail'");
    target.txtEmail = Utils.castView(view, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
    // btnModify is not stored on the activity; only the private field here keeps it, so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btnModify, "method 'clickModify'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModify();
      }
    });
    // The country row layout and its title both call clickCountry, as txtCountry does, so tapping
    // the row, its title or its value reaches the same handler. The same pattern repeats below for
    // disposition, age, height, weight and email.
    view = Utils.findRequiredView(source, R.id.layCountry, "method 'clickCountry'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCountryTitle, "method 'clickCountry'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.layDisposition, "method 'clickDisposition'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDispositionTitle, "method 'clickDisposition'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDisposition();
      }
    });
    view = Utils.findRequiredView(source, R.id.layAge, "method 'clickAge'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAgeTitle, "method 'clickAge'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.layHeight, "method 'clickHeight'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHeightTitle, "method 'clickHeight'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.layWeight, "method 'clickWeight'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtWeightTitle, "method 'clickWeight'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.layEmail, "method 'clickEmail'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEmailTitle, "method 'clickEmail'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmail();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is checked first and then set to
   * null before anything else is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views of the layout being torn
    // down.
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

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the activity, so leaving them attached would keep the activity reachable from its
    // views.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
