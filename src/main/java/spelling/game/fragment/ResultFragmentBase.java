package spelling.game.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import h.p.z;
import i.c.a.c.c.e_2;
import i.c.a.c.c.f;
import i.c.b.b;
import app.core.fragment.BaseFragment;

/**
 * Base for FinishGameFragment. It wraps the context and injects the fragment on first attach.
 */
public abstract class ResultFragmentBase extends BaseFragment implements b {
  public ContextWrapper contextWrapper;

  public volatile e_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Wraps the fragment's context and injects this fragment the first time it is attached.
   */
  public final void inject() {
    // Both attach paths call inject(). This null check makes the wrap and the injection happen
    // only once per instance.
    if (contextWrapper == null) {
      contextWrapper = new f(super.l(), this);
      ((ResultFragmentInjector) d()).injectResultFragment((FinishGameFragment) this);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void M(Activity activity) {
    J = true;
    ContextWrapper wrapper = contextWrapper;
    e.n.a.c.a.H(wrapper == null || e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt"
        + " Fragments should not be retained.");
    inject();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LayoutInflater X(Bundle savedInstanceState) {
    LayoutInflater inflater = s();
    return LayoutInflater.from(new f(inflater, this));
  }

  @Override
  public final Object d() {
    // Double-checked locking on a volatile field creates only one e_2 per fragment, even under
    // concurrent calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new e_2(this);
        }
      }
    }
    return componentManager.d();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void N(Context context) {
    super.N(context);
    inject();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Context l() {
    // Returns null until inject() has run on attach.
    return contextWrapper;
  }

  @Override
  public z.b m() {
    z.b bVar = e.n.a.c.a.g0(this);
    // Falls back to the superclass value when g0 returns null.
    return bVar != null ? bVar : super.m();
  }
}
