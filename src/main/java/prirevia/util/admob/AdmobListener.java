/*
 * Callback contract for an ad failing to load, finishing loading, and being closed.
 */
package prirevia.util.admob;

public interface AdmobListener {
    void onAdFailedToLoad();
    void onLoaded();
    void onClosed();
}
