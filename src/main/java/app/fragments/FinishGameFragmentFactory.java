/*
 * Cicerone screen creator that builds a new FinishGameFragment on each create call and packs the
 * stored level id and statistics snapshot into its argument Bundle. The FragmentFactory argument
 * must be non-null but plays no part in building the fragment.
 */
package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brariro.spellingbee.data.entity.inner.LevelStatistic;

import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

import spelling.game.fragment.FinishGameFragment;

/**
 * Builds a FinishGameFragment for one level.
 */
public final class FinishGameFragmentFactory implements Creator<FragmentFactory, Fragment> {
    public final String levelId;
    public final LevelStatistic.Snapshot levelStatistic;

    public FinishGameFragmentFactory(String levelId, LevelStatistic.Snapshot levelStatistic) {
        this.levelId = levelId;
        this.levelStatistic = levelStatistic;
    }

    @Override
    public Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        String levelId = this.levelId;
        LevelStatistic.Snapshot levelStatistic = this.levelStatistic;
        // The constructor accepts nulls, so a null id or snapshot fails only here, when the screen
        // is created.
        Intrinsics.checkNotNullParameter(levelId, "levelID");
        Intrinsics.checkNotNullParameter(levelStatistic, "levelStatistic");
        Bundle bundle = new Bundle();
        bundle.putString("arg_level_id", levelId);
        bundle.putSerializable("arg_level_statistic", levelStatistic);
        // A new fragment on each call, so repeated navigation never shares an instance.
        Fragment fragment = new FinishGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
