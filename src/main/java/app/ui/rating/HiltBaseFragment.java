package app.ui.rating;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.language.SerializerHelper;
import app.core.fragment.BaseDialogFragment;

import i.c.a.c.c.e_2;
import i.c.a.c.c.f;
import i.c.b.b;

/**
 * Base of RatingDialog. It wraps the attach context, injects once, and builds its component
 * lazily.
 */
public abstract class HiltBaseFragment extends BaseDialogFragment implements b {

  public ContextWrapper hiltContext;
  public volatile e_2 componentManager;
  public final Object componentLock = new Object();

  public HiltBaseFragment() {}

  @Nullable
  @Override
  public Context getContext() {
    // Null until the first attach has set the wrapped context.
    return hiltContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see the wrapped context rather than the plain one.
    return LayoutInflater.from(new f(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
  }

  public final void initHiltContext() {
    if (hiltContext == null) {
      // The context is stored before injecting, so later calls from either onAttach overload
      // return early and do not inject again.
      hiltContext = new f(super.getContext(), this);
      ((RatingFragmentInjector) d()).inject((RatingDialog) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than the one its wrapped context
    // already holds.
    SerializerHelper.checkState(hiltContext == null || e_2.b(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initHiltContext();
  }

  @Override
  public final Object d() {
    // Double-checked locking. The volatile field makes sure other threads see the fully built
    // instance.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegateFactory = SerializerHelper.getFragmentFactory(this);
    // Prefers the factory from SerializerHelper and otherwise falls back to the default one.
    final ViewModelProvider.Factory withHilt = delegateFactory != null
        ? delegateFactory
        : super.getDefaultViewModelProviderFactory();
    return withHilt;
  }
}
