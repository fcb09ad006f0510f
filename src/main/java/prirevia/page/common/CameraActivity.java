/*
 * The camera app is launched once in onCreate. The small bitmap it returns in the result is
 * written to a JPEG in the cache directory, and the activity then finishes with that path or with
 * a cancel.
 */
package prirevia.page.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera app and returns it as a JPEG file, whose path is in the extra
 * file_path_arg. BaseActivity uploads that file and deletes it.
 */
public class CameraActivity extends Activity {
    /**
     * The only request this activity makes; onActivityResult does not check the code.
     */
    private static final int CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the capture request is already in flight, so launching again would open
        // the camera a second time; its result still arrives in onActivityResult.
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
        } catch (ActivityNotFoundException e) {
            // With no app able to take the photo, the caller gets a cancel at once instead of an
            // empty screen.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output URI, a capture app returns only a small bitmap under the "data" extra.
        // Any missing piece, or a cancelled capture, leaves photo null.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo != null) {
            // The millisecond timestamp keeps files from successive captures apart inside the
            // app's cache directory.
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 on the 0 to 100 scale of Bitmap.compress.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Set inside the try so a path is returned only after the stream opened and the
                // write ran without an IOException.
                setResult(RESULT_OK, new Intent().putExtra("file_path_arg", file.getAbsolutePath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        // Reached on every branch, so the caller always receives exactly one result.
        finish();
    }
}
