package app.fragment;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import h.m.b.p_2;
import h.m.b.q;

public class FragmentCallbackAttacher implements ActivityCallback {

    public interface Listener {

    }

    public q.f fragmentCallback;

    public FragmentCallbackAttacher(Listener listener) throws Throwable {
    }

    /**
     * register a fragmentCallback to an FragmentManager of the new FragmentActivity
     */
    @Override
    public void attach(Activity activity) throws Throwable {
        // Activities of any other type are left untouched.
        if (activity instanceof FragmentActivity) {
            if (fragmentCallback == null) {
                // One instance is created and reused for every activity, so the identity check
                // below can find an earlier registration.
                fragmentCallback = new q.f() {};
            }

            // drop any earlier registration of the callback
            final q fragmentManager = ((FragmentActivity) activity).n();
            q.f callback = fragmentCallback;
            final p_2 dispatcher = fragmentManager.l;
            synchronized (dispatcher.a) {
                final int size = dispatcher.a.size();
                for (int i = 0; i < size; i++) {
                    // The match is by reference and only the first match is removed. If this is
                    // the only adder, each manager holds at most one registration.
                    if (dispatcher.a.get(i).a == callback) {
                        dispatcher.a.remove(i);
                        break;
                    }
                }
            }

            // register the callback
            fragmentManager.l.a.add(new p_2.a(fragmentCallback, true));
        }
    }
}
