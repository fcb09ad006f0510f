/*
 * Drives the main screen's tabs end to end under Robolectric: the nearby list with paging and
 * profile opening, a first message sent from a profile, and the settings tab with its summary,
 * profile editing, password change, notification options and outside pages. setUp boots the host
 * before every test. Most tests then sign in through main(), which returns only once the messenger
 * reports an id, so later steps can rely on messaging. Other users come from other(), which signs
 * them up from another device and hands back only their nickname. Settings tests open the tab
 * through settings(), which waits until the summary is filled.
 */
package prirevia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.rey.material.widget.RadioButton;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fr.welralin.androidrtc.R;
import message.Messengers;
import message.common.data.Conversation;
import message.common.data.User;
import prirevia.api.base.UserRequestUtil;
import prirevia.api.login.LoginRs;
import prirevia.page.common.ImageActivity;
import prirevia.page.init.MainActivity;
import prirevia.page.nearby.NearByFragment;
import prirevia.page.profile.AgeActivity;
import prirevia.page.profile.ProfileModifyActivity;
import prirevia.page.profile.UserProfileActivity;
import prirevia.page.setting.AccountActivity;
import prirevia.page.setting.AlarmActivity;
import prirevia.page.setting.AlarmVo;
import prirevia.page.setting.TermsOfUseActivity;
import prirevia.util.Preferences.Preferences;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.boot();
    }

    /** Another user, signed up from another device. */
    private String other(String profileUrl) {
        return Device.signedUpElsewhere(app, "push", profileUrl).nickname;
    }

    /** Logged in earlier on this device, the app starts on Main. */
    private MainActivity main(String nick) {
        Device.loggedInBefore(app, nick, "pw");
        Host.startApp();
        MainActivity main = Ui.on(MainActivity.class);
        // Waiting on the messenger id keeps later steps that register receivers or send messages
        // from racing the messenger's own login.
        Host.until(() -> Messengers.getInstance(main).getMyCognitoId() != null);
        return main;
    }

    private RecyclerView list(int id) {
        RecyclerView list = Host.top().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void settings(MainActivity main) {
        Ui.tap(R.id.tab_setting);
        // The summary counts as loaded once the nickname text carries the age in brackets, as in
        // "me (30)"; the tab tap alone does not mean it is filled.
        Host.until(() -> {
            android.widget.TextView nickname = Host.top().findViewById(R.id.txtNickname);
            return nickname != null && nickname.getText().toString().contains("(");
        });
    }

    @Test
    public void nearbyPagesTenAtATimeAndARowOpensTheProfileAndItsPhotos() throws Exception {
        // Ten users without a photo fill a first page of ten. The approved and the pending user
        // sign up after them, and the assertions below find the pending one at row 0 and the
        // approved one at row 1.
        for (int i = 0; i < 10; i++) other(null);
        String approved = other("http://img/ok.jpg");
        Server.admin("review", "nickname=" + approved + "&approve=true");
        String pending = other("http://img/wait.jpg");
        main(Server.unique("me"));
        // Main's first tab holds the nearby fragment in the content container, so its list is read
        // from there.
        NearByFragment nearby = (NearByFragment) ((MainActivity) Host.top()).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        RecyclerView rows = nearby.getView().findViewById(R.id.recyclerGridView);
        // The first page holds exactly ten rows; anything beyond that must come from a second
        // request.
        Host.until(() -> rows.getAdapter().getItemCount() == 10);
        Server.admin("failNext", "api=users/recentUser");  // the next page fails once, then scrolling asks again
        rows.scrollToPosition(9);
        Host.frame();
        // Scrolling up a little and back down repeats the scroll event until a second page
        // arrives, because the first request for it is made to fail and a single scroll would not
        // ask again.
        Host.until(() -> {
            rows.scrollBy(0, -5);
            rows.scrollBy(0, 50);
            return rows.getAdapter().getItemCount() > 10;
        });
        // An empty pending list shows the injected failure was used up, so the extra rows came
        // from a retried request.
        assertEquals(0, Server.admin("failNext", "").getJSONArray("pending").length());

        rows.scrollToPosition(0);
        Host.frame();
        // Row 0 is the pending user, so the profile shows the photo in the inspection area rather
        // than as the thumbnail.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.layRow).performClick();
        Ui.on(UserProfileActivity.class);
        // The position text is the last field to fill, so it marks the profile as loaded before
        // the other fields are checked.
        Host.until(() -> "Top".equals(Ui.text(R.id.txtType)) || "Bottom".equals(Ui.text(R.id.txtType)));
        assertEquals(pending, Ui.text(R.id.txtNickname));
        assertEquals("27 years", Ui.text(R.id.txtAge));
        assertEquals("180cm", Ui.text(R.id.txtHeigth));
        assertEquals("75 kg", Ui.text(R.id.txtWeight));
        assertEquals(View.VISIBLE, Host.top().findViewById(R.id.layInspection).getVisibility());
        Ui.tap(R.id.layInspection);
        assertEquals("http://img/wait.jpg", Ui.on(ImageActivity.class).getIntent().getStringExtra("profileUrl"));

        // Closing the image and then the profile returns to Main with the nearby list still bound,
        // so row 1 can be clicked without reloading.
        Host.top().finish();
        Ui.on(UserProfileActivity.class).finish();
        Ui.on(MainActivity.class);
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.layRow).performClick();
        Ui.on(UserProfileActivity.class);
        // For the approved user the photo opens from the thumbnail instead of the inspection area.
        Host.until(() -> approved.equals(Ui.text(R.id.txtNickname)) && !Ui.text(R.id.txtType).isEmpty());
        Ui.tap(R.id.imgThumb);
        assertEquals("http://img/ok.jpg", Ui.on(ImageActivity.class).getIntent().getStringExtra("profileUrl"));
    }

    @Test
    public void aFirstMessageFromAProfileStartsAConversationForBoth() {
        String to = other(null);
        MainActivity main = main(Server.unique("me"));
        List<List<Conversation>> lists = new ArrayList<>();
        // Every conversation list the messenger delivers is kept, and only the last non-empty one
        // is read below, since earlier deliveries can be empty.
        Messengers.getInstance(main).setConversationReceiver((data, info) -> lists.add(data));
        // The profile is opened directly by its nickname extra, without going through the nearby
        // list.
        Intent profile = new Intent(main, UserProfileActivity.class).putExtra("nickname", to);
        main.startActivity(profile);
        Ui.on(UserProfileActivity.class);
        Ui.tap(R.id.btnMessage);
        MaterialDialog input = Ui.dialog();
        assertFalse("an empty message is refused", input.getActionButton(DialogAction.POSITIVE).isEnabled());
        input.getInputEditText().setText("hello there");
        // Lets pending UI work run so the dialog sees the typed text before the positive action is
        // answered.
        Host.frame();
        Ui.answer(input, DialogAction.POSITIVE);
        Host.until(() -> "The message has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        // The toast confirms the send, but the conversation update arrives separately and can lag
        // behind it.
        Host.until(() -> !lists.isEmpty() && !lists.get(lists.size() - 1).isEmpty());
        Conversation c = lists.get(lists.size() - 1).get(0);
        assertEquals("hello there", c.getLastMessage());
        List<String> members = new ArrayList<>();
        for (User u : c.getAssociated()) members.add(u.getUserName());
        assertTrue(members.contains(to));
    }

    @Test
    public void settingsShowMySummaryAndThePhotoReviewState() {
        String me = Server.unique("me");
        Device.loggedInBefore(app, me, "pw");
        // A photo and age 30 are set through the API before the app starts, so the summary shows
        // "(30)" and the photo waits for review.
        Server.Result<Object> photo = Server.call(l -> new UserRequestUtil(app).updateProfileRequest("KR", "30", "AL",
                "http://img/me.jpg", null, "175", null, null, "70", null, l));
        assertEquals(null, photo.error);
        MainActivity main = main(me);
        settings(main);
        assertEquals(me + " (30)", Ui.text(R.id.txtNickname));
        assertEquals(View.VISIBLE, Host.top().findViewById(R.id.layInspectionIng).getVisibility());
        Server.admin("review", "nickname=" + me + "&approve=false");
        // Leaving the tab and opening it again makes it load the summary anew, which is how the
        // denied review state shows up.
        Ui.tap(R.id.tab_nearby);
        settings(main);
        Host.until(() -> Host.top().findViewById(R.id.layInspectionDeny).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editProfileSavesThePickersAndShowsThemOnReturn() {
        MainActivity main = main(Server.unique("me"));
        settings(main);
        Ui.tap(R.id.layProfile);
        Ui.on(ProfileModifyActivity.class);
        Ui.tap(R.id.layAge);
        Ui.on(AgeActivity.class);
        // Age 44 shows as "44 years old" on the edit screen, and after saving the Main summary
        // ends in "(44)".
        Ui.type(R.id.edtAge, "44");
        Ui.tap(R.id.btnOk);
        Ui.on(ProfileModifyActivity.class);
        assertEquals("44 years old", Ui.text(R.id.txtAge));
        Ui.tap(R.id.btnModify);
        Ui.on(MainActivity.class);
        Host.until(() -> Ui.text(R.id.txtNickname).endsWith("(44)"));
        assertEquals("175cm", Ui.text(R.id.txtHeight));
    }

    @Test
    public void changePasswordNamesAWrongOrMismatchedPassword() {
        String me = Server.unique("me");
        MainActivity main = main(me);
        settings(main);
        Ui.tap(R.id.layAccount);
        Ui.on(AccountActivity.class);
        Ui.type(R.id.edtCurrentPassword, "pw");
        Ui.type(R.id.edtChangePassword, "new1");
        Ui.type(R.id.edtChangePasswordConfirm, "new2");
        // The confirmation differs from the new password, so the screen refuses with a field error
        // before any request is made.
        Ui.tap(R.id.btnUpdate);
        assertEquals("The passwords do not match. Please enter them again.", Ui.error(R.id.edtChangePassword).toString());
        // The confirmation now matches, but the current password is wrong, and the server's
        // refusal comes back as a dialog instead of a field error.
        Ui.type(R.id.edtCurrentPassword, "bad");
        Ui.type(R.id.edtChangePasswordConfirm, "new1");
        Ui.tap(R.id.btnUpdate);
        MaterialDialog error = Ui.dialog();
        assertEquals("Account error", error.getTitleView().getText().toString());
        Ui.answer(error, DialogAction.POSITIVE);
        // The new-password field still holds "new1" from the first attempt, so only the current
        // password needs retyping.
        Ui.type(R.id.edtCurrentPassword, "pw");
        Ui.tap(R.id.btnUpdate);
        Ui.on(MainActivity.class);
        // A fresh login with the new password shows the change reached the server.
        Server.Result<LoginRs> login = Server.call(l -> new UserRequestUtil(app).loginRequest(me, "new1", "d", "p", l));
        assertEquals(null, login.error);
    }

    @Test
    public void notificationSettingsAreSavedAndReloaded() {
        MainActivity main = main(Server.unique("me"));
        settings(main);
        Ui.tap(R.id.laySetting);
        Ui.on(AlarmActivity.class);
        // Each tap selects an option. Finishing and reopening the screen shows the options were
        // saved, not just displayed.
        Ui.tap(R.id.laySound);
        Ui.tap(R.id.layContact);
        Host.top().finish();
        Ui.on(MainActivity.class);
        Ui.tap(R.id.laySetting);
        Ui.on(AlarmActivity.class);
        assertTrue(((RadioButton) Host.top().findViewById(R.id.rBtnSound)).isChecked());
        assertTrue(((RadioButton) Host.top().findViewById(R.id.rBtnContact)).isChecked());
        ((SwitchButton) Host.top().findViewById(R.id.btnSwitch)).toggle();  // a tap on the switch
        // The switch state is read back from the JSON that the screen saves in preferences, polled
        // until the saved value turns off.
        Host.until(() -> !new Gson().fromJson(new Preferences(app).getAlarmSetting(), AlarmVo.class).isOnOff());
        assertFalse(((SwitchButton) Host.top().findViewById(R.id.btnSwitch)).isChecked());
    }

    @Test
    public void termsContactAndRateOpenTheirPages() {
        MainActivity main = main(Server.unique("me"));
        settings(main);
        Ui.tap(R.id.layTerms);
        WebView web = Ui.on(TermsOfUseActivity.class).findViewById(R.id.webView);
        // The terms page is loaded from the server address given as a system property, followed by
        // /v2/terms.
        assertEquals(System.getProperty("server.url") + "/v2/terms", shadowOf(web).getLastLoadedUrl());
        Host.top().finish();
        Ui.on(MainActivity.class);

        Ui.tap(R.id.layContact);
        // Contact hands off to a mail app with a SENDTO intent rather than opening a page in the
        // app.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());

        // With activity checking on, Robolectric fails any start that no activity can take, so the
        // rate tap finds no store app and the app answers with a toast.
        shadowOf(app).checkActivities(true);
        Ui.tap(R.id.layRate);
        assertEquals("The store app is not available.", ShadowToast.getTextOfLatestToast());
    }
}
