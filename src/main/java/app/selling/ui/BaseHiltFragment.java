/*
 * Adds Hilt injection to the selling fragment. On attach, it wraps the base context and injects
 * the fragment through a component that is built lazily. The component manager is created once
 * under a lock and then reused. Injection runs only while the wrapped context is unset, so
 * repeated attaches never inject twice. getContext returns that wrapped context, and view models
 * come from the Hilt factory whenever it yields one.
 */
package app.selling.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked creation in generatedComponent makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    // Created once, on the first attach.
    public ContextWrapper hiltContext;
    public final Object componentLock = new Object();

    // Wraps the base context and injects this fragment, only on the first call.
    public final void injectIfNeeded() {
        if (hiltContext == null) {
            Context before = super.getContext();
            hiltContext = new FragmentContextWrapper(before, this);
            ((SellingFragmentInjector) generatedComponent()).inject((SellingFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Re-attaching is allowed only to the same activity the wrapped context was built from. A
        // different activity fails here rather than keep a stale context.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }


    // Returns an inflater bound to the wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second null check, inside the lock, stops two threads that both saw null
                // from building two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        injectIfNeeded();
    }


    // Hands out the wrapped context instead of the plain one.
    @Override
    public Context getContext() {
        // Before the first attach this is null, because the wrapper is built only in
        // injectIfNeeded.
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // The Hilt factory wins; the superclass factory is used only when it
        // returns null.
        if (factory != null) return factory;
        return super.getDefaultViewModelProviderFactory();
    }
}
