/*
 * Attaches debounced click listeners to six views of DispositionActivity, two per choice. layAll
 * and txtAll go to clickAll, layTop and txtTop to clickTop, and layBottom and txtBottom to
 * clickBottom. Each view is kept in a field so unbind can remove its listener. The target
 * reference doubles as the bound state, so unbind works only once.
 */
package prirevia.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class DispositionActivity_ViewBinding implements Unbinder {
    private DispositionActivity target;

    /**
     * One field per bound view, in the order they are wired in the constructor; each holds its
     * view until unbind detaches it.
     */
    private View view7f0900e1;
    private View view7f0901bb;
    private View view7f0900f9;
    private View view7f0901d1;
    private View view7f0900e3;
    private View view7f0901bc;

    @UiThread
    public DispositionActivity_ViewBinding(DispositionActivity target) {
        // The decor view is searched, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispositionActivity_ViewBinding(final DispositionActivity target, View source) {
        this.target = target;

        // The single local is reused for each lookup; the field assignment after each lookup is
        // what keeps every view reachable for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.layAll, "method 'clickAll'");
        view7f0900e1 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtAll, "method 'clickAll'");
        view7f0901bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.layTop, "method 'clickTop'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtTop, "method 'clickTop'");
        view7f0901d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.layBottom, "method 'clickBottom'");
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottom();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtBottom, "method 'clickBottom'");
        view7f0901bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBottom();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second call hits the check above and throws before
        // touching the already-null view fields.
        target = null;

        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0901bb.setOnClickListener(null);
        view7f0901bb = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0901bc.setOnClickListener(null);
        view7f0901bc = null;
    }
}
