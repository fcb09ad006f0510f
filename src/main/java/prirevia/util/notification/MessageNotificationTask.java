/*
 * Posts a chat message notification after downloading the sender's profile image. doInBackground
 * fetches the image on a worker thread, and onPostExecute then runs on the main thread with that
 * bitmap as the large icon. There the message type sets the title and text. The alarm type sets
 * the channel, notification id, sound and vibration. The launcher badge is set to the unread
 * total, and the tap target depends on whether a user id was given. On Android O and later a
 * matching channel is created before notify.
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
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import prirevia.page.init.IntroActivity;
import prirevia.page.message.ChattingActivity;

import fr.welralin.androidrtc.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 메세지 수신 시 알림 처리
 */
public class MessageNotificationTask extends AsyncTask<Void, Void, Bitmap> {
    private Context mCtx;
    private NotificationManager mNotifManager;

    /**
     * Null sends a tap through IntroActivity; non-null opens ChattingActivity directly.
     */
    private String mMyUserId;
    private String mConversationId;
    private String mSender;
    /**
     * Set as the launcher badge number as given.
     */
    private int mTotalUnreadCnt;
    private String mProfileUrl;
    private String mContent;
    private String mAlramType;
    private String mMessageType;

    public MessageNotificationTask(Context ctx, String myUserId, String conversationId,
                                   int totalUnreadCnt, String sender, String profileUrl, String content, String alramType, String messageType) {
        mCtx = ctx;
        mMyUserId = myUserId;
        mConversationId = conversationId;
        mTotalUnreadCnt = totalUnreadCnt;
        mSender = sender;
        mProfileUrl = profileUrl;
        mContent = content;
        mAlramType = alramType;
        mMessageType = messageType;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Stays null if any step throws, including for a null or malformed URL, and the
        // notification is then posted without a large icon.
        Bitmap bmp = null;
        try {
            // downloader
            URL url = new URL(mProfileUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        super.onPostExecute(bmp);
        // Stays 0, with channel "MESSAGE", when the alarm type matches none of the three values
        // below.
        int notfiId = 0;
        String channelId = "MESSAGE";
        String conetntTitle = mSender;
        String contentText = mContent;

        // Unknown message types keep sender and content, the same as CONTACT_MESSAGE; NOW_SHOW
        // blanks both title and text.
        if("CONTACT_MESSAGE".equals(mMessageType)){
            conetntTitle = mSender;
            contentText = mContent;
        }else if("CONTACT".equals(mMessageType)){
            conetntTitle = mSender;
            contentText = "The message has arrived.";
        }else if("NOW_SHOW".equals(mMessageType)){
            conetntTitle = "";
            contentText = "";
        }

        // Each alarm type maps to a fixed id (1, 2 or 3), so a new notification of the same type
        // replaces the one shown before instead of stacking.
        if("SOUND_VIBRATION".equals(mAlramType)){
            channelId = "MESSAGE_SOUND_VIBRATION";
            notfiId = 1;
        }else if("SOUND".equals(mAlramType)){
            channelId = "MESSAGE_SOUND";
            notfiId = 2;
        }else if("VIBRATION".equals(mAlramType)){
            channelId = "MESSAGE_VIBRATION";
            notfiId = 3;
        }

        // 뱃지 설정
        ShortcutBadger.applyCount(mCtx, mTotalUnreadCnt);

        // Intnet 처리
        Intent notifyIntent = null;
        // With no user id, the tap goes through IntroActivity with type "MESSAGE", the
        // conversation id and the sender.
        if (mMyUserId != null) {
            notifyIntent = new Intent(mCtx, ChattingActivity.class);
            Bundle bundle = ChattingActivity.makeBundle(mMyUserId, mConversationId, mSender);
            notifyIntent.putExtras(bundle);
        } else {
            notifyIntent = new Intent(mCtx, IntroActivity.class);
            Bundle bundle = IntroActivity.makeMessageBundle("MESSAGE", mConversationId, mSender);
            notifyIntent.putExtras(bundle);
        }
        // If the target activity is already in the task, CLEAR_TOP removes the activities above
        // it.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent per target activity
        // and replaces its extras with this message's; FLAG_ONE_SHOT lets it fire once.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(mCtx, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, channelId);
        builder.setContentTitle(conetntTitle)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(bmp)
                .setPriority(5)
                .setContentIntent(notifyPendingIntent);

        // Repeats the id mapping above and adds sound and/or vibration for devices below O. The
        // pattern is in milliseconds: wait 100, vibrate 200, pause 100, vibrate 200. On O and
        // later the channel settings below take effect instead.
        if ("SOUND_VIBRATION".equals(mAlramType)) {
            // 사운드 진동
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setVibrate(new long[]{100, 200, 100, 200});
            notfiId = 1;
        } else if ("SOUND".equals(mAlramType)) {
            // 사운드
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notfiId = 2;
        } else if ("VIBRATION".equals(mAlramType)) {
            // 진동
            builder.setVibrate(new long[]{100, 200, 100, 200});
            notfiId = 3;
        }

        mNotifManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notifyChannel = null;

        // 안드로이드 O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is also its user-visible name. Android keeps the sound and vibration
            // of a channel that already exists, so each alarm type's settings live under a
            // separate id.
            notifyChannel = new NotificationChannel(
                    channelId, channelId, NotificationManager.IMPORTANCE_HIGH);

            if ("SOUND_VIBRATION".equals(mAlramType)) {
                // 사운드 진동
                notifyChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                notifyChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
                notifyChannel.enableVibration(true);
                notfiId = 1;
            } else if ("SOUND".equals(mAlramType)) {
                // 사운드
                notifyChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                notifyChannel.enableVibration(false);
                notfiId = 2;
            } else if ("VIBRATION".equals(mAlramType)) {
                // 진동
                notifyChannel.setSound(null, null);
                notifyChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
                notifyChannel.enableVibration(true);
                notfiId = 3;
            }
        }

        if (notifyChannel != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Shows full content on the lock screen for this channel.
                notifyChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // NotificationChannel 생성
                mNotifManager.createNotificationChannel(notifyChannel);
            }
        }

        // 발송
        Notification notification = builder.build();
        mNotifManager.notify(notfiId, notification);
    }
}
