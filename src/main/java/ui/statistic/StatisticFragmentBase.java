package ui.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.fragment.BaseFragment;

import h.p.z;

import i.c.a.c.c.e_2;
import i.c.a.c.c.f;

public abstract class StatisticFragmentBase extends BaseFragment implements i.c.b.b {

  public ContextWrapper contextWrapper;

  /**
   * volatile lets the unlocked null check in d() never see a partly built manager from another
   * thread.
   */
  public volatile e_2 componentManager;

  public final Object componentLock = new Object();

  public StatisticFragmentBase() {
  }

  /** Wraps the host context once and injects this fragment. */
  public final void initializeComponentContext() {
    // Both onAttach overloads call this, so injection happens once. super.getContext is used
    // because getContext returns the still-null wrapper.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new f(context, this);
      ((StatisticFragmentInjector) d())
          .injectStatisticFragment((StatisticFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is allowed only to the same activity; the first attach has no wrapper yet.
    ContextWrapper wrapper = contextWrapper;
    e.n.a.c.a.H(wrapper == null || e_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = s();
    return LayoutInflater.from(new f(inflater, this));
  }

  @Override
  public final Object d() {
    // Component manager is created lazily with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new e_2(this);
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
    // Falls back to the superclass factory when g0 gives null.
    z.b factory = e.n.a.c.a.g0(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
