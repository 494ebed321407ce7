package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import e.l.b.e.h.e_2;

public class LocationSuccessListener implements e_2 {

    public final LocationListener listener;

    public LocationSuccessListener(final LocationListener locationChangeListener) {
        listener = locationChangeListener;
    }

    @Override
    public void a(Object o) {
        // A non-Location result throws ClassCastException. A null location is logged and forwarded
        // unchanged.
        Location location = (Location) o;
        Log.d("[GplOnSuccessListener]", "onSuccess: " + location);
        listener.onLocationChanged(location);
    }
}
