package app.core.onboarding;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.ondoarding.OnboardingViewModel;

import app.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds OnboardingViewModel from four providers. Each create call pulls from every provider, so
 * the providers' scope decides whether instances are shared.
 */
public final class OnboardingViewModelFactory implements ViewModelAssistedFactory<OnboardingViewModel> {
    public final Provider<Router> billingClientProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<AnalyticManager> analyticsProvider;
    public final Provider<ProductActions> billingRepositoryProvider;

    public OnboardingViewModelFactory(
            Provider<Router> billingClientProvider,
            Provider<Preferences> preferencesProvider,
            Provider<AnalyticManager> analyticsProvider,
            Provider<ProductActions> billingRepositoryProvider
    ) {
        this.billingClientProvider = billingClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
    }

    @Override
    public OnboardingViewModel create(SavedStateHandle handle) {
        // The arguments must follow the constructor's order, Router first and
        // ProductActions last. The SavedStateHandle is not passed on.
        return new OnboardingViewModel(
                billingClientProvider.get(),
                preferencesProvider.get(),
                analyticsProvider.get(),
                billingRepositoryProvider.get()
        );
    }
}
