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
 * Base for GameFragment. It wraps the context and injects the fragment on first attach.
 */
public abstract class GameFragmentBase extends BaseFragment implements b {
  public ContextWrapper contextWrapper;

  public volatile e_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Wraps the fragment's context and injects this fragment the first time it is attached.
   */
  public final void inject() {
    // M and N both call inject(). The null check keeps the injection to one run per instance.
    if (contextWrapper == null) {
      contextWrapper = new f(super.l(), this);
      ((GameFragmentInjector) d()).injectGameFragment((GameFragment) this);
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
    // The volatile field and the second check under componentLock allow only one e_2 to be built.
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
    // Null before the first attach, since contextWrapper is set only in inject().
    return contextWrapper;
  }

  @Override
  public z.b m() {
    z.b bVar = e.n.a.c.a.g0(this);
    // Uses the superclass value whenever g0 returns null.
    return bVar != null ? bVar : super.m();
  }
}
