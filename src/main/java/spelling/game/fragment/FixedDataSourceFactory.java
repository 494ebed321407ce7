package spelling.game.fragment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * a() returns the same player instance each time.
 */
public final class PlaybackPlayerHolder implements DataSource.Factory {
    public final DefaultDataSource player;

    public PlaybackPlayerHolder(DefaultDataSource player) {
        this.player = player;
    }

    @Override // e.l.b.c.g2.l_2.a
    public final DataSource createDataSource() {
        return this.player;
    }
}
