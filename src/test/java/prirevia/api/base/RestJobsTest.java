/*
 * Robolectric tests of the REST helpers UserRequestUtil and IndexRequestUtil against the test
 * server: login errors, sign-up with a duplicate nickname, profile read and update, recent-user
 * paging and token login. Server.call runs one request and returns a Result with data, error and
 * params. join stores the new user's app token in Preferences, so the next calls act as that user.
 * The first test drives BasePostProcessor directly with an answer that lacks a status code.
 */
package prirevia.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import prirevia.api.appGuide.AppGuideRs;
import prirevia.api.checkJoinAble.CheckJoinAbleRs;
import prirevia.api.join.JoinRs;
import prirevia.api.login.LoginRs;
import prirevia.api.recentUser.RecentUserRs;
import prirevia.api.recentUser.RecentUserVo;
import prirevia.api.tokenLogin.TokenLoginRs;
import prirevia.api.userData.UserDataRs;
import prirevia.api.userModify.UserModifyRs;
import prirevia.util.Network.BaseError;
import prirevia.util.Preferences.Preferences;
import testutil.Server;
import testutil.Server.Result;

@RunWith(RobolectricTestRunner.class)
public class RestJobsTest {
    private Context ctx;
    private UserRequestUtil users;
    private Preferences prefs;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        users = new UserRequestUtil(ctx);
        prefs = new Preferences(ctx);
    }

    /** Signs a user up (device key = nickname) and keeps its app token, as SignUp2Activity does. */
    private String join(String nickname) {
        // The nickname is also passed as the device key, which is why tokenLogin can later find
        // the user by it; the height is "170" and the weight "70".
        Result<JoinRs> r = Server.call(l -> users.joinUser(nickname, "push", nickname, "pw1", "KR", "30", "AL",
                null, null, "170", null, null, "70", null, l));
        assertNull(r.error);
        prefs.setApp_token(r.data.getToken());
        return r.data.getSecureKey();
    }

    @Test
    public void anAnswerWithoutAStatusCodeIsReportedAsAnError() {
        // JSON with only a token, so statusCode stays null.
        LoginRs noStatus = new com.google.gson.Gson().fromJson("{\"token\":\"t\"}", LoginRs.class);
        List<BaseError> errors = new ArrayList<>();
        // settingData must call the listener once with a non-null error, not treat such an answer
        // as a success.
        new prirevia.util.Network.BasePostProcessor<>(noStatus, (error, data, params) -> errors.add(error), ctx)
                .settingData(null, noStatus);
        assertEquals(1, errors.size());
        assertNotNull(errors.get(0));
    }

    @Test
    public void logInGivesTokensAndWrongPasswordOrNicknameIsNamed() {
        String nick = Server.unique("log");
        join(nick);
        Result<LoginRs> ok = Server.call(l -> users.loginRequest(nick, "pw1", "dev", "push", l));
        assertNull(ok.error);
        assertNotNull(ok.data.getToken());
        assertNotNull(ok.data.getSecureKey());
        // Result.params echoes the request parameters, here the nickname that was sent.
        assertEquals(nick, ok.params.get("nickname"));

        Result<LoginRs> wrong = Server.call(l -> users.loginRequest(nick, "bad", "dev", "push", l));
        assertEquals("incorrectPw", wrong.error.getErrorCd());
        assertEquals("The password is incorrect.", wrong.error.getErrorMsg());

        Result<LoginRs> unknown = Server.call(l -> users.loginRequest(Server.unique("none"), "pw1", "dev", "push", l));
        assertEquals("nicknameNotFound", unknown.error.getErrorCd());
    }

    @Test
    public void signUpRefusesATakenNickname() {
        String nick = Server.unique("taken");
        Result<CheckJoinAbleRs> free = Server.call(l -> users.chkduplicateNickname(nick, l));
        assertTrue(free.data.isResult());
        join(nick);
        Result<CheckJoinAbleRs> taken = Server.call(l -> users.chkduplicateNickname(nick, l));
        // A taken nickname is a normal answer with result false, not an error; only a second
        // sign-up returns the NicknameAlreadyExist code.
        assertNull(taken.error);
        assertFalse(taken.data.isResult());
        Result<JoinRs> again = Server.call(l -> users.joinUser("d", "p", nick, "x", "KR", "20", "AL",
                null, null, null, null, null, null, null, l));
        assertEquals("NicknameAlreadyExist", again.error.getErrorCd());
    }

    @Test
    public void profileIsReadAndModified() {
        String nick = Server.unique("prof");
        join(nick);
        Result<UserDataRs> before = Server.call(l -> users.getUserInfoRequest(null, l));
        assertEquals(nick, before.data.getUser().getNickname());
        assertEquals("170cm", before.data.getUser().getTall());
        // A height of 170 reads back as "170cm" and a weight of 70 as "70 kg"; after the update
        // below, "5", "10" and "154" read back as "5' 10\"" and "154 lb".
        assertEquals("70 kg", before.data.getUser().getWeight());

        Result<UserModifyRs> mod = Server.call(l -> users.updateProfileRequest("US", "41", "TP", null, "a@b.c",
                null, "5", "10", null, "154", l));
        assertTrue(mod.data.isResult());
        Result<UserDataRs> after = Server.call(l -> users.getUserInfoRequest(nick, l));
        assertEquals("US", after.data.getUser().getCountryCode());
        assertEquals(41, after.data.getUser().getAge());
        assertEquals("5' 10\"", after.data.getUser().getTall());
        assertEquals("154 lb", after.data.getUser().getWeight());
        assertEquals("a@b.c", after.data.getUser().getEmail());
    }

    @Test
    public void recentUsersPageByLastRequestTime() {
        // Three new users give at least two pages of size 1. Each page starts from the previous
        // row's last request time and must return a user not yet seen.
        for (int i = 0; i < 3; i++) join(Server.unique("page"));
        List<String> seen = new ArrayList<>();
        String last = null;
        for (int pageNo = 0; pageNo < 2; pageNo++) {
            // Copied into an effectively final local so the lambda can use it.
            String from = last;
            Result<RecentUserRs> r = Server.call(l -> users.recentUserRequest("1", from, l));
            assertEquals(1, r.data.getList().size());
            RecentUserVo vo = r.data.getList().get(0);
            assertFalse(seen.contains(vo.getNickname()));
            seen.add(vo.getNickname());
            last = vo.getLastReqTime();
        }
    }

    @Test
    public void tokenLoginFindsTheDeviceAndAppGuideSaysLatest() {
        String nick = Server.unique("tok");
        join(nick);
        IndexRequestUtil index = new IndexRequestUtil(ctx);
        // Token login with the sign-up device key, the nickname, and a new push token returns a
        // secure key. An unknown device key gets noUserFound.
        Result<TokenLoginRs> r = Server.call(l -> index.tokenLoginRequest(nick, "push2", l));
        assertNull(r.error);
        assertNotNull(r.data.getSecureKey());
        Result<TokenLoginRs> none = Server.call(l -> index.tokenLoginRequest(Server.unique("dev"), "p", l));
        assertEquals("noUserFound", none.error.getErrorCd());
        Result<AppGuideRs> guide = Server.call(l -> index.appGuideRequest(l));
        assertEquals("APP_LATEST", guide.data.getCode());
    }
}
