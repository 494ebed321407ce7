package app.main.journey;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.main.journey.JourneyViewModel;

import app.billing.ContentInteractor;
import app.data2.LevelRepository;
import app.network.NetworkMonitor;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds JourneyViewModel from injected providers. Each create call takes values from them again,
 * so sharing depends on how each provider is bound.
 */
public final class JourneyViewModelFactory
implements ViewModelAssistedFactory {
    public final Provider<LevelRepository> cacheProvider;
    public final Provider<Router> settingsProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<ContentInteractor> storeProvider;
    public final Provider<NetworkMonitor> progressProvider;

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Argument order must follow the JourneyViewModel constructor.
        return new JourneyViewModel(this.cacheProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get(), this.storeProvider.get(), this.progressProvider.get());
    }

    public JourneyViewModelFactory(Provider<LevelRepository> cacheProvider, Provider<Router> settingsProvider, Provider<Preferences> preferencesProvider, Provider<ContentInteractor> storeProvider, Provider<NetworkMonitor> progressProvider) {
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.progressProvider = progressProvider;
    }
}
