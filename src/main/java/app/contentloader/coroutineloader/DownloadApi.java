package app.contentloader.coroutineloader;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    Object download(@Url String url, Continuation<? super ResponseBody> continuation);
}
