/*
 * Fills a CountryAdapter.ViewHolder's flag image, country name text and clickable row layout from
 * one inflated row view, and clears them in unbind. The holder's constructor calls
 * ButterKnife.bind with its item view, so each row view gets its own binding instance.
 */
package prirevia.page.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.welralin.androidrtc.R;

public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CountryAdapter.ViewHolder target;

    @UiThread
    public CountryAdapter$ViewHolder_ViewBinding(CountryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgCountry = Utils.findRequiredViewAsType(source, R.id.imgCountry, "field 'imgCountry'", ImageView.class);
        target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCountry = null;
        target.txtCountry = null;
        target.lay = null;
    }
}
