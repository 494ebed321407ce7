/*
 * Creates a new GameFragment for the stored level id whenever Cicerone asks for the screen,
 * passing the id in its arguments under arg_id_level. The FragmentFactory parameter is checked for
 * null but otherwise ignored.
 */
package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

import spelling.game.fragment.GameFragment;

public final class GameFragmentFactory implements Creator<FragmentFactory, Fragment> {
    public final String idLevel;

    public GameFragmentFactory(String idLevel) {
        this.idLevel = idLevel;
    }

    @Override
    public Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        String str = this.idLevel;
        // A null id gets past the constructor and throws only here.
        Intrinsics.checkNotNullParameter(str, "idLevel");
        Bundle bundle = new Bundle();
        bundle.putString("arg_id_level", str);
        Fragment gameFragment = new GameFragment();
        gameFragment.setArguments(bundle);
        return gameFragment;
    }
}
