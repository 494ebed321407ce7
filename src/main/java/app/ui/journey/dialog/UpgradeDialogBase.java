package app.ui.journey.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.fragment.BaseDialogFragment;

import h.p.z;

public abstract class UpgradeDialogBase extends BaseDialogFragment implements i.c.b.b {

  public ContextWrapper contextWrapper;

  /**
   * volatile lets the unlocked null check in d() never see a partly built manager from another
   * thread.
   */
  public volatile i.c.a.c.c.e_2 componentManager;

  public final Object componentLock = new Object();

  public UpgradeDialogBase() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is allowed only to the activity the existing wrapper was built on; on the first
    // attach there is no wrapper yet.
    ContextWrapper wrapper = contextWrapper;
    e.n.a.c.a.H(wrapper == null || i.c.a.c.c.e_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  /** Wraps the host context once and injects this fragment. */
  public final void initializeComponentContext() {
    // Both onAttach overloads call this, so the null check keeps injection to once per instance.
    if (contextWrapper == null) {
      // This must be super.getContext, because getContext here returns the wrapper, still null at
      // this point.
      Context context = super.getContext();
      contextWrapper = new i.c.a.c.c.f(context, this);
      ((UpgradeDialogInjector) d())
          .injectUpgradeDialog((UpgradeDialogFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new i.c.a.c.c.f(inflater, this));
  }

  @Override
  public final Object d() {
    // Component manager is created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new i.c.a.c.c.e_2(this);
        }
      }
    }
    return componentManager.d();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public z.b getDefaultViewModelProviderFactory() {
    z.b factory = e.n.a.c.a.g0(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
