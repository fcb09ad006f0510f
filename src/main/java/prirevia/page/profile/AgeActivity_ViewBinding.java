/*
 * Wires AgeActivity's views. It stores the age edit text in the activity's field and attaches a
 * debounced click listener to the OK button that calls clickOk. unbind nulls the field, removes
 * the listener and can be called only once per binding.
 */
package prirevia.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import fr.welralin.androidrtc.R;

public class AgeActivity_ViewBinding implements Unbinder {
    private AgeActivity target;

    /**
     * Kept so unbind can detach the listener from the OK button.
     */
    private View view7f09003f;

    @UiThread
    public AgeActivity_ViewBinding(AgeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgeActivity_ViewBinding(final AgeActivity target, View source) {
        this.target = target;

        target.edtAge = Utils.findRequiredViewAsType(source, R.id.edtAge, "field 'edtAge'", MaterialEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'clickOk'");
        view7f09003f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtAge = null;

        view7f09003f.setOnClickListener(null);
        view7f09003f = null;
    }
}
