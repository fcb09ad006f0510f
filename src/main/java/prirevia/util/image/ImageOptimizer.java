/*
 * Shrinks an image file to at most 1024 pixels wide, turns it upright from its EXIF orientation,
 * and writes it as a JPEG in the app cache directory. optimize first reads only the dimensions and
 * picks a power-of-two sample size for a cheap decode. It then scales the decoded bitmap to the
 * exact target width before rotating and saving. Any exception makes it return null, and
 * ImageUploader then falls back to the original file.
 */
package prirevia.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageOptimizer {
    private Context mContext;
    private static ImageOptimizer instance;

    public ImageOptimizer (Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageOptimizer getInstance(Context context) {
        if (instance == null) {
            instance = new ImageOptimizer(context);
        }
        return instance;
    }

    public File optimize(File uploadedFile) {
        try {
            //1. init the bitmap
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(uploadedFile.getPath(), o);
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;
            float WIDTH_DST = 1024;

            int scale = 1;
            // The target width is 1024, or the original width if that is smaller, so images are
            // never enlarged.
            int max_size = WIDTH_DST < width_tmp ? (int)WIDTH_DST : width_tmp;

            // Halves while the halved width still exceeds the target. For a 4000-pixel-wide image:
            // 4000 halves to 2000 with scale 2, then stops because 1000 is not above 1024. The
            // decode samples by 2, and width_ratio becomes 1024/2000 = 0.512, giving a final width
            // of 1024.
            while(width_tmp / 2 > max_size) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            float width_ratio = max_size / (float)width_tmp;

            //2. can opened bitmap now
            o.inJustDecodeBounds = false;
            o.inDither = false;
            // The power-of-two sample size lets the decoder skip pixels. The bitmap held in memory
            // is then at most about twice the target width, not the full original.
            o.inSampleSize = scale;
            o.inScaled = false;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap sourceBitmap = BitmapFactory.decodeFile(uploadedFile.getPath(), o);

            //3. resize
            Matrix matrix = new Matrix();
            // Equal x and y factors keep the aspect ratio.
            matrix.postScale(width_ratio, width_ratio);
            Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            // Rotation runs after scaling, so it works on the smaller bitmap. EXIF data is read
            // from the original path because the decoded bitmap carries none.
            resultBitmap = setRotate(resultBitmap, uploadedFile.getPath());

            //4. save the scale down bitmap
            File out = new File(mContext.getCacheDir(), "optimized_" + uploadedFile.getName());
            out.createNewFile();
            FileOutputStream os = new FileOutputStream(out);
            // Always writes JPEG at quality 100, whatever the input format was.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return out;

        } catch (Exception e) {
            Log.e("HAMA", "fail to scale down");
            Log.e("HAMA", e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    private Bitmap setRotate(Bitmap image, String absolutePath) {
        try {
            //2 - Retrieving image exif data
            ExifInterface ei = new ExifInterface(absolutePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Orientations other than the three rotations, flips included, map to 0 degrees, and
            // rotate then returns the image unchanged.
            return rotate(image,exifOrientationToDegrees(orientation));
        } catch (IOException e) {
            return image;
        }
    }

    private Bitmap rotate(Bitmap bitmap, int degree) {
        Bitmap rotated=null;
        if ((degree != 0) && (bitmap != null)) {
            Matrix m=new Matrix();
            // Rotates about the center. createBitmap sizes the result to the rotated bounds, so
            // width and height swap for 90 and 270 degrees.
            m.setRotate(degree, (float) bitmap.getWidth()/2, (float) bitmap.getHeight()/2);
            try {
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != rotated) {
                    // The source is recycled only when a new bitmap was produced. After a rotation
                    // the caller must not use the bitmap it passed in.
                    bitmap.recycle();
                    bitmap = rotated;
                }
            } catch (OutOfMemoryError ex) { return bitmap;
            }
        }

        return bitmap;
    }

    private int exifOrientationToDegrees(int exifOrientation){

        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90){
            return 90;
        }else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180){
            return 180;
        }else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270){
            return 270;
        }
        return 0;
    }
}
