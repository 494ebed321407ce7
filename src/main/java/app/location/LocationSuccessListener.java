/*
 * Bridges a Play services success result to a platform LocationListener, logging the delivered
 * location and forwarding it.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener<Object> {

    public final LocationListener listener;

    public LocationSuccessListener(final LocationListener locationChangeListener) {
        listener = locationChangeListener;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to Location; a result of any other type throws ClassCastException
        // here.
        Location location = (Location) o;
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        listener.onLocationChanged(location);
    }
}
