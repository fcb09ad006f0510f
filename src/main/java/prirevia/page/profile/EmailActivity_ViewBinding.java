/*
 * Binds EmailActivity's email field and routes debounced clicks on the OK button to clickOk.
 * unbind nulls the field, detaches the button listener and throws if called twice.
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

public class EmailActivity_ViewBinding implements Unbinder {
    private EmailActivity target;

    private View view7f09003f;

    @UiThread
    public EmailActivity_ViewBinding(EmailActivity target) {
        // Looks views up under the window's decor view, which holds the content only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailActivity_ViewBinding(final EmailActivity target, View source) {
        this.target = target;

        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", MaterialEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'clickOk'");
        view7f09003f = view;
        // The debouncing listener ignores a second tap delivered before the first is fully
        // handled, which keeps clickOk from running twice on a double tap.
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
        EmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtEmail = null;

        view7f09003f.setOnClickListener(null);
        view7f09003f = null;
    }
}
