/*
 * Receives the uploaded image's URL, byte progress and any transfer error.
 */
package prirevia.util.image;

public interface ImageTransferListener {
    void onTransferComplete(String url);
    void onProgressChanged(long bytesCurrent, long bytesTotal);
    void onError(Exception e);
}
