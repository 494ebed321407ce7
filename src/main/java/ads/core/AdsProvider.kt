package ads.core

import com.basenjiapps.ads.ads_base.entity.InterResult
import com.basenjiapps.ads.ads_base.entity.RewardResult

/**
 * Each method is a Kotlin suspend function, and the Continuation carries its result
 * asynchronously.
 */
interface AdsProvider {
    suspend fun preload()

    suspend fun showRewarded(source: String, onReward: () -> Unit): RewardResult

    suspend fun showInterstitial(source: String): InterResult

}
