/*
 * Builds SplashViewModel instances from eight injected providers, one per constructor argument.
 * Each create call reads every provider at that moment, so whether the view model gets a shared or
 * a new dependency follows from how each provider is bound. The SavedStateHandle is accepted to
 * satisfy ViewModelAssistedFactory but is not passed on.
 */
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

public final class SplashViewModelFactory implements ViewModelAssistedFactory<SplashViewModel> {
    /**
     * Providers are held rather than values, so no dependency is resolved until create runs.
     */
    public final Provider<Preferences> preferencesProvider;
    public final Provider<Router> routerProvider;

    public final Provider<ChapterUnlocker> chapterUnlockerProvider;

    public final Provider<BillingRepository> billingRepositoryProvider;

    public final Provider<ContentInteractor> contentInteractorProvider;

    public final Provider<AdsProvider> adsProvider;

    public final Provider<DeepLinkStore> deepLinkStoreProvider;

    public final Provider<WebPurchaseManager> webPurchaseManagerProvider;

    /**
     * Each provider feeds the SplashViewModel argument at the same position. Keep the order here
     * and in create() aligned with that constructor, and match by type, not by field name.
     */
    public SplashViewModelFactory(
            Provider<Preferences> preferencesProvider,
            Provider<Router> routerProvider,
            Provider<ChapterUnlocker> chapterUnlockerProvider,
            Provider<BillingRepository> billingRepositoryProvider,
            Provider<ContentInteractor> contentInteractorProvider,
            Provider<AdsProvider> adsProvider,
            Provider<DeepLinkStore> deepLinkStoreProvider,
            Provider<WebPurchaseManager> webPurchaseManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.routerProvider = routerProvider;
        this.chapterUnlockerProvider = chapterUnlockerProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.contentInteractorProvider = contentInteractorProvider;
        this.adsProvider = adsProvider;
        this.deepLinkStoreProvider = deepLinkStoreProvider;
        this.webPurchaseManagerProvider = webPurchaseManagerProvider;
    }

    @Override
    public SplashViewModel create(@NonNull SavedStateHandle handle) {

        // Arguments are read left to right in field order; if any get() throws, creation stops and
        // the providers after it are not called.
        return new SplashViewModel(
                preferencesProvider.get(),
                routerProvider.get(),
                chapterUnlockerProvider.get(),
                billingRepositoryProvider.get(),
                contentInteractorProvider.get(),
                adsProvider.get(),
                deepLinkStoreProvider.get(),
                webPurchaseManagerProvider.get()
        );
    }
}
