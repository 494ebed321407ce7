package ads.consent;

/**
 * The content-file loader: whether the file of a url is in a folder, and downloading the missing
 * ones.
 */
public interface ConsentManager {
    /**
     * Checked synchronously, while updateConsent suspends through its continuation.
     */
    fun hasConsent(dir: String, url: String): Boolean

    suspend fun updateConsent(urls: List<String>, dir: String)
}
