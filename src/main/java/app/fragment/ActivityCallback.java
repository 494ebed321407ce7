/*
 * Defines one hook run with an Activity, allowed to throw anything.
 */
package app.fragment;

import android.app.Activity;

public interface ActivityCallback {

    void attach(Activity activity) throws Throwable;

}
