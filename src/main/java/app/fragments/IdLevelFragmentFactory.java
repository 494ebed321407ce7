package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import h.m.b.m_2;

import java.util.Objects;

import l.w.b.k_2;

import spelling.game.fragment.GameFragment;

public final class IdLevelFragmentFactory<A,R> implements e.k.a.a.l.d {
    public final String idLevel;

    public IdLevelFragmentFactory(String idLevel) {
        this.idLevel = idLevel;
    }

    @Override
    public Object a(Object obj) {
        // Any argument that is not an m_2 throws ClassCastException here.
        m_2 factory = (m_2) obj;
        k_2.e(factory, "it");
        GameFragment.GameFragmentCompanion companion = GameFragment.Companion;
        String str = this.idLevel;
        Objects.requireNonNull(companion);
        k_2.e(str, "idLevel");
        Bundle bundle = new Bundle();
        // arg_id_level is the key GameFragment is handed; rename both sides together.
        bundle.putString("arg_id_level", str);
        Fragment gameFragment = new GameFragment();
        gameFragment.setArguments(bundle);
        return gameFragment;
    }
}
