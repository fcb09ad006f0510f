/*
 * Takes one location reading and stores it in Preferences. start installs a listener and, if gps
 * or network is allowed, starts a timed request. The first location the listener receives stops
 * all updates and saves latitude and longitude as strings.
 */
package prirevia.util.location;

import android.content.Context;
import android.location.Location;

import prirevia.util.Preferences.Preferences;
import prirevia.util.log.FouLog;

/**
 * 위치 수신 수행
 */
public class LocationUtil {
    private Context mCtx;
    private LocationReceiver mLocReceiver;
    private Preferences mPrefs;

    public LocationUtil(Context ctx) {
        mCtx = ctx;
        mPrefs = new Preferences(mCtx);
        // LocationReceiver creates a Handler, so this constructor must run on a thread with a
        // Looper.
        mLocReceiver = new LocationReceiver(mCtx);
    }

    public void setLocationVisiblePopup()
    {
        if (!mLocReceiver.getLocationAvailability()) {
            FouLog.e("위치 활성화 해주세요");
        }
    }

    /**
     * 위치 정보 수신
     */
    public void start(){
        // The listener is set before locating starts because startLocating can deliver a cached
        // fix synchronously.
        initLocationListener();
        if (mLocReceiver.getLocationAvailability()) {
            requestLocation();
        } else {
            FouLog.e("위치를 켜야함");
        }
    }

    // 위치 요청
    private void requestLocation() {
        try {
            // 1000 * 5 = 5000 ms until the receiver's fallback delivers the newest cached fix.
            mLocReceiver.startLocating(1000 * 5);
        } catch (SecurityException e) {
            FouLog.e("RequestLocation "+e.getMessage());
        }
    }

    // Location Listener 설정
    private void initLocationListener() {
        mLocReceiver.setOnLocationChangedListener(new OnLocationChangedListener() {
            @Override
            public void onLocationChanged(Location _location) {
                // location stop
                try {
                    mLocReceiver.stopLocating();
                } catch (SecurityException e) {
                    FouLog.e("InitLocation "+e.getMessage());
                }

                // The fallback can hand over null; locating is still stopped above, but nothing is
                // saved.
                if (_location != null) {
                    String latitude = String.valueOf(_location.getLatitude());
                    String longitude = String.valueOf(_location.getLongitude());
                    mPrefs.setLat(latitude);
                    mPrefs.setLon(longitude);

                    FouLog.e("LOCATION // LAT :: " + latitude);
                    FouLog.e("LOCATION // LON :: " + longitude);
                }
            }
        });
    }
}
