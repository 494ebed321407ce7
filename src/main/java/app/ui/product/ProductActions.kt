package app.ui.product;

import androidx.lifecycle.LiveData
import app.billing.model.BillingError;
import app.billing.product.SpellingProductItem;
import app.defaults.EventLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Contract between the product list UI and its owner. It covers the product list, selection,
 * billing and purchase events.
 *
 * Results, as the screens read them (see BillingError): ServiceDisconnected closes the paywall,
 * ItemNotOwned is the user backing out of the store sheet, FeatureNotSupported answers a restore with
 * nothing owned; every other case is an error.
 */
public interface ProductActions {
    val products: LiveData<List<SpellingProductItem>>
    fun selectProduct(item: SpellingProductItem)
    /** Disposes the purchaser's work; called when its owner is cleared. */
    fun clearSelection()

    /** Fires closeEvent. */
    fun startBilling()
    /** Loads the cards for these skus in this order; onError and onComplete run on the main thread. */
    fun loadProducts(skus: List<String>, onError: (Exception) -> Unit, onComplete: () -> Unit)

    /** The result arrives on purchaseEvent, or closeEvent when offline. */
    fun restorePurchases()
    /**
     * The failure callback is passed per call. NoOpCallback fits callers that ignore failures.
     * Buys the selected card; source names the screen for analytics. The result is set on
     * purchaseResult and passed to onComplete, both on the main thread. From Java pass
     * NoOpCallback.INSTANCE for the default.
     */
    fun purchaseProduct(source: String, onComplete: (BillingError) -> Unit = NoOpCallback.INSTANCE): Boolean

    /** Restore result. */
    val purchaseEvent: EventLiveData<BillingError>
    /** Purchase result. */
    val purchaseResult: LiveData<BillingError>
    /** No internet (restore offline) and startBilling. */
    val closeEvent: EventLiveData<Unit>
}
