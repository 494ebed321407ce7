/*
 * Wires the splash layout to its view model. onViewCreated attaches an end listener to the Lottie
 * animation and starts it; at the end the listener reads is_first_launch from the view model's
 * shared preferences, builds the matching FragmentScreen, and launches a coroutine in the view
 * model's scope on the default dispatcher that calls forward with it. The view model is created
 * lazily in this fragment's own ViewModelStore through SplashOwnerProvider and
 * SplashStoreProvider. Views are found through a per-fragment id cache that onDestroyView empties.
 */
package app.ui.splash;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.fragments.HomeFragmentFactory;
import app.fragments.OnboardingFragmentFactory;

import com.airbnb.lottie.LottieAnimationView;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.ui.splash.SplashViewModel;

import androidx.lifecycle.ViewModelKt;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Plays the splash animation. When it ends, the fragment forwards to onboarding on first launch and
 * to home otherwise.
 */
public final class SplashFragment extends SplashBaseFragment {

    /**
     * Maps view ids to views found under the current root; it is created on first lookup and may
     * hold null for ids that were not found.
     */
    public HashMap viewCache;

    /**
     * Not built until getValue, which first happens when the animation ends.
     */
    public final Lazy<SplashViewModel> viewModel;

    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops later lookups from returning views of the destroyed hierarchy.
        this.clearViews();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        LottieAnimationView splashAnimation = (LottieAnimationView) findViewCached(R.id.splashAnimation);

        Animator.AnimatorListener listener = new Animator.AnimatorListener() {

            public void onAnimationStart(@NonNull Animator animation) {
            }

            public void onAnimationEnd(@NonNull Animator animation) {

                SplashViewModel viewModel = SplashFragment.this.viewModel.getValue();

                // The destination sits in a Ref so the coroutine lambda below can read it.
                Ref.ObjectRef<FragmentScreen> destination = new Ref.ObjectRef<FragmentScreen>();
                // A missing key counts as a first launch, so with nothing stored the user goes to
                // onboarding.
                boolean isFirstLaunch = viewModel.preferences.sharedPreferences.getBoolean("is_first_launch", true);
                if (isFirstLaunch) {
                    destination.element = FragmentScreen.Companion.invoke(null, true, OnboardingFragmentFactory.INSTANCE);
                } else {
                    destination.element = FragmentScreen.Companion.invoke(null, true, HomeFragmentFactory.INSTANCE);
                }

                // The coroutine belongs to the view model's scope, so it is cancelled if the view
                // model is cleared before forward completes, not when the view is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> ForwardContinuationKt.forward(viewModel, destination.element, continuation));
            }

            public void onAnimationCancel(@NonNull Animator animation) {
            }

            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        };
        splashAnimation.addAnimatorListener(listener);
        ((LottieAnimationView)this.findViewCached(R.id.splashAnimation)).playAnimation();
    }

    @Nullable
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null stored for a missing id reads as a miss, so that lookup is retried on the next
        // call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // With no view yet, or after it is gone, returns null without caching anything.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViews() {
        HashMap findViewCache = this.viewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,@NonNull ViewGroup container,@Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    public SplashFragment() {
        Function0 ownerProducer = new SplashOwnerProvider(this);
        // Passing null as the factory producer makes the lazy use the fragment's default factory,
        // which SplashBaseFragment takes from Hilt's defaults when present.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            new SplashStoreProvider(ownerProducer),
            null
        );
    }
}
