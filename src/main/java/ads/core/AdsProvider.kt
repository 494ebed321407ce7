package ads.core;

import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.basenjiapps.ads.ads_base.entity.RewardResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Each method is a Kotlin suspend function, and the Continuation carries its result
 * asynchronously.
 */
public interface AdsProvider {
    suspend fun preload()

    suspend fun showRewarded(source: String, onReward: () -> Unit): RewardResult

    suspend fun showInterstitial(source: String): InterResult

}
