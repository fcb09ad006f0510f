/*
 * Robolectric tests of video calls: random matching, the approval dialog on both sides, a
 * rejection, a direct call from a profile answered through a push invite, an invite whose room is
 * gone, the ad after an unmatched session, and a permission denial. A test plays two devices by
 * calling Host.anotherDevice between launches, then waits with Host.until for server-driven state,
 * such as two CallActivity instances in the same room. Helpers sign users up, open the random chat
 * and read the launcher's private approval dialog by reflection.
 */
package com.lanvorio.apprtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.DialogAction;
import com.facebook.ads.InterstitialAd;

import org.appspot.apprtc.CallActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fr.welralin.androidrtc.R;
import prirevia.page.profile.UserProfileActivity;
import prirevia.util.notification.TransparentActivity;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.boot();
        // Camera and microphone are granted before each test so the launcher can start matching;
        // the last test denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Another user, with its own device and push token. */
    private String user(String pushToken) {
        // The push token identifies this user's device to the server's push inbox, which a later
        // test reads from /push/receive.
        return Device.signedUpElsewhere(app, pushToken, null).nickname;
    }

    /** Opens the random video chat, as the Video tab does. */
    private RTCLauncherActivity random(String userKey) {
        return Host.launch(RTCLauncherActivity.class, new Intent(app, RTCLauncherActivity.class)
                .putExtra("type", "random").putExtra("userKey", userKey));
    }

    private AlertDialog approval(RTCLauncherActivity launcher) throws Exception {
        // The dialog has no public accessor, so the private field, with its name as spelled, is
        // read by reflection. It is polled until it is set and showing, since it appears some time
        // after launch.
        java.lang.reflect.Field f = RTCLauncherActivity.class.getDeclaredField("aprrovalRejectdialog");
        f.setAccessible(true);
        Host.until(() -> f.get(launcher) != null && ((AlertDialog) f.get(launcher)).isShowing());
        return (AlertDialog) f.get(launcher);
    }

    private List<String> callRooms() {
        List<String> rooms = new ArrayList<>();
        // Each running CallActivity adds its room id extra, so two equal entries mean both sides
        // joined one room.
        for (CallActivity call : Host.all(CallActivity.class)) rooms.add(call.getIntent().getStringExtra(CallActivity.EXTRA_ROOMID));
        return rooms;
    }

    @Test
    public void twoUsersAreMatchedAtRandomAndReachTheSameRoom() throws Exception {
        String a = user("pa"), b = user("pb");
        RTCLauncherActivity first = random(a);
        // Switches the emulated device so the second launcher counts as a different device from
        // the first.
        Host.anotherDevice();
        RTCLauncherActivity second = random(b);
        AlertDialog askFirst = approval(first);
        AlertDialog askSecond = approval(second);
        // Each side's dialog is titled with the partner's nickname.
        assertEquals(b, shadowOf(askFirst).getTitle().toString());
        // In this dialog the negative button is Confirm and the positive is Cancel, as the later
        // tests also rely on.
        askFirst.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();  // Confirm
        assertEquals("Alert", Ui.dialog().getTitleView().getText().toString());  // waiting for the other
        // Only the first side approves by hand; the wait lasts until the second side's countdown
        // approves and both calls start.
        Host.until(() -> callRooms().size() == 2);  // the second approves by itself when its countdown ends
        assertEquals(callRooms().get(0), callRooms().get(1));
        assertTrue(first.isFinishing() && second.isFinishing());
        // The match is stored on this device as a recent call containing a's nickname.
        assertTrue(new prirevia.util.Preferences.Preferences(app).getRecentCallUser().contains(a));
    }

    @Test
    public void aMatchShowsInTheRecentCallsTabWhoseRowOpensTheProfile() throws Exception {
        String me = Server.unique("me"), partner = user("pb");
        // Leaves this device logged in as me, so reopening the app reaches the main screen.
        Device.loggedInBefore(app, me, "pw");
        RTCLauncherActivity mine = random(me);
        Host.anotherDevice();
        RTCLauncherActivity theirs = random(partner);
        approval(mine).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        approval(theirs).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.until(() -> callRooms().size() == 2);

        Host.startApp();
        Ui.on(prirevia.page.init.MainActivity.class);
        Ui.tap(R.id.tab_recent);
        // The recent tab must list exactly one row, holding the partner's nickname.
        Host.until(() -> {
            android.support.v7.widget.RecyclerView rows = Host.top().findViewById(R.id.recyclerGridView);
            return rows != null && rows.getChildCount() == 1 && partner.equals(
                    ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.txtNickname)).getText().toString());
        });
        android.support.v7.widget.RecyclerView rows = Host.top().findViewById(R.id.recyclerGridView);
        // Tapping the row container opens the partner's profile, with the nickname passed as an
        // extra.
        rows.getChildAt(0).findViewById(R.id.layRow).performClick();
        assertEquals(partner, Ui.on(UserProfileActivity.class).getIntent().getStringExtra("nickname"));
    }

    @Test
    public void aRejectEndsTheOtherSideWithItsToast() throws Exception {
        RTCLauncherActivity first = random(user("pa"));
        Host.anotherDevice();
        RTCLauncherActivity second = random(user("pb"));
        approval(first);
        // Cancel on the second side; the first side must learn it through a toast, and both
        // launchers finish.
        approval(second).getButton(AlertDialog.BUTTON_POSITIVE).performClick();  // Cancel
        Host.until(() -> "The other party refused.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void aDirectCallFromAProfileReachesTheCalleeWhoJoinsTheRoom() throws Exception {
        String callee = user("callee-token");
        String caller = Server.unique("me");
        Device.loggedInBefore(app, caller, "pw");
        Host.launch(UserProfileActivity.class, new Intent(app, UserProfileActivity.class).putExtra("nickname", callee));
        Ui.tap(R.id.btnCall);
        RTCLauncherActivity calling = Ui.on(RTCLauncherActivity.class);
        // While the invite is pending, the caller's launcher shows a waiting text naming the
        // callee.
        assertEquals("WAITING FOR " + callee, Ui.text(R.id.txtDialog));

        Host.anotherDevice();  // the callee's, where the callee is logged in
        new prirevia.util.Preferences.Preferences(app).setNickname(callee);
        // The server keeps pushes per token. The first message's data.data string holds the invite
        // JSON, whose sender nickname and room id are handed to TransparentActivity as a received
        // push would be.
        JSONObject push = Server.post("/push/receive", null, "token=callee-token").getJSONArray("messages").getJSONObject(0);
        JSONObject invite = new JSONObject(push.getJSONObject("data").getString("data"));
        assertEquals("invite_video_v2", invite.getString("type"));
        Host.launch(TransparentActivity.class, new Intent(app, TransparentActivity.class)
                .putExtras(TransparentActivity.makeBundle(invite.getJSONObject("sender").getString("nickname"), invite.getString("room_id"))));
        Ui.answer(Ui.dialog(), DialogAction.POSITIVE);  // accept
        RTCLauncherActivity answering = Ui.on(RTCLauncherActivity.class);
        // Accepting opens a launcher aimed at the invite's room through targetRoomId.
        assertEquals(invite.getString("room_id"), answering.getIntent().getStringExtra("targetRoomId"));
        approval(calling).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        approval(answering).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.until(() -> callRooms().size() == 2);
        // Both calls join the room named in the invite, not a new one.
        assertEquals(invite.getString("room_id"), callRooms().get(0));
        assertEquals(callRooms().get(0), callRooms().get(1));
    }

    @Test
    public void acceptingAnInviteWhoseRoomIsGoneEndsWithItsToast() {
        String caller = user("pa");
        // The stored nickname makes this device the callee. The room id names no open room, so
        // accepting must end with the hang-up toast and no launcher left running.
        new prirevia.util.Preferences.Preferences(app).setNickname(user("pb"));
        Host.launch(TransparentActivity.class, new Intent(app, TransparentActivity.class)
                .putExtras(TransparentActivity.makeBundle(caller, "a-room-that-closed")));
        Ui.answer(Ui.dialog(), DialogAction.POSITIVE);  // accept
        Host.until(() -> ShadowToast.showedToast("The sender hanged up."));
        Host.until(() -> Host.all(RTCLauncherActivity.class).isEmpty());
    }

    @Test
    public void aSessionThatEndsWithoutAMatchShowsTheAd() {
        RTCLauncherActivity alone = random(user("pa"));
        Host.until(() -> "SEARCHING..".equals(Ui.text(R.id.txtDialog)));
        // One frame lets the ad load while the session is still searching. Leaving without a match
        // must then show the loaded interstitial.
        Host.frame();  // the ad loads while matching
        alone.finish();  // the user leaves
        Host.until(() -> InterstitialAd.getLastShown() != null && InterstitialAd.getLastShown().isAdLoaded());
    }

    @Test
    public void withoutCameraAndMicrophoneTheLauncherAsksAndADenialEndsIt() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RTCLauncherActivity launcher = random(user("pa"));
        assertNotNull(shadowOf(launcher).getLastRequestedPermission());
        // The permission result is delivered by hand as a camera denial; the launcher must show
        // the permission toast and finish.
        launcher.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});  // the user denies
        assertEquals(app.getString(R.string.rtc_permission_str), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }
}
