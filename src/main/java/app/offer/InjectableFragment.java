/*
 * Hilt base for LimitedOfferFragment. It builds the fragment's component, wraps the attach context
 * so views and injection see that component, and supplies Hilt's view model factory. On attach,
 * injectIfNeeded creates the wrapper and injects once; later attaches only re-check the host
 * activity. getContext returns the wrapper, so it is null until the first attach. The component
 * manager is created lazily and then shared by every caller.
 */
package app.offer;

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

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    // Wraps the context and injects the fragment on the first attach.
    public final void injectIfNeeded() {
        // super.getContext() is needed here because this class's getContext returns the wrapper,
        // which is still null at this point. The null check turns any second onAttach call into a
        // no-op, so injection happens once.
        if (contextWrapper == null) {
            //noinspection ConstantConditions
            Context superContext = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            ((LimitedOfferFragmentInjector) generatedComponent()).inject((LimitedOfferFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. Marking componentManager volatile makes a manager built
        // by one thread visible to others, and the lock stops two managers being built at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this fragment, so they can reach its component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt returns none.
        if (result != null) {
            return result;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }
}
