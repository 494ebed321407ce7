package app.conversion;

import kotlin.coroutines.Continuation;

/** Interface for service that can track conversions */
public interface Tracker {

    /**
     * Track conversion
     *
     * @param userParams user related params
     */
    suspend fun convert(
            userParams: UserParams,
            actualPrice: Float,
            currencyCode: String): TrackResult
}
