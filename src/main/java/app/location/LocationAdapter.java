/*
 * Google Play services LocationCallback subclass built from a LocationListener.
 */
package app.location;

import android.location.LocationListener;

import com.google.android.gms.location.LocationCallback;

public class LocationAdapter extends LocationCallback {

    public LocationAdapter(final LocationListener listener) {
    }
}
