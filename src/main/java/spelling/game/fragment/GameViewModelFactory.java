/*
 * Builds GameViewModel for Hilt's assisted ViewModel factory. It gathers navigation, level data,
 * preferences, analytics, letter validation, network state, ads, storage and content access from
 * Dagger providers. The providers are kept unresolved, and get() runs only when create() is
 * called, so constructing the factory never creates these dependencies. Each create() call passes
 * the nine resolved values straight into the GameViewModel constructor.
 */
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
 * Every call to create() builds a new GameViewModel and calls get() on all nine providers; the handle
 * argument is not read.
 */
public final class GameViewModelFactory implements ViewModelAssistedFactory<GameViewModel> {
    /**
     * These hold Provider objects rather than instances, so each create() gets whatever the
     * binding yields at that moment: a new object, or a scoped one that is shared.
     */
    public final Provider<Router> routerProvider;
    public final Provider<LevelRepository> levelRepositoryProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<AnalyticManager> analyticManagerProvider;
    public final Provider<SingleLetterValidator> letterValidatorProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<AdsProvider> adManagerProvider;
    public final Provider<AppStorage> appStorageProvider;
    public final Provider<ContentInteractor> contentInteractorProvider;

    @Override
    public GameViewModel create(SavedStateHandle handle) {
        // Positions must match the GameViewModel constructor exactly. Adding a dependency means
        // adding a field, a constructor parameter and a get() call here, all in the same slot.
        return new GameViewModel(routerProvider.get(), levelRepositoryProvider.get(), preferencesProvider.get(), analyticManagerProvider.get(), letterValidatorProvider.get(), networkMonitorProvider.get(), adManagerProvider.get(), appStorageProvider.get(), contentInteractorProvider.get());
    }

    /**
     * Assigns the nine providers only. No get() happens here, so a dependency that fails to build
     * fails at create() time instead.
     */
    public GameViewModelFactory(Provider<Router> routerProvider, Provider<LevelRepository> levelRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<AnalyticManager> analyticManagerProvider, Provider<SingleLetterValidator> letterValidatorProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<AdsProvider> adManagerProvider, Provider<AppStorage> appStorageProvider, Provider<ContentInteractor> contentInteractorProvider) {
        this.routerProvider = routerProvider;
        this.levelRepositoryProvider = levelRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.letterValidatorProvider = letterValidatorProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.adManagerProvider = adManagerProvider;
        this.appStorageProvider = appStorageProvider;
        this.contentInteractorProvider = contentInteractorProvider;
    }
}
