/*
 * Callback that receives each location a LocationReceiver forwards.
 */
package prirevia.util.location;

import android.location.Location;

public interface OnLocationChangedListener
{
    public void onLocationChanged(Location location);
}
