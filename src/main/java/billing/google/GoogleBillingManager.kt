/*
 * Construction starts the store connection, and connectionState follows its callbacks.
 * fetchProducts stores the product list and, on the main scope, calls onLoaded after
 * ReconnectCoroutine.tryReconnect returns; initAction turns that list into skuDetails and
 * productInfos and then restores purchases. purchase needs those details: launchPurchase parks its
 * continuation in purchaseContinuation, and onPurchasesUpdated takes it, handles the purchases and
 * resumes it. Every store response code passes through toBillingError, where OK becomes
 * ServiceDisconnected, the value both purchase and restorePurchases return for a paid result.
 */
package billing.google

import android.app.Activity
import android.app.Application
import app.billing.model.BillingError
import app.billing.model.BillingPeriod
import app.billing.model.BillingState
import app.billing.model.EventHolder
import app.billing.model.Product
import app.billing.model.ProductInfo
import app.billing2.BillingRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.basenjiapps.billing.core.entity.ProductType
import com.brariro.spellingbee.data.Preferences
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * BillingRepository on Google Play Billing: keeps the connection state, loads the products'
 * SkuDetails as ProductInfo, launches a purchase on the resumed TrackableActivity, acknowledges
 * and restores purchases. The premium flag is written only from purchases the store reports
 * PURCHASED.
 */
class GoogleBillingManager(
    application: Application,
    private val preferences: Preferences,
    private val activityTracker: ActivityTracker,
    private val logEvent: (EventHolder) -> Unit
) : BillingRepository, PurchasesUpdatedListener {

    /**
     * Work launched here runs on the main thread; the SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _connectionState = MutableStateFlow<BillingState>(BillingState.Pending)

    /** Pending until connected or while disconnected, Loading while connecting. */
    val connectionState: StateFlow<BillingState> get() = _connectionState

    /**
     * This object is the purchases listener, so the result of every billing flow arrives in
     * onPurchasesUpdated.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private var products: List<Product> = emptyList()
    /**
     * Keyed by sku; empty until initAction, so purchase answers ItemUnavailable before then.
     */
    private var skuDetails: Map<String, SkuDetails> = emptyMap()
    private var productInfos: List<ProductInfo> = emptyList()
    /**
     * The continuation of the purchase in flight; a new launch replaces whatever was held.
     */
    private var purchaseContinuation: CancellableContinuation<BillingError>? = null

    init {
        // The state is Pending at this point, so the connection is started here whether or not it
        // is forced.
        startConnection(true)
    }

    /** Connects the client; unless forced, only when it is neither connected nor connecting. */
    fun startConnection(force: Boolean) {
        // For example, with force false a state of Ready, Loading or Failure(code) returns here;
        // only Pending goes on to connect.
        if (!force && _connectionState.value != BillingState.Pending) return
        _connectionState.value = BillingState.Loading
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) {
                    _connectionState.value = BillingState.Ready
                } else {
                    logEvent(EventHolder("billing_connection_failed", mapOf("code" to result.responseCode.toString())))
                    // A failed setup is kept as Failure with its code, which purchase and
                    // restorePurchases return as their error without asking the store.
                    _connectionState.value = BillingState.Failure(result.responseCode)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Back to Pending, so a later startConnection(false) connects again.
                _connectionState.value = BillingState.Pending
            }
        })
    }

    /** Runs once the client is ready: loads the products and reads the owned purchases. */
    suspend fun initAction() {
        // The store takes one SkuType per query, so subscriptions and lifetime products are
        // queried apart; an empty group skips its query.
        val subscriptions = querySkuDetails(SkuType.SUBS, products.filter { it.type == ProductType.SUBSCRIPTION })
        val lifetime = querySkuDetails(SkuType.INAPP, products.filter { it.type == ProductType.LIFETIME })
        val details = subscriptions + lifetime
        // associateBy keeps the last details for a repeated sku.
        skuDetails = details.associateBy { it.sku }
        productInfos = details.map { it.toProductInfo() }
        // The returned error is dropped; the call matters only for the premium flag it updates.
        restorePurchases()
    }

    /** onLoaded runs once the store has returned the products; never while billing is unavailable. */
    override fun fetchProducts(products: List<Product>, onLoaded: () -> Unit) {
        // Stored before the launch, so initAction works on this list.
        this.products = products
        scope.launch {
            ReconnectCoroutine(this@GoogleBillingManager).tryReconnect()
            onLoaded()
        }
    }

    /**
     * The cache from the last initAction; empty before it has run.
     */
    override suspend fun getProductInfos(): List<ProductInfo> = productInfos

    override suspend fun purchase(product: Product, source: String): BillingError {
        val state = _connectionState.value
        // Checked in order: a Failure state wins even when the sku is known, then missing details,
        // then the lack of a resumed activity.
        val result = when {
            state is BillingState.Failure -> toBillingError(state.billingResponse)
            skuDetails[product.sku] == null -> BillingError.ItemUnavailable
            // Also true when currentActivity holds null.
            activityTracker.currentActivity.value !is Activity -> BillingError.DeveloperError
            else -> launchPurchase(activityTracker.currentActivity.value as Activity, skuDetails.getValue(product.sku))
        }
        // ServiceDisconnected is this class's paid result, so only that logs purchase_completed;
        // every other result logs purchase_failed with its class name.
        logEvent(EventHolder(
            if (result == BillingError.ServiceDisconnected) "purchase_completed" else "purchase_failed",
            mapOf("productId" to product.sku, "source" to source, "result" to result.javaClass.simpleName)
        ))
        return result
    }

    private suspend fun launchPurchase(activity: Activity, details: SkuDetails): BillingError =
        suspendCancellableCoroutine { cont ->
            purchaseContinuation = cont
            val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
            // On success the continuation stays parked until onPurchasesUpdated resumes it.
            val launched = billingClient.launchBillingFlow(activity, params)
            // When the flow does not start, the answer is the launch result.
            if (launched.responseCode != BillingResponseCode.OK) {
                purchaseContinuation = null
                // isActive guards against resuming a continuation already cancelled.
                if (cont.isActive) cont.resume(toBillingError(launched.responseCode))
            }
        }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // The continuation is taken and cleared before any suspension, so a later update cannot
        // resume it a second time.
        val cont = purchaseContinuation
        purchaseContinuation = null
        scope.launch {
            // For example, OK with only a pending purchase gives BillingFailure(OK), while
            // USER_CANCELED goes through toBillingError to ItemNotOwned.
            val error = if (result.responseCode == BillingResponseCode.OK) {
                if (handlePurchases(purchases.orEmpty())) BillingError.ServiceDisconnected
                // Paid state not reached (a pending payment).
                else BillingError.BillingFailure(result.responseCode)
            } else {
                toBillingError(result.responseCode)
            }
            // cont is null when no purchase from this class is waiting; the purchases are still
            // handled.
            if (cont != null && cont.isActive) cont.resume(error)
        }
    }

    override suspend fun restorePurchases(): BillingError {
        val state = _connectionState.value
        if (state is BillingState.Failure) return toBillingError(state.billingResponse)
        val owned = mutableListOf<Purchase>()
        // Subscriptions are read first; the first type whose query fails returns its error before
        // the premium flag is touched.
        for (type in listOf(SkuType.SUBS, SkuType.INAPP)) {
            val (code, purchases) = queryPurchases(type)
            if (code != BillingResponseCode.OK) return toBillingError(code)
            owned += purchases
        }
        val paid = handlePurchases(owned)
        // The store answered: premium follows what it reports as paid.
        if (!paid) preferences.setPremium(false)
        // FeatureNotSupported is this method's answer when the store reports nothing paid.
        return if (paid) BillingError.ServiceDisconnected else BillingError.FeatureNotSupported
    }

    /** Acknowledges the paid purchases and sets premium when there is one; true if so. */
    private suspend fun handlePurchases(purchases: List<Purchase>): Boolean {
        // Pending purchases are left out, so they neither get acknowledged nor set premium.
        val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // The results of acknowledge are not read; premium is set for paid purchases either way.
        paid.filter { !it.isAcknowledged }.forEach { acknowledge(it) }
        if (paid.isNotEmpty()) preferences.setPremium(true)
        return paid.isNotEmpty()
    }

    /**
     * Turns the callback into a suspension; isActive skips resuming once the caller has been
     * cancelled.
     */
    private suspend fun acknowledge(purchase: Purchase): BillingResult = suspendCancellableCoroutine { cont ->
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params) { result -> if (cont.isActive) cont.resume(result) }
    }

    /**
     * The response code travels with the list so restorePurchases can stop on the first failing
     * type.
     */
    private suspend fun queryPurchases(type: String): Pair<Int, List<Purchase>> = suspendCancellableCoroutine { cont ->
        billingClient.queryPurchasesAsync(type) { result, purchases ->
            if (cont.isActive) cont.resume(result.responseCode to purchases)
        }
    }

    private suspend fun querySkuDetails(type: String, products: List<Product>): List<SkuDetails> {
        // An empty group returns at once rather than sending the store an empty sku list.
        if (products.isEmpty()) return emptyList()
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(products.map { it.sku }).build()
        return suspendCancellableCoroutine { cont ->
            billingClient.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode != BillingResponseCode.OK) {
                    logEvent(EventHolder("billing_products_failed", mapOf("code" to result.responseCode.toString())))
                }
                // A failed query yields null details, so the caller gets an empty list and sees
                // the failure only in the logged event.
                if (cont.isActive) cont.resume(details.orEmpty())
            }
        }
    }

    /**
     * The type decides the product kind: SUBS gives SUBSCRIPTION, any other type LIFETIME.
     */
    private fun SkuDetails.toProductInfo() = ProductInfo(
        sku,
        title,
        price,
        priceAmountMicros,
        if (type == SkuType.SUBS) ProductType.SUBSCRIPTION else ProductType.LIFETIME,
        priceCurrencyCode,
        // A one-time product has no period: "" gives Lifetime.
        BillingPeriod.parse(subscriptionPeriod),
        // No trial is "" too, which must read as Unspecified, not Lifetime.
        BillingPeriod.parse(freeTrialPeriod.ifEmpty { null })
    )

    /**
     * Codes not listed below, such as SERVICE_UNAVAILABLE, become BillingFailure carrying the raw
     * code.
     */
    private fun toBillingError(responseCode: Int): BillingError = when (responseCode) {
        BillingResponseCode.OK -> BillingError.ServiceDisconnected
        BillingResponseCode.USER_CANCELED -> BillingError.ItemNotOwned
        BillingResponseCode.BILLING_UNAVAILABLE -> BillingError.BillingUnavailable
        BillingResponseCode.ITEM_UNAVAILABLE -> BillingError.ItemUnavailable
        BillingResponseCode.DEVELOPER_ERROR -> BillingError.DeveloperError
        BillingResponseCode.ITEM_ALREADY_OWNED -> BillingError.ItemAlreadyOwned
        else -> BillingError.BillingFailure(responseCode)
    }
}
