package app.conversion

/** Outcome of sending one conversion. */
sealed class TrackResult {
    /**
     * A single shared instance; Failure keeps the exception that stopped the sending.
     */
    object Success : TrackResult()
    class Failure(val e: Exception) : TrackResult()
}
