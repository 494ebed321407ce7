/*
 * Returns a new OnboardingFragment, with no arguments set, every time create runs. The stateless
 * INSTANCE is shared, and a null FragmentFactory is rejected before the fragment is built.
 */
package app.fragments;

import app.core.onboarding.OnboardingFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragmentFactory<A,R> implements Creator<FragmentFactory, Fragment> {
    public static final OnboardingFragmentFactory INSTANCE = new OnboardingFragmentFactory<>();

    @Override
    public final Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new OnboardingFragment();
    }
}
