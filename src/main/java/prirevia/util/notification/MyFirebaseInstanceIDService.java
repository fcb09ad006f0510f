package prirevia.util.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import prirevia.api.base.IndexRequestUtil;
import prirevia.util.Preferences.Preferences;
import prirevia.util.deviceUuid.DeviceUuid;
import prirevia.util.log.FouLog;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private Preferences mPrefs;
    private IndexRequestUtil mIdxRequestUtil;

    /**
     * Called if InstanceID token is updated
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FouLog.d("Refreshed token: " + refreshedToken);
        mPrefs = new Preferences(MyFirebaseInstanceIDService.this);
        mIdxRequestUtil = new IndexRequestUtil(MyFirebaseInstanceIDService.this);
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Sends the token to the server when an app token is stored.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        if(mPrefs.getApp_token()!=null) {
            String device_id = DeviceUuid.generateDeviceUUID();
            mIdxRequestUtil.updateTokenRequest(device_id, token);
        }
    }
}
