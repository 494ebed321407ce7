package app.ui.product;

import androidx.lifecycle.LiveData;

import app.billing.model.BillingError;
import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Contract between the product list UI and its owner. It covers the product list, selection,
 * billing, loading and purchase events.
 */
public interface ProductActions {
    LiveData<List<SpellingProductItem>> getProducts();
    void selectProduct(SpellingProductItem item);
    void cancelJobs();

    void startBilling();
    void loadProducts(List<String> skus, Function1<? super Exception, Unit> onError, Function0<Unit> onLoaded);

    void restorePurchases();
    /**
     * The failure callback is passed per call. NoOpCallback fits callers that ignore failures.
     */
    boolean purchaseProduct(String productId, Function1<? super BillingError, Unit> onFailure);

    EventLiveData<BillingError> getRestoreResult();
    LiveData<BillingError> getPurchaseResult();
    EventLiveData<Unit> getNoInternetEvent();
}
