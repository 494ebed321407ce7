/*
 * Wires the app's object graph in three nested scopes on top of Hilt and Dagger: the outer
 * component keeps app-wide singletons, the retained and activity components add per-activity
 * objects, and the fragment component gives each fragment a view-model factory. Each singleton
 * sits in a volatile field that starts as a MemoizedSentinel and is replaced by the real object
 * the first time its getter runs, under a double-checked lock on that sentinel. Provider fields
 * are also filled on first use, but without a lock. SwitchingProvider and ViewModelProvider map a
 * numeric id to one of these getters, so view-model factories get providers and resolve their
 * dependencies only when they call get(). Control runs through apply(App), then
 * retainedComponentBuilder().build(), then activityComponentBuilder().activity(a).build() and
 * apply(MainActivity), then fragmentComponentBuilder().fragment(f).build() for each fragment.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import com.brariro.spellingbee.App;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.MainActivity;

import app.billing2.BillingRepository;
import billing.google.ActivityTracker;
import billing.google.GoogleBillingManager;
import app.billing.web.DeepLinkStore;
import app.billing.web.WebPurchaseManager;
import app.contentloader.coroutineloader.CoroutineContentLoader;
import ads.consent.ContentLoader;
import facebook.pixel.FacebookPixel;
import ads.core.AdsProvider;
import app.conversion.Tracker;
import app.defaults.AppStorage;
import app.data2.ChapterLoader;
import app.data2.JsonConfigurator;
import app.data2.SpellingRepositoryImpl;
import app.data2.LevelRepository;
import app.analytics.AnalyticManager;
import app.converter.ConverterFactory;
import app.converter.Serializer;
import app.network.ApiUrls;
import app.network.NetworkMonitor;
import app.network.ChapterService;
import spelling.data.classifier.CharClassifier;
import app.spelling.core.di.modules.ActivityModule;
import app.analytics.EventLogger;
import app.analytics.PurchaseLogger;
import app.analytics.RouterHolder;
import app.analytics.ScreenViewLogger;
import app.spelling.core.di.modules.ModuleRepo;
import app.spelling.core.di.modules.NetworkModule;
import app.spelling.core.di.modules.Providers;
import app.spelling.core.di.modules.RepoModule;
import app.spelling.core.di.modules.StorageModule;
import app.billing.BillingInteractor;
import app.billing.SuspendTask;
import app.billing.ContentInteractor;
import app.billing.ChapterUnlocker;
import app.billing.SingleLetterValidator;
import spelling.game.fragment.FinishGameFragment;
import spelling.game.fragment.FinishGameViewModelFactory;
import spelling.game.fragment.GameFragment;
import spelling.game.fragment.GameViewModelFactory;
import app.main.journey.JourneyFragment;
import app.main.journey.JourneyViewModelFactory;
import app.ui.journey.dialog.CompleteLessonsDialogFragment;
import app.ui.journey.dialog.CompleteLessonsViewModelFactory;
import app.ui.journey.dialog.FileLoadingDialogFragment;
import app.ui.journey.dialog.FileLoadingDialogViewModelFactory;
import app.ui.journey.dialog.UpgradeDialogFragment;
import app.ui.journey.dialog.UpgradeViewModelFactory;
import ui.statistic.StatisticFragment;
import ui.statistic.StatisticViewModelFactory;
import app.offer.LimitedOfferFragment;
import app.offer.LimitedOfferViewModelFactory;
import app.core.onboarding.OnboardingFragment;
import app.core.onboarding.OnboardingViewModelFactory;
import app.ui.product.ProductActions;
import app.ui.product.PurchaserDelegate;
import app.ui.rating.RatingDialog;
import app.ui.rating.RatingViewModelFactory;
import app.selling.ui.SellingFragment;
import app.selling.ui.SellingViewModel_Factory;
import app.ui.splash.SplashFragment;
import app.ui.splash.SplashViewModelFactory;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * App-scoped root of the graph. The constructor only stores module objects and builds nothing, so
 * every singleton below is created on the first call that needs it. Inner classes reach these
 * fields and getters through AppComponent.this.
 */
public final class AppComponent extends BaseHandler {
    /**
     * appContext supplies every Application and Context lookup, routerHolder's cicerone supplies
     * the router and navigator holder, and networkModule is passed to the client and Retrofit
     * builders.
     */
    public final ApplicationContextModule appContext;
    public final ModuleRepo moduleRepo;
    public final StorageModule storageModule;
    public final RouterHolder routerHolder;
    public final NetworkModule networkModule;
    public final RepoModule repoModule;
    // Singleton holders: each keeps a sentinel until its instance is created on first use.
    public volatile Object applicationObserverLock = new MemoizedSentinel();
    public volatile Object preferencesLock = new MemoizedSentinel();
    public volatile Object analyticManagerLock = new MemoizedSentinel();
    /**
     * Holds the DeepLinkStore built by SwitchingProvider id 0.
     */
    public volatile Object contentLock = new MemoizedSentinel();
    /**
     * Holds the cicerone NavigatorHolder that apply(MainActivity) fills in. It lives at app level,
     * so each activity component gets the same instance.
     */
    public volatile Object mainActivityLock = new MemoizedSentinel();
    /**
     * Holds the Router returned by getRouter.
     */
    public volatile Object apiLock = new MemoizedSentinel();
    public volatile Object levelRepositoryLock = new MemoizedSentinel();
    /**
     * Holds the NetworkMonitor.
     */
    public volatile Object localSourceLock = new MemoizedSentinel();
    /**
     * Holds the OkHttpClient, built only inside getRetrofit.
     */
    public volatile Object okHttpLock = new MemoizedSentinel();
    public volatile Object retrofitLock = new MemoizedSentinel();
    public volatile Object apiServiceLock = new MemoizedSentinel();
    /**
     * Holds the ChapterLoader.
     */
    public volatile Object databaseLock = new MemoizedSentinel();
    /**
     * Holds the SpellingRepositoryImpl built by getSpellingRepository.
     */
    public volatile Object journeyRepositoryLock = new MemoizedSentinel();
    /**
     * Holds that same SpellingRepositoryImpl again, stored by getRepository and read back as a
     * SuspendTask.
     */
    public volatile Object repositoryLock = new MemoizedSentinel();
    /**
     * Holds the CharClassifier.
     */
    public volatile Object settingsLock = new MemoizedSentinel();
    /**
     * Holds the SingleLetterValidator built by SwitchingProvider id 5.
     */
    public volatile Object viewModelLock = new MemoizedSentinel();
    /**
     * Holds the billing manager built by getBillingManager.
     */
    public volatile Object billingClientLock = new MemoizedSentinel();
    /**
     * Holds the pixel tracker built in getPurchaserDelegate. Because it is app-level, every
     * activity shares it.
     */
    public volatile Object pixelLock = new MemoizedSentinel();
    /**
     * Holds the WebPurchaseManager built by SwitchingProvider id 8.
     */
    public volatile Object statisticsLock = new MemoizedSentinel();
    /**
     * Provider caches, each null until first requested. They are checked and set without a lock,
     * so two threads may each create a provider. Each provider's get() still reads the shared
     * holders above.
     */
    public volatile Provider<DeepLinkStore> deepLinkStoreProvider;
    /**
     * Caches SwitchingProvider id 8, which yields the WebPurchaseManager.
     */
    public volatile Provider<WebPurchaseManager> statisticsFactory;
    /**
     * Caches SwitchingProvider id 7, which yields the billing manager.
     */
    public volatile Provider<BillingRepository> billingManagerProvider;
    /**
     * Caches SwitchingProvider id 6, which yields the NetworkMonitor.
     */
    public volatile Provider<NetworkMonitor> networkMonitorProvider;
    /**
     * Caches SwitchingProvider id 5, which yields the SingleLetterValidator.
     */
    public volatile Provider<SingleLetterValidator> letterValidatorProvider;
    public volatile Provider<AnalyticManager> analyticManagerProvider;
    public volatile Provider<LevelRepository> levelRepositoryProvider;
    public volatile Provider<Preferences> preferencesProvider;
    public volatile Provider<Router> routerProvider;

    public AppComponent(
            ModuleRepo moduleRepo,
            ApplicationContextModule appContextModule,
            RepoModule repoModule,
            StorageModule storageModule,
            RouterHolder routerHolder,
            NetworkModule networkModule
    ) {
        this.appContext = appContextModule;
        this.moduleRepo = moduleRepo;
        this.storageModule = storageModule;
        this.routerHolder = routerHolder;
        this.networkModule = networkModule;
        this.repoModule = repoModule;
    }

    /**
     * Returns a provider whose get() calls getRouter, so every get() yields the one cached Router.
     * The provider object itself is created once and cached in routerProvider.
     */
    public static Provider<Router> getRouterProvider(AppComponent component) {
        Provider<Router> provider = component.routerProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(2);
            component.routerProvider = provider;
        }
        return provider;
    }

    /**
     * Same pattern as getRouterProvider, with id 3 delegating to getLevelRepository.
     */
    public static Provider<LevelRepository> getLevelRepositoryProvider(AppComponent component) {
        Provider<LevelRepository> provider = component.levelRepositoryProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(3);
            component.levelRepositoryProvider = provider;
        }
        return provider;
    }

    /**
     * Same pattern with id 4. The first get() on this provider builds Preferences, which also
     * bumps the stored start counter.
     */
    public static Provider<Preferences> getPreferencesProvider(AppComponent component) {
        Provider<Preferences> provider = component.preferencesProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(4);
            component.preferencesProvider = provider;
        }
        return provider;
    }

    /**
     * Builds the billing manager once from the application, preferences, the activity tracker and
     * a PurchaseLogger wrapping analytics. Later calls return the cached object without locking.
     */
    public static BillingRepository getBillingManager(AppComponent component) {
        Object local = component.billingClientLock;
        // Fast path: once the field holds a real object, no lock is taken.
        if (local instanceof MemoizedSentinel) {
            // The lock is the sentinel object itself. Each holder has its own sentinel, so
            // building one singleton never blocks another unless it needs it.
            synchronized (local) {
                // Re-reads the field inside the lock, because another thread may have finished
                // building while this one waited.
                local = component.billingClientLock;
                if (local instanceof MemoizedSentinel) {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appContext);
                    // These getters take their own locks while this one is held. On a cold start
                    // this call can also create preferences (bumping the counter), the analytics
                    // manager and the activity tracker.
                    Preferences preferences = component.getPreferences();
                    AnalyticManager analyticManager = component.getAnalyticManager();
                    ActivityTracker activityObserver = component.getActivityObserver();
                    local = new GoogleBillingManager(application, preferences, activityObserver,
                            new PurchaseLogger(analyticManager));
                    // Throws IllegalStateException if building the dependencies above recursively
                    // stored a different instance in this field, instead of silently keeping two
                    // copies.
                    DoubleCheck.reentrantCheck(component.billingClientLock, local);
                    // Publishing through the volatile field makes the fully built object visible
                    // to threads that take the fast path.
                    component.billingClientLock = local;
                }
            }
        }
        return (BillingRepository) local;
    }

    /**
     * Caches the router from the cicerone held by routerHolder. If the cicerone returns null,
     * requireNonNull throws NullPointerException with the given message and nothing is cached.
     */
    public static Router getRouter(AppComponent component) {
        Object local = component.apiLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = component.apiLock;
                if (local instanceof MemoizedSentinel) {
                    local = component.routerHolder.cicerone.getRouter();
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.apiLock, local);
                    component.apiLock = local;
                }
            }
        }
        return (Router) local;
    }

    /**
     * Same pattern with id 1, which delegates to getAnalyticManager.
     */
    public static Provider<AnalyticManager> getAnalyticManagerProvider(AppComponent component) {
        Provider<AnalyticManager> provider = component.analyticManagerProvider;
        if (provider == null) {
            provider = component.new SwitchingProvider<>(1);
            component.analyticManagerProvider = provider;
        }
        return provider;
    }

    /**
     * Injects App fields. The activity tracker is built now, while the DeepLinkStore stays unbuilt
     * until the app first calls get() on the Lazy. DoubleCheck.lazy then keeps that first result
     * for every later get().
     */
    @Override
    public void apply(App app) {
        app.activityObserver = getActivityObserver();
        Provider<DeepLinkStore> provider = deepLinkStoreProvider;
        if (provider == null) {
            provider = new SwitchingProvider<>(0);
            deepLinkStoreProvider = provider;
        }
        app.analyticsRepository = DoubleCheck.lazy(provider);
    }

    /**
     * Each call returns a new builder, and each build() produces a new retained component with its
     * own lifecycle holder.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder();
    }

    /**
     * Needs Preferences, so the first call here creates preferences too if nothing else has.
     */
    public final AnalyticManager getAnalyticManager() {
        Object local = analyticManagerLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = analyticManagerLock;
                if (local instanceof MemoizedSentinel) {
                    // The context comes from appContext each time, but this block runs once per
                    // component, so a single AnalyticManager exists.
                    local = new AnalyticManager(
                            ApplicationContextModule_ProvideContextFactory.provideContext(appContext),
                            getPreferences()
                    );
                    DoubleCheck.reentrantCheck(analyticManagerLock, local);
                    analyticManagerLock = local;
                }
            }
        }
        return (AnalyticManager) local;
    }

    /**
     * Wraps the Application in one ActivityTracker, shared by App injection and the billing
     * manager.
     */
    public final ActivityTracker getActivityObserver() {
        Object local = applicationObserverLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = applicationObserverLock;
                if (local instanceof MemoizedSentinel) {
                    local = new ActivityTracker(
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContext)
                    );
                    DoubleCheck.reentrantCheck(applicationObserverLock, local);
                    applicationObserverLock = local;
                }
            }
        }
        return (ActivityTracker) local;
    }

    /**
     * Feeds only the SingleLetterValidator built by SwitchingProvider id 5.
     */
    public final CharClassifier getCharClassifier() {
        Object local = settingsLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = settingsLock;
                if (local instanceof MemoizedSentinel) {
                    local = new CharClassifier(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
                    DoubleCheck.reentrantCheck(settingsLock, local);
                    settingsLock = local;
                }
            }
        }
        return (CharClassifier) local;
    }

    /**
     * Asks Retrofit to create an implementation of the ChapterService interface. The first call
     * therefore also builds Retrofit and its OkHttpClient.
     */
    public final ChapterService getRetrofitApiService() {
        Object local = apiServiceLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = apiServiceLock;
                if (local instanceof MemoizedSentinel) {
                    local = getRetrofit().create(ChapterService.class);
                    // Guards against a null result. A null throws here, and the sentinel stays in
                    // place, so a later call tries again.
                    Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(apiServiceLock, local);
                    apiServiceLock = local;
                }
            }
        }
        return (ChapterService) local;
    }

    public final NetworkMonitor getNetworkMonitor() {
        Object local = localSourceLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = localSourceLock;
                if (local instanceof MemoizedSentinel) {
                    local = new NetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
                    DoubleCheck.reentrantCheck(localSourceLock, local);
                    localSourceLock = local;
                }
            }
        }
        return (NetworkMonitor) local;
    }

    /**
     * Builds Preferences once per component, so the start counter below moves once per component
     * lifetime, not once per call.
     */
    public final Preferences getPreferences() {
        Object local = preferencesLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = preferencesLock;
                if (local instanceof MemoizedSentinel) {
                    Preferences preferences = new Preferences(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
                    // Creating the preferences counts one more start for the limited-offer logic.
                    int count = preferences.sharedPreferences.getInt("show_without_limited_offer_count", 0) + 1;
                    // apply() writes asynchronously, and the in-memory SharedPreferences shows the
                    // new value at once.
                    preferences.sharedPreferences.edit().putInt("show_without_limited_offer_count", count).apply();
                    local = preferences;
                    DoubleCheck.reentrantCheck(preferencesLock, local);
                    preferencesLock = local;
                }
            }
        }
        return (Preferences) local;
    }

    public final LevelRepository getLevelRepository() {
        Object local = levelRepositoryLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = levelRepositoryLock;
                if (local instanceof MemoizedSentinel) {
                    local = new LevelRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
                    DoubleCheck.reentrantCheck(levelRepositoryLock, local);
                    levelRepositoryLock = local;
                }
            }
        }
        return (LevelRepository) local;
    }

    /**
     * Builds Retrofit from networkModule, a lazily created OkHttpClient and a JSON converter. The
     * client's lock is nested inside Retrofit's lock, so the retrofit lock is always taken first.
     */
    public final Retrofit getRetrofit() {
        Object local = retrofitLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = retrofitLock;
                if (local instanceof MemoizedSentinel) {
                    NetworkModule module = networkModule;
                    // The client has its own holder and double-checked lock, so it is created at
                    // most once even inside this block.
                    Object client = okHttpLock;
                    if (client instanceof MemoizedSentinel) {
                        synchronized (client) {
                            client = okHttpLock;
                            if (client instanceof MemoizedSentinel) {
                                client = Providers.provideOkHttpClient(networkModule);
                                DoubleCheck.reentrantCheck(okHttpLock, client);
                                okHttpLock = client;
                            }
                        }
                    }
                    // The converter uses the application/json media type and a Json instance
                    // derived from Json.Default with JsonConfigurator's settings. It is built
                    // once, together with Retrofit.
                    local = Providers.provideRetrofit(
                            module,
                            (OkHttpClient) client,
                            new ConverterFactory(MediaType.get("application/json"), new Serializer.FromString(JsonKt.Json(Json.Default, JsonConfigurator.INSTANCE)))
                    );
                    DoubleCheck.reentrantCheck(retrofitLock, local);
                    retrofitLock = local;
                }
            }
        }
        return (Retrofit) local;
    }

    /**
     * Returns the same SpellingRepositoryImpl as getSpellingRepository, typed as SuspendTask. The
     * first call builds it through getSpellingRepository and also records it in repositoryLock.
     */
    private SuspendTask getRepository() {
        Object local = repositoryLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = repositoryLock;
                if (local instanceof MemoizedSentinel) {
                    // Takes journeyRepositoryLock while repositoryLock is held, so this lock order
                    // must stay fixed.
                    SpellingRepositoryImpl repository = getSpellingRepository();
                    DoubleCheck.reentrantCheck(repositoryLock, repository);
                    repositoryLock = repository;
                    local = repository;
                }
            }
        }
        return (SuspendTask) local;
    }

    public final ChapterLoader getChapterLoader() {
        Object local = databaseLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = databaseLock;
                if (local instanceof MemoizedSentinel) {
                    local = new ChapterLoader(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
                    DoubleCheck.reentrantCheck(databaseLock, local);
                    databaseLock = local;
                }
            }
        }
        return (ChapterLoader) local;
    }

    /**
     * Builds every dependency under this lock, so the first call also creates the chapter service,
     * Retrofit, client, level repository, preferences, network monitor and chapter loader.
     */
    public final SpellingRepositoryImpl getSpellingRepository() {
        Object local = journeyRepositoryLock;
        if (local instanceof MemoizedSentinel) {
            synchronized (local) {
                local = journeyRepositoryLock;
                if (local instanceof MemoizedSentinel) {
                    // Argument order fixes build order on a cold start: chapter service, which
                    // pulls in Retrofit and the client, then level repository, preferences,
                    // network monitor and chapter loader.
                    local = new SpellingRepositoryImpl(
                            getRetrofitApiService(),
                            getLevelRepository(),
                            getPreferences(),
                            getNetworkMonitor(),
                            getChapterLoader()
                    );
                    DoubleCheck.reentrantCheck(
                            journeyRepositoryLock,
                            local
                    );
                    journeyRepositoryLock = local;
                }
            }
        }
        return (SpellingRepositoryImpl) local;
    }

    /**
     * One provider class serves several singletons, keyed by id: 0 deep link store, 1 analytics
     * manager, 2 router, 3 level repository, 4 preferences, 5 letter validator, 6 network
     * monitor, 7 billing manager, 8 web purchase manager. Any other id throws AssertionError.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Chooses which branch of get() runs, and so which singleton is returned.
         */
        public final int id;

        public SwitchingProvider(int id) {
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (id) {
                // A single DeepLinkStore is built with preferences and an EventLogger over the
                // analytics manager. That logger is created once, inside the locked block.
                case 0: {
                    Object local = contentLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = contentLock;
                            if (local instanceof MemoizedSentinel) {
                                Preferences preferences = getPreferences();
                                AnalyticManager analyticManager = getAnalyticManager();
                                local = new DeepLinkStore(preferences, new EventLogger(analyticManager));
                                DoubleCheck.reentrantCheck(contentLock, local);
                                contentLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                // Ids 1 to 4 only delegate to the shared getters, so each get() returns the same
                // cached instance.
                case 1:
                    return (T) getAnalyticManager();
                case 2:
                    return (T) getRouter(AppComponent.this);
                case 3:
                    return (T) getLevelRepository();
                case 4:
                    return (T) getPreferences();
                // Builds the letter validator once, around the shared CharClassifier.
                case 5: {
                    Object local = viewModelLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = viewModelLock;
                            if (local instanceof MemoizedSentinel) {
                                local = new SingleLetterValidator(getCharClassifier());
                                DoubleCheck.reentrantCheck(viewModelLock, local);
                                viewModelLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                // Ids 6 and 7 delegate to scoped getters and return the same instance every time.
                case 6:
                    return (T) getNetworkMonitor();
                case 7:
                    return (T) getBillingManager(AppComponent.this);
                // Like id 0, but wraps analytics in a ScreenViewLogger and builds a
                // WebPurchaseManager.
                case 8: {
                    Object local = statisticsLock;
                    if (local instanceof MemoizedSentinel) {
                        synchronized (local) {
                            local = statisticsLock;
                            if (local instanceof MemoizedSentinel) {
                                Preferences preferences = getPreferences();
                                AnalyticManager analyticManager = getAnalyticManager();
                                local = new WebPurchaseManager(preferences, new ScreenViewLogger(analyticManager));
                                DoubleCheck.reentrantCheck(statisticsLock, local);
                                statisticsLock = local;
                            }
                        }
                    }
                    return (T) local;
                }
                // Ids outside 0 to 8 fail fast with the id in the error.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Holds no state. build() always returns a fresh retained component.
     */
    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        public ActivityRetainedComponentBuilder() {
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl();
        }
    }

    /**
     * Retained scope between app and activity. Each instance owns one lifecycle holder and creates
     * activity components that can still use the outer singletons.
     */
    public final class ActivityRetainedComponentImpl extends AppBase {
        public volatile Object activityRetainedLifecycle = new MemoizedSentinel();

        public ActivityRetainedComponentImpl() {
        }

        /**
         * Creates the ActivityRetainedLifecycle once per retained component, with the same
         * double-checked lock on the sentinel.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object local = activityRetainedLifecycle;
            if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                    local = activityRetainedLifecycle;
                    if (local instanceof MemoizedSentinel) {
                        local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(activityRetainedLifecycle, local);
                        activityRetainedLifecycle = local;
                    }
                }
            }
            return (ActivityRetainedLifecycle) local;
        }

        /**
         * Returns a new builder, so the activity must be set on each one before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder();
        }

        /**
         * Collects the activity that the new activity component will hold.
         */
        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public Activity activity;

            public ActivityComponentBuilder() {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = Objects.requireNonNull(activity);
                return this;
            }

            /**
             * Each activity component gets its own new ActivityModule. If activity() was never
             * called, the component holds null.
             */
            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(new ActivityModule(), activity);
            }
        }

        /**
         * Per-activity scope. Its two lock fields and the provider caches below belong to one
         * activity, while app-level getters are reached through the enclosing components.
         */
        public final class ActivityComponentImpl extends AppComponent2 {
            public final Activity activity;
            public final ActivityModule module;

            /**
             * Holds the content loader tied to this activity's lifecycle. Each activity component
             * builds its own.
             */
            public volatile Object entityLoaderLock = new MemoizedSentinel();

            /**
             * Holds the ads provider returned by ViewModelProvider id 6, one per activity
             * component.
             */
            public volatile Object eventLoggerLock = new MemoizedSentinel();

            public volatile Provider<CompleteLessonsViewModelFactory> completeLessonsDialogViewModelProvider;
            public volatile Provider<ContentInteractor> contentInteractorProvider;
            public volatile Provider<FileLoadingDialogViewModelFactory> fileLoadingDialogViewModelProvider;
            public volatile Provider<ChapterUnlocker> chapterUnlockerProvider;
            public volatile Provider<FinishGameViewModelFactory> finishGameViewModelProvider;
            public volatile Provider<AdsProvider> adsProviderProvider;
            public volatile Provider<AppStorage> appStorageProvider;
            public volatile Provider<GameViewModelFactory> gameViewModelProvider;
            public volatile Provider<JourneyViewModelFactory> journeyViewModelProvider;
            public volatile Provider<ProductActions> productActionsProvider;
            public volatile Provider<LimitedOfferViewModelFactory> limitedOfferViewModelProvider;
            public volatile Provider<OnboardingViewModelFactory> onboardingViewModelProvider;
            public volatile Provider<RatingViewModelFactory> ratingViewModelProvider;
            public volatile Provider<SellingViewModel_Factory> sellingViewModelProvider;
            public volatile Provider<SplashViewModelFactory> splashViewModelProvider;
            public volatile Provider<StatisticViewModelFactory> statisticViewModelProvider;
            public volatile Provider<UpgradeViewModelFactory> upgradeViewModelProvider;

            /**
             * Stores the activity and module only. Nothing is built until a provider or apply()
             * needs it.
             */
            public ActivityComponentImpl(ActivityModule module, Activity activity) {
                this.activity = activity;
                this.module = module;
            }

            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder();
            }

            /**
             * Injects the main activity. The navigator holder is cached at app level in
             * mainActivityLock, so later activity components receive that same holder.
             */
            @Override
            public void apply(MainActivity mainActivity) {
                Object local = mainActivityLock;
                if (local instanceof MemoizedSentinel) {
                    synchronized (local) {
                        local = mainActivityLock;
                        if (local instanceof MemoizedSentinel) {
                            // A null holder from the cicerone throws below and leaves the sentinel
                            // in place.
                            local = routerHolder.cicerone.getNavigatorHolder();
                            Objects.requireNonNull(local, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(mainActivityLock, local);
                            mainActivityLock = local;
                        }
                    }
                }
                mainActivity.navigatorHolder = (NavigatorHolder) local;
                mainActivity.router = getRouter(AppComponent.this);
                mainActivity.analyticManager = getAnalyticManager();
                mainActivity.preferences = getPreferences();
            }

            /**
             * Caches ViewModelProvider id 2. The provider object is shared, but each get() builds
             * a new ContentInteractor.
             */
            public final Provider<ContentInteractor> getContentInteractorProvider() {
                Provider<ContentInteractor> localProvider = contentInteractorProvider;
                if (localProvider == null) {
                    localProvider = new ViewModelProvider<ContentInteractor>(2);
                    contentInteractorProvider = localProvider;
                }
                return localProvider;
            }

            /**
             * Caches ViewModelProvider id 4, which builds a new ChapterUnlocker on each get().
             */
            private Provider<ChapterUnlocker> getChapterUnlockerProvider() {
                Provider<ChapterUnlocker> localProvider = chapterUnlockerProvider;
                if (localProvider == null) {
                    localProvider = new ViewModelProvider<ChapterUnlocker>(4);
                    chapterUnlockerProvider = localProvider;
                }
                return localProvider;
            }

            /**
             * Caches ViewModelProvider id 10, whose get() returns a new PurchaserDelegate as
             * ProductActions.
             */
            public final Provider<ProductActions> getProductActionsProvider() {
                Provider<ProductActions> offer = productActionsProvider;
                if (offer == null) {
                    offer = new ViewModelProvider<ProductActions>(10);
                    productActionsProvider = offer;
                }
                return offer;
            }

            /**
             * Deliberately unscoped: every call builds a new app storage.
             */
            private AppStorage getAppStorage() {
                return new AppStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appContext));
            }

            /**
             * Builds a new purchaser delegate on each call, but the billing manager and tracker
             * inside are singletons.
             */
            private PurchaserDelegate getPurchaserDelegate() {
                BillingRepository billingManager = getBillingManager(AppComponent.this);
                // The pixel tracker is built once for the whole app, from two string resources and
                // fixed landing and flag arguments.
                Object pixel = pixelLock;
                if (pixel instanceof MemoizedSentinel) {
                    synchronized (pixel) {
                        pixel = pixelLock;
                        if (pixel instanceof MemoizedSentinel) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appContext);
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
                // The pixel object is used as the Tracker for purchases, so its class must
                // implement Tracker or this cast throws ClassCastException.
                Tracker tracker = (Tracker) pixel;
                // A new BillingInteractor is made on each call around the shared billing manager
                // and tracker.
                BillingInteractor billingInteractor = new BillingInteractor(billingManager, tracker);
                return new PurchaserDelegate(
                        billingInteractor,
                        getAnalyticManager(),
                        getNetworkMonitor()
                );
            }

            /**
             * Builds one content loader per activity component, bound to that activity's lifecycle
             * coroutine scope. Work launched in that scope is cancelled when the activity is
             * destroyed.
             */
            private ContentLoader getEntityLoader() {
                Object local = entityLoaderLock;
                if (local instanceof MemoizedSentinel) {
                    synchronized (local) {
                        local = entityLoaderLock;
                        if (local instanceof MemoizedSentinel) {
                            // Requires the activity to be a MainActivity. Any other activity makes
                            // this cast throw ClassCastException.
                            Lifecycle lifecycle = ((MainActivity) activity).getLifecycle();
                            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lifecycle);
                            // The base URL is computed once, when the loader is built, and is not
                            // re-read afterwards.
                            String baseUrl = new ApiUrls().buildUrl(false);
                            local = new CoroutineContentLoader(scope, baseUrl);
                            DoubleCheck.reentrantCheck(entityLoaderLock, local);
                            entityLoaderLock = local;
                        }
                    }
                }
                return (ContentLoader) local;
            }

            /**
             * Per-activity provider keyed by id. View-model ids build a new instance on every
             * get(); ids 6 and 7 return the ads provider and app storage. Unknown ids throw.
             */
            public final class ViewModelProvider<T> implements Provider<T> {

                /**
                 * Picks the branch of get(). Fragment-side code uses 0, 1, 3, 5, 8, 9 and 11 to
                 * 16, while 2, 4, 6, 7 and 10 serve as dependencies of those factories.
                 */
                public final int id;

                public ViewModelProvider(int id) {
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    switch (id) {
                        // Factories receive providers, not instances, so analytics and the other
                        // services are resolved only when the factory asks.
                        case 0:
                            return (T) new CompleteLessonsViewModelFactory(getAnalyticManagerProvider(AppComponent.this));
                        case 1:
                            // The file-loading factory gets the content interactor provider, so
                            // each get() it makes yields a new interactor.
                            return (T) new FileLoadingDialogViewModelFactory(getAnalyticManagerProvider(AppComponent.this), getContentInteractorProvider());
                        case 2:
                            // A new content interactor is built on every get(). Its entity loader and
                            // network monitor are still the shared scoped instances.
                            return (T) new ContentInteractor(
                                    ApplicationContextModule_ProvideContextFactory.provideContext(appContext),
                                    getAppStorage(),
                                    getEntityLoader(),
                                    getLevelRepository(),
                                    getNetworkMonitor(),
                                    getRepository()
                            );
                        case 3:
                            // Mixes app-level providers with this activity's chapter unlocker
                            // provider.
                            return (T) new FinishGameViewModelFactory(getRouterProvider(AppComponent.this), getLevelRepositoryProvider(AppComponent.this), getChapterUnlockerProvider(), getPreferencesProvider(AppComponent.this));
                        case 4:
                            // Built new on each get() from the shared level repository and
                            // analytics manager.
                            return (T) new ChapterUnlocker(getLevelRepository(), getAnalyticManager());
                        // The game factory gets nine providers. Validator and network monitor
                        // providers are cached on the app component, and the ads provider and app
                        // storage providers on this activity component. Missing ones are created
                        // here on first use.
                        case 5: {
                            Provider routers = getRouterProvider(AppComponent.this);
                            Provider levelRepositories = getLevelRepositoryProvider(AppComponent.this);
                            Provider preferences = getPreferencesProvider(AppComponent.this);
                            Provider analyticManagers = getAnalyticManagerProvider(AppComponent.this);
                            Provider localSettings = letterValidatorProvider;
                            if (localSettings == null) {
                                localSettings = AppComponent.this.new SwitchingProvider<>(5);
                                letterValidatorProvider = localSettings;
                            }
                            Provider localDataSources = networkMonitorProvider;
                            if (localDataSources == null) {
                                localDataSources = AppComponent.this.new SwitchingProvider<>(6);
                                networkMonitorProvider = localDataSources;
                            }
                            // Id 6 points at this activity's own ads provider holder, so all game
                            // factories in the activity share one ads provider.
                            Provider eventLoggers = adsProviderProvider;
                            if (eventLoggers == null) {
                                eventLoggers = new ViewModelProvider<>(6);
                                adsProviderProvider = eventLoggers;
                            }
                            Provider adManagers = appStorageProvider;
                            if (adManagers == null) {
                                adManagers = new ViewModelProvider<>(7);
                                appStorageProvider = adManagers;
                            }
                            Provider<ContentInteractor> contentInteractors = getContentInteractorProvider();
                            return (T) new GameViewModelFactory(routers, levelRepositories, preferences, analyticManagers, localSettings, localDataSources, eventLoggers, adManagers, contentInteractors);
                        }
                        // The ads provider comes from Providers with this activity's module, the
                        // activity itself and the analytics manager, and is built once per
                        // activity component.
                        case 6: {
                            Object local = eventLoggerLock;
                            if (local instanceof MemoizedSentinel) {
                                synchronized (local) {
                                    local = eventLoggerLock;
                                    if (local instanceof MemoizedSentinel) {
                                        local = Providers.provideAdsProvider(module, activity, getAnalyticManager());
                                        DoubleCheck.reentrantCheck(eventLoggerLock, local);
                                        eventLoggerLock = local;
                                    }
                                }
                            }
                            return (T) local;
                        }
                        case 7:
                            // Unscoped: each get() returns a new AppStorage.
                            return (T) getAppStorage();
                        // Same provider caching as id 5, with the smaller set of dependencies the
                        // journey factory needs.
                        case 8: {
                            Provider levelRepositories = getLevelRepositoryProvider(AppComponent.this);
                            Provider routers = getRouterProvider(AppComponent.this);
                            Provider preferences = getPreferencesProvider(AppComponent.this);
                            Provider<ContentInteractor> contentInteractors = getContentInteractorProvider();
                            Provider localDataSources = networkMonitorProvider;
                            if (localDataSources == null) {
                                localDataSources = AppComponent.this.new SwitchingProvider<>(6);
                                networkMonitorProvider = localDataSources;
                            }
                            return (T) new JourneyViewModelFactory(levelRepositories, routers, preferences, contentInteractors, localDataSources);
                        }
                        case 9:
                            // The limited-offer, onboarding and selling factories use the same
                            // ProductActions provider, which returns a new PurchaserDelegate on
                            // each get().
                            return (T) new LimitedOfferViewModelFactory(getRouterProvider(AppComponent.this), getProductActionsProvider(), getAnalyticManagerProvider(AppComponent.this));
                        case 10:
                            // A new PurchaserDelegate returned as ProductActions.
                            return (T) getPurchaserDelegate();
                        case 11:
                            return (T) new OnboardingViewModelFactory(getRouterProvider(AppComponent.this), getPreferencesProvider(AppComponent.this), getAnalyticManagerProvider(AppComponent.this), getProductActionsProvider());
                        case 12:
                            return (T) new RatingViewModelFactory(getPreferencesProvider(AppComponent.this));
                        case 13:
                            return (T) new SellingViewModel_Factory(getRouterProvider(AppComponent.this), getAnalyticManagerProvider(AppComponent.this), getProductActionsProvider());
                        // The splash factory gets eight providers. It is the only factory here
                        // that is given the billing manager, deep link store and web purchase
                        // manager providers, and each of these is created here on first use.
                        case 14: {
                            Provider preferences = getPreferencesProvider(AppComponent.this);
                            Provider routers = getRouterProvider(AppComponent.this);
                            Provider<ChapterUnlocker> chapterUnlockers = getChapterUnlockerProvider();
                            Provider billingManagers = billingManagerProvider;
                            if (billingManagers == null) {
                                billingManagers = AppComponent.this.new SwitchingProvider<>(7);
                                billingManagerProvider = billingManagers;
                            }
                            Provider<ContentInteractor> contentInteractors = getContentInteractorProvider();
                            // Shares the same per-activity ads provider holder as the game
                            // factory.
                            Provider eventLoggers = adsProviderProvider;
                            if (eventLoggers == null) {
                                eventLoggers = new ViewModelProvider<>(6);
                                adsProviderProvider = eventLoggers;
                            }
                            Provider analyticsRepositories = deepLinkStoreProvider;
                            if (analyticsRepositories == null) {
                                analyticsRepositories = AppComponent.this.new SwitchingProvider<>(0);
                                deepLinkStoreProvider = analyticsRepositories;
                            }
                            // Id 8 builds the web purchase manager singleton on first get().
                            Provider webPurchaseManagers = statisticsFactory;
                            if (webPurchaseManagers == null) {
                                webPurchaseManagers = AppComponent.this.new SwitchingProvider<>(8);
                                statisticsFactory = webPurchaseManagers;
                            }
                            return (T) new SplashViewModelFactory(preferences, routers, chapterUnlockers, billingManagers, contentInteractors, eventLoggers, analyticsRepositories, webPurchaseManagers);
                        }
                        case 15:
                            // Needs only the level repository provider.
                            return (T) new StatisticViewModelFactory(getLevelRepositoryProvider(AppComponent.this));
                        case 16:
                            return (T) new UpgradeViewModelFactory(getRouterProvider(AppComponent.this), getAnalyticManagerProvider(AppComponent.this));
                        // An unknown id throws AssertionError carrying the id.
                        default:
                            throw new AssertionError(id);
                    }
                }
            }

            @SuppressWarnings("rawtypes")
            public final class FragmentComponentImpl extends AppMixin {
                public final Fragment fragment;

                public FragmentComponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public Set<androidx.lifecycle.ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    Fragment fragment = this.fragment;
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContext);
                    ActivityComponentImpl component = ActivityComponentImpl.this;
                    // Twelve entries are put below, which matches the expected size.
                    ImmutableMap.Builder<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> builder =
                            ImmutableMap.builderWithExpectedSize(12);
                    // Each block reuses the activity's cached provider or creates and stores one,
                    // then registers it under a view-model class name.
                    Provider completeLessons = component.completeLessonsDialogViewModelProvider;
                    if (completeLessons == null) {
                        completeLessons = component.new ViewModelProvider<>(0);
                        component.completeLessonsDialogViewModelProvider = completeLessons;
                    }
                    // HiltViewModelFactory looks up a view model by its canonical class name. A
                    // key that stops matching the class sends that view model to the delegate
                    // factory instead of its assisted factory.
                    builder.put("com.brariro.spellingbee.ui.main.journey.dialog.CompleteLessonsDialogViewModel", completeLessons);
                    Provider fileLoading = component.fileLoadingDialogViewModelProvider;
                    if (fileLoading == null) {
                        fileLoading = component.new ViewModelProvider<>(1);
                        component.fileLoadingDialogViewModelProvider = fileLoading;
                    }
                    builder.put("com.brariro.spellingbee.ui.main.journey.dialog.FileLoadingDialogViewModel", fileLoading);
                    Provider finishGame = component.finishGameViewModelProvider;
                    if (finishGame == null) {
                        finishGame = component.new ViewModelProvider<>(3);
                        component.finishGameViewModelProvider = finishGame;
                    }
                    builder.put("com.brariro.spellingbee.ui.game.FinishGameViewModel", finishGame);
                    Provider game = component.gameViewModelProvider;
                    if (game == null) {
                        game = component.new ViewModelProvider<>(5);
                        component.gameViewModelProvider = game;
                    }
                    builder.put("com.brariro.spellingbee.ui.game.GameViewModel", game);
                    Provider journey = component.journeyViewModelProvider;
                    if (journey == null) {
                        journey = component.new ViewModelProvider<>(8);
                        component.journeyViewModelProvider = journey;
                    }
                    builder.put("com.brariro.spellingbee.ui.main.journey.JourneyViewModel", journey);
                    Provider limitedOffer = component.limitedOfferViewModelProvider;
                    if (limitedOffer == null) {
                        limitedOffer = component.new ViewModelProvider<>(9);
                        component.limitedOfferViewModelProvider = limitedOffer;
                    }
                    builder.put("com.brariro.spellingbee.ui.offer.LimitedOfferViewModel", limitedOffer);
                    Provider onboarding = component.onboardingViewModelProvider;
                    if (onboarding == null) {
                        onboarding = component.new ViewModelProvider<>(11);
                        component.onboardingViewModelProvider = onboarding;
                    }
                    builder.put("com.brariro.spellingbee.ui.ondoarding.OnboardingViewModel", onboarding);
                    Provider rating = component.ratingViewModelProvider;
                    if (rating == null) {
                        rating = component.new ViewModelProvider<>(12);
                        component.ratingViewModelProvider = rating;
                    }
                    builder.put("com.brariro.spellingbee.ui.rating.RatingViewModel", rating);
                    Provider selling = component.sellingViewModelProvider;
                    if (selling == null) {
                        selling = component.new ViewModelProvider<>(13);
                        component.sellingViewModelProvider = selling;
                    }
                    builder.put("com.brariro.spellingbee.ui.selling.SellingViewModel", selling);
                    Provider splash = component.splashViewModelProvider;
                    if (splash == null) {
                        splash = component.new ViewModelProvider<>(14);
                        component.splashViewModelProvider = splash;
                    }
                    builder.put("com.brariro.spellingbee.ui.splash.SplashViewModel", splash);
                    Provider statistic = component.statisticViewModelProvider;
                    if (statistic == null) {
                        statistic = component.new ViewModelProvider<>(15);
                        component.statisticViewModelProvider = statistic;
                    }
                    builder.put("com.brariro.spellingbee.ui.main.statistic.StatisticViewModel", statistic);
                    Provider upgrade = component.upgradeViewModelProvider;
                    if (upgrade == null) {
                        upgrade = component.new ViewModelProvider<>(16);
                        component.upgradeViewModelProvider = upgrade;
                    }
                    builder.put("com.brariro.spellingbee.ui.main.journey.dialog.UpgradeViewModel", upgrade);
                    Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories = builder.build();
                    // Arguments may be null. They become the default values for each view model's
                    // SavedStateHandle.
                    Bundle arguments = fragment.getArguments();
                    // Used for any view model class whose name is not in the map.
                    SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, fragment, arguments);
                    HiltViewModelFactory factory = new HiltViewModelFactory(fragment, arguments, delegate, viewModelFactories);
                    // A set holding a single factory, this fragment's default view-model factory.
                    return ImmutableSet.of(factory);
                }

                // Fragment injection only resolves the shared service; nothing is stored on the fragment.
                @Override
                public void injectOnboarding(OnboardingFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void inject(SplashFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectJourney(JourneyFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void inject(LimitedOfferFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectFileLoadingDialog(FileLoadingDialogFragment dialog) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectResultFragment(FinishGameFragment dialog) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectGameFragment(GameFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectCompleteLessonsDialog(CompleteLessonsDialogFragment dialog) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void inject(RatingDialog fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void inject(SellingFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectStatisticFragment(StatisticFragment fragment) {
                    getRouter(AppComponent.this);
                }

                @Override
                public void injectUpgradeDialog(UpgradeDialogFragment fragment) {
                    getRouter(AppComponent.this);
                }
            }

            /**
             * Collects the fragment for one fragment component, and build() creates a new
             * component each time.
             */
            public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentComponentBuilder() {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // A null fragment throws here. build() without a prior fragment() call creates
                    // a component holding null.
                    this.fragment = Objects.requireNonNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponentImpl(fragment);
                }
            }
        }
    }
}
