package app.conversion

/** Interface for service that can track conversions */
interface Tracker {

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
