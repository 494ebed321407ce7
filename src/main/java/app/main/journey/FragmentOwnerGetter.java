/*
 * Returns the fragment it was built with; JourneyFragment passes it as the owner producer, so its
 * view model is kept in that fragment's own store.
 */
package app.main.journey;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerGetter
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public Object invoke() {
        return this.fragment;
    }
}
