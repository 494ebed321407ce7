/*
 * Builds FinishGameViewModel for Hilt's assisted ViewModel factory mechanism. It holds one Dagger
 * Provider for each of the four dependencies and resolves them only inside create(). Whether two
 * ViewModels share an instance therefore depends on how each provider's binding is scoped, not on
 * this class.
 */
package spelling.game.fragment;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.game.FinishGameViewModel;
import com.github.terrakok.cicerone.Router;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import app.billing.ChapterUnlocker;
import app.data2.LevelRepository;
import javax.inject.Provider;

/**
 * Every call to create() builds a new FinishGameViewModel and calls get() on each provider again; the
 * handle argument is not read.
 */
public final class FinishGameViewModelFactory implements ViewModelAssistedFactory<FinishGameViewModel> {
    public final Provider<Router> routerProvider;
    public final Provider<LevelRepository> levelRepositoryProvider;
    public final Provider<ChapterUnlocker> chapterUnlockerProvider;
    public final Provider<Preferences> preferencesProvider;

    @Override
    public FinishGameViewModel create(SavedStateHandle handle) {
        // The arguments must keep the FinishGameViewModel constructor order: router, level
        // repository, chapter unlocker, preferences.
        return new FinishGameViewModel(routerProvider.get(), levelRepositoryProvider.get(), chapterUnlockerProvider.get(), preferencesProvider.get());
    }

    /**
     * Only stores the providers and calls get() on none of them, so no dependency is resolved
     * until create() runs.
     */
    public FinishGameViewModelFactory(Provider<Router> routerProvider, Provider<LevelRepository> levelRepositoryProvider, Provider<ChapterUnlocker> chapterUnlockerProvider, Provider<Preferences> preferencesProvider) {
        this.routerProvider = routerProvider;
        this.levelRepositoryProvider = levelRepositoryProvider;
        this.chapterUnlockerProvider = chapterUnlockerProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
