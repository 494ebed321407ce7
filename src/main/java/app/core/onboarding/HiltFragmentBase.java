package app.core.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.fragment.BaseFragment;

/**
 * Attaches the fragment to the DI container and injects it on first attach.
 */
public abstract class HiltFragmentBase extends BaseFragment implements i.c.b.b {

    public ContextWrapper contextWrapper;
    public volatile i.c.a.c.c.e_2 componentManager;
    public final Object componentLock = new Object();

    /**
     * Runs its body only while contextWrapper is null, so injection happens once. The cast means
     * only OnboardingFragment may extend this class; any other subclass throws ClassCastException.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new i.c.a.c.c.f(context, this);
            ((OnboardingInjector) this.d()).injectOnboarding((OnboardingFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context, which is null before the first attach.
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach must use the same activity the wrapper was built for; otherwise the check
        // fails with this message.
        e.n.a.c.a.H(
                contextWrapper == null || i.c.a.c.c.e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        // Wraps the inflater so inflated views get the wrapped context.
        return LayoutInflater.from(new i.c.a.c.c.f(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = e.n.a.c.a.g0(this);
        // Falls back to the standard factory when no other factory is available.
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public final Object d() {
        // Double-checked creation: the lock lets only one manager be built, and volatile makes the
        // finished object visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new i.c.a.c.c.e_2(this);
                }
            }
        }
        return componentManager.d();
    }
}
