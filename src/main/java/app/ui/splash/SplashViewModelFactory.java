package app.ui.splash;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.billing.ChapterUnlocker;
import app.billing.ContentInteractor;
import app.billing.web.DeepLinkStore;
import app.billing.web.WebPurchaseManager;
import app.billing2.BillingRepository;
import ads.core.AdsProvider;

import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.splash.SplashViewModel;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds a SplashViewModel from the providers. Every dependency is fetched with get() on each
 * call.
 */
public final class SplashViewModelFactory implements ViewModelAssistedFactory<SplashViewModel> {
    public final Provider<Preferences> preferencesProvider;
    public final Provider<Router> storeProvider;

    public final Provider<ChapterUnlocker> productRepositoryProvider;

    public final Provider<BillingRepository> billingClientProvider;

    public final Provider<ContentInteractor> analyticsProvider;

    public final Provider<AdsProvider> consentProvider;

    public final Provider<DeepLinkStore> purchaseRepositoryProvider;

    public final Provider<WebPurchaseManager> productStoreProvider;

    /**
     * Each provider feeds the SplashViewModel argument at the same position. Keep the order here
     * and in create() aligned with that constructor, and match by type, not by field name.
     */
    public SplashViewModelFactory(
            Provider<Preferences> preferencesProvider,
            Provider<Router> storeProvider,
            Provider<ChapterUnlocker> productRepositoryProvider,
            Provider<BillingRepository> billingClientProvider,
            Provider<ContentInteractor> analyticsProvider,
            Provider<AdsProvider> consentProvider,
            Provider<DeepLinkStore> purchaseRepositoryProvider,
            Provider<WebPurchaseManager> productStoreProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.billingClientProvider = billingClientProvider;
        this.analyticsProvider = analyticsProvider;
        this.consentProvider = consentProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.productStoreProvider = productStoreProvider;
    }

    @Override
    public SplashViewModel create(@NonNull SavedStateHandle handle) {

        return new SplashViewModel(
                preferencesProvider.get(),
                storeProvider.get(),
                productRepositoryProvider.get(),
                billingClientProvider.get(),
                analyticsProvider.get(),
                consentProvider.get(),
                purchaseRepositoryProvider.get(),
                productStoreProvider.get()
        );
    }
}
