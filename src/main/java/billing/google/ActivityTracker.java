/*
 * Publishes the currently resumed TrackableActivity through a state flow, driven by application
 * lifecycle callbacks that the constructor registers once. A resume sets the value and a pause
 * clears it, so collectors see null whenever no such activity is in the foreground.
 */
package billing.google;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.billing2.TrackableActivity;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ActivityTracker {

    public final MutableStateFlow<TrackableActivity> currentActivity;

    public ActivityTracker(Application application) {
        // The value stays null until the first qualifying activity resumes.
        this.currentActivity = StateFlowKt.MutableStateFlow(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A pause by any activity clears the value, unmarked ones included; when moving
                // from activity A to B, A pauses before B resumes, so null appears briefly in
                // between.
                ActivityTracker.this.currentActivity.setValue(null);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof TrackableActivity) {
                    Log.d("govno", "set activity");
                    ActivityTracker.this.currentActivity.setValue((TrackableActivity) activity);
                }
            }
        });
    }
}
