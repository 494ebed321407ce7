package app.fragments;

import app.selling.ui.SellingFragment;

import h.m.b.m_2;

import l.w.b.k_2;

public final class StoreFragmentFactory<A,R> implements e.k.a.a.l.d {
    public static final StoreFragmentFactory INSTANCE = new StoreFragmentFactory<>();

    @Override
    public final Object a(Object obj) {
        k_2.e((m_2) obj, "it");
        // Returns a new SellingFragment each time; the shared INSTANCE holds nothing.
        return new SellingFragment();
    }
}
