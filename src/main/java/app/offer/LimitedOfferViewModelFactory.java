/*
 * Builds LimitedOfferViewModel for Hilt's assisted view model creation from three injected
 * providers. Each create call pulls a router, a ProductActions and an AnalyticManager from the
 * providers at that moment. The SavedStateHandle is accepted but not passed on.
 */
package app.offer;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class LimitedOfferViewModelFactory implements ViewModelAssistedFactory {
    /**
     * Held as providers rather than instances, so resolution waits until a view model is actually
     * created.
     */
    public final Provider<Router> routerProvider;
    public final Provider<AnalyticManager> analyticsProvider;
    public final Provider<ProductActions> repositoryProvider;

    public LimitedOfferViewModelFactory(Provider<Router> routerProvider, Provider<ProductActions> repositoryProvider, Provider<AnalyticManager> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments go in the order router, repository, analytics, which differs from the field
        // declaration order.
        return new LimitedOfferViewModel(this.routerProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get());
    }
}
