/*
 * Zero-argument function that always returns the fragment given at construction; SplashFragment
 * passes it as the owner whose ViewModelStore keeps the splash view model.
 */
package app.ui.splash;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;

    public final Fragment invoke() {
        return this.fragment;
    }

    public SplashOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
