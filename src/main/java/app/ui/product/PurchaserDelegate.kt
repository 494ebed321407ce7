/*
 * Holds the product screen's billing state in LiveData and runs billing calls in coroutines that
 * share one parent Job. loadProducts fills the product list and selectProduct marks an entry as
 * selected. purchaseProduct buys whichever entry is selected, so a purchase can only start after
 * products have loaded and one has been selected. Restore and purchase outcomes go to separate
 * LiveData, and the getters return the same instances that the coroutines write to.
 */
package app.ui.product

import androidx.lifecycle.MutableLiveData
import app.billing.BillingInteractor
import app.billing.model.BillingError
import app.billing.product.SpellingProductItem
import app.analytics.AnalyticManager
import app.defaults.EventLiveData
import app.network.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaserDelegate(
        private val billingInteractor: BillingInteractor,
        private val analyticManager: AnalyticManager,
        private val networkManager: NetworkMonitor
) : ProductActions, CoroutineScope {

    /**
     * Cancelling the shared Job cancels every coroutine launched from this delegate, whether it is
     * loading, restoring or purchasing. Coroutines launched after that start already cancelled.
     */
    override fun cancelJobs() {
        scope.cancel()
    }

    private val scope = Job()
    /**
     * Main dispatcher lets plain launch bodies assign LiveData values directly, as purchaseProduct
     * does.
     */
    override val coroutineContext = scope + Dispatchers.Main

    // region products
    private val _products: MutableLiveData<List<SpellingProductItem>> = MutableLiveData()

    /**
     * Rebuilds every item with selected set to true only where its sku matches, so a list of A and
     * B with B selected becomes A selected and B cleared. A list that was never loaded stays null.
     */
    override fun selectProduct(productItem: SpellingProductItem) {
        _products.value = _products.value?.map {
            SpellingProductItem(it.sku, it.discount, it.period, it.trial, it.fullPrice, it.currency,
                    it.weekPrice, it.featured, it.description, it.sku == productItem.sku)
        }
    }
    // endregion

    // region restorePurchases
    override fun restorePurchases() {
        analyticManager.logEvent("purchase_screen_restore_tapped")
        if (networkManager.isConnected()) {
            launch {
                try {
                    // Any exception is reported as DeveloperError on the restore event, so
                    // observers always receive a BillingError.
                    val result = billingInteractor.billingManager.restorePurchases()
                    _restoreResult.postValue(result)
                } catch (e: Exception) {
                    _restoreResult.postValue(BillingError.DeveloperError)
                }
            }
        } else {
            // Offline restore fires the no-internet event instead of restoring.
            _noInternetEvent.value = null
        }
    }
    // endregion

    private val _result: MutableLiveData<BillingError> = MutableLiveData()
    private val _restoreResult: EventLiveData<BillingError> = EventLiveData()
    private val _noInternetEvent: EventLiveData<Unit> = EventLiveData()

    /**
     * Fires the no-internet event without checking connectivity.
     */
    override fun startBilling() {
        _noInternetEvent.value = null
    }

    override fun loadProducts(products: List<String>,
                                    onError: (Exception) -> Unit,
                                    onComplete: () -> Unit) {
        // Runs on Default, so results go through postValue. onComplete and onError are both
        // switched to Main.
        launch(Dispatchers.Default) {
            try {
                val result = billingInteractor.getProductsInfo(products)
                _products.postValue(result)
                withContext(Dispatchers.Main) {
                    onComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }

    override fun purchaseProduct(source: String, onComplete: (BillingError) -> Unit): Boolean {
        // If no list is loaded or no item is selected, nothing is logged or launched, and true is
        // still returned.
        val product = _products.value?.firstOrNull { it.selected } ?: return true
        analyticManager.logEvent("purchase_started", mapOf(
                "productId" to product.sku,
                "source" to source
        ))
        launch {
            val result = billingInteractor.makePurchase(product.sku, source)
            // The result is stored before onComplete runs, so the purchase-result LiveData already
            // holds it when the callback reads state.
            _result.value = result
            onComplete(result)
        }
        return true
    }

    // region getters
    override fun getProducts(): MutableLiveData<List<SpellingProductItem>> {
        return _products
    }

    override fun getRestoreResult(): EventLiveData<BillingError> {
        return _restoreResult
    }

    override fun getPurchaseResult(): MutableLiveData<BillingError> {
        return _result
    }

    override fun getNoInternetEvent(): EventLiveData<Unit> {
        return _noInternetEvent
    }
    // endregion
}
