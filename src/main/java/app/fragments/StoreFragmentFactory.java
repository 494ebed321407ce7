/*
 * Creates a new SellingFragment with no arguments on every create call. The shared INSTANCE keeps
 * no state, and passing a null FragmentFactory throws.
 */
package app.fragments;

import app.selling.ui.SellingFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

public final class StoreFragmentFactory<A,R> implements Creator<FragmentFactory, Fragment> {
    public static final StoreFragmentFactory INSTANCE = new StoreFragmentFactory<>();

    @Override
    public final Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new SellingFragment();
    }
}
