/*
 * Prepares the app behind the splash screen through three coroutines started at construction, and
 * each one clears its own flag for the screen to read. Content setup clears isLoading, the product
 * fetch sets isLaunchReady, and the web purchase step sets readyState. The coroutines run
 * independently, so the flags can change in any order. Content is copied and loaded only on a
 * first launch or when no media copy has been recorded, and the product and deep link waits are
 * each capped at 5000 ms.
 */
package com.brariro.spellingbee.ui.splash

import androidx.lifecycle.viewModelScope
import app.core.fragment.BaseViewModel
import app.billing.ChapterUnlocker
import app.billing.ContentInteractor
import ads.core.AdsProvider
import app.billing2.BillingRepository
import app.billing.model.Product
import app.billing.web.DeepLinkStore
import app.billing.web.WebPurchaseManager
import com.github.terrakok.cicerone.Router
import com.brariro.spellingbee.data.Preferences
import com.basenjiapps.billing.core.entity.ProductType
import com.basenjiapps.billing.web.entity.DeepLinkStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SplashViewModel(
    @JvmField val preferences: Preferences,
    val router: Router,
    private val gameInteractor: ChapterUnlocker,
    billingManager: BillingRepository,
    private val contentInteractor: ContentInteractor,
    val adsManager: AdsProvider,
    private val deepLinkChecker: DeepLinkStore,
    private val webPurchaseManager: WebPurchaseManager,
) : BaseViewModel() {
    @Volatile
    @JvmField
    var isLaunchReady = false
    @Volatile
    @JvmField
    var isBillingUnavailable = false
    /**
     * Starts true and becomes false on either branch of the content coroutine, once setup is done
     * or skipped.
     */
    @Volatile
    var isLoading = true
    /**
     * Becomes true only after the deep link wait and the optional web purchase check have both
     * finished.
     */
    val readyState = MutableStateFlow(false)

    init {
        isLoading = true
        viewModelScope.launch(Dispatchers.Default) {
            // Suspends until the content interactor reports ready, before any preference is read.
            contentInteractor.awaitReady()
            val isFirstLaunch = preferences.sharedPreferences.getBoolean("is_first_launch", true)
            val isMediaCopied =
                preferences.sharedPreferences.getBoolean("media_copied", false)

            // Setup is skipped only when both flags agree, for example is_first_launch false and
            // media_copied true; a missing is_first_launch key defaults to true and forces setup.
            if (!isFirstLaunch && isMediaCopied) {
                isLoading = false
            } else {
                // First launch or media not copied yet: prepare content on the main thread
                withContext(Dispatchers.Main) {
                    gameInteractor.unlockChapters()
                    contentInteractor.copyFromAssets()
                    // Written only after copyFromAssets returns, so a later launch skips the copy
                    // only once this call has completed.
                    preferences.sharedPreferences.edit().putBoolean("media_copied", true)
                        .apply()

                    contentInteractor.loadContentForAvailableChapters()
                    isLoading = false
                }
            }
        }
        // Billing request with a 5-second timeout
        viewModelScope.launch {
            // Wait for billing response or timeout after 5 seconds
            withTimeoutOrNull(5000L) {
                // Turns the callback-based product fetch into a suspension that the 5000 ms
                // timeout can cancel.
                suspendCancellableCoroutine<Boolean> { cont ->
                    val products = listOf(
                        Product("spelling_monthly", ProductType.SUBSCRIPTION),
                        Product("spelling_quarter", ProductType.SUBSCRIPTION),
                        Product("spelling_weekly", ProductType.SUBSCRIPTION),
                        Product("spelling_week", ProductType.SUBSCRIPTION),
                        Product("spelling_year", ProductType.SUBSCRIPTION),
                        Product("spelling_lifetime", ProductType.LIFETIME)
                    )

                    billingManager.fetchProducts(products) {
                        // The isActive check skips resuming when the timeout has already cancelled
                        // the wait.
                        if (cont.isActive) cont.resume(true)
                    }
                }
            }
            // Set on both paths, a billing reply within 5 s or the timeout, so the splash
            // always goes on, once the ads are loaded for the game.
            adsManager.preload()
            isBillingUnavailable = true
            isLaunchReady = true
        }

        viewModelScope.launch {
            withTimeoutOrNull(5000L) {
                // Waits for the first RECEIVED status; on timeout the result is null and the code
                // below runs anyway.
                deepLinkChecker.status
                    .filter { it == DeepLinkStatus.RECEIVED }
                    .first()
            }

            val uuid =
                preferences.sharedPreferences.getString("purchase_uuid", "") ?: ""

            // A stored purchase_uuid that is empty or absent skips the web purchase check, because
            // a null from getString is mapped to an empty string.
            if (uuid != "") {
                withContext(Dispatchers.Default) {
                    webPurchaseManager.checkHasWebPurchase()
                }
            }

            // Set on both paths, whether or not the check ran.
            readyState.value = true
        }
    }
}
