package spelling.game.fragment;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.game.FinishGameViewModel;
import e.k.a.a.j_2;
import h.n.a.b;
import h.p.u;
import h.p.x;
import app.billing.ChapterUnlocker;
import app.data2.LevelRepository;

/**
 * Every call to a() builds a new FinishGameViewModel and calls get() on each provider again; the
 * handle argument is not read.
 */
public final class FinishGameViewModelFactory implements b {
    public final k.a.a<j_2> databaseProvider;
    public final k.a.a<LevelRepository> wordRepositoryProvider;
    public final k.a.a<ChapterUnlocker> soundPlayerProvider;
    public final k.a.a<Preferences> preferencesProvider;

    @Override
    public x a(u handle) {
        // Arguments go by type in this order: j_2, LevelRepository, ChapterUnlocker, Preferences.
        // Go by the field types; the names do not match them.
        return new FinishGameViewModel(databaseProvider.get(), wordRepositoryProvider.get(), soundPlayerProvider.get(), preferencesProvider.get());
    }

    public FinishGameViewModelFactory(k.a.a<j_2> databaseProvider, k.a.a<LevelRepository> wordRepositoryProvider, k.a.a<ChapterUnlocker> soundPlayerProvider, k.a.a<Preferences> preferencesProvider) {
        this.databaseProvider = databaseProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.preferencesProvider = preferencesProvider;
    }
}
