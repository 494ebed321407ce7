package com.brariro.spellingbee.ui.offer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.product.SpellingProductItem
import app.ui.product.ProductActions
import app.analytics.AnalyticManager
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class LimitedOfferViewModel(

    @JvmField val router: Router,
    private val purchaser: ProductActions,
    analyticManager: AnalyticManager

) : ViewModel(), ProductActions by purchaser {

    val countdownChannel = MutableSharedFlow<String>()

    val productChannel = MutableSharedFlow<SpellingProductItem>()

    @JvmField
    var isFinished: Boolean = false

    @JvmField
    var timer: Timer? = null

    /** Seconds left on the countdown; the ticks read and lower it on the timer's thread. */
    var secondsLeft = TimeUnit.MINUTES.toSeconds(3)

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
        val timer = Timer(false)
        val timerTask = object : TimerTask() {

            override fun run() {
                if (!isFinished) {
                    val minutes = TimeUnit.SECONDS.toMinutes(secondsLeft)
                    val seconds = secondsLeft - TimeUnit.MINUTES.toSeconds(minutes)
                    // Example: secondsLeft = 125 gives 2 minutes and 5 seconds, "02:05"; seconds is
                    // padded to two digits.
                    val text = "0" + minutes + ":" + (if (seconds > 9) seconds.toString() else "0$seconds")
                    val task = this
                    // Read and lowered here on the timer thread, so each tick has its own second
                    // however late the main thread runs it.
                    val isZero = secondsLeft == 0L
                    // Decrementing after the zero check means "00:00" is emitted before
                    // the task cancels and routes away.
                    secondsLeft += -1L
                    viewModelScope
                        .launch(Dispatchers.Main) {
                            countdownChannel.emit(text)
                            if (isZero) {
                                task.cancel()
                                router.backTo(null)
                            }
                        }
                }
            }
        }
        // Zero delay makes the first tick run at once, so "03:00" appears immediately, then once
        // per second.
        timer.scheduleAtFixedRate(timerTask, 0, 1000L)
        this.timer = timer
    }

    override fun onCleared() {
        // Stops the countdown thread when the screen goes.
        timer?.cancel()
    }

}
