package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import h.m.b.m_2;

import java.util.Objects;

import l.w.b.k_2;

import spelling.game.fragment.FinishGameFragment;

/**
 * Builds a FinishGameFragment for one level; the argument must be an m_2, or the cast throws.
 */
public final class LevelFragmentFactory<A,R> implements e.k.a.a.l.d {
    public final String levelId;
    public final LevelStatistic.Snapshot levelStatistic;

    public LevelFragmentFactory(String levelId, LevelStatistic.Snapshot levelStatistic) {
        this.levelId = levelId;
        this.levelStatistic = levelStatistic;
    }

    @Override
    public Object a(Object obj) {
        k_2.e((m_2) obj, "it");
        FinishGameFragment.FinishGameFragmentCompanion companion = FinishGameFragment.Companion;
        String levelId = this.levelId;
        LevelStatistic.Snapshot levelStatistic = this.levelStatistic;
        Objects.requireNonNull(companion);
        k_2.e(levelId, "levelID");
        k_2.e(levelStatistic, "levelStatistic");
        Bundle bundle = new Bundle();
        // These argument keys are what FinishGameFragment is handed; renaming one side alone loses
        // the value.
        bundle.putString("arg_level_id", levelId);
        // The snapshot is stored through the Serializable form of the bundle.
        bundle.putSerializable("arg_level_statistic", levelStatistic);
        Fragment fragment = new FinishGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
