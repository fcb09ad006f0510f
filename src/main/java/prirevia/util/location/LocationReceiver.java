/*
 * Feeds location fixes from the system LocationManager to a single OnLocationChangedListener. A
 * start method registers this object for provider updates and immediately forwards a cached fix
 * under 30 seconds old. Later system updates arrive at onLocationChanged, which forwards only
 * non-null fixes. Timed starts also post a delayed runnable that hands over the newest cached fix
 * of any age, and stopLocating cancels both the registration and that runnable.
 */
package prirevia.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;

public class LocationReceiver implements LocationListener {
    private Context mContext = null;
    private LocationManager mLocationManager = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Milliseconds, passed as the minimum time between updates; the minimum distance is always 0.
     */
    private int mUpdatePeriod = 1000;
    private boolean mIsLocating = false;
    private Handler mHandler = null;

    /**
     * Calls the listener directly rather than through onLocationChanged, so it can deliver null
     * when neither provider has a cached fix.
     */
    private Runnable mStopLocRunnable = new Runnable() {

        @Override
        public void run() {
            if (mListener != null)
                mListener.onLocationChanged(getLastLocation());
        }
    };

    @SuppressWarnings({ "ResourceType", "ResourceType" })
    public LocationReceiver(Context _context) throws SecurityException {
        mContext = _context;
        mListener = null;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The no-argument Handler binds to the current thread's Looper, so construction needs a
        // thread with a Looper, and the delayed runnable runs on that thread.
        mHandler = new Handler();
    }

    public void startLocating() throws SecurityException {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mUpdatePeriod, 0, this);
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mUpdatePeriod, 0, this);
        mIsLocating = true;
        // A null result, meaning no recent fix, is dropped by onLocationChanged.
        onLocationChanged(getLastValidateLocation());
    }

    public void startLocating(int time) throws SecurityException {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mUpdatePeriod, 0, this);
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mUpdatePeriod, 0, this);
        mIsLocating = true;
        // The delay is in milliseconds; updates keep arriving after it until stopLocating is
        // called.
        mHandler.postDelayed(mStopLocRunnable, time);
        onLocationChanged(getLastValidateLocation());
    }

    public void startGpsLocating(int time) throws SecurityException {
        // GPS only, otherwise the same as the timed startLocating.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mUpdatePeriod, 0, this);
        mIsLocating = true;
        mHandler.postDelayed(mStopLocRunnable, time);
        onLocationChanged(getLastValidateLocation());
    }

    public void stopLocating() throws SecurityException {
        mHandler.removeCallbacks(mStopLocRunnable);
        mLocationManager.removeUpdates(this);
        mIsLocating = false;
    }

    public void setOnLocationChangedListener(OnLocationChangedListener _listener) {
        mListener = _listener;
    }

    public void setLocationUpdatePeriod(int _millis) throws SecurityException {
        mUpdatePeriod = _millis;
        // Re-registers through the untimed startLocating, so both providers use the new period and
        // no delayed delivery is posted, whichever start method was used.
        if (mIsLocating) {
            mLocationManager.removeUpdates(this);
            startLocating();
        }
    }

    /**
     * Returns the first cached fix, GPS then network, whose age is under 30 seconds, else null.
     * Example: a fix 12,500,000,000 ns old is 12.5 s and is returned. Below API 17 no fix passes
     * this check, so the result is always null.
     */
    public Location getLastValidateLocation() throws SecurityException {
        Location _location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (_location != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                double elapsedSeconds = (SystemClock.elapsedRealtimeNanos() - _location.getElapsedRealtimeNanos()) / 1000000000.0;
                if (elapsedSeconds < 30.0) {
                    return _location;
                }
            }
        }
        _location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (_location != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                double elapsedSeconds = (SystemClock.elapsedRealtimeNanos() - _location.getElapsedRealtimeNanos()) / 1000000000.0;
                if (elapsedSeconds < 30.0) {
                    return _location;
                }
            }
        }
        return null;
    }

    /**
     * No age limit; returns null only when neither provider has any cached fix.
     */
    public Location getLastLocation() throws SecurityException {
        Location _location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (_location != null)
            return _location;
        _location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (_location != null)
            return _location;
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mListener != null) {
            if (location != null) {
                mListener.onLocationChanged(location);
            }
        }
    }

    /**
     * True when the allowed-providers setting contains "gps" or "network"; for example "network"
     * alone gives true.
     */
    public boolean getLocationAvailability() {
        String provider = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // 결과로  gps, network, 등의 문자열이 반환.
        if (provider.indexOf("gps", 0) < 0 && provider.indexOf("network", 0) < 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
}
