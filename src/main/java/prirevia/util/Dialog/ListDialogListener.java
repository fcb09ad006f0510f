/*
 * Receives the zero-based position of the item tapped in a list dialog.
 */
package prirevia.util.Dialog;

public interface ListDialogListener {
    public void onInputString(int input);
}
