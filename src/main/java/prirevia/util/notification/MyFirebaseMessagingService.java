/*
 * Handles incoming push messages whose "data" entry is JSON. Each call parses it into a
 * NotifiactionVo, reads the user's alarm settings as JSON from Preferences, and wakes the screen
 * if it is off. It then branches on type. "message" posts a chat notification when alarms are on.
 * "invite_video_v2" either opens a call popup or posts a video notification. Both branches run on
 * the main looper and choose between in-app handling and a notification by which activity is on
 * top.
 */
package prirevia.util.notification;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import prirevia.page.setting.AlarmVo;
import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;

import java.util.ArrayList;
import java.util.List;

import message.Messengers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reassigned on every message and read later by the posted runnables.
     */
    private Context mCtx;
    private Preferences mPrefs;
    private Gson mGson;
    private Messengers mMessengers;
    private Handler mHandler;

    /**
     * Only read here: while a listed activity is on top, a non-null value equal to an incoming
     * message's conversation id suppresses that notification.
     */
    public static String CONVERSATIONID = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        mCtx = this;
        mPrefs = new Preferences(mCtx);
        mGson = new Gson();
        // A main-looper Handler, so posted work runs on the UI thread whichever thread delivers
        // the message.
        mHandler = new Handler(Looper.getMainLooper());

        // message
        mMessengers = Messengers.getInstance(mCtx);

        // data payload 파싱
        String strPayload = remoteMessage.getData().get("data");
        final NotifiactionVo notifiactionVo = mGson.fromJson(strPayload, NotifiactionVo.class);

        FouLog.e("NOTIFICATION FROM :: " + remoteMessage.getFrom());
        FouLog.e("NOTIFICATION BODY:: " + remoteMessage.getData());
        FouLog.e("NOTIFICATION TYPE:: " + notifiactionVo.getType());

        // alram setting
        String strPrefAlramSetting = mPrefs.getAlarmSetting();
        AlarmVo alarmVo = mGson.fromJson(strPrefAlramSetting, AlarmVo.class);
        // When false, "message" pushes produce no notification; "invite_video_v2" does not check
        // it.
        boolean onOff = alarmVo.isOnOff();
        final String alramType = alarmVo.getAlram(); // 소리 진동 타입
        final String messageType = alarmVo.getMessage();  // message 보여줄 것인지 진동시킬 것인지


        // 스크린 off 상태일 때 깨어나기
        // 화면이 켜져 있는지 확인하고
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        // isInteractive exists from API 20 (KITKAT_WATCH); older versions use isScreenOn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = pm.isInteractive(); // check if screen is on
        } else {
            isScreenOn = pm.isScreenOn();
        }

        // 화면이 켜져 있지 않는 경우
        if(!isScreenOn){
            // Both locks have a 10000 ms timeout, so they release themselves after 10 seconds with
            // no release call. ACQUIRE_CAUSES_WAKEUP turns the screen on.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"MH24_SCREENLOCK");
            wl_cpu.acquire(10000);
        }

        // data 전달 받을 payload에 대한 처리
        if("message".equals(notifiactionVo.getType())) {
            final String conversationId = notifiactionVo.getConversationId();

            final int totalUnreadCnt = notifiactionVo.getBadge();
            final String sender = notifiactionVo.getSender().getNickname();
            final String profielUrl = notifiactionVo.getSender().getProfile_url();
            final String content = notifiactionVo.getContents();

            if(onOff) {
                // MessageNotificationTask is an AsyncTask, which is meant to be created and
                // executed on the main thread, so the work is posted there.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing the own user id makes a tap open ChattingActivity. When no
                        // listed activity is on top, null is passed and the tap goes through
                        // IntroActivity.
                        if (isActivieApp()) {    // 액티비티가 떠있는 경우
                            String myUserId = mMessengers.getMyCognitoId();
                            // Example: with CONVERSATIONID "c1", a message for "c1" is skipped and
                            // one for "c2" is notified; with null, every message is notified.
                            if(CONVERSATIONID != null){
                                if(!CONVERSATIONID.equals(conversationId)) {
                                    new MessageNotificationTask(mCtx, myUserId, conversationId, totalUnreadCnt,
                                            sender, profielUrl, content, alramType, messageType).execute();
                                }
                            }else{
                                new MessageNotificationTask(mCtx, myUserId, conversationId, totalUnreadCnt,
                                        sender, profielUrl, content, alramType, messageType).execute();
                            }
                        } else {
                            // add notification
                            new MessageNotificationTask(mCtx,
                                    null, conversationId, totalUnreadCnt, sender, profielUrl, content, alramType, messageType).execute();
                        }
                    }
                });
            }

        }else if("invite_video_v2".equals(notifiactionVo.getType())){   // video call v2용
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String room_id = notifiactionVo.getRoom_id();
                    final String sender = notifiactionVo.getSender().getNickname();
                    final String profielUrl = notifiactionVo.getSender().getProfile_url();
                    final String content = notifiactionVo.getContents();

                    // The popup appears only while a listed activity is on top; otherwise a
                    // notification task gets the call details and the alarm type.
                    if(isActivieVideoApp()){
                        Intent intent = new Intent(mCtx, TransparentActivity.class);
                        Bundle bundle = TransparentActivity.makeBundle(sender, room_id);
                        intent.putExtras(bundle);
                        // Required when starting an activity from a service, which has no task of
                        // its own.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        new VideoNotificationTask(mCtx, room_id, sender, profielUrl, content, alramType).execute();
                    }
                }
            });
        }

    }

    // 백그라운드 혹은 포그라운드 작업
    // 최상위 백그라운드 혹은 포그라운드 인지 확인
    private boolean isActivieApp() {
        // Returns true as soon as one listed class is the top activity. Names are matched exactly,
        // so a renamed or new activity must be listed here to count as in the app.
        List<String> classList = new ArrayList<String>();
        classList.add("prirevia.page.init.MainActivity");
        classList.add("prirevia.page.charge.PointActivity");
        classList.add("prirevia.page.common.CameraActivity");
        classList.add("prirevia.page.common.ImageActivity");
        classList.add("prirevia.page.message.ChattingActivity");
        classList.add("prirevia.page.profile.UserProfileActivity");
        classList.add("prirevia.page.setting.AccountActivity");
        classList.add("prirevia.page.setting.AlarmActivity");
        classList.add("prirevia.page.setting.TermsOfUseActivity");
        classList.add("fr.welralin.androidrtc.RtcActivity");

        for(String clsName : classList){
            if (!isForeground(clsName)) {
                continue;
            }else{
                return true;
            }
        }
        return false;
    }

    // video를 위해 별도로 뺌
    private boolean isActivieVideoApp() {
        // The same list without RtcActivity, so an invite arriving while that activity is on top
        // goes to the notification path instead of the popup.
        List<String> classList = new ArrayList<String>();
        classList.add("prirevia.page.init.MainActivity");
        classList.add("prirevia.page.charge.PointActivity");
        classList.add("prirevia.page.common.CameraActivity");
        classList.add("prirevia.page.common.ImageActivity");
        classList.add("prirevia.page.message.ChattingActivity");
        classList.add("prirevia.page.profile.UserProfileActivity");
        classList.add("prirevia.page.setting.AccountActivity");
        classList.add("prirevia.page.setting.AlarmActivity");
        classList.add("prirevia.page.setting.TermsOfUseActivity");

        for(String clsName : classList){
            if (!isForeground(clsName)) {
                continue;
            }else{
                return true;
            }
        }
        return false;
    }

    private boolean isForeground(String className) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; an empty list counts as not in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        if (runningTaskInfo.isEmpty()) return false;  // the app has no task
        // Compares the full class name of that task's top activity with the given name.
        String strRunningClassName = runningTaskInfo.get(0).topActivity.getClassName();

        return strRunningClassName.equals(className);
    }

    private void runOnUiThread(Runnable runnable) {
        // Posts rather than runs, so the runnable executes later on the main thread even when
        // called from it.
        mHandler.post(runnable);
    }

}
