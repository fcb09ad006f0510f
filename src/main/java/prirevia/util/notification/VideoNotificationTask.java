/*
 * Posts a notification for an incoming video chat, with the sender's profile picture as the large
 * icon. doInBackground downloads and decodes the image from the profile URL off the main thread.
 * onPostExecute then builds the notification, whose tap opens RTCLauncherActivity for the given
 * room with the sender as the target. The alarm type string picks sound, vibration, both or
 * neither. On Android O and later, a high-importance channel is created before posting.
 */
package prirevia.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanvorio.apprtc.RTCLauncherActivity;

import prirevia.util.Preferences.Preferences;

import fr.welralin.androidrtc.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoNotificationTask extends AsyncTask<Void, Void, Bitmap> {

    private Context mCtx;
    private String mRoomId;
    private String mSender;
    private String mProfileUrl;
    private String mContent;
    private Preferences mPrefs;
    private String mAlramType;
    private NotificationManager mNotifManager;

    public VideoNotificationTask(Context ctx, String roomId, String sender, String profileUrl, String content, String alramType) {
        mCtx = ctx;
        // Preferences supplies the local nickname that is placed in the launch intent.
        mPrefs = new Preferences(mCtx);
        mRoomId = roomId;
        mSender = sender;
        mProfileUrl = profileUrl;
        mContent = content;
        mAlramType = alramType;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

        // Any failure, such as a malformed URL or a network error, is printed and the task returns
        // null, so the notification is still posted, just without a downloaded picture.
        try {
            // load bitmap
            URL url = new URL(mProfileUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the data is not a decodable image, and that null
            // reaches onPostExecute the same way as a failed download.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        String title = mSender;
        String text = mContent;

        // notification data
        Intent intent = new Intent(mCtx, RTCLauncherActivity.class);
        // Extras mark the launch as TARGET_RECEIVER: the local nickname as userKey, the room to
        // open, and the sender as the target user.
        intent.putExtra("type", "TARGET_RECEIVER");
        intent.putExtra("userKey", mPrefs.getNickname());
        intent.putExtra("targetRoomId", mRoomId);
        intent.putExtra("targetUserKey", mSender);
        // When an RTCLauncherActivity is already in the task, the activities above it are finished
        // instead of another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every notification from this task uses request code 0, so FLAG_UPDATE_CURRENT overwrites
        // an existing pending intent's extras with this call's; FLAG_ONE_SHOT lets it fire only
        // once.
        PendingIntent contentIntent = PendingIntent.getActivity(mCtx, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = null;
        Notification notification;
        NotificationChannel channel = null;

        final String channelId    = "VIDEO";
        final String channelName  = "VIDEO_NOTI";

        builder = new NotificationCompat.Builder(mCtx, channelId);
        builder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(text)
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setPriority(5)
                .setContentIntent(contentIntent);

        // Any value other than these three, including null, adds neither sound nor vibration.
        if("SOUND_VIBRATION".equals(mAlramType)) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Durations in milliseconds, alternating off and on: wait 100, vibrate 200, pause 100,
            // vibrate 200.
            builder.setVibrate(new long[]{100, 200, 100, 200});
        }else if("SOUND".equals(mAlramType)) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }else if("VIBRATION".equals(mAlramType)) {
            builder.setVibrate(new long[]{100, 200, 100, 200});
        }

        mNotifManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older devices skip this and post
        // without creating one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        }

        if (channel != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mNotifManager.createNotificationChannel(channel);
        }

        notification = builder.build();

        // Fixed id 1, so a new video notification replaces the one currently shown instead of
        // adding another.
        mNotifManager.notify(1, notification);
    }
}
