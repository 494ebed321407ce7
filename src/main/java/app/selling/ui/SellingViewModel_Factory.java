package app.selling.ui;

import com.brariro.spellingbee.ui.selling.SellingViewModel;

import app.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds a new SellingViewModel on each create call, with fresh values from the three providers.
 * The SavedStateHandle is not used.
 */
public final class SellingViewModel_Factory implements ViewModelAssistedFactory {
    public final Provider<Router> sellingRepositoryProvider;

    public final Provider<AnalyticManager> purchaseServiceProvider;

    public final Provider<ProductActions> analyticsProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments are passed in the order Router, AnalyticManager, ProductActions; keep
        // this order in step with the SellingViewModel constructor.
        return new SellingViewModel(sellingRepositoryProvider.get(), purchaseServiceProvider.get(), analyticsProvider.get());
    }
    public SellingViewModel_Factory(
            Provider<Router> sellingRepositoryProvider,
            Provider<AnalyticManager> purchaseServiceProvider,
            Provider<ProductActions> analyticsProvider) {
        this.sellingRepositoryProvider = sellingRepositoryProvider;
        this.purchaseServiceProvider = purchaseServiceProvider;
        this.analyticsProvider = analyticsProvider;
    }

}
