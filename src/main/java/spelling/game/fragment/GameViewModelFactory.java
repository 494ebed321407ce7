package spelling.game.fragment;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.game.GameViewModel;
import e.k.a.a.j_2;
import h.n.a.b;
import h.p.u;
import h.p.x;
import app.billing.ContentInteractor;
import app.billing.SingleLetterValidator;
import app.data2.LevelRepository;
import spelling.data2.analytics.AnalyticManager;
import app.network.NetworkMonitor;
import app.defaults.AppStorage;

/**
 * Every call to a() builds a new GameViewModel and calls get() on all nine providers; the handle
 * argument is not read.
 */
public final class GameViewModelFactory implements b {
    public final k.a.a<j_2> databaseProvider;
    public final k.a.a<LevelRepository> wordRepositoryProvider;
    public final k.a.a<Preferences> preferencesProvider;
    public final k.a.a<AnalyticManager> scoreRepositoryProvider;
    public final k.a.a<SingleLetterValidator> settingsStoreProvider;
    public final k.a.a<NetworkMonitor> progressTrackerProvider;
    public final k.a.a<e.f.a.b.b> analyticsTrackerProvider;
    public final k.a.a<AppStorage> speechPlayerProvider;
    public final k.a.a<ContentInteractor> imageLoaderProvider;

    @Override
    public x a(u handle) {
        // Arguments go by type in this order: j_2, LevelRepository, Preferences, AnalyticManager,
        // SingleLetterValidator, NetworkMonitor, e.f.a.b.b, AppStorage, ContentInteractor. Several
        // field names do not match their types, so reorder by type, not by name.
        return new GameViewModel(databaseProvider.get(), wordRepositoryProvider.get(), preferencesProvider.get(), scoreRepositoryProvider.get(), settingsStoreProvider.get(), progressTrackerProvider.get(), analyticsTrackerProvider.get(), speechPlayerProvider.get(), imageLoaderProvider.get());
    }

    public GameViewModelFactory(k.a.a<j_2> databaseProvider, k.a.a<LevelRepository> wordRepositoryProvider, k.a.a<Preferences> preferencesProvider, k.a.a<AnalyticManager> scoreRepositoryProvider, k.a.a<SingleLetterValidator> settingsStoreProvider, k.a.a<NetworkMonitor> progressTrackerProvider, k.a.a<e.f.a.b.b> analyticsTrackerProvider, k.a.a<AppStorage> speechPlayerProvider, k.a.a<ContentInteractor> imageLoaderProvider) {
        this.databaseProvider = databaseProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.scoreRepositoryProvider = scoreRepositoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.progressTrackerProvider = progressTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.speechPlayerProvider = speechPlayerProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }
}
