/*
 * Builds a fresh SplashFragment with no arguments on each create call. The shared INSTANCE holds
 * no state, and the FragmentFactory argument is only checked for null.
 */
package app.fragments;

import app.ui.splash.SplashFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFragmentFactory<A,R> implements Creator<FragmentFactory, Fragment> {
    public static final SplashFragmentFactory INSTANCE = new SplashFragmentFactory<>();

    @Override
    public final Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new SplashFragment();
    }
}
