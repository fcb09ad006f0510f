/*
 * Binds the recent-call fragment's grid list and circular progress bar from the given view into
 * the fragment's fields, and nulls them again on unbind. The constructor must run before the
 * fields are used. Unbind works once only, because a second call finds no target and throws.
 */
package prirevia.page.recentCall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import fr.welralin.androidrtc.R;

public class RecentCallFragment_ViewBinding implements Unbinder {
    private RecentCallFragment target;

    @UiThread
    public RecentCallFragment_ViewBinding(RecentCallFragment target, View source) {
        this.target = target;

        // The lookup fails with the quoted field description if the id is missing from the layout
        // or the view has another type.
        target.recyclerGridView = Utils.findRequiredViewAsType(source, R.id.recyclerGridView, "field 'recyclerGridView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentCallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind throws.
        this.target = null;

        target.recyclerGridView = null;
        target.progressBar = null;
    }
}
