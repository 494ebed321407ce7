package app.fragments;

import app.main.MainFragment;

import h.m.b.m_2;

import l.w.b.k_2;

public final class HomeFragmentFactory<A,R> implements e.k.a.a.l.d {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory<>();

    @Override
    public final Object a(Object obj) {
        k_2.e((m_2) obj, "it");
        // A new MainFragment per call; the shared INSTANCE keeps no state.
        return new MainFragment();
    }
}
