/*
 * Puts accounts on the server through the app's own UserRequestUtil and writes the preferences an
 * earlier login would have left. signedUpElsewhere creates a second user and returns its nickname
 * and app token so tests can post as that user. loggedInBefore logs this device's user in, signing
 * up first when the server answers nicknameNotFound, then stores the token, nickname and password.
 * Both block through Server.call and turn a server error code into an AssertionError.
 */
package testutil;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import prirevia.api.base.UserRequestUtil;
import prirevia.api.join.JoinRs;
import prirevia.api.login.LoginRs;
import prirevia.util.Preferences.Preferences;
import prirevia.util.deviceUuid.DeviceUuid;

/** Leaves the device as an earlier session of the app would have left it. */
public final class Device {
    private Device() {}

    /** A user who signed up on another device. */
    public static final class Elsewhere {
        public final String nickname;
        public final String token;

        Elsewhere(String nickname, String token) {
            this.nickname = nickname;
            this.token = token;
        }
    }

    public static Elsewhere signedUpElsewhere(Context ctx, String pushToken, String profileUrl) {
        // The nickname is "o" plus eight UUID characters, e.g. "o3f9a0c12", and the device id
        // "dev-" plus it, so each such user has its own device id.
        String nick = Server.unique("o");
        Server.Result<JoinRs> r = Server.call(l -> new UserRequestUtil(ctx).joinUser("dev-" + nick, pushToken, nick, "pw",
                "FR", "27", "BT", profileUrl, null, "180", null, null, "75", null, l));
        if (r.error != null) throw new AssertionError(r.error.getErrorCd());
        return new Elsewhere(nick, r.data.getToken());
    }

    /** The user logged in on this device before (signed up first if the server does not know it). */
    public static void loggedInBefore(Context ctx, String nickname, String password) {
        UserRequestUtil users = new UserRequestUtil(ctx);
        // This install's device id and current push token go with the login and with a sign-up
        // alike.
        String device = DeviceUuid.generateDeviceUUID();
        String push = FirebaseInstanceId.getInstance().getToken();
        Server.Result<LoginRs> login = Server.call(l -> users.loginRequest(nickname, password, device, push, l));
        Preferences prefs = new Preferences(ctx);
        // Only nicknameNotFound leads to a sign-up; any other error code fails the test.
        if (login.error != null && "nicknameNotFound".equals(login.error.getErrorCd())) {
            Server.Result<JoinRs> join = Server.call(l -> users.joinUser(device, push, nickname, password, "KR", "30", "AL",
                    null, null, "175", null, null, "70", null, l));
            if (join.error != null) throw new AssertionError(join.error.getErrorCd());
            prefs.setApp_token(join.data.getToken());
        } else if (login.error != null) {
            throw new AssertionError(login.error.getErrorCd());
        } else {
            prefs.setApp_token(login.data.getToken());
        }
        // Stored on both paths, after the token from whichever answer succeeded.
        prefs.setNickname(nickname);
        prefs.setPw(password);
    }
}
