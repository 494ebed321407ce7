/*
 * Implements AdsProvider on top of the Google Mobile Ads SDK. preload sets the test device ids,
 * initializes the SDK, and only in the initialization callback creates the interstitial loader and
 * the Rewarded instance for the placements it was given. Until that callback has run, both show
 * methods return NONE. showRewarded wraps a rewarded show in a progress dialog. showInterstitial
 * either shows an ad that is already loaded and waits for it to close, or asks for a load and
 * returns straight away.
 */
package ads.admob

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.basenjiapps.ads.ads_base.entity.InterResult
import com.basenjiapps.ads.ads_base.entity.RewardResult
import ads.core.AdsEventLogger
import ads.core.AdsProvider
import ads.events.AdEvent
import ads.events.AdPlacement
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

class AdmobManager(
    private val activity: Activity,
    private val adsTypes: List<AdPlacement>,
    private val testDeviceIds: List<String>,
    private val extras: List<AdmobBundleExtra<*>>,
    onEventLog: (AdEvent) -> Unit
) : AdsProvider {

    /**
     * Stays null until preload's callback finds a Rewarded placement, and while it is null
     * showRewarded returns NONE.
     */
    private var rewarded: Rewarded? = null

    private var interstitial: AdmobInterstitialLoader? = null

    private val eventLogger = AdsEventLogger(onEventLog)

    override suspend fun preload() {
        // Suspends until MobileAds.initialize calls back. The request configuration is set before
        // initialize, so it is already in place when the loaders below start requesting ads.
        suspendCancellableCoroutine<Unit> { cont ->
            val requestConfiguration =
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(requestConfiguration)
            MobileAds.initialize(
                activity
            ) {
                // A later placement of the same type replaces an earlier one, so only the last
                // Interstitial id and the last Rewarded id are kept.
                adsTypes.forEach { adType ->
                    if (adType is AdPlacement.Interstitial) {
                        interstitial =
                            AdmobInterstitialLoader(activity, adType.id, eventLogger, extras)
                    }
                    if (adType is AdPlacement.Rewarded) {
                        rewarded = Rewarded(activity, adType.id, eventLogger, extras)
                    }
                }
                cont.resume(Unit)
            }
        }
    }

    override suspend fun showRewarded(placement: String, onResume: () -> Unit): RewardResult {
        val dialog = ProgressDialogFragment()
        // The dialog is shown only when the activity is a FragmentActivity.
        if (activity is FragmentActivity) {
            dialog.show(activity.supportFragmentManager, "")
        }
        return rewarded?.let {
            // Rewarded.showReward calls this just before it shows the ad, or after its wait when
            // no ad was ready, so the dialog is gone before the full-screen ad or the failure
            // result.
            val res = it.showReward(placement) {
                dialog.dismiss()
                onResume()
            }
            dialog.dismiss()
            res
        } ?: RewardResult.NONE.also {
            dialog.dismiss()
        }
    }

    override suspend fun showInterstitial(placement: String) =
        interstitial?.let { adLoader ->
            adLoader.source = placement
            // Only an already loaded ad is shown; otherwise a load is started for a later call and
            // NOT_LOADED is returned without waiting.
            if (adLoader.interstitialAd != null) {
                adLoader.interstitialAd?.show(adLoader.activity)
                // Suspends until the loader's interResult emits CLOSED, because InterstitialFlow
                // drops every other result.
                InterstitialFlow(adLoader.interResult).first()
            } else {
                adLoader.loadAd()
                InterResult.NOT_LOADED
            }
        } ?: InterResult.NONE
}
