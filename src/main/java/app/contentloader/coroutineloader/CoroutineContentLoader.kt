package app.contentloader.coroutineloader

import ads.consent.ContentLoader
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Downloads content files into a folder, each under the last segment of its url.
 */
class CoroutineContentLoader(scope: CoroutineScope, baseUrl: String) : ContentLoader {

    private val downloadApi: DownloadApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .build()
        .create(DownloadApi::class.java)

    /**
     * dir is joined without a separator: "media/" plus "a.mp3" gives "media/a.mp3".
     */
    override fun isLoaded(dir: String, url: String): Boolean = File(dir + fileName(url)).exists()

    override suspend fun loadMissing(urls: List<String>, dir: String) {
        for (url in urls) {
            if (isLoaded(dir, url)) continue
            // Downloads run one by one; a failure ends the loop and leaves the later urls
            // unloaded.
            val body = downloadApi.download(url)
            writeFile(body.byteStream(), dir + fileName(url))
        }
    }

    // WriteFileCoroutine is the compiled suspend lambda of this call, so the cast holds at run time.
    @Suppress("CAST_NEVER_SUCCEEDS")
    private suspend fun writeFile(input: java.io.InputStream, path: String) {
        withContext(Dispatchers.IO, WriteFileCoroutine(input, path, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Urls ending in the same segment share one file, so only the first of them is downloaded.
     */
    private fun fileName(url: String): String = Uri.parse(url).lastPathSegment ?: url
}
