/*
 * Adds Hilt field injection and Hilt-aware contexts to a fragment base. On the first attach it
 * wraps the host context, then asks the lazily created fragment component to inject the fragment
 * through JourneyInjector. getContext and the layout inflater both hand out FragmentContextWrapper
 * instances tied to this fragment. View models get Hilt's factory when one exists.
 */
package app.main.journey;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Injection runs once per fragment instance: a non-null wrapper marks it as done, so a second
     * onAttach call skips it. The fragment is cast to JourneyFragment for injectJourney.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            Context parentContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            ((JourneyInjector)this.generatedComponent()).injectJourney((JourneyFragment)this);
        }
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls build a single
     * FragmentComponentManager.
     */
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A reattach is accepted only when it comes from the same activity that the existing
        // wrapper already belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    /**
     * Null before the first attach; after that it is always the wrapper, never the raw host
     * context.
     */
    public Context getContext() {
        if (this.contextWrapper == null) {
            return null;
        }
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
