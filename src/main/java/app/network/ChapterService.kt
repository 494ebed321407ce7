/*
 * Retrofit call for chapter data; a null updatedAt leaves the updated_at query parameter out of
 * the request.
 */
package app.network;

import com.brariro.spellingbee.data.entity.remote.RemotePojo;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChapterService {
    @GET("chapter")
    suspend fun fetchChapter(@Query("updated_at") updatedAt: String?): RemotePojo
}
