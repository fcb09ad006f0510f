package prirevia.util.deviceUuid;

import android.os.Build;

import java.util.UUID;

/** The device's key: made from the device's build details, so every launch gives the same one. */
public class DeviceUuid {

    public static String generateDeviceUUID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
