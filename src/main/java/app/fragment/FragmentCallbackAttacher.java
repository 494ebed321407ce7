/*
 * Hooks one shared fragment-lifecycle callbacks object into the support FragmentManager of each
 * FragmentActivity it is given. The registration also covers child fragment managers, and other
 * activities are ignored.
 */
package app.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentCallbackAttacher implements ActivityCallback {

    public interface Listener {

    }

    public FragmentManager.FragmentLifecycleCallbacks fragmentCallback;

    public FragmentCallbackAttacher(Listener listener) throws Throwable {
    }

    /**
     * register a fragmentCallback to an FragmentManager of the new FragmentActivity
     */
    @Override
    public void attach(Activity activity) throws Throwable {
        if (activity instanceof FragmentActivity) {
            // Created on first use and then reused, so the unregister below targets the instance a
            // previous attach registered and repeated attaches do not stack duplicates.
            if (fragmentCallback == null) {
                fragmentCallback = new FragmentManager.FragmentLifecycleCallbacks() {};
            }

            // drop any earlier registration of the callback
            final FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback);

            // register the callback
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, true);
        }
    }
}
