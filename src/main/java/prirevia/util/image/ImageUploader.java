/*
 * Uploads an image to the face-chat-images S3 bucket under anonymous Cognito credentials and
 * reports progress and the result URL to one registered listener. upload first tries
 * ImageOptimizer and keeps the original file if that fails. It then builds AWS clients in the
 * AP_NORTHEAST_2 region, pointed at the server.url host when ServerDef has one, and starts a
 * TransferUtility upload under a generated key. setTransferListener must be called before upload,
 * because callbacks are attached only if a listener exists at that moment.
 */
package prirevia.util.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;

import prirevia.util.def.ServerDef;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageUploader {

    public enum ImageType {
        PROFILE, FEED, MESSAGE
    }

    private static ImageUploader instance;
    private Context mContext;

    private ImageTransferListener transferListener;

    private ImageUploader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ImageUploader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUploader(context);
        }
        return instance;
    }

    public void upload(File image, ImageType type) {
        File uploadFile = image;

        //1. scale down bitmap
        try {
            // optimize returns null on failure, and in that case uploadFile stays as the caller's
            // file. The catch covers exceptions from getInstance or optimize.
            File optimized = ImageOptimizer.getInstance(mContext).optimize(image);
            if (optimized != null) {
                uploadFile = optimized;
            }
        } catch (Exception e) {
            Log.e("HAMA", "fail to scale image");
        }

        //2. build file path
        // The identity and S3 endpoints follow the server.url setting when it is set.
        AmazonCognitoIdentityClient identity = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        identity.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));
        if (ServerDef.URL_SERVER != null) {
            identity.setEndpoint(ServerDef.URL_SERVER);
        }
        // The provider gets credentials for the identity pool through the identity client built
        // above, so that client's region and endpoint apply.
        CognitoCachingCredentialsProvider credential = new CognitoCachingCredentialsProvider(
                mContext,    /* get the context for the application */
                null, "YOUR_COGNITO_IDENTITY_POOL_ID",    /* Identity Pool ID */
                null, null, identity, null
        );

        String filePath = makeFilePath(type, uploadFile);
        AmazonS3Client s3 = new AmazonS3Client(credential);
        s3.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));
        if (ServerDef.URL_SERVER != null) {
            // With an override host, S3 requests go to its /s3 path. Path-style access puts the
            // bucket name in the URL path, so it need not be a subdomain of that host.
            s3.setEndpoint(ServerDef.URL_SERVER + "/s3");
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        TransferUtility transferUtility = new TransferUtility(s3, mContext);

        // The transfer starts on this call and upload returns at once. Results arrive later only
        // through the observer's listener.
        TransferObserver observer = transferUtility.upload(
                "face-chat-images",    /* The bucket to upload to */
                filePath,    /* The key for the uploaded object */
                uploadFile,        /* The file where the data to upload exists */
                new ObjectMetadata()       /* The ObjectMetadata associated with the object*/
        );


        if (transferListener != null) {
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only the COMPLETED state produces a callback here. Errors reach the caller
                    // through onError instead.
                    if (TransferState.COMPLETED == TransferState.getState(state.toString())) {
                        // Built from the same bucket and key used for the upload, so the URL names
                        // the uploaded object.
                        String resourceUrl = s3.getResourceUrl("face-chat-images", filePath);
                        // The field is read at callback time, so the listener set most recently,
                        // even after the upload began, is the one notified.
                        if (transferListener != null) {
                            transferListener.onTransferComplete(resourceUrl);
                        }

                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    if (transferListener != null) {
                        transferListener.onProgressChanged(bytesCurrent, bytesTotal);
                    }
                }
                @Override
                public void onError(int id, Exception ex) {
                    if (transferListener != null) {
                        transferListener.onError(ex);
                    }
                }
            });
        }
    }

    @NonNull
    private String makeFilePath(ImageType type, File image) {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        int pos = image.getName().lastIndexOf(".");

        // Files without an extension get none
        String extension = pos >= 0 ? image.getName().substring(pos) : "";

        // For type FEED and a file named optimized_cat.jpg, the key is "FEED/", the current date
        // as eight digits in the device's default time zone, "/", ten random lowercase letters,
        // then ".jpg".
        return type.toString() + '/' + format.format(today) + '/' + getRandomFileImageName(10) + extension;
    }

    public static String getRandomFileImageName(int len) {
        String alpha = "abcdefghijklmnopqrstuvwxyz";

        char[] chars = alpha.toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Each character is drawn uniformly from the 26 lowercase letters. With len 10, two
        // uploads on the same type and day share a key only if all ten letters match.
        for(int i = 0 ;i < len; i++){
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Replaces the one listener shared by every upload from this instance. Passing null stops
     * callbacks from uploads still in progress, and later uploads attach none.
     */
    public void setTransferListener(ImageTransferListener listener) {
        this.transferListener = listener;
    }
}
