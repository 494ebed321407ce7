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
    Object preload(Continuation<? super Unit> continuation);

    Object showRewarded(String source, Function0<Unit> onReward, Continuation<? super RewardResult> continuation);

    Object showInterstitial(String source, Continuation<? super InterResult> continuation);

}
