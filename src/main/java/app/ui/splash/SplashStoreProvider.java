/*
 * Supplies the ViewModelStore for the lazily created splash view model: each call asks the owner
 * function for its owner, casts it to ViewModelStoreOwner and returns that owner's store, with the
 * Kotlin null check throwing if the store is null.
 */
package app.ui.splash;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

  public final Function0 ownerProvider;

  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }

  public SplashStoreProvider(Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
