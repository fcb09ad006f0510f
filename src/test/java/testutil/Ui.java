package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.shadows.ShadowDialog;

/** What a person does on screen: types, taps, answers dialogs. */
public final class Ui {
    private Ui() {}

    public static void type(int id, String text) {
        ((TextView) Host.top().findViewById(id)).setText(text);
    }

    /** Taps a view; the frame before it is run first, as no person taps twice in one frame. */
    public static void tap(int id) {
        Host.frame();
        Host.top().findViewById(id).performClick();
    }

    public static String text(int id) {
        return ((TextView) Host.top().findViewById(id)).getText().toString();
    }

    public static CharSequence error(int id) {
        return ((TextView) Host.top().findViewById(id)).getError();
    }

    /** Waits for a dialog to show, and returns it. */
    public static MaterialDialog dialog() {
        Host.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing();
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of a list dialog. */
    public static void choose(MaterialDialog dialog, int index) {
        Host.until(() -> dialog.getRecyclerView().findViewHolderForAdapterPosition(index) != null);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    public static void answer(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
    }

    /** Waits until the top activity is of the class. */
    public static <T extends Activity> T on(Class<T> cls) {
        Host.until(() -> cls.isInstance(Host.top()));
        return cls.cast(Host.top());
    }
}
