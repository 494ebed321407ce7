package app.fragments;

import app.core.onboarding.OnboardingFragment;

import h.m.b.m_2;

import l.w.b.k_2;

public final class SettingsFragmentFactory<A,R> implements e.k.a.a.l.d {
    public static final SettingsFragmentFactory INSTANCE = new SettingsFragmentFactory<>();

    @Override
    public final Object a(Object obj) {
        k_2.e((m_2) obj, "it");
        // Returns a new OnboardingFragment each time; the shared INSTANCE holds nothing.
        return new OnboardingFragment();
    }
}
