/*
 * Backs the purchase screen: creation logs a shown event and has the delegated ProductActions load
 * the lifetime and monthly products, while onCleared logs a closed event before cancelling the
 * purchaser's jobs. loadingState starts true and both load callbacks set it false.
 */
package com.brariro.spellingbee.ui.selling

import androidx.lifecycle.MutableLiveData
import app.core.fragment.BaseViewModel
import app.ui.product.ProductActions
import app.analytics.AnalyticManager
import app.defaults.EventLiveData
import app.fragments.HomeFragmentFactory
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SellingViewModel(

    @JvmField val router: Router,
    private val analyticManager: AnalyticManager,
    private val purchaser: ProductActions

) : BaseViewModel(), ProductActions by purchaser {

    @JvmField
    val loadingState = MutableLiveData<Boolean>(true)

    @JvmField
    val purchaseEvents = EventLiveData<Int>()

    init {
        analyticManager.logEvent("purchase_screen_shown")
        loadingState.value = true
        loadProducts(
            listOf<String>(
                "spelling_lifetime",
                "spelling_monthly"
            ),
            {
                // The first callback makes the home screen the new root, replacing the back stack,
                // before it clears loading.
                router.newRootScreen(FragmentScreen(fragmentCreator = HomeFragmentFactory.INSTANCE))
                loadingState.value = false
            },
            {
                loadingState.value = false
            }
        )
    }

    override fun onCleared() {
        analyticManager.logEvent("purchase_screen_closed")
        // Closing logs the event first, then cancels the purchaser's work.
        cancelJobs()
    }
}
