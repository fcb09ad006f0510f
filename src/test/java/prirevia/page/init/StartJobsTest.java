/*
 * Runs the app's start paths: the version check, login, the two-step sign-up with each picker,
 * recovery from failed start requests, and automatic login from a stored nickname. Each test boots
 * the host and starts the app through start(). loggedOut() prepares a user whose login was stored
 * but whose nickname has been cleared, which the tests then expect to stop at the login screen.
 * assertOnMainWithFirstTab() waits until Main shows the nearby tab and the messenger has an id.
 */
package prirevia.page.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.welralin.androidrtc.R;
import message.Messengers;
import prirevia.page.nearby.NearByFragment;
import prirevia.page.profile.AgeActivity;
import prirevia.page.profile.CountryActivity;
import prirevia.page.profile.DispositionActivity;
import prirevia.page.profile.EmailActivity;
import prirevia.page.profile.HeightActivity;
import prirevia.page.profile.WeightActivity;
import testutil.Device;
import testutil.Host;
import testutil.Server;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        Host.boot();
    }

    private void start() {
        Host.startApp();
    }

    /** A user who logged in on this device before, and logged out since: the nickname is gone. */
    private String loggedOut(String password) {
        String nick = Server.unique("u");
        Device.loggedInBefore(RuntimeEnvironment.getApplication(), nick, password);
        // With the stored nickname cleared, the tests below expect the app to open on Login
        // instead of signing in by itself.
        new prirevia.util.Preferences.Preferences(RuntimeEnvironment.getApplication()).setNickname(null);
        return nick;
    }

    private void assertOnMainWithFirstTab() {
        MainActivity main = Ui.on(MainActivity.class);
        Host.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof NearByFragment);
        Host.until(() -> Messengers.getInstance(main).getMyCognitoId() != null);
    }

    @Test
    public void anOutdatedAppShowsTheUpdateDialogAndContinueGoesOn() {
        // A recent version far above the app's forces the update dialog. The finally block clears
        // it so later tests do not meet the dialog.
        Server.admin("appGuide", "recentVersion=999");
        try {
            start();
            MaterialDialog dialog = Ui.dialog();
            assertEquals("Update", dialog.getTitleView().getText().toString());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.intro_popup_update_content),
                    dialog.getContentView().getText().toString());
            // The negative answer carries on without updating and reaches Login.
            Ui.answer(dialog, DialogAction.NEGATIVE);
            Ui.on(LoginActivity.class);
        } finally {
            Server.admin("appGuide", "");
        }
    }

    @Test
    public void logInNamesAWrongPasswordAndTheRightOneReachesMain() {
        String nick = loggedOut("secret");
        start();
        Ui.on(LoginActivity.class);
        Ui.type(R.id.edtNickname, nick);
        Ui.type(R.id.edtPw, "wrong");
        Ui.tap(R.id.btnLogin);
        MaterialDialog dialog = Ui.dialog();
        assertEquals("Login error", dialog.getTitleView().getText().toString());
        assertEquals("The password is incorrect.", dialog.getContentView().getText().toString());
        Ui.answer(dialog, DialogAction.POSITIVE);

        Ui.type(R.id.edtPw, "secret");
        Ui.tap(R.id.btnLogin);
        assertOnMainWithFirstTab();
        String kept = new prirevia.util.Preferences.Preferences(Host.top()).getPw();
        // The stored password must exist but must not contain the typed text.
        assertTrue("the password is not kept as typed", kept != null && !kept.contains("secret"));
    }

    @Test
    public void signUpGoesThroughBothStepsAndEveryPicker() {
        String taken = loggedOut("pw");
        start();
        Ui.on(LoginActivity.class);
        Ui.tap(R.id.txtSignUp);
        Ui.on(SignUp1Activity.class);
        // An empty form is refused with a nickname field error before anything is sent.
        Ui.tap(R.id.btnNext);
        assertEquals("Please enter a nickname.", Ui.error(R.id.edtNickname).toString());
        Ui.type(R.id.edtNickname, taken);
        Ui.type(R.id.edtPassword, "pw2");
        Ui.type(R.id.edtPasswordConfrim, "pw2");
        // The nickname from loggedOut already exists on the server, so the server refuses it in a
        // dialog rather than a field error.
        Ui.tap(R.id.btnNext);
        MaterialDialog refused = Ui.dialog();
        assertEquals("This nickname is already taken.", refused.getContentView().getText().toString());
        Ui.answer(refused, DialogAction.POSITIVE);

        String nick = Server.unique("up");
        Ui.type(R.id.edtNickname, nick);
        Ui.tap(R.id.btnNext);
        SignUp2Activity step2 = Ui.on(SignUp2Activity.class);
        // Step 2 fills the country with a default once it has loaded. Registering before a
        // position is chosen leaves the screen open and shows the prompt in the position field.
        Host.until(() -> "United States of America".equals(Ui.text(R.id.txtCountry)));
        Ui.tap(R.id.btnRegister);
        assertEquals("Please choose your position.", Ui.text(R.id.txtDisposition));

        Ui.tap(R.id.layCountry);
        Ui.on(CountryActivity.class);
        RecyclerView countries = Host.top().findViewById(R.id.recyclerView);
        Host.until(() -> countries.getChildCount() > 0);
        // Picking the first row returns to step 2 with that country chosen.
        countries.getChildAt(0).findViewById(R.id.lay).performClick();
        Ui.on(SignUp2Activity.class);
        assertEquals("Afghanistan", Ui.text(R.id.txtCountry));

        Ui.tap(R.id.layDisposition);
        Ui.on(DispositionActivity.class);
        Ui.tap(R.id.layTop);
        Ui.on(SignUp2Activity.class);
        Ui.tap(R.id.layAge);
        Ui.on(AgeActivity.class);
        Ui.type(R.id.edtAge, "31");
        Ui.tap(R.id.btnOk);
        Ui.on(SignUp2Activity.class);
        Ui.tap(R.id.layHeight);
        Ui.on(HeightActivity.class);
        // "1o" contains a letter o and is refused as out of range, just as 900 pounds is below; 5
        // feet 10 inches then shows as 5' 10''.
        Ui.type(R.id.edtFeet, "5");
        Ui.type(R.id.edtInch, "1o");
        Ui.tap(R.id.btnOk);
        assertEquals("This number is out of range.", Ui.error(R.id.edtInch).toString());
        Ui.type(R.id.edtInch, "10");
        Ui.tap(R.id.btnOk);
        Ui.on(SignUp2Activity.class);
        Ui.tap(R.id.layWeight);
        Ui.on(WeightActivity.class);
        Ui.type(R.id.edtPound, "900");
        Ui.tap(R.id.btnOk);
        assertEquals("This number is out of range.", Ui.error(R.id.edtPound).toString());
        Ui.type(R.id.edtPound, "154");
        Ui.tap(R.id.btnOk);
        Ui.on(SignUp2Activity.class);
        Ui.tap(R.id.layEmail);
        Ui.on(EmailActivity.class);
        Ui.type(R.id.edtEmail, "me@example.org");
        Ui.tap(R.id.btnOk);
        Ui.on(SignUp2Activity.class);
        assertEquals("Top", Ui.text(R.id.txtDisposition));
        assertEquals("31 years old", Ui.text(R.id.txtAge));
        assertEquals("5' 10''", Ui.text(R.id.txtHeight));
        assertEquals("154 lb", Ui.text(R.id.txtWeight));
        assertEquals("me@example.org", Ui.text(R.id.txtEmail));

        // The first join request fails. Waiting for the progress bar to hide makes sure that
        // failure was handled before registering again.
        Server.admin("failNext", "api=users/join");
        Ui.tap(R.id.btnRegister);
        // The profile photo prompt is declined both times, so the user registers without a photo.
        Ui.answer(Ui.dialog(), DialogAction.NEGATIVE);  // no profile photo
        Host.until(() -> step2.findViewById(R.id.progressBar).getVisibility() == android.view.View.GONE);
        Ui.tap(R.id.btnRegister);
        Ui.answer(Ui.dialog(), DialogAction.NEGATIVE);
        assertOnMainWithFirstTab();
        assertEquals(nick, new prirevia.util.Preferences.Preferences(step2).getNickname());
    }

    @Test
    public void aFailedGuideGoesOnAndAFailedMessengerLoginLandsOnLogin() {
        String nick = Server.unique("tk");
        Device.loggedInBefore(RuntimeEnvironment.getApplication(), nick, "pw");
        // A failed guide request does not stop the start: the stored login still reaches Main.
        Server.admin("failNext", "api=appGuide");
        start();
        assertOnMainWithFirstTab();

        Host.leaveApp();
        // After leaving the app, a failed messenger login at the next start sends the user to
        // Login even though the nickname is still stored.
        Server.admin("failNext", "api=GetMe");
        start();
        Ui.on(LoginActivity.class);
    }

    @Test
    public void aStoredNicknameLogsInWithTheDeviceAtTheNextStart() {
        String nick = Server.unique("tk");
        Device.loggedInBefore(RuntimeEnvironment.getApplication(), nick, "pw");
        start();
        assertOnMainWithFirstTab();
        // The device stored an app token, and the server identifies the account behind it by the
        // same nickname.
        assertNotNull(new prirevia.util.Preferences.Preferences(Host.top()).getApp_token());
        assertTrue(Host.texts().contains("Nearby"));
        Server.Result<prirevia.api.userData.UserDataRs> me = Server.call(l ->
                new prirevia.api.base.UserRequestUtil(Host.top()).getUserInfoRequest(null, l));
        assertEquals(nick, me.data.getUser().getNickname());
    }
}
