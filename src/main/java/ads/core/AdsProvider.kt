package ads.core;

import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.basenjiapps.ads.ads_base.entity.RewardResult;

import kotlin.Unit;

/**
 * The ads the app shows: preload once, then each show suspends and returns the ad's result.
 */
public interface AdsProvider {
    suspend fun preload()

    /**
     * Suspends until the ad is done; onReward is a separate callback from the RewardResult it
     * returns.
     */
    suspend fun showRewarded(source: String, onReward: () -> Unit): RewardResult

    suspend fun showInterstitial(source: String): InterResult

}
