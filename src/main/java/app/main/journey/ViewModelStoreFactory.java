/*
 * Supplies the ViewModelStore of whatever owner the wrapped producer returns; JourneyFragment's
 * view model lazy uses it to pick its store.
 */
package app.main.journey;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFactory
extends Lambda
implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreFactory(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public Object invoke() {
        // The producer's result is cast to ViewModelStoreOwner, so it must return one; the store
        // is fetched again on each invoke.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
