package com.brariro.spellingbee.ui.selling

import androidx.lifecycle.MutableLiveData
import app.core.fragment.BaseViewModel
import app.ui.product.ProductActions
import app.data.analytics.AnalyticManager
import app.defaults.EventLiveData
import app.fragments.HomeFragmentFactory
import e.k.a.a.j_2
import e.k.a.a.l.e_2

class SellingViewModel(

    private val router: j_2,
    private val analyticManager: AnalyticManager,
    private val purchaser: ProductActions

) : BaseViewModel(), ProductActions by purchaser {

    val loadingState = MutableLiveData<Boolean>(true)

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
                // Both callbacks clear loadingState, so loading ends whichever one runs; only this
                // one also routes to the home screen.
                router.e(e_2(fragmentCreator = HomeFragmentFactory))
                loadingState.value = false
            },
            {
                loadingState.value = false
            }
        )
    }

    override fun onClose() {
        analyticManager.logEvent("purchase_screen_closed")
        // Closing logs the event first, then clears the current selection so it does not carry
        // over.
        clearSelection()
    }

    companion object {}
}
