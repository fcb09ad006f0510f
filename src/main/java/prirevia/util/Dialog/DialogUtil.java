/*
 * Builds and shows MaterialDialog dialogs on the context passed to the constructor: one-button,
 * two-button with or without a dismiss hook, item list and text input. Each method wraps the
 * caller's callbacks in anonymous ones that forward the same arguments, so the caller's code runs
 * only when the user acts on the dialog. Every call creates and shows a new dialog immediately;
 * the only state kept is the context.
 */
package prirevia.util.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import fr.welralin.androidrtc.R;

import java.util.List;

public class DialogUtil {

    /**
     * Used as the dialog's context for every call, so it must be one that can display a dialog
     * window.
     */
    private Context mCtx;

    public DialogUtil(Context ctx){
        this.mCtx = ctx;
    }

    /**
     * callback is forwarded without a null check, so a null callback fails only when the positive
     * button is tapped, not when the dialog is built.
     */
    public void singleDialog(String title, String content, String pTxt, boolean canceledOnTouchOutside, MaterialDialog.SingleButtonCallback callback){
        new MaterialDialog.Builder(mCtx)
                .title(title)
                .content(content)
                .positiveText(pTxt)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Passes the dialog and the pressed action through unchanged.
                        callback.onClick(dialog,which);
                    }
                }).show();
    }

    /**
     * Both callbacks are required; a null one fails only when its button is tapped.
     */
    public void doubleDialog(String title, String content, String pTxt, String nTxt, boolean canceledOnTouchOutside, MaterialDialog.SingleButtonCallback pCallback, MaterialDialog.SingleButtonCallback nCallback){
        new MaterialDialog.Builder(mCtx)
                .title(title)
                .content(content)
                .positiveText(pTxt)
                .negativeText(nTxt)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        pCallback.onClick(dialog,which);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                       nCallback.onClick(dialog,which);
                    }
                })
                .show();
    }

    /**
     * Same as the two-button form, plus dismissCallback, which is forwarded for whatever dismissal
     * the dialog reports, including a cancel by touching outside when canceledOnTouchOutside is
     * true.
     */
    public void doubleDialog(String title, String content, String pTxt, String nTxt, boolean canceledOnTouchOutside, MaterialDialog.SingleButtonCallback pCallback, MaterialDialog.SingleButtonCallback nCallback, DialogInterface.OnDismissListener dismissCallback){
        new MaterialDialog.Builder(mCtx)
                .title(title)
                .content(content)
                .positiveText(pTxt)
                .negativeText(nTxt)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        pCallback.onClick(dialog,which);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        nCallback.onClick(dialog,which);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Forwards the dialog interface so the caller can tell which dialog
                        // closed.
                        dismissCallback.onDismiss(dialog);
                    }
                })
                .show();
    }

    /**
     * Items appear in the list's order and the callback gets the zero-based position of the tapped
     * one, e.g. tapping the third entry passes 2; an empty list shows only the title.
     */
    public void listDialog(String title, List<String> showList, final ListDialogListener callback){
        new MaterialDialog.Builder(mCtx)
                .title(title)
                .items(showList.toArray(new CharSequence[showList.size()]))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        callback.onInputString(which);
                    }
                })
                .show();
    }

    /**
     * hint is shown as the dialog's content text, while the input field itself starts with no hint
     * and no prefilled text.
     */
    public void inputPopupDialog(String title, String hint,String pTxt, final InputDialogListener callback){
        new MaterialDialog.Builder(mCtx)
                .title(title)
                .content(hint)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(pTxt)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Receives the typed text as a String when the input is confirmed; the
                        // library's CharSequence is converted here.
                        callback.onInputString(input.toString());
                    }
                })
                .widgetColor(mCtx.getResources().getColor(R.color.colorRealPrimary)) // changes the color of the EditText
                .inputRangeRes(1, 250, R.color.colorRealAccent) // shows error if >250 characters
                .positiveColor(mCtx.getResources().getColor(R.color.colorRealAccent)) // changes color of positive button
                .show();
    }
}
