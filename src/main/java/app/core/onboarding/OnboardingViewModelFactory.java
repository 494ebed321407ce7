/*
 * Builds an OnboardingViewModel from four injected providers and resolves each dependency only
 * when create runs. Every create call constructs a new view model from whatever instances the
 * providers supply at that moment, and nothing is cached between calls.
 */
package app.core.onboarding;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.ondoarding.OnboardingViewModel;

import app.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class OnboardingViewModelFactory implements ViewModelAssistedFactory<OnboardingViewModel> {
    /**
     * Providers rather than instances put off fetching each dependency until create, so building
     * this factory does not build the dependencies.
     */
    public final Provider<Router> routerProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<AnalyticManager> analyticsProvider;
    public final Provider<ProductActions> productActionsProvider;

    public OnboardingViewModelFactory(
            Provider<Router> routerProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AnalyticManager> analyticsProvider,
            Provider<ProductActions> productActionsProvider
    ) {
        this.routerProvider = routerProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.productActionsProvider = productActionsProvider;
    }

    @Override
    public OnboardingViewModel create(SavedStateHandle handle) {
        // The arguments must follow the constructor's order, Router first and
        // ProductActions last. The SavedStateHandle is not passed on.
        return new OnboardingViewModel(
                routerProvider.get(),
                preferencesProvider.get(),
                analyticsProvider.get(),
                productActionsProvider.get()
        );
    }
}
