/*
 * A Retrofit endpoint that downloads the raw body at a url given per call.
 */
package app.contentloader.coroutineloader;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    suspend fun download(@Url url: String): ResponseBody
}
