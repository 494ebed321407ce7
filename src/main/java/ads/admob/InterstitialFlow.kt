package ads.admob

import com.basenjiapps.ads.ads_base.entity.InterResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the CLOSED result of the upstream flow.
 class InterstitialFlow(
    private val upstream: Flow<InterResult>
): Flow<InterResult> {

    /**
     * Every other result is dropped, so first() on this flow suspends until the ad is closed.
     */
    override suspend fun collect(downstream: FlowCollector<InterResult>) {
        upstream.collect {
            when (it) {
                InterResult.CLOSED -> downstream.emit(it)
                else -> Unit
            }
        }
    }

}
