/*
 * Adapts one existing DefaultDataSource to ExoPlayer's DataSource.Factory interface, for code that
 * takes a factory rather than a source.
 */
package spelling.game.fragment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * createDataSource() returns the same data source instance each time.
 */
public final class FixedDataSourceFactory implements DataSource.Factory {
    public final DefaultDataSource dataSource;

    public FixedDataSourceFactory(DefaultDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource.Factory
    public final DataSource createDataSource() {
        // Every consumer of this factory gets this one object, so its open and closed state is
        // shared among them.
        return this.dataSource;
    }
}
