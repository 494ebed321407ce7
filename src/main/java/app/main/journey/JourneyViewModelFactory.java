/*
 * Builds JourneyViewModel instances for Hilt's view model machinery from five injected providers.
 * Each create call asks every provider for a value and passes the values to the constructor in a
 * fixed order.
 */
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

public final class JourneyViewModelFactory
implements ViewModelAssistedFactory {
    public final Provider<LevelRepository> levelRepositoryProvider;
    public final Provider<Router> routerProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<ContentInteractor> contentInteractorProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;

    @Override
    public ViewModel create(SavedStateHandle savedStateHandle) {
        // Provider.get runs on each call, so whether view models share a repository, router or
        // other dependency depends on how each provider is bound. The SavedStateHandle argument is
        // not passed on.
        return new JourneyViewModel(this.levelRepositoryProvider.get(), this.routerProvider.get(), this.preferencesProvider.get(), this.contentInteractorProvider.get(), this.networkMonitorProvider.get());
    }

    /**
     * Only stores the providers; nothing is fetched until create.
     */
    public JourneyViewModelFactory(Provider<LevelRepository> levelRepositoryProvider, Provider<Router> routerProvider, Provider<Preferences> preferencesProvider, Provider<ContentInteractor> contentInteractorProvider, Provider<NetworkMonitor> networkMonitorProvider) {
        this.levelRepositoryProvider = levelRepositoryProvider;
        this.routerProvider = routerProvider;
        this.preferencesProvider = preferencesProvider;
        this.contentInteractorProvider = contentInteractorProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }
}
