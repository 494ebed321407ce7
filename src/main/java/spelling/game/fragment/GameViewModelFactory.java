package spelling.game.fragment;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.game.GameViewModel;
import com.github.terrakok.cicerone.Router;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import ads.core.AdsProvider;
import app.billing.ContentInteractor;
import app.billing.SingleLetterValidator;
import app.data2.LevelRepository;
import app.analytics.AnalyticManager;
import app.network.NetworkMonitor;
import app.defaults.AppStorage;
import javax.inject.Provider;

/**
 * Every call to a() builds a new GameViewModel and calls get() on all nine providers; the handle
 * argument is not read.
 */
public final class GameViewModelFactory implements ViewModelAssistedFactory<GameViewModel> {
    public final Provider<Router> databaseProvider;
    public final Provider<LevelRepository> wordRepositoryProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<AnalyticManager> scoreRepositoryProvider;
    public final Provider<SingleLetterValidator> settingsStoreProvider;
    public final Provider<NetworkMonitor> progressTrackerProvider;
    public final Provider<AdsProvider> analyticsTrackerProvider;
    public final Provider<AppStorage> speechPlayerProvider;
    public final Provider<ContentInteractor> imageLoaderProvider;

    @Override
    public GameViewModel create(SavedStateHandle handle) {
        // Arguments go by type in this order: j_2, LevelRepository, Preferences, AnalyticManager,
        // SingleLetterValidator, NetworkMonitor, e.f.a.b.b, AppStorage, ContentInteractor. Several
        // field names do not match their types, so reorder by type, not by name.
        return new GameViewModel(databaseProvider.get(), wordRepositoryProvider.get(), preferencesProvider.get(), scoreRepositoryProvider.get(), settingsStoreProvider.get(), progressTrackerProvider.get(), analyticsTrackerProvider.get(), speechPlayerProvider.get(), imageLoaderProvider.get());
    }

    public GameViewModelFactory(Provider<Router> databaseProvider, Provider<LevelRepository> wordRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<AnalyticManager> scoreRepositoryProvider, Provider<SingleLetterValidator> settingsStoreProvider, Provider<NetworkMonitor> progressTrackerProvider, Provider<AdsProvider> analyticsTrackerProvider, Provider<AppStorage> speechPlayerProvider, Provider<ContentInteractor> imageLoaderProvider) {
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
