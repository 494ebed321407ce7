/*
 * Supplies a newly built LimitedOfferFragment, with no arguments, on each create call. The
 * raw-typed INSTANCE is the shared stateless creator, and a null FragmentFactory throws.
 */
package app.fragments;

import app.offer.LimitedOfferFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.github.terrakok.cicerone.androidx.Creator;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedOfferFragmentFactory<A,R> implements Creator<FragmentFactory, Fragment> {
    public static final LimitedOfferFragmentFactory INSTANCE = new LimitedOfferFragmentFactory<>();

    @Override
    public final Fragment create(FragmentFactory obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new LimitedOfferFragment();
    }
}
