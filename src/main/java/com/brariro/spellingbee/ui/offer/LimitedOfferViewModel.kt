package com.brariro.spellingbee.ui.offer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.product.SpellingProductItem
import app.ui.product.ProductActions
import app.data.analytics.AnalyticManager
import e.k.a.a.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class LimitedOfferViewModel(

    private val router: j_2,
    private val purchaser: ProductActions,
    analyticManager: AnalyticManager

) : ViewModel(), ProductActions by purchaser {

    val countdownChannel = MutableSharedFlow<String>()

    val productChannel = MutableSharedFlow<SpellingProductItem>()

    var isFinished: Boolean = false

    var timer: Timer? = null

    init {
        analyticManager.logEvent("limited_offer_shown")
        loadProducts(
            listOf("spelling_lifetime"),
            { },
            {
                viewModelScope.launch {
                    // Only the first loaded product is emitted; nothing is sent if none loaded.
                    products.value?.firstOrNull()?.let { productChannel.emit(it) }
                }
            }
        )

        // Three-minute countdown, emitted every second as "0m:ss"
        var i = TimeUnit.MINUTES.toSeconds(3)
        val timer = Timer(false)
        val timerTask = object : TimerTask() {

            override fun run() {
                if (!isFinished) {
                    val sec = TimeUnit.SECONDS.toMinutes(i)
                    val rest = i - TimeUnit.MINUTES.toSeconds(sec)
                    // Example: i = 125 gives 2 minutes and 5 seconds, shown as "02:05"; rest is
                    // padded to two digits.
                    val tt = "0" + sec + ":" + (if (rest > 9) rest.toString() else "0$rest")
                    val task = this
                    viewModelScope
                        .launch(Dispatchers.Main) {
                            countdownChannel.emit(tt)
                            if (i == 0L) {
                                task.cancel()
                                router.b(null)
                            }
                            // Decrementing after the zero check means "00:00" is emitted before
                            // the task cancels and routes away.
                            i += -1L
                        }
                }
            }
        }
        // Zero delay makes the first tick run at once, so "03:00" appears immediately, then once
        // per second.
        timer.scheduleAtFixedRate(timerTask, 0, 1000L)
        this.timer = timer
    }

}
