/*
 * Receives the text typed into an input dialog once confirmed.
 */
package prirevia.util.Dialog;

public interface InputDialogListener {
    public void onInputString(String input);
}
