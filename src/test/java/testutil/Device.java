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

    /** The user logged in on this device before (signed up first if the server does not know it). */
    public static void loggedInBefore(Context ctx, String nickname, String password) {
        UserRequestUtil users = new UserRequestUtil(ctx);
        String device = DeviceUuid.generateDeviceUUID();
        String push = FirebaseInstanceId.getInstance().getToken();
        Server.Result<LoginRs> login = Server.call(l -> users.loginRequest(nickname, password, device, push, l));
        Preferences prefs = new Preferences(ctx);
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
        prefs.setNickname(nickname);
        prefs.setPw(password);
    }
}
