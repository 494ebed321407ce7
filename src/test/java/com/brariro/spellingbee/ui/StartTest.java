/*
 * Starts App and MainActivity under Robolectric and records each fragment as it resumes, to check
 * the splash's routing. First launch goes to onboarding, later launches go home, a
 * non-subscriber's second start gets the limited offer, and with no store onboarding moves on to
 * home. Two tests build SplashViewModel by hand from the app component and time its billing wait
 * against the main looper's clock. runUntil advances the looper while real time passes, because
 * the splash polls on a background dispatcher. The last test switches home tabs.
 */
package com.brariro.spellingbee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;

import com.brariro.spellingbee.App;
import com.brariro.spellingbee.PlayStore;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.splash.SplashViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.core.AdsProvider;
import app.analytics.EventLogger;
import app.billing.ChapterUnlocker;
import app.billing.web.DeepLinkStore;
import app.billing.web.WebPurchaseManager;
import app.contentloader.coroutineloader.CoroutineContentLoader;
import app.defaults.AppStorage;
import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.basenjiapps.ads.ads_base.entity.RewardResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.GlobalScope;
import app.billing.ContentInteractor;
import app.billing2.BillingRepository;
import app.core.onboarding.OnboardingFragment;
import app.di.AppComponent;
import app.main.MainFragment;
import app.main.journey.JourneyFragment;
import app.network.ApiUrls;
import app.offer.LimitedOfferFragment;
import ui.statistic.StatisticFragment;

/** The start as the program runs it: App, MainActivity, the splash and the screen after it. */
// Native graphics: the splash's Lottie animation runs to its end only there.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Simple class names in resume order, child fragments included; a fragment that resumes twice
     * appears twice.
     */
    private final List<String> shown = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void pointServersHere() {
        // Nothing listens there: the sync falls back to the bundled catalogue at once.
        System.setProperty(ApiUrls.API_HOST_PROPERTY, "http://127.0.0.1:1/");
        System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, "http://127.0.0.1:1/");
    }

    /**
     * A fresh Preferences each call, over the same shared preferences the app reads.
     */
    private SharedPreferences storage() {
        return new Preferences(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    /** The start on a device with the Play Store. */
    private void start() {
        // Installed before the activity exists so the billing client finds the service when it
        // starts.
        PlayStore.install();
        startWithoutStore();
    }

    private void startWithoutStore() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // Registered between buildActivity and setup so the splash's resume is captured;
        // registering after setup would miss it. The true flag also covers child fragment
        // managers.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                shown.add(f.getClass().getSimpleName());
            }
        }, true);
        controller.setup();
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Runs the main looper's clock and real time together (the splash polls on a background
     * dispatcher) until the condition holds, for at most the given seconds of real time.
     */
    private static boolean runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The loop ends by wall-clock deadline. Each pass advances the looper 100 ms and sleeps 50
        // ms, so 30 seconds allows at most about 600 passes.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checked once more after the deadline, so a condition met on the last pass still counts.
        return condition.getAsBoolean();
    }

    @Test
    public void firstLaunchGoesThroughOnboarding() throws Exception {
        start();
        assertTrue(runUntil(() -> shown.contains("OnboardingFragment"), 30));
        // The splash is always the first fragment to resume.
        assertEquals("SplashFragment", shown.get(0));
        // The weekly plan loads, so onboarding stays until the user leaves it.
        assertFalse(runUntil(() -> top() instanceof MainFragment, 5));
    }

    @Test
    public void withoutAStoreOnboardingLeavesForHome() throws Exception {
        startWithoutStore();
        assertTrue(runUntil(() -> shown.contains("OnboardingFragment"), 30));
        // The weekly product can't load, so onboarding goes on to home.
        assertTrue(runUntil(() -> top() instanceof MainFragment, 10));
    }

    @Test
    public void laterLaunchGoesHome() throws Exception {
        // These two flags mark a later launch with media already copied.
        storage().edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true).commit();
        start();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 30));
        assertFalse(shown.contains("OnboardingFragment"));
        assertFalse(shown.contains("LimitedOfferFragment"));
    }

    @Test
    public void secondStartOfNonSubscriberShowsLimitedOffer() throws Exception {
        // One start has been counted already; this one is the second.
        storage().edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true)
                .putInt("show_without_limited_offer_count", 1).commit();
        start();
        assertTrue(runUntil(() -> top() instanceof LimitedOfferFragment, 30));
        // The launch counts itself, taking the stored count from 1 to 2.
        assertEquals(2, storage().getInt("show_without_limited_offer_count", 0));
    }

    /** The splash view model as the component builds it, with the given billing manager. */
    private static SplashViewModel splashWith(BillingRepository billing) {
        App app = (App) RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) app.generatedComponent();
        ContentInteractor content = new ContentInteractor(app, new AppStorage(app),
                new CoroutineContentLoader(GlobalScope.INSTANCE, new ApiUrls().buildUrl(false)),
                component.getLevelRepository(), component.getNetworkMonitor(), component.getSpellingRepository());
        Preferences preferences = component.getPreferences();
        return new SplashViewModel(preferences, AppComponent.getRouter(component),
                new ChapterUnlocker(component.getLevelRepository(), component.getAnalyticManager()), billing, content,
                new NoAds(), new DeepLinkStore(preferences, new EventLogger(component.getAnalyticManager())),
                new WebPurchaseManager(preferences, new EventLogger(component.getAnalyticManager())));
    }

    @Test
    public void splashGoesOnAsSoonAsTheStoreAnswers() throws Exception {
        PlayStore.install();
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        SplashViewModel viewModel = splashWith(AppComponent.getBillingManager(component));
        // Well within the five seconds of the main clock that the splash waits at most.
        for (int i = 0; i < 60 && !viewModel.isLaunchReady; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(viewModel.isLaunchReady);
    }

    @Test
    public void splashWaitsFiveSecondsForBillingThatDoesNotAnswer() {
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        // The Play Billing library with no store behind it never loads the products.
        SplashViewModel viewModel = splashWith(AppComponent.getBillingManager(component));
        // At 4900 ms the splash is still waiting; 200 ms more takes the clock to 5100, past the
        // five-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(viewModel.isLaunchReady);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Readiness must come with the billing-unavailable flag, showing the timeout path was
        // taken.
        assertTrue(viewModel.isLaunchReady && viewModel.isBillingUnavailable);
    }

    /**
     * Each method returns its result directly without suspending, so the splash never waits on
     * ads.
     */
    private static final class NoAds implements AdsProvider {
        public Object preload(Continuation<? super Unit> c) {
            return Unit.INSTANCE;
        }
        public Object showRewarded(String source, Function0<Unit> onReward, Continuation<? super RewardResult> c) {
            return RewardResult.NONE;
        }
        public Object showInterstitial(String source, Continuation<? super InterResult> c) {
            return InterResult.NONE;
        }
    }

    @Test
    public void homeTabsSwitch() throws Exception {
        storage().edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true).commit();
        start();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 30));
        MainFragment home = (MainFragment) top();
        BottomNavigationView navigation = home.requireView().findViewById(R.id.bottom_navigation_view);
        // Selecting a tab swaps the fragment in child_frame_content; each swap is awaited for up
        // to five seconds.
        navigation.setSelectedItemId(R.id.statistic_tab);
        assertTrue(runUntil(() -> home.getChildFragmentManager().findFragmentById(R.id.child_frame_content) instanceof StatisticFragment, 5));
        navigation.setSelectedItemId(R.id.journey_tab);
        assertTrue(runUntil(() -> home.getChildFragmentManager().findFragmentById(R.id.child_frame_content) instanceof JourneyFragment, 5));
    }
}
