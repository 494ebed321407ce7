/*
 * Gives the rating dialog fragment Hilt injection. On the first attach it wraps the host context
 * in a FragmentContextWrapper, keeps it in hiltContext and injects the RatingDialog subclass
 * through the generated component; later attaches find hiltContext set and skip both. getContext
 * and the layout inflater hand out the wrapped context, and the view-model factory comes from
 * Hilt's defaults when one is available.
 */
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

import app.core.fragment.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class RatingDialogBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {

  public ContextWrapper hiltContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public RatingDialogBase() {}

  @Nullable
  @Override
  public Context getContext() {
    // Returns the wrapped context, not the one from super, so it is null before the first attach.
    return hiltContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
  }

  public final void initHiltContext() {
    if (hiltContext == null) {
      // Wraps super.getContext(), which is available because super.onAttach has already run; the
      // cast to RatingDialog throws ClassCastException for any other subclass.
      hiltContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      ((RatingDialogInjector) generatedComponent()).inject((RatingDialog) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the activity wrapped the first time; another activity fails
    // this check.
    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initHiltContext();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: componentManager is volatile, so the unlocked first read sees a
    // fully built manager, and the lock keeps two threads from making two.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory delegateFactory = DefaultViewModelFactories.getFragmentFactory(this);
    // Prefers the factory from DefaultViewModelFactories and otherwise falls back to the default one.
    final ViewModelProvider.Factory withHilt = delegateFactory != null
        ? delegateFactory
        : super.getDefaultViewModelProviderFactory();
    return withHilt;
  }
}
