package app.offer;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.client.spelling.data.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;

import e.k.a.a.j_2;

import javax.inject.Provider;

/**
 * Builds a LimitedOfferViewModel from values the providers supply at creation time.
 */
public final class LimitedOfferViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<j_2> billingProvider;
    public final Provider<AnalyticManager> analyticsProvider;
    public final Provider<ProductActions> repositoryProvider;

    public LimitedOfferViewModelFactory(Provider<j_2> billingProvider, Provider<ProductActions> repositoryProvider, Provider<AnalyticManager> analyticsProvider) {
        this.billingProvider = billingProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments go in the order billing, repository, analytics, which differs from the field
        // declaration order.
        return new LimitedOfferViewModel(this.billingProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get());
    }
}
