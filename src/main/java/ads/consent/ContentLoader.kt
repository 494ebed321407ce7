package ads.consent;

/**
 * The content-file loader: whether the file of a url is in a folder, and downloading the missing
 * ones.
 */
public interface ContentLoader {
    /**
     * Checked synchronously, while loadMissing suspends through its continuation.
     */
    fun isLoaded(dir: String, url: String): Boolean

    /**
     * CoroutineContentLoader joins dir and file name directly, so dir must end with a separator.
     */
    suspend fun loadMissing(urls: List<String>, dir: String)
}
