/*
 * Marker interface with no members; ActivityTracker publishes only resumed activities that
 * implement it.
 */
package app.billing2;

public interface TrackableActivity {
}
