/*
 * Wraps one rewarded ad unit as a suspend call. loadAd fills rewardedAd and publishes LOADED or
 * FAILED_TO_LOAD to rewardState, and the full-screen callback publishes OPENED, FAILED_TO_SHOW,
 * UNLOCKED or CANCELED. showReward shows the ad, or waits up to five seconds for one, then returns
 * the first final state read from rewardState. placement and earnedReward are shared between
 * showReward and the SDK callbacks, so both are set before each show.
 */
package ads.admob

import android.app.Activity
import com.basenjiapps.ads.ads_base.entity.RewardResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.core.AdsEventLogger
import ads.events.AdFailedEvent
import ads.events.AdPlacement
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps one rewarded ad for adUnitId. Loading starts on construction and again after every
 * dismissal or failed show, so a shown ad is never shown twice.
 * A show that finds the last load failed starts one too.
 */
class Rewarded(
    private val activity: Activity,
    private val adUnitId: String,
    private val eventLogger: AdsEventLogger,
    private val extras: List<AdmobBundleExtra<*>>
) {

    /**
     * Non-null only from a successful load until the next show fails or is dismissed; showReward
     * uses it to decide whether it can show at once.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * The listener sets this during a show, and dismissal reads it. Watching to the end sets it to
     * true and gives UNLOCKED; closing early leaves it false and gives CANCELED.
     */
    private var earnedReward = false

    /**
     * As a StateFlow it keeps only the latest value, so a waiter sees the current state and not a
     * history of states.
     */
    private val rewardState = MutableStateFlow(RewardResult.NONE)

    private val fullScreenCallback = object : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            eventLogger.logAdShown(
                placement,
                AdPlacement.Rewarded(
                    id = adUnitId
                )
            )
            rewardState.value = RewardResult.OPENED
            // Reset again here, so a reward can only be counted for the showing that just started.
            earnedReward = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
            rewardState.value = RewardResult.FAILED_TO_SHOW
            // Cleared so the ad that failed to show is not offered again.
            rewardedAd = null
            loadAd()
        }

        override fun onAdDismissedFullScreenContent() {
            rewardState.value = if (earnedReward) RewardResult.UNLOCKED else RewardResult.CANCELED
            earnedReward = false
            rewardedAd = null
            loadAd()
        }
    }

    private val userEarnedListener = OnUserEarnedRewardListener { earnedReward = true }

    init {
        loadAd()
    }

    fun loadAd() {
        val requestBuilder = AdRequest.Builder()
        extras.forEach {
            // Each extra adds a mediation network bundle, keyed by its adapter class, to the
            // request.
            requestBuilder.addNetworkExtrasBundle(it.clazz, it.extras)
        }
        RewardedAd.load(
            activity,
            adUnitId,
            requestBuilder.build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The ad is stored before LOADED is published, so a waiter that sees LOADED
                    // also finds rewardedAd set.
                    this@Rewarded.rewardedAd = rewardedAd
                    rewardedAd.setFullScreenContentCallback(fullScreenCallback)
                    rewardState.value = RewardResult.LOADED
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardState.value = RewardResult.FAILED_TO_LOAD
                    rewardedAd = null
                }
            }
        )
    }

    /**
     * Read by onAdShowedFullScreenContent for the shown event; showReward sets it before each
     * show.
     */
    private var placement: String = ""

    suspend fun showReward(
        placement: String,
        onResume: () -> Unit
    ): RewardResult {
        this.placement = placement
        earnedReward = false
        return if (rewardedAd != null) {
            // On both paths onResume runs before the ad is shown.
            onResume()
            rewardedAd?.show(activity, userEarnedListener)
            // The current state is normally LOADED, and RewardedFlow skips it along with OPENED.
            // The call returns on the first FAILED_TO_LOAD, FAILED_TO_SHOW, CANCELED or UNLOCKED.
            RewardedFlow(rewardState).first()
        } else {
            // A failed load is not retried by itself, so this show starts the next one.
            if (rewardState.value == RewardResult.FAILED_TO_LOAD) loadAd()
            // Wait up to 5 seconds for an ad to become available
            val loadedRes =
                withTimeoutOrNull(5_000) {
                    // Polls every 500 ms, so the 5_000 ms limit allows about ten checks. Once the
                    // ad is set, first returns at once because the state is already LOADED.
                    while (rewardedAd == null) {
                        delay(500)
                    }
                    rewardState.first {
                        it == RewardResult.LOADED
                    }
                }
            onResume()
            // A null loadedRes means the five seconds ran out; the second check covers rewardedAd
            // being null again at this point.
            if (loadedRes == null || rewardedAd == null) {
                eventLogger.onEventLog(
                    AdFailedEvent(
                        placement,
                        AdPlacement.Rewarded(
                            id = adUnitId
                        )
                    )
                )
                RewardResult.FAILED_TO_LOAD
            } else {
                rewardedAd?.show(activity, userEarnedListener)
                RewardedFlow(rewardState).first()
            }
        }
    }

    // Passes on only the final results of a show attempt.
    private class RewardedFlow(private val upstream: Flow<RewardResult>) : Flow<RewardResult> {

        /**
         * Never completes by itself. Callers take first(), which stops collecting at the first
         * final result.
         */
        override suspend fun collect(downstream: FlowCollector<RewardResult>) {
            upstream.collect {
                when (it) {
                    RewardResult.FAILED_TO_LOAD -> downstream.emit(it)
                    RewardResult.FAILED_TO_SHOW -> downstream.emit(it)
                    RewardResult.CANCELED -> downstream.emit(it)
                    RewardResult.UNLOCKED -> downstream.emit(it)
                    else -> Unit
                }
            }
        }

    }

}
