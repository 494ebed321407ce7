package app.di;

import app.offer.LimitedOfferFragmentInjector;
import app.ui.journey.dialog.CompleteLessonsDialogInjector;
import app.ui.journey.dialog.FileLoadingDialogInjector;
import app.ui.journey.dialog.UpgradeDialogInjector;
import app.main.journey.JourneyInjector;
import app.core.onboarding.OnboardingInjector;
import app.ui.rating.RatingDialogInjector;
import app.ui.splash.SplashFragmentInjector;
import ui.statistic.StatisticFragmentInjector;
import spelling.game.fragment.GameFragmentInjector;
import spelling.game.fragment.ResultFragmentInjector;

/**
 * Gathers every screen injector into one type, so one concrete subclass supplies each inject
 * method.
 */
public abstract class AppMixin implements
        ResultFragmentInjector,
        GameFragmentInjector,
        JourneyInjector,
        CompleteLessonsDialogInjector,
        FileLoadingDialogInjector,
        UpgradeDialogInjector,
        StatisticFragmentInjector,
        app.selling.ui.SellingFragmentInjector,
        OnboardingInjector,
        RatingDialogInjector,
        LimitedOfferFragmentInjector,
        SplashFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
