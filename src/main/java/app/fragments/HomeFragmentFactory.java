/*
 * Stateless creator that returns a new MainFragment on every create call, shared through INSTANCE.
 * The FragmentFactory argument must be non-null but is never consulted.
 */
package app.fragments;

import app.main.MainFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragmentFactory<A,R> implements Creator<FragmentFactory, Fragment> {
    public static final HomeFragmentFactory INSTANCE = new HomeFragmentFactory<>();

    @Override
    public final Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new MainFragment();
    }
}
