/*
 * Drives the app's push handling end to end under Robolectric. A second user, signed up through
 * the server, posts chat messages or video invites to the user logged in on this device, and each
 * test checks the notification or dialog that follows. It then sends the notification's content
 * intent and checks which screen opens and with which extras. setUp boots a fresh process with
 * Host, signs up the other user and logs this one in. main() starts the app from the launcher
 * before any test sends anything.
 */
package prirevia.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import fr.welralin.androidrtc.R;
import message.Messengers;
import prirevia.page.init.MainActivity;
import prirevia.page.message.ChattingActivity;
import prirevia.util.Preferences.Preferences;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Application app;
    private ShadowNotificationManager notifications;
    /**
     * me is this device's user; other and otherToken belong to the user signed up elsewhere, and
     * that token goes out as the Authorization header when the test posts as them.
     */
    private String me;
    private String otherToken;
    private String other;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.boot();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The shadow records every notification posted, so tests can read titles, texts and
        // content intents without any UI.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Device.Elsewhere elsewhere = Device.signedUpElsewhere(app, "p", null);
        other = elsewhere.nickname;
        otherToken = elsewhere.token;
        // A fresh nickname per test keeps server state from other runs apart; loggedInBefore signs
        // it up when the server does not know it.
        me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
    }

    private MainActivity main() {
        Host.startApp();
        MainActivity main = Ui.on(MainActivity.class);
        // Tests post only after this holds, so a push never arrives before the messenger knows its
        // own user id.
        Host.until(() -> Messengers.getInstance(main).getMyCognitoId() != null);
        return main;
    }

    /** The other user writes to me, and the push of it reaches the app. */
    private void otherWrites(String text) {
        // Counting start commands before the post makes the wait end on a start that came after
        // it; Host.frame then runs one more 20 ms frame so work the service queued on the main
        // looper gets done.
        int pushes = Host.starts(MyFirebaseMessagingService.class);
        Server.post("/v2/message/startChat", otherToken, "targetNickname=" + me + "&message=" + text);
        Host.until(() -> Host.starts(MyFirebaseMessagingService.class) > pushes);
        Host.frame();
    }

    private Notification latest() {
        // Waits for any notification and returns the first one listed; tests that need a
        // particular sender's notification poll its title with Host.until instead.
        Host.until(() -> notifications.size() > 0);
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void aMessagePushPostsANotificationThatOpensTheChat() throws Exception {
        main();
        otherWrites("hello");
        Notification n = latest();
        assertEquals(other, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello", n.extras.getString(Notification.EXTRA_TEXT));
        // Host's frames pick up the activity this intent starts and put ChattingActivity on top.
        n.contentIntent.send();
        ChattingActivity chat = Ui.on(ChattingActivity.class);
        assertEquals(other, Ui.text(R.id.txtNickname));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll emptied the manager just before, so a size of zero here covers only this new
        // push, which arrives while the sender's chat is on top.
        otherWrites("while you read");
        assertEquals("no notification while that chat is open", 0, notifications.size());
    }

    @Test
    public void noNotificationWhenTheSettingIsOff() {
        main();
        // The push still starts the service, since otherWrites waits for that, yet with onOff
        // false nothing is posted.
        new Preferences(app).setAlarmSetting("{\"onOff\":false,\"alram\":\"SOUND\",\"message\":\"CONTACT\"}");
        otherWrites("quiet please");
        assertEquals(0, notifications.size());
    }

    @Test
    public void aTapWhenTheAppIsNotRunningGoesThroughIntroAndMainToTheChat() throws Exception {
        main();
        // Every activity has finished, so the tap starts with no task; exactly one MainActivity on
        // the stack shows the route passed through it once on the way to the chat.
        Host.leaveApp();
        otherWrites("are you there");
        latest().contentIntent.send();
        ChattingActivity chat = Ui.on(ChattingActivity.class);
        assertEquals(other, chat.getIntent().getStringExtra("nickname"));
        assertTrue(Host.all(MainActivity.class).size() == 1);
    }

    @Test
    public void aTapOpensTheNewestSendersChat() throws Exception {
        main();
        Host.leaveApp();
        otherWrites("from the first");
        Host.until(() -> other.equals(latest().extras.getString(Notification.EXTRA_TITLE)));
        Device.Elsewhere newest = Device.signedUpElsewhere(app, "p", null);
        // From here otherWrites posts as the newest user, whose message must take over the
        // notification's title.
        otherToken = newest.token;
        otherWrites("from the newest");
        Host.until(() -> newest.nickname.equals(latest().extras.getString(Notification.EXTRA_TITLE)));
        latest().contentIntent.send();
        assertEquals(newest.nickname, Ui.on(ChattingActivity.class).getIntent().getStringExtra("nickname"));
    }

    @Test
    public void anInviteShowsTheDialogInFrontAndANotificationBehind() throws Exception {
        main();
        Server.post("/v2/video/publishTicket", otherToken, "target=" + me);
        // With the app in front the invite shows a dialog; accepting it opens RTCLauncherActivity
        // as receiver, with the sender's nickname and a room id.
        Ui.answer(Ui.dialog(), DialogAction.POSITIVE);  // accept
        com.lanvorio.apprtc.RTCLauncherActivity launcher = Ui.on(com.lanvorio.apprtc.RTCLauncherActivity.class);
        assertEquals("TARGET_RECEIVER", launcher.getIntent().getStringExtra("type"));
        assertEquals(other, launcher.getIntent().getStringExtra("targetUserKey"));
        assertTrue(launcher.getIntent().getStringExtra("targetRoomId") != null);

        // Outside the app the invites become notifications instead, and tapping opens the launcher
        // for the newest inviter.
        Host.leaveApp();
        Server.post("/v2/video/publishTicket", otherToken, "target=" + me);  // missed
        Host.until(() -> other.equals(latest().extras.getString(Notification.EXTRA_TITLE)));
        Device.Elsewhere newest = Device.signedUpElsewhere(app, "p", null);
        Server.post("/v2/video/publishTicket", newest.token, "target=" + me);
        Host.until(() -> newest.nickname.equals(latest().extras.getString(Notification.EXTRA_TITLE)));
        latest().contentIntent.send();
        launcher = Ui.on(com.lanvorio.apprtc.RTCLauncherActivity.class);
        assertEquals(newest.nickname, launcher.getIntent().getStringExtra("targetUserKey"));
        assertTrue(launcher.getIntent().getStringExtra("targetRoomId") != null);
    }

    @Test
    public void aNewPushTokenReachesTheServer() {
        main();
        // After the instance id is deleted getToken gives a new token; the server's pushToken for
        // me must become it, and a message must still arrive.
        FirebaseInstanceId.getInstance().deleteInstanceId();  // the push service gives this install a new token
        String token = FirebaseInstanceId.getInstance().getToken();
        Host.until(() -> token.equals(Server.admin("pushToken", "nickname=" + me).optString("pushToken")));
        otherWrites("to the new token");
        assertEquals("to the new token", latest().extras.getString(Notification.EXTRA_TEXT));
        assertTrue(token.length() > 0);
    }
}
