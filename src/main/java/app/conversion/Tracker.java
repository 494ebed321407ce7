package app.conversion;

import kotlin.coroutines.Continuation;

/** Interface for service that can track conversions */
public interface Tracker {

    /**
     * Track conversion
     *
     * @param userParams user related params
     */
    Object convert(
            UserParams userParams,
            float actualPrice,
            String currencyCode,
            Continuation<? super TrackResult> continuation);
}
