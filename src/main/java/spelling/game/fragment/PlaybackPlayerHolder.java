package spelling.game.fragment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * createDataSource() returns the same data source instance each time.
 */
public final class PlaybackPlayerHolder implements DataSource.Factory {
    public final DefaultDataSource player;

    public PlaybackPlayerHolder(DefaultDataSource player) {
        this.player = player;
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
    public final DataSource createDataSource() {
        return this.player;
    }
}
