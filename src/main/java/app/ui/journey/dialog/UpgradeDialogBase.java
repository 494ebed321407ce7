/*
 * Base for a dialog fragment that is injected by Hilt when it attaches. The two onAttach overloads
 * both end in initializeComponentContext. Its first run wraps the host context in a
 * FragmentContextWrapper, obtains the component from a FragmentComponentManager built on demand
 * and injects the concrete UpgradeDialogFragment through UpgradeDialogInjector. From then on
 * getContext() returns that wrapper. Inflaters get the same wrapping, and view models use the
 * factory from DefaultViewModelFactories when it gives one.
 */
package app.ui.journey.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.fragment.BaseDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class UpgradeDialogBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;

  /**
   * volatile lets the unlocked null check in generatedComponent() never see a partly built manager from another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public UpgradeDialogBase() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is null on the first attach, so the check passes; a second attach to a different
    // activity throws an exception.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  /** Wraps the host context once and injects this fragment. */
  public final void initializeComponentContext() {
    // Both onAttach paths call in here, so this check limits wrapping and injection to one run.
    if (contextWrapper == null) {
      // Must be the superclass context: the overridden getContext() would give the still-null
      // wrapper.
      Context context = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      ((UpgradeDialogInjector) generatedComponent())
          .injectUpgradeDialog((UpgradeDialogFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Component manager is created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Every call goes through the single manager built above.
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    // Null until initializeComponentContext has run.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
