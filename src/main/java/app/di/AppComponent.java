package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.brariro.spellingbee.App;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.MainActivity;

import app.sdk.billing.api.BillingManager;
import app.sdk.billing.impl.ActivityObserver;
import billing.google.GoogleBillingManager;
import app.sdk.billing.stats.AnalyticsRepository;
import app.sdk.billing.stats.StatisticsRepository;
import app.sdk.content.loader.EntityLoader;
import app.sdk.content.source.EntitySource;
import facebook.pixel.FacebookPixel;
import app.sdk.logging.events.EventLogger;
import app.sdk.tracking.Tracker;
import app.spelling.core.ads.AdManager;
import app.spelling.core.data.AppDatabase;
import app.spelling.core.data.Repository;
import app.spelling.core.data.SettingsStore;
import app.spelling.core.data.analytics.AnalyticManager;
import app.spelling.core.data.content.ConverterFactory;
import app.spelling.core.data.content.LocalDataSource;
import app.spelling.core.data.content.RetrofitApiService;
import app.spelling.core.data.settings.LocalSettings;
import app.spelling.core.di.modules.ActivityModule;
import app.spelling.core.di.modules.AnalyticsAdapter;
import app.spelling.core.di.modules.AnalyticsDelegate;
import app.spelling.core.di.modules.ApiModule;
import app.spelling.core.di.modules.EventAnalyticsDelegate;
import app.spelling.core.di.modules.ModuleRepo;
import app.spelling.core.di.modules.NetworkModule;
import app.spelling.core.di.modules.Providers;
import app.spelling.core.di.modules.RepoModule;
import app.spelling.core.di.modules.StorageModule;
import app.spelling.core.domain.BillingTracker;
import app.spelling.core.domain.DataRepository;
import app.spelling.core.domain.GameRepository;
import app.spelling.core.domain.JourneyStatistics;
import app.spelling.core.domain.LocalSettingsRepository;
import app.spelling.core.ui.game.FinishGameDialog;
import app.spelling.core.ui.game.FinishGameViewModel;
import spelling.game.fragment.GameFragment;
import app.spelling.core.ui.game.GameViewModel;
import app.spelling.core.ui.main.journey.JourneyFragment;
import app.spelling.core.ui.main.journey.JourneyViewModel;
import app.spelling.core.ui.main.journey.dialog.CompleteLessonsDialog;
import app.spelling.core.ui.main.journey.dialog.CompleteLessonsDialogViewModel;
import app.spelling.core.ui.main.journey.dialog.FileLoadingDialog;
import app.spelling.core.ui.main.journey.dialog.FileLoadingDialogViewModel;
import app.spelling.core.ui.main.journey.dialog.UpgradeFragment;
import app.spelling.core.ui.main.journey.dialog.UpgradeViewModel;
import app.spelling.core.ui.main.statistic.StatisticFragment;
import app.spelling.core.ui.main.statistic.StatisticViewModel;
import app.spelling.core.ui.offer.LimitedOfferFragment;
import app.spelling.core.ui.offer.LimitedOfferViewModel;
import app.spelling.core.ui.onboarding.OnboardingFragment;
import app.spelling.core.ui.onboarding.OnboardingViewModel;
import app.spelling.core.ui.purchase.offer.OfferRepository;
import app.spelling.core.ui.purchase.offer.OfferRepositoryImpl;
import app.spelling.core.ui.rating.RatingFragment;
import app.spelling.core.ui.rating.RatingViewModel;
import app.spelling.core.ui.selling.SellingFragment;
import app.spelling.core.ui.selling.SellingViewModel;
import app.spelling.core.ui.splash.SplashFragment;
import app.spelling.core.ui.splash.SplashViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import e.k.a.a.h_2;
import e.k.a.a.j_2;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.Set;

public final class AppComponent extends ComponentBase {
    public final i.c.a.c.d.a appContext;
    public final ModuleRepo moduleRepo;
    public final StorageModule storageModule;
    public final ApiModule apiModule;
    public final NetworkModule networkModule;
    public final RepoModule repoModule;
    // Singleton holders: each keeps a sentinel until its instance is created on first use.
    public volatile Object applicationObserverLock = new MemoizedSentinel();
    public volatile Object preferencesLock = new MemoizedSentinel();
    public volatile Object analyticManagerLock = new MemoizedSentinel();
    public volatile Object contentLock = new MemoizedSentinel();
    public volatile Object mainActivityLock = new MemoizedSentinel();
    public volatile Object apiLock = new MemoizedSentinel();
    public volatile Object billingLock = new MemoizedSentinel();
    public volatile Object localSourceLock = new MemoizedSentinel();
    public volatile Object okHttpLock = new MemoizedSentinel();
    public volatile Object retrofitLock = new MemoizedSentinel();
    public volatile Object apiServiceLock = new MemoizedSentinel();
    public volatile Object databaseLock = new MemoizedSentinel();
    public volatile Object journeyRepositoryLock = new MemoizedSentinel();
    public volatile Object repositoryLock = new MemoizedSentinel();
    public volatile Object settingsLock = new MemoizedSentinel();
    public volatile Object viewModelLock = new MemoizedSentinel();
    public volatile Object billingClientLock = new MemoizedSentinel();
    public volatile Object pixelLock = new MemoizedSentinel();
    public volatile Object statisticsLock = new MemoizedSentinel();
    public volatile Provider<AnalyticsRepository> analyticsProvider;
    public volatile Provider<StatisticsRepository> statisticsFactory;
    public volatile Provider<BillingManager> billingFactory;
    public volatile Provider<LocalDataSource> dataSourceFactory;
    public volatile Provider<LocalSettingsRepository> workmanagerFactory;
    public volatile Provider<AnalyticManager> cacheProvider;
    public volatile Provider<SettingsStore> ratingProvider;
    public volatile Provider<Preferences> storageProvider;
    public volatile Provider<j_2> repositoryProvider;

    public AppComponent(
            ModuleRepo moduleRepo,
            i.c.a.c.d.a appContextModule,
            RepoModule repoModule,
            StorageModule storageModule,
            ApiModule apiModule,
            NetworkModule networkModule
    ) {
        this.appContext = appContextModule;
        this.moduleRepo = moduleRepo;
        this.storageModule = storageModule;
        this.apiModule = apiModule;
        this.networkModule = networkModule;
        this.repoModule = repoModule;
    }

    /**
     * The provider is created lazily without a lock. Two racing threads may each build one, but
     * both delegate to the same memoized getter, so callers still see one instance.
     */
    public static Provider<j_2> getRepositoryProvider(AppComponent component) {
        Provider<j_2> provider = component.repositoryProvider;
        if (provider == null) {
            // Id 2 in the switch resolves to the shared object from the API module.
            provider = component.new SwitchingProvider<>(2);
            component.repositoryProvider = provider;
        }
        return provider;
    }

    public static Provider<SettingsStore> getRatingProvider(AppComponent component) {
        Provider<SettingsStore> provider = component.ratingProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(3);
            component.ratingProvider = provider;
        }
        return provider;
    }

    public static Provider<Preferences> getStorageProvider(AppComponent component) {
        Provider<Preferences> provider = component.storageProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(4);
            component.storageProvider = provider;
        }
        return provider;
    }

    public static BillingManager getBillingManager(AppComponent component) {
        // Double-checked initialization: the volatile read is lock-free after the first call. The
        // sentinel object itself is the lock, so only callers racing for this field ever contend.
        Object local = component.billingClientLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                // Re-read under the lock, because another thread may have replaced the sentinel
                // while this one waited.
                local = component.billingClientLock;
                if (local instanceof MemoizedSentinel) {
                    // The preferences, analytics manager and observer getters are called under
                    // this lock. Each takes its own lock, so they must never call back into the
                    // billing manager, or the reentrant check throws.
                    Application application = e.n.a.c.a.L0(component.appContext);
                    Preferences preferences = component.getPreferences();
                    AnalyticManager analyticManager = component.getAnalyticManager();
                    ActivityObserver activityObserver = component.getActivityObserver();
                    local = new GoogleBillingManager(application, preferences, activityObserver,
                            new AnalyticsDelegate(analyticManager));
                    // Throws if creating the billing manager somehow recursed and stored a
                    // different instance in this field, so only one instance is ever published.
                    DoubleCheck.reentrantCheck(component.billingClientLock, local);
                    component.billingClientLock = local;
                }
            }
        }
        return (BillingManager) local;
    }

    public static j_2 getApiService(AppComponent component) {
        Object local = component.apiLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.apiLock;
                if (local instanceof MemoizedSentinel) {
                    // Takes an existing object held by the API module rather than building a new
                    // one. A null there fails fast with the message below instead of being cached.
                    local = component.apiModule.client.a;
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.apiLock, local);
                    component.apiLock = local;
                }
            }
        }
        return (j_2) local;
    }

    public static Provider<AnalyticManager> getCacheProvider(AppComponent component) {
        Provider<AnalyticManager> provider = component.cacheProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(1);
            component.cacheProvider = provider;
        }
        return provider;
    }

    @Override
    public void injectApp(App app) {
        // The observer is a singleton, so the billing manager later gets this same instance.
        app.activityObserver = getActivityObserver();
        Provider<AnalyticsRepository> provider = analyticsProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(0);
            analyticsProvider = provider;
        }
        // The analytics repository is wrapped lazily, so building it, and the preferences and
        // analytics manager it needs, waits until the app first asks for it.
        app.analyticsRepository = DoubleCheck.lazy(provider);
    }

    @Override
    public i.c.a.c.a.b newActivityRetainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder();
    }

    public final AnalyticManager getAnalyticManager() {
        Object local = analyticManagerLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = analyticManagerLock;
                if (local instanceof MemoizedSentinel) {
                    local = new AnalyticManager(
                            e.n.a.c.a.M0(appContext),
                            getPreferences()
                    );
                    DoubleCheck.reentrantCheck(analyticManagerLock, local);
                    analyticManagerLock = local;
                }
            }
        }
        return (AnalyticManager) local;
    }

    public final ActivityObserver getActivityObserver() {
        Object local = applicationObserverLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = applicationObserverLock;
                if (local instanceof MemoizedSentinel) {
                    local = new ActivityObserver(
                            e.n.a.c.a.L0(appContext)
                    );
                    DoubleCheck.reentrantCheck(applicationObserverLock, local);
                    applicationObserverLock = local;
                }
            }
        }
        return (ActivityObserver) local;
    }

    public final LocalSettings getLocalSettings() {
        Object local = settingsLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = settingsLock;
                if (local instanceof MemoizedSentinel) {
                    local = new LocalSettings(e.n.a.c.a.M0(appContext));
                    DoubleCheck.reentrantCheck(settingsLock, local);
                    settingsLock = local;
                }
            }
        }
        return (LocalSettings) local;
    }

    public final RetrofitApiService getRetrofitApiService() {
        Object local = apiServiceLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = apiServiceLock;
                if (local instanceof MemoizedSentinel) {
                    // The first call triggers the Retrofit and HTTP client builds as well, all
                    // under this lock.
                    local = getRetrofit().create(RetrofitApiService.class);
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(apiServiceLock, local);
                    apiServiceLock = local;
                }
            }
        }
        return (RetrofitApiService) local;
    }

    public final LocalDataSource getLocalDataSource() {
        Object local = localSourceLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = localSourceLock;
                if (local instanceof MemoizedSentinel) {
                    local = new LocalDataSource(e.n.a.c.a.M0(appContext));
                    DoubleCheck.reentrantCheck(localSourceLock, local);
                    localSourceLock = local;
                }
            }
        }
        return (LocalDataSource) local;
    }

    /**
     * Creating this singleton has a side effect: it bumps the stored start counter. Building a
     * second Preferences elsewhere would skip or double that count.
     */
    public final Preferences getPreferences() {
        Object local = preferencesLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = preferencesLock;
                if (local instanceof MemoizedSentinel) {
                    Preferences preferences = new Preferences(e.n.a.c.a.M0(appContext));
                    // Creating the preferences counts one more start for the limited-offer logic.
                    int count = preferences.sharedPreferences.getInt("show_without_limited_offer_count", 0) + 1;
                    preferences.sharedPreferences.edit().putInt("show_without_limited_offer_count", count).apply();
                    local = preferences;
                    DoubleCheck.reentrantCheck(preferencesLock, local);
                    preferencesLock = local;
                }
            }
        }
        return (Preferences) local;
    }

    /**
     * The guard field's name does not match what it holds: it caches the settings store, and a
     * different field caches the billing manager.
     */
    public final SettingsStore getSettingsStore() {
        Object local = billingLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = billingLock;
                if (local instanceof MemoizedSentinel) {
                    local = new SettingsStore(e.n.a.c.a.M0(appContext));
                    DoubleCheck.reentrantCheck(billingLock, local);
                    billingLock = local;
                }
            }
        }
        return (SettingsStore) local;
    }

    /**
     * Nests the HTTP client's own double-checked init inside the Retrofit lock. The client is
     * therefore built before Retrofit, and only once, even if Retrofit creation is retried.
     */
    public final Retrofit getRetrofit() {
        Object local = retrofitLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = retrofitLock;
                if (local instanceof MemoizedSentinel) {
                    // Captured here because the same module instance is passed to both the client
                    // and Retrofit factories.
                    NetworkModule module = networkModule;
                    Object client = okHttpLock;
                    if (client instanceof MemoizedSentinel) {
                        synchronized (client) {
                            client = okHttpLock;
                            if (client instanceof MemoizedSentinel) {
                                // The client has no getter of its own and is only ever created
                                // here, on the first Retrofit build.
                                client = Providers.provideOkHttpClient(networkModule);
                                DoubleCheck.reentrantCheck(okHttpLock, client);
                                okHttpLock = client;
                            }
                        }
                    }
                    local = Providers.provideRetrofit(
                            module,
                            (OkHttpClient) client,
                            new ConverterFactory()
                    );
                    DoubleCheck.reentrantCheck(retrofitLock, local);
                    retrofitLock = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Returns the journey repository instance itself and caches it under a second field. Both
     * getters therefore hand out the same object.
     */
    private DataRepository getRepository() {
        Object local = repositoryLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = repositoryLock;
                if (local instanceof MemoizedSentinel) {
                    Repository repository = getJourneyRepository();
                    DoubleCheck.reentrantCheck(repositoryLock, repository);
                    repositoryLock = repository;
                    local = repository;
                }
            }
        }
        return (DataRepository) local;
    }

    public final AppDatabase getDatabase() {
        Object local = databaseLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = databaseLock;
                if (local instanceof MemoizedSentinel) {
                    local = new AppDatabase(e.n.a.c.a.M0(appContext));
                    DoubleCheck.reentrantCheck(databaseLock, local);
                    databaseLock = local;
                }
            }
        }
        return (AppDatabase) local;
    }

    /**
     * Builds every dependency under this lock, so the first call also creates the API service,
     * Retrofit, client, settings store, preferences, local source and database.
     */
    public final Repository getJourneyRepository() {
        Object local = journeyRepositoryLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = journeyRepositoryLock;
                if (local instanceof MemoizedSentinel) {
                    local = new Repository(
                            getRetrofitApiService(),
                            getSettingsStore(),
                            getPreferences(),
                            getLocalDataSource(),
                            getDatabase()
                    );
                    DoubleCheck.reentrantCheck(
                            journeyRepositoryLock,
                            local
                    );
                    journeyRepositoryLock = local;
                }
            }
        }
        return (Repository) local;
    }

    /**
     * One provider class serves several singletons, keyed by id: 0 analytics repo, 1 analytics
     * manager, 2 API object, 3 settings store, 4 preferences, 5 local settings repo, 6 local
     * source, 7 billing, 8 statistics repo. Any other id throws AssertionError.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
        public final int id;

        public SwitchingProvider(int id) {
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (id) {
                // This id and ids 5 and 8 keep their singletons in fields with no getter of their
                // own, so this switch is the only place they are created.
                case 0: {
                    Object local = contentLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = contentLock;
                            if (local instanceof MemoizedSentinel) {
                                Preferences preferences = getPreferences();
                                AnalyticManager analyticManager = getAnalyticManager();
                                // Wraps the same analytics manager singleton in an adapter. Each
                                // creation makes a fresh adapter, but that happens only once
                                // because of the guard.
                                local = new AnalyticsRepository(preferences, new AnalyticsAdapter(analyticManager));
                                DoubleCheck.reentrantCheck(contentLock, local);
                                contentLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                case 1:
                    return (T) getAnalyticManager();
                case 2:
                    return (T) getApiService(AppComponent.this);
                case 3:
                    return (T) getSettingsStore();
                case 4:
                    return (T) getPreferences();
                case 5: {
                    Object local = viewModelLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = viewModelLock;
                            if (local instanceof MemoizedSentinel) {
                                local = new LocalSettingsRepository(getLocalSettings());
                                DoubleCheck.reentrantCheck(viewModelLock, local);
                                viewModelLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                case 6:
                    return (T) getLocalDataSource();
                case 7:
                    return (T) getBillingManager(AppComponent.this);
                case 8: {
                    Object local = statisticsLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = statisticsLock;
                            if (local instanceof MemoizedSentinel) {
                                Preferences preferences = getPreferences();
                                AnalyticManager analyticManager = getAnalyticManager();
                                // Uses a different wrapper from id 0, although both share the same
                                // preferences and analytics manager singletons.
                                local = new StatisticsRepository(preferences, new EventAnalyticsDelegate(analyticManager));
                                DoubleCheck.reentrantCheck(statisticsLock, local);
                                statisticsLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                default:
                    // Reached only if a provider was created with an id not listed above.
                    throw new AssertionError(id);
            }
        }
    }

    public final class ActivityRetainedComponentBuilder implements i.c.a.c.a.b {

        public ActivityRetainedComponentBuilder() {
        }

    }

    /**
     * Holds one lifecycle object per retained component, created on first request.
     */
    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public volatile Object activityRetainedLifecycle = new MemoizedSentinel();

        public ActivityRetainedComponentImpl() {
        }

        @Override
        public i.c.a.a getActivityRetainedLifecycle() {
            Object local = activityRetainedLifecycle;
            if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                    local = activityRetainedLifecycle;
                    if (local instanceof MemoizedSentinel) {
                        local = new i.c.a.c.c.b.e_2();
                        DoubleCheck.reentrantCheck(activityRetainedLifecycle, local);
                        activityRetainedLifecycle = local;
                    }
                }
            }
            return (i.c.a.a) local;
        }

        @Override
        public i.c.a.c.a.a newActivityComponentBuilder() {
            return new ActivityComponentBuilder();
        }

        public final class ActivityComponentBuilder implements i.c.a.c.a.a {
            public Activity activity;

            public ActivityComponentBuilder() {
            }
        }

        /**
         * Activity-scoped graph. Its own guarded fields cache per-activity singletons; everything
         * else comes from the enclosing application component.
         */
        public final class ActivityComponentImpl extends ActivityComponentBase {
            public final Activity activity;
            public final ActivityModule module;

            public volatile Object entityLoaderLock = new MemoizedSentinel();

            public volatile Object eventLoggerLock = new MemoizedSentinel();

            public volatile Provider<CompleteLessonsDialogViewModel> completeLessonsDialogViewModelProvider;
            public volatile Provider<GameRepository> gameRepositoryProvider;
            public volatile Provider<FileLoadingDialogViewModel> fileLoadingDialogViewModelProvider;
            public volatile Provider<JourneyStatistics> journeyStatisticsProvider;
            public volatile Provider<FinishGameViewModel> finishGameViewModelProvider;
            public volatile Provider<EventLogger> eventLoggerProvider;
            public volatile Provider<AdManager> adManagerProvider;
            public volatile Provider<GameViewModel> gameViewModelProvider;
            public volatile Provider<JourneyViewModel> journeyViewModelProvider;
            public volatile Provider<OfferRepository> offerRepositoryProvider;
            public volatile Provider<LimitedOfferViewModel> limitedOfferViewModelProvider;
            public volatile Provider<OnboardingViewModel> onboardingViewModelProvider;
            public volatile Provider<RatingViewModel> ratingViewModelProvider;
            public volatile Provider<SellingViewModel> sellingViewModelProvider;
            public volatile Provider<SplashViewModel> splashViewModelProvider;
            public volatile Provider<StatisticViewModel> statisticViewModelProvider;
            public volatile Provider<UpgradeViewModel> upgradeViewModelProvider;

            public ActivityComponentImpl(ActivityModule module, Activity activity) {
                this.activity = activity;
                this.module = module;
            }

            @Override
            public i.c.a.c.a.c newFragmentComponentBuilder() {
                return new FragmentComponentBuilder();
            }

            @Override
            public void injectMainActivity(MainActivity mainActivity) {
                // The guard lives on the application component, so the first activity's call
                // caches the value for every later activity.
                Object local = mainActivityLock;
                if (local instanceof MemoizedSentinel) {
                    synchronized (local) {
                        local = mainActivityLock;
                        if (local instanceof MemoizedSentinel) {
                            // Reads one level deeper into the same module object that the API
                            // service comes from.
                            local = apiModule.client.a.a;
                            Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(mainActivityLock, local);
                            mainActivityLock = local;
                        }
                    }
                }
                // Cast to the holder type, while the next line injects the outer object itself.
                mainActivity.apiHolder = (h_2) local;
                mainActivity.apiService = getApiService(AppComponent.this);
                mainActivity.analyticManager = getAnalyticManager();
                mainActivity.preferences = getPreferences();
            }

            public final Provider<GameRepository> getGameRepositoryProvider() {
                Provider<GameRepository> localProvider = gameRepositoryProvider;
                if (localProvider == null) {
                    localProvider = new ViewModelProvider<GameRepository>(2);
                    gameRepositoryProvider = localProvider;
                }
                return localProvider;
            }

            private Provider<JourneyStatistics> getJourneyStatisticsProvider() {
                Provider<JourneyStatistics> localProvider = journeyStatisticsProvider;
                if (localProvider == null) {
                    localProvider = new ViewModelProvider<JourneyStatistics>(4);
                    journeyStatisticsProvider = localProvider;
                }
                return localProvider;
            }

            public final Provider<OfferRepository> getJourneyProvider() {
                Provider<OfferRepository> offer = offerRepositoryProvider;
                if (offer == null) {
                    offer = new ViewModelProvider<OfferRepository>(10);
                    offerRepositoryProvider = offer;
                }
                return offer;
            }

            /**
             * Deliberately unscoped: every call builds a new ad manager.
             */
            private AdManager getAdManager() {
                return new AdManager(e.n.a.c.a.M0(appContext));
            }

            /**
             * Builds a new offer repository on each call, but the billing manager and tracker
             * inside are singletons.
             */
            private OfferRepositoryImpl getLimitedOffer() {
                BillingManager billingManager = getBillingManager(AppComponent.this);
                // The tracker is cached on the application component, so it is created once even
                // across activities.
                Object pixel = pixelLock;
                if (pixel instanceof MemoizedSentinel) {
                    synchronized (pixel) {
                        pixel = pixelLock;
                        if (pixel instanceof MemoizedSentinel) {
                            Context context = e.n.a.c.a.M0(appContext);
                            // Both values come from string resources, so they change per build
                            // flavor without code edits.
                            String pixelId = context.getString(R.string.pixel_id);
                            String connectionToken = context.getString(R.string.fb_connection_token);
                            pixel = new FacebookPixel(context, pixelId, connectionToken,
                                    "https://landings.vendor.example/spellingbeeOneClick/", false,
                                    null);
                            DoubleCheck.reentrantCheck(pixelLock, pixel);
                            pixelLock = pixel;
                        }
                    }
                }
                Tracker tracker = (Tracker) pixel;
                BillingTracker billingTracker = new BillingTracker(billingManager, tracker);
                return new OfferRepositoryImpl(
                        billingTracker,
                        getAnalyticManager(),
                        getLocalDataSource()
                );
            }

            /**
             * The loader is scoped to this activity and tied to its lifecycle.
             */
            private EntitySource getEntityLoader() {
                Object local = entityLoaderLock;
                if (local instanceof MemoizedSentinel) {
                    synchronized (local) {
                        local = entityLoaderLock;
                        if (local instanceof MemoizedSentinel) {
                            // The cast assumes this component is only ever built for the main
                            // activity; any other activity type throws ClassCastException here.
                            Lifecycle lifecycle = ((MainActivity) activity).getLifecycle();
                            h.p.g_2 scope = h.i.b.c.z(lifecycle);
                            String baseUrl = "https://api.vendor.example/api/" + "prod/" + "spelling/v1/entities/";
                            local = new EntityLoader(scope, baseUrl);
                            DoubleCheck.reentrantCheck(entityLoaderLock, local);
                            entityLoaderLock = local;
                        }
                    }
                }
                return (EntitySource) local;
            }

            /**
             * Per-activity provider keyed by id. View-model ids build a new instance on every
             * get(); ids 6 and 7 return the event logger and ad manager. Unknown ids throw.
             */
            public final class ViewModelProvider<T> implements Provider<T> {

                public final int id;

                public ViewModelProvider(int id) {
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    switch (id) {
                        case 0:
                            return (T) new CompleteLessonsDialogViewModel(getCacheProvider(AppComponent.this));
                        case 1:
                            return (T) new FileLoadingDialogViewModel(getCacheProvider(AppComponent.this), getGameRepositoryProvider());
                        case 2:
                            // A new game repository is built on every get(). Its entity loader and
                            // local source are still the shared scoped instances.
                            return (T) new GameRepository(
                                    e.n.a.c.a.M0(appContext),
                                    getAdManager(),
                                    getEntityLoader(),
                                    getSettingsStore(),
                                    getLocalDataSource(),
                                    getRepository()
                            );
                        case 3:
                            return (T) new FinishGameViewModel(getRepositoryProvider(AppComponent.this), getRatingProvider(AppComponent.this), getJourneyStatisticsProvider(), getStorageProvider(AppComponent.this));
                        case 4:
                            return (T) new JourneyStatistics(getSettingsStore(), getAnalyticManager());
                        case 5: {
                            // The view model receives providers instead of instances, so each
                            // dependency is created only when the view model asks for it.
                            Provider apiServices = getRepositoryProvider(AppComponent.this);
                            Provider settingsStores = getRatingProvider(AppComponent.this);
                            Provider preferences = getStorageProvider(AppComponent.this);
                            Provider analyticManagers = getCacheProvider(AppComponent.this);
                            // Created without a lock, like the other provider fields. A race may
                            // create duplicates, but they resolve to the same singletons.
                            Provider localSettings = workmanagerFactory;
                            if (localSettings == null) {
                                localSettings = AppComponent.this.new SwitchingProvider<>(5);
                                workmanagerFactory = localSettings;
                            }
                            Provider localDataSources = dataSourceFactory;
                            if (localDataSources == null) {
                                localDataSources = AppComponent.this.new SwitchingProvider<>(6);
                                dataSourceFactory = localDataSources;
                            }
                            Provider eventLoggers = eventLoggerProvider;
                            if (eventLoggers == null) {
                                // Id 6 caches the logger per activity, so every view model from
                                // this activity shares one logger.
                                eventLoggers = new ViewModelProvider<>(6);
                                eventLoggerProvider = eventLoggers;
                            }
                            Provider adManagers = adManagerProvider;
                            if (adManagers == null) {
                                // Id 7 is unscoped, so each get() on this provider yields a new ad
                                // manager.
                                adManagers = new ViewModelProvider<>(7);
                                adManagerProvider = adManagers;
                            }
                            Provider<GameRepository> gameRepositories = getGameRepositoryProvider();
                            return (T) new GameViewModel(apiServices, settingsStores, preferences, analyticManagers, localSettings, localDataSources, eventLoggers, adManagers, gameRepositories);
                        }
                        case 6: {
                            Object local = eventLoggerLock;
                            if (local instanceof MemoizedSentinel) {
                                synchronized (local) {
                                    local = eventLoggerLock;
                                    if (local instanceof MemoizedSentinel) {
                                        // The logger is built with this activity and the shared
                                        // analytics manager.
                                        local = Providers.provideEventLogger(module, activity, getAnalyticManager());
                                        DoubleCheck.reentrantCheck(eventLoggerLock, local);
                                        eventLoggerLock = local;
                                    }
                                }
                            }
                            return (T) local;
                        }
                        case 7:
                            return (T) getAdManager();
                        case 8: {
                            Provider settingsStores = getRatingProvider(AppComponent.this);
                            Provider apiServices = getRepositoryProvider(AppComponent.this);
                            Provider preferences = getStorageProvider(AppComponent.this);
                            Provider<GameRepository> gameRepositories = getGameRepositoryProvider();
                            Provider localDataSources = dataSourceFactory;
                            if (localDataSources == null) {
                                localDataSources = AppComponent.this.new SwitchingProvider<>(6);
                                dataSourceFactory = localDataSources;
                            }
                            return (T) new JourneyViewModel(settingsStores, apiServices, preferences, gameRepositories, localDataSources);
                        }
                        case 9:
                            return (T) new LimitedOfferViewModel(getRepositoryProvider(AppComponent.this), getJourneyProvider(), getCacheProvider(AppComponent.this));
                        case 10:
                            return (T) getLimitedOffer();
                        case 11:
                            return (T) new OnboardingViewModel(getRepositoryProvider(AppComponent.this), getStorageProvider(AppComponent.this), getCacheProvider(AppComponent.this), getJourneyProvider());
                        case 12:
                            return (T) new RatingViewModel(getStorageProvider(AppComponent.this));
                        case 13:
                            return (T) new SellingViewModel(getRepositoryProvider(AppComponent.this), getCacheProvider(AppComponent.this), getJourneyProvider());
                        case 14: {
                            Provider preferences = getStorageProvider(AppComponent.this);
                            Provider apiServices = getRepositoryProvider(AppComponent.this);
                            Provider<JourneyStatistics> statistics = getJourneyStatisticsProvider();
                            // Reuses the application-level billing provider field, so the splash
                            // view model and other users see one billing manager.
                            Provider billingManagers = billingFactory;
                            if (billingManagers == null) {
                                billingManagers = AppComponent.this.new SwitchingProvider<>(7);
                                billingFactory = billingManagers;
                            }
                            Provider<GameRepository> gameRepositories = getGameRepositoryProvider();
                            Provider eventLoggers = eventLoggerProvider;
                            if (eventLoggers == null) {
                                eventLoggers = new ViewModelProvider<>(6);
                                eventLoggerProvider = eventLoggers;
                            }
                            Provider analyticsRepositories = analyticsProvider;
                            if (analyticsRepositories == null) {
                                analyticsRepositories = AppComponent.this.new SwitchingProvider<>(0);
                                analyticsProvider = analyticsRepositories;
                            }
                            // Id 8 builds the statistics repository singleton on first get().
                            Provider statisticsRepositories = statisticsFactory;
                            if (statisticsRepositories == null) {
                                statisticsRepositories = AppComponent.this.new SwitchingProvider<>(8);
                                statisticsFactory = statisticsRepositories;
                            }
                            return (T) new SplashViewModel(preferences, apiServices, statistics, billingManagers, gameRepositories, eventLoggers, analyticsRepositories, statisticsRepositories);
                        }
                        case 15:
                            return (T) new StatisticViewModel(getRatingProvider(AppComponent.this));
                        case 16:
                            return (T) new UpgradeViewModel(getRepositoryProvider(AppComponent.this), getCacheProvider(AppComponent.this));
                        default:
                            throw new AssertionError(id);
                    }
                }
            }

            /**
             * Supplies the view model factory for fragments of this activity.
             */
            @SuppressWarnings("rawtypes")
            public final class FragmentComponentImpl extends FragmentComponentBase {
                public final Fragment fragment;

                public FragmentComponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public Set<ViewModelProvider.Factory> getViewModelFactory() {
                    Fragment fragment = this.fragment;
                    Application application = e.n.a.c.a.L0(appContext);
                    ActivityComponentImpl component = ActivityComponentImpl.this;
                    // Checks the map's expected size before the builder is created with room for
                    // the same twelve entries registered below.
                    e.l.b.f.a.h(12, "expectedSize");
                    e.l.c.b.p_2.a builder = new e.l.c.b.p_2.a<>(12);
                    // Each provider is cached on the activity component, so fragments of the same
                    // activity share providers; the view models themselves are created anew on
                    // each get().
                    Provider completeLessons = component.completeLessonsDialogViewModelProvider;
                    if (completeLessons == null) {
                        completeLessons = component.new ViewModelProvider<>(0);
                        component.completeLessonsDialogViewModelProvider = completeLessons;
                    }
                    // The map keys are fully qualified class-name strings. A key that differs from
                    // the name the factory looks up makes that view model unavailable through this
                    // map.
                    builder.c("com.brariro.spellingbee.ui.main.journey.dialog.CompleteLessonsDialogViewModel", completeLessons);
                    Provider fileLoading = component.fileLoadingDialogViewModelProvider;
                    if (fileLoading == null) {
                        fileLoading = component.new ViewModelProvider<>(1);
                        component.fileLoadingDialogViewModelProvider = fileLoading;
                    }
                    builder.c("com.brariro.spellingbee.ui.main.journey.dialog.FileLoadingDialogViewModel", fileLoading);
                    Provider finishGame = component.finishGameViewModelProvider;
                    if (finishGame == null) {
                        finishGame = component.new ViewModelProvider<>(3);
                        component.finishGameViewModelProvider = finishGame;
                    }
                    builder.c("com.brariro.spellingbee.ui.game.FinishGameViewModel", finishGame);
                    Provider game = component.gameViewModelProvider;
                    if (game == null) {
                        game = component.new ViewModelProvider<>(5);
                        component.gameViewModelProvider = game;
                    }
                    builder.c("com.brariro.spellingbee.ui.game.GameViewModel", game);
                    Provider journey = component.journeyViewModelProvider;
                    if (journey == null) {
                        journey = component.new ViewModelProvider<>(8);
                        component.journeyViewModelProvider = journey;
                    }
                    builder.c("com.brariro.spellingbee.ui.main.journey.JourneyViewModel", journey);
                    Provider limitedOffer = component.limitedOfferViewModelProvider;
                    if (limitedOffer == null) {
                        limitedOffer = component.new ViewModelProvider<>(9);
                        component.limitedOfferViewModelProvider = limitedOffer;
                    }
                    builder.c("com.brariro.spellingbee.ui.offer.LimitedOfferViewModel", limitedOffer);
                    Provider onboarding = component.onboardingViewModelProvider;
                    if (onboarding == null) {
                        onboarding = component.new ViewModelProvider<>(11);
                        component.onboardingViewModelProvider = onboarding;
                    }
                    builder.c("com.brariro.spellingbee.ui.ondoarding.OnboardingViewModel", onboarding);
                    Provider rating = component.ratingViewModelProvider;
                    if (rating == null) {
                        rating = component.new ViewModelProvider<>(12);
                        component.ratingViewModelProvider = rating;
                    }
                    builder.c("com.brariro.spellingbee.ui.rating.RatingViewModel", rating);
                    Provider selling = component.sellingViewModelProvider;
                    if (selling == null) {
                        selling = component.new ViewModelProvider<>(13);
                        component.sellingViewModelProvider = selling;
                    }
                    builder.c("com.brariro.spellingbee.ui.selling.SellingViewModel", selling);
                    Provider splash = component.splashViewModelProvider;
                    if (splash == null) {
                        splash = component.new ViewModelProvider<>(14);
                        component.splashViewModelProvider = splash;
                    }
                    builder.c("com.brariro.spellingbee.ui.splash.SplashViewModel", splash);
                    Provider statistic = component.statisticViewModelProvider;
                    if (statistic == null) {
                        statistic = component.new ViewModelProvider<>(15);
                        component.statisticViewModelProvider = statistic;
                    }
                    builder.c("com.brariro.spellingbee.ui.main.statistic.StatisticViewModel", statistic);
                    Provider upgrade = component.upgradeViewModelProvider;
                    if (upgrade == null) {
                        upgrade = component.new ViewModelProvider<>(16);
                        component.upgradeViewModelProvider = upgrade;
                    }
                    builder.c("com.brariro.spellingbee.ui.main.journey.dialog.UpgradeViewModel", upgrade);
                    // Builds the immutable map after all twelve entries are in; adding the same
                    // key twice would be a duplicate entry in this map.
                    e.l.c.b.p_2 viewModelFactories = builder.a();
                    Bundle arguments = fragment.getArguments();
                    // The default saved-state factory gets the fragment's arguments, which may be
                    // null, and handles view models that are not in the map.
                    SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, fragment, arguments);
                    // Combines the keyed map with the fallback factory for this fragment.
                    h.n.a.a factory = new h.n.a.a(fragment, arguments, delegate, viewModelFactories);
                    // Returned as a one-element set wrapping the combined factory.
                    return new e.l.c.b.d0<>(factory);
                }

                // Fragment injection only resolves the shared service; nothing is stored on the fragment.
                @Override
                public void injectOnboardingFragment(OnboardingFragment fragment) {
                    // The call forces the shared API object to be created on the first fragment
                    // injection, even though the result is discarded.
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectSplashFragment(SplashFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectJourneyFragment(JourneyFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectLimitedOfferFragment(LimitedOfferFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectFileLoadingDialog(FileLoadingDialog dialog) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectFinishGameDialog(FinishGameDialog dialog) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectGameFragment(GameFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectCompleteLessonsDialog(CompleteLessonsDialog dialog) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectRatingFragment(RatingFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectSellingFragment(SellingFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectStatisticFragment(StatisticFragment fragment) {
                    getApiService(AppComponent.this);
                }

                @Override
                public void injectUpgradeFragment(UpgradeFragment fragment) {
                    getApiService(AppComponent.this);
                }
            }

            public final class FragmentComponentBuilder implements i.c.a.c.a.c {
                public Fragment fragment;

                public FragmentComponentBuilder() {
                }
            }
        }
    }
}
