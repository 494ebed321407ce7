package app.network;

import com.brariro.spellingbee.data.entity.remote.RemotePojo;

import p.g0.f;
import p.g0.t;

/**
 * Chapter endpoint; updatedAt is sent under the key updated_at.
 */
public interface ChapterService {
    @f("chapter")
    Object fetchChapter(@t("updated_at") String updatedAt, l.u.d<? super RemotePojo> continuation);
}
