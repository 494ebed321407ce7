package app.fragments;

import app.ui.splash.SplashFragment;

import h.m.b.m_2;

import l.w.b.k_2;

public final class MenuFragmentFactory<A,R> implements e.k.a.a.l.d {
    public static final MenuFragmentFactory INSTANCE = new MenuFragmentFactory<>();

    @Override
    public final Object a(Object obj) {
        k_2.e((m_2) obj, "it");
        // A new SplashFragment per call; the shared INSTANCE keeps no state.
        return new SplashFragment();
    }
}
