package app.fragments;

import app.offer.LimitedOfferFragment;

import h.m.b.m_2;

import l.w.b.k_2;

public final class EmptyStateFragmentFactory<A,R> implements e.k.a.a.l.d {
    public static final EmptyStateFragmentFactory INSTANCE = new EmptyStateFragmentFactory<>();

    @Override
    public final Object a(Object obj) {
        k_2.e((m_2)obj, "it");
        // Creates a new LimitedOfferFragment on every call; nothing is cached.
        return new LimitedOfferFragment();
    }
}
