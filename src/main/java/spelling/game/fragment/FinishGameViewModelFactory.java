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
 * Every call to a() builds a new FinishGameViewModel and calls get() on each provider again; the
 * handle argument is not read.
 */
public final class FinishGameViewModelFactory implements ViewModelAssistedFactory<FinishGameViewModel> {
    public final Provider<Router> databaseProvider;
    public final Provider<LevelRepository> wordRepositoryProvider;
    public final Provider<ChapterUnlocker> soundPlayerProvider;
    public final Provider<Preferences> preferencesProvider;

    @Override
    public FinishGameViewModel create(SavedStateHandle handle) {
        // Arguments go by type in this order: j_2, LevelRepository, ChapterUnlocker, Preferences.
        // Go by the field types; the names do not match them.
        return new FinishGameViewModel(databaseProvider.get(), wordRepositoryProvider.get(), soundPlayerProvider.get(), preferencesProvider.get());
    }

    public FinishGameViewModelFactory(Provider<Router> databaseProvider, Provider<LevelRepository> wordRepositoryProvider, Provider<ChapterUnlocker> soundPlayerProvider, Provider<Preferences> preferencesProvider) {
        this.databaseProvider = databaseProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
