/*
 * Tests messaging end to end: the conversation list with unread counts, history paging, sending
 * and live receiving, calls started from a chat, and photos taken by the camera or picked from the
 * gallery. other() signs up a second user and keeps its token, which say() uses to post messages
 * to the signed-in user through the server. messagesTab() signs in, starts the app and opens the
 * Messages tab. openChat() enters the first conversation and waits until its list has rows. The
 * Gallery provider answers media queries with one file the test writes. setUp grants permissions
 * so the camera and gallery flows run without a request prompt.
 */
package prirevia.page.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import fr.welralin.androidrtc.R;
import message.Messengers;
import message.common.data.Message;
import message.query.data.ContentsData;
import prirevia.api.base.UserRequestUtil;
import prirevia.page.common.CameraActivity;
import prirevia.page.common.ImageActivity;
import prirevia.page.init.MainActivity;
import prirevia.page.profile.UserProfileActivity;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private Application app;
    /**
     * Token of the latest other user; say() posts with it, so other() or an equal sign-up must run
     * first.
     */
    private String otherToken;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.boot();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Another user, on another device, who sends me messages through message/startChat. */
    private String other() {
        Device.Elsewhere other = Device.signedUpElsewhere(app, "push", null);
        otherToken = other.token;
        return other.nickname;
    }

    private void say(String me, String text) {
        // The text is URL-encoded because it travels in a form body, and any status other than
        // SUCCESS fails the test.
        assertEquals("SUCCESS", Server.post("/v2/message/startChat", otherToken,
                "targetNickname=" + me + "&message=" + Uri.encode(text)).optString("statusCode"));
    }

    /** Logged in earlier, the app starts on Main, and the Messages tab is opened. */
    private RecyclerView messagesTab(String me) {
        Device.loggedInBefore(app, me, "pw");
        Host.startApp();
        MainActivity main = Ui.on(MainActivity.class);
        Host.until(() -> Messengers.getInstance(main).getMyCognitoId() != null);
        Ui.tap(R.id.tab_message);
        // The list exists only once the tab's content is shown, so it is looked up after the wait.
        Host.until(() -> main.findViewById(R.id.recyclerMessageViewView) != null);
        return main.findViewById(R.id.recyclerMessageViewView);
    }

    private ChattingActivity openChat(RecyclerView conversations) {
        Host.until(() -> conversations.getChildCount() > 0);
        conversations.getChildAt(0).findViewById(R.id.layout).performClick();
        ChattingActivity chat = Ui.on(ChattingActivity.class);
        ListView list = chat.findViewById(R.id.list);
        Host.until(() -> list.getAdapter().getCount() > 0);
        return chat;
    }

    private Message last(ChattingActivity chat) {
        ListView list = chat.findViewById(R.id.list);
        // The last adapter item is the newest message.
        return (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void messagesTabListsConversationsWithUnreadCountAndBadge() {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        String friend = other();
        say(me, "first");
        say(me, "second");
        RecyclerView conversations = messagesTab(me);
        // Both messages come from one user, so they form a single conversation with unread count
        // 2, which also appears in the tab label.
        Host.until(() -> conversations.getChildCount() == 1);
        View row = conversations.getChildAt(0);
        assertEquals(friend, ((android.widget.TextView) row.findViewById(R.id.txtNickname)).getText().toString());
        assertEquals("second", ((android.widget.TextView) row.findViewById(R.id.txtContent)).getText().toString());
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.tv_unread_count)).getText().toString());
        assertTrue(((android.widget.TextView) row.findViewById(R.id.txtDate)).getText().length() > 0);
        assertEquals("Messages (2)", Ui.text(R.id.tab_message));
        row.findViewById(R.id.layout).performClick();
        assertEquals(friend, Ui.text(R.id.txtNickname));
    }

    @Test
    public void chatShowsHistoryPagesBackMarksReadSendsAndReceives() {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        String friend = other();
        for (int i = 0; i < 25; i++) say(me, "m" + i);
        ChattingActivity chat = openChat(messagesTab(me));
        ListView list = chat.findViewById(R.id.list);
        // Of the 25 messages only the newest 20 load first, m5 to m24. Loading more brings the
        // remaining five, making m0 the first row.
        Host.until(() -> list.getAdapter().getCount() == 20);
        assertEquals("m24", last(chat).getContent());
        Messengers.getInstance(chat).loadMoreMessage();  // the list is scrolled to its top
        Host.until(() -> list.getAdapter().getCount() == 25);
        assertEquals("m0", ((Message) list.getAdapter().getItem(0)).getContent());

        Ui.type(R.id.edtMessage, "hi back");
        Ui.tap(R.id.btnSend);
        // The sent flag marks that the server accepted the message, and the input is cleared after
        // sending.
        Host.until(() -> "hi back".equals(last(chat).getContent()) && last(chat).getSent());
        assertEquals("", Ui.text(R.id.edtMessage));

        say(me, "live one");
        Host.until(() -> "live one".equals(last(chat).getContent()));
        Host.top().finish();
        MainActivity main = Ui.on(MainActivity.class);
        // Leaving the chat after reading leaves nothing unread, so the tab label loses its count.
        Host.until(() -> "Messages".equals(Ui.text(R.id.tab_message)));  // read: no unread left

        RecyclerView conversations = main.findViewById(R.id.recyclerMessageViewView);
        ChattingActivity again = openChat(conversations);
        ListView rows = again.findViewById(R.id.list);
        // The list is measured and laid out at a fixed size so that adapter rows can be built and
        // clicked outside the screen's own layout pass.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the oldest message shown, which the friend sent, so its profile picture opens
        // the friend's profile.
        View received = rows.getAdapter().getView(0, null, rows);
        received.findViewById(R.id.image_group_chat_profile).performClick();
        assertEquals(friend, Ui.on(UserProfileActivity.class).getIntent().getStringExtra("nickname"));
    }

    @Test
    public void theChatStaysLiveAfterTheProfileAndAPhotoWereViewedFromIt() {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        // A user whose photo is under review, whose token say() uses.
        otherToken = Device.signedUpElsewhere(app, "push", "http://img/wait.jpg").token;
        say(me, "look at me");
        ChattingActivity chat = openChat(messagesTab(me));
        // From the chat, the thumbnail opens the profile and its inspection area opens the photo;
        // both are closed again to check the chat still receives and sends.
        Ui.tap(R.id.imgThumb);
        Ui.on(UserProfileActivity.class);
        Host.until(() -> Host.top().findViewById(R.id.layInspection).getVisibility() == View.VISIBLE);
        Ui.tap(R.id.layInspection);
        Ui.on(ImageActivity.class).finish();
        Ui.on(UserProfileActivity.class).finish();
        Ui.on(ChattingActivity.class);

        say(me, "still there?");
        Host.until(() -> "still there?".equals(last(chat).getContent()));
        Ui.type(R.id.edtMessage, "yes");
        Ui.tap(R.id.btnSend);
        Host.until(() -> "yes".equals(last(chat).getContent()) && last(chat).getSent());
        Host.top().finish();
        Ui.on(MainActivity.class);
        Host.until(() -> "Messages".equals(Ui.text(R.id.tab_message)));  // read
    }

    private View lastRow(ChattingActivity chat) {
        ListView rows = chat.findViewById(R.id.list);
        return rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
    }

    private String callType(Message m) {
        ContentsData call = new Gson().fromJson(m.getContentsData(), ContentsData.class);
        // Yields null for any message that is not a call item; otherwise the call type held in the
        // item's nested JSON.
        return call == null || !"CALL".equals(call.getType()) ? null
                : new Gson().fromJson(call.getData(), prirevia.page.message.CallData.class).getCallType();
    }

    @Test
    public void aCallItemJoinsTheCallerAndOnceMissedRedials() throws Exception {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        other();
        say(me, "let us talk");
        ChattingActivity chat = openChat(messagesTab(me));
        String conversationId = chat.getIntent().getStringExtra("conversationId");
        // The other user calls from this conversation: the server adds a call item to the chat and
        // the app shows an invite.
        Server.post("/v2/video/publishTicket", otherToken, "target=" + me + "&conversationId=" + conversationId);  // they call from the chat
        Ui.answer(Ui.dialog(), com.afollestad.materialdialogs.DialogAction.NEGATIVE);  // the invite push: not now
        Ui.on(ChattingActivity.class);
        // The call item marked START carries the room id inside its nested data.
        Host.until(() -> "START".equals(callType(last(chat))));
        String roomId = new Gson().fromJson(new Gson().fromJson(last(chat).getContentsData(), ContentsData.class).getData(),
                prirevia.page.message.CallData.class).getRoomId();

        // Tapping the started call joins it as receiver, with that room id.
        lastRow(chat).findViewById(R.id.lay).performClick();
        com.lanvorio.apprtc.RTCLauncherActivity joining = Ui.on(com.lanvorio.apprtc.RTCLauncherActivity.class);
        assertEquals("TARGET_RECEIVER", joining.getIntent().getStringExtra("type"));
        assertEquals(roomId, joining.getIntent().getStringExtra("targetRoomId"));
        // The server room records the callee before the launcher is closed.
        Host.until(() -> Server.admin("room", "roomId=" + roomId).getBoolean("callee"));
        joining.finish();  // the caller is gone: the call is missed
        Ui.on(ChattingActivity.class);
        // Closing the launcher while the caller is gone adds a CANCEL item at the end of the chat.
        Host.until(() -> "CANCEL".equals(callType(last(chat))));

        ListView rows = chat.findViewById(R.id.list);
        // The START item is now second to last. Once its call is missed, tapping it dials back as
        // caller with a new ticket.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 2, null, rows).findViewById(R.id.lay).performClick();
        com.lanvorio.apprtc.RTCLauncherActivity redial = Ui.on(com.lanvorio.apprtc.RTCLauncherActivity.class);
        assertEquals("TARGET_CALLER", redial.getIntent().getStringExtra("type"));
        assertTrue(redial.getIntent().getStringExtra("ticket") != null);
    }

    /** The device's media store, holding the one photo that the gallery hands back. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Path of the file that every query returns; it must be set before the provider is
         * registered.
         */
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {file});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The camera app takes a photo and hands back its thumbnail. */
    private void cameraTakesAPhoto() {
        CameraActivity camera = Ui.on(CameraActivity.class);
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A small red bitmap comes back in the data extra, as a capture without an output uri
        // would.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    private byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void aCameraPhotoIsUploadedAndSentAsAnImageThatOpensFullSize() throws Exception {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        other();
        say(me, "send me a photo");
        ChattingActivity chat = openChat(messagesTab(me));
        Ui.tap(R.id.btnPlus);
        MaterialDialog choice = Ui.dialog();
        // The plus button opens a choice dialog, and item 0 is the camera.
        Ui.choose(choice, 0);  // Camera
        cameraTakesAPhoto();
        Ui.on(ChattingActivity.class);
        // Waiting for both the contents data and the sent flag makes sure the upload finished and
        // the message reached the server.
        Host.until(() -> last(chat).getContentsData() != null && last(chat).getSent());
        ContentsData image = new Gson().fromJson(last(chat).getContentsData(), ContentsData.class);
        assertEquals("IMAGE", image.getType());
        assertTrue(image.getData().startsWith(System.getProperty("server.url") + "/s3/face-chat-images/MESSAGE/"));
        byte[] jpeg = download(image.getData());
        // These are the two bytes that start every JPEG file, so the uploaded file is a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        ListView rows = chat.findViewById(R.id.list);
        View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        row.findViewById(R.id.iv_message).performClick();
        assertEquals(image.getData(), Ui.on(ImageActivity.class).getIntent().getStringExtra("profileUrl"));
    }

    @Test
    public void aGalleryPhotoBecomesTheProfilePhotoWaitingForReview() throws Exception {
        String me = Server.unique("me");
        // The Messages tab is used here only to sign in and reach Main.
        messagesTab(me);
        Ui.tap(R.id.tab_setting);
        Host.until(() -> Host.top().findViewById(R.id.layProfile) != null);
        Ui.tap(R.id.layProfile);
        Ui.on(prirevia.page.profile.ProfileModifyActivity.class);

        File picked = new File(app.getCacheDir(), "gallery.jpg");
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The uri's authority is media, which the Gallery provider registered below answers.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Gallery.file = picked.getAbsolutePath();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");

        Ui.tap(R.id.imgThumb);
        MaterialDialog choice = Ui.dialog();
        Ui.choose(choice, 1);  // Gallery
        Activity modify = Host.top();
        ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The private field holds the uploaded address and is read by reflection, so that save is
        // tapped only after the upload is done.
        java.lang.reflect.Field uploaded = modify.getClass().getDeclaredField("mProfileUrl");
        uploaded.setAccessible(true);
        Host.until(() -> uploaded.get(modify) != null);  // the photo shows once it is uploaded
        Ui.tap(R.id.btnModify);
        // The server puts the new photo under review, with status ING, and keeps its uploaded
        // address under the PROFILE path.
        Host.until(() -> {
            Server.Result<prirevia.api.userData.UserDataRs> mine = Server.call(l -> new UserRequestUtil(app).getUserInfoRequest(null, l));
            return "ING".equals(mine.data.getUser().getInspectImageStatus());
        });
        Server.Result<prirevia.api.userData.UserDataRs> mine = Server.call(l -> new UserRequestUtil(app).getUserInfoRequest(null, l));
        assertTrue(mine.data.getUser().getInspectImage().contains("/s3/face-chat-images/PROFILE/"));
        assertTrue(download(mine.data.getUser().getInspectImage()).length > 0);
    }
}
