/*
 * Builds SellingViewModel instances for the Hilt view model factory. Each create call takes one
 * value from each of three providers and passes them to the constructor. The SavedStateHandle
 * argument is not passed on.
 */
package app.selling.ui;

import com.brariro.spellingbee.ui.selling.SellingViewModel;

import app.analytics.AnalyticManager;
import app.ui.product.ProductActions;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class SellingViewModel_Factory implements ViewModelAssistedFactory {
    /**
     * Providers are kept instead of values, so each view model gets what the provider yields when
     * create runs, not when the factory was built.
     */
    public final Provider<Router> routerProvider;

    public final Provider<AnalyticManager> analyticManagerProvider;

    public final Provider<ProductActions> productActionsProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments are passed in the order Router, AnalyticManager, ProductActions; keep
        // this order in step with the SellingViewModel constructor.
        return new SellingViewModel(routerProvider.get(), analyticManagerProvider.get(), productActionsProvider.get());
    }
    public SellingViewModel_Factory(
            Provider<Router> routerProvider,
            Provider<AnalyticManager> analyticManagerProvider,
            Provider<ProductActions> productActionsProvider) {
        this.routerProvider = routerProvider;
        this.analyticManagerProvider = analyticManagerProvider;
        this.productActionsProvider = productActionsProvider;
    }

}
