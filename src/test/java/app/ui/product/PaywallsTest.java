/*
 * Drives the running app under Robolectric to its three paywalls: the limited offer, the selling
 * screen and the last onboarding slide. Each test checks the prices shown and that a buy ends
 * unpaid with an error toast. Preferences are seeded before start(), which installs the billing
 * service and builds MainActivity. runUntil then advances the main looper while real time passes,
 * so work on other threads can finish. The pixel's requests go to a local MockWebServer: its
 * dispatcher answers the "/json" lookup and accepts or rejects events according to rejectEvents.
 * One test calls the pixel directly, and another delivers a deep link before start to check the
 * splash's web purchase lookup.
 */
package app.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.conversion.TrackResult;
import app.conversion.UserParams;
import app.core.onboarding.OnboardingFragment;
import app.di.AppComponent;
import app.fragments.StoreFragmentFactory;
import app.main.MainFragment;
import app.network.ApiUrls;
import app.offer.LimitedOfferFragment;
import app.selling.ui.SellingFragment;
import com.android.vending.billing.InAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.brariro.spellingbee.App;
import com.brariro.spellingbee.PlayStore;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;
import com.brariro.spellingbee.ui.MainActivity;
import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import facebook.pixel.FacebookPixel;

import java.time.Duration;
import java.util.Collections;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The three paywalls in the running app, with the Play Store's billing service stand-in on the device:
 * it lists the products of its listing, answers every purchase unpaid and owns what a test hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallsTest {
    /**
     * Started in setUp and shut down in tearDown, so each test has its own server. Tests read its
     * requests in arrival order with takeRequest.
     */
    private final MockWebServer pixelServer = new MockWebServer();
    /**
     * Volatile because the dispatcher reads it on the server's threads while the test thread
     * writes it. When true, every request other than "/json" gets a 400.
     */
    private volatile boolean rejectEvents;
    /**
     * Set by start(); the selling test gives the account a product through it.
     */
    private InAppBillingService store;
    private Preferences preferences;
    /**
     * Replaced by each start(), and rebuilt once more in the onboarding test to check a later
     * launch.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // As in StartTest, the content API and media host point at local port 1 for every test
        // here.
        System.setProperty(ApiUrls.API_HOST_PROPERTY, "http://127.0.0.1:1/");
        System.setProperty(ApiUrls.MEDIA_HOST_PROPERTY, "http://127.0.0.1:1/");
        // Opens the same shared preferences the app reads, so edits made before start() decide
        // which screen follows the splash.
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The pixel's lookups and events go to a local server.
        pixelServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup's answer supplies the address that the event body is later checked
                // for.
                if (request.getPath().equals("/json")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"countryCode\":\"IS\",\"lat\":64.1,\"query\":\"203.0.113.7\"}");
                }
                // A 400 with an error body is what makes the pixel report failure in the
                // rejected-event test.
                return rejectEvents ? new MockResponse().setResponseCode(400).setBody("{\"error\":{}}")
                        : new MockResponse().setBody("{\"events_received\":1}");
            }
        });
        pixelServer.start();
        // The pixel reads its host from this property. It is set after start() so the URL carries
        // the server's bound port.
        System.setProperty("pixel.host", pixelServer.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the property does not outlive the server shut down on the next line.
        System.clearProperty("pixel.host");
        pixelServer.shutdown();
    }

    /**
     * A non-subscriber's second launch (count 1, not first launch) routes to the limited offer.
     * The buy fails, yet the pixel still gets a Purchase event, and the countdown closes the offer
     * at zero.
     */
    @Test
    public void limitedOfferSellsNothingHereSendsThePixelAndClosesAtZero() throws Exception {
        // The second start of a non-subscriber.
        preferences.sharedPreferences.edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true)
                .putInt("show_without_limited_offer_count", 1).commit();
        start();
        assertTrue(runUntil(() -> top() instanceof LimitedOfferFragment, 30));
        LimitedOfferFragment offer = (LimitedOfferFragment) top();
        TextView price = offer.requireView().findViewById(R.id.tv_limited_offer_description_price);
        TextView countdown = offer.requireView().findViewById(R.id.tv_limited_offer_countdown);
        // Price and countdown fill in after the view exists, so both must be non-empty before they
        // are read.
        assertTrue(runUntil(() -> price.length() > 0 && countdown.length() > 0, 10));
        assertEquals("$29.99", price.getText().toString());
        // The countdown reads mm:ss, with 02 or 03 minutes, so both 02:59 and 03:00 pass the
        // pattern.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("0[23]:[0-5]\\d"));

        offer.requireView().findViewById(R.id.btn_limited_offer_continue).performClick();
        assertToast(R.string.message_error_purchases);
        assertFalse(preferences.isPremium());
        // The attempt still went to the pixel, with the device's IP.
        assertEquals("/json", pixelServer.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecordedRequest event = pixelServer.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(event.getPath(), event.getPath().startsWith("/v10.0/"));
        String body = event.getBody().readUtf8();
        // The event's client address equals the "query" value the dispatcher returned for the
        // lookup.
        assertTrue(body, body.contains("\"client_ip_address\":\"203.0.113.7\""));
        assertTrue(body, body.contains("\"event_name\":\"Purchase\""));
        // The value is sent as the string "29.99", matching the "$29.99" shown on the offer.
        assertTrue(body, body.contains("\"custom_data\":{\"currency\":\"USD\",\"value\":\"29.99\"}"));

        // The clock went on after the failed buy; at zero the offer closes itself.
        LimitedOfferViewModel viewModel = offer.getViewModel();
        // The ticks count on the timer's thread; set the clock again if a tick wrote over it.
        assertTrue(runUntil(() -> {
            // Any value above 2 is pulled back to 1, so the next ticks reach zero and the offer
            // routes to MainFragment within runUntil's ten seconds.
            if (viewModel.getSecondsLeft() > 2) viewModel.setSecondsLeft(1);
            return top() instanceof MainFragment;
        }, 10));
        assertEquals("00:00", countdown.getText().toString());
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // this shows that closing the offer cancelled its timer.
        assertThrows(IllegalStateException.class, () -> viewModel.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    /**
     * Calls the pixel directly, with a test code, while rejectEvents makes the event answer 400.
     */
    @Test
    public void pixelSendsItsTestCodeAndReportsARejectedEventAsFailed() throws Exception {
        rejectEvents = true;
        FacebookPixel pixel = new FacebookPixel(RuntimeEnvironment.getApplication(), "1", "token",
                "https://landings.vendor.example/", false, "TEST42");
        // runBlocking runs the suspend convert on this thread. The lambda passes the continuation
        // c as convert's last argument, which is how Java calls a suspend function.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> pixel.convert(new UserParams(), 1f, "USD", c));
        assertTrue(result instanceof TrackResult.Failure);
        assertEquals("/json", pixelServer.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The second request is the event; its body must carry the test code passed to the
        // constructor.
        String body = pixelServer.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"test_event_code\":\"TEST42\""));
    }

    /**
     * Opens the store screen from home. It checks both plan cards and the selection switch, then a
     * failed buy, an empty restore, and a restore of a product owned elsewhere.
     */
    @Test
    public void sellingScreenShowsThePlansAnswersUnpaidAndRestoresWhatTheAccountOwns() throws Exception {
        preferences.sharedPreferences.edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true).commit();
        start();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 30));
        // The app's component supplies the router, so the store screen is opened directly rather
        // than by a tap.
        AppComponent component = (AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent();
        AppComponent.getRouter(component).navigateTo(
                FragmentScreen.Companion.invoke(null, true, StoreFragmentFactory.INSTANCE));
        assertTrue(runUntil(() -> top() instanceof SellingFragment, 5));
        View screen = top().requireView();
        RecyclerView list = screen.findViewById(R.id.rv_selling_products);
        // The list fills after products load. Lifetime is the first card and monthly the second;
        // both must be present before they are read.
        assertTrue(runUntil(() -> list.getChildCount() == 2, 10));
        View lifetime = list.getChildAt(0);
        View monthly = list.getChildAt(1);
        assertEquals("Lifetime", text(lifetime, R.id.tv_product_info_period));
        assertEquals("One-time payment", text(lifetime, R.id.tv_product_info_price_per_week));
        assertEquals("1 month", text(monthly, R.id.tv_product_info_period));
        assertEquals("2.00 $ / week", text(monthly, R.id.tv_product_info_price_per_week));
        // The monthly card starts selected, shown by its enabled background, and the progress view
        // is hidden once the plans are in.
        assertTrue(monthly.findViewById(R.id.view_product_info_bg).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.progressView).getVisibility());

        lifetime.performClick();
        // Clicking lifetime moves the selection: its background becomes enabled and the monthly
        // one turns disabled.
        assertTrue(runUntil(() -> list.getChildAt(0).findViewById(R.id.view_product_info_bg).isEnabled(), 5));
        assertFalse(list.getChildAt(1).findViewById(R.id.view_product_info_bg).isEnabled());
        screen.findViewById(R.id.btnNext).performClick();
        assertToast(R.string.message_error_purchases);
        assertFalse(preferences.isPremium());

        // With nothing owned yet, restore reports that there is nothing to restore and premium
        // stays off.
        screen.findViewById(R.id.btnRestore).performClick();
        assertToast(R.string.messages_nothing_restore);
        // Bought on another device: a restore finds it, acknowledges it and makes the user premium.
        store.own("spelling_lifetime", activity.getPackageName());
        screen.findViewById(R.id.btnRestore).performClick();
        assertToast(R.string.message_success_restore_purchases);
        assertTrue(preferences.isPremium());

        // Closing the store returns to home.
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 5));
    }

    /**
     * No preferences are seeded, so this is a first launch and the splash routes to onboarding.
     */
    @Test
    public void onboardingLastSlideShowsTheWeeklyPriceAndAnswersUnpaid() throws Exception {
        start();
        assertTrue(runUntil(() -> top() instanceof OnboardingFragment, 30));
        View screen = top().requireView();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        TextView price = screen.findViewById(R.id.labelPricePerWeek);
        // Index of the last slide. The loop taps next on every slide before it and checks that the
        // weekly price stays hidden on each.
        int last = pager.getAdapter().getCount() - 1;
        for (int i = 0; i < last; i++) {
            assertEquals(View.GONE, price.getVisibility());
            screen.findViewById(R.id.btnNext).performClick();
            // The condition is always false, so this always runs the full ten passes, about one
            // second of looper time, letting the pager settle; the false result is ignored.
            runUntil(() -> false, 1);
        }
        assertEquals(last, pager.getCurrentItem());
        // Each slide shows its own page: the last one is the fourth.
        Fragment lastPage = top().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + last);
        assertEquals(activity.getString(R.string.fourth_slide_header), text(lastPage.requireView(), R.id.title));
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("2.99 $ / week", price.getText().toString());

        screen.findViewById(R.id.btnNext).performClick();
        assertToast(R.string.message_error_purchases);
        assertFalse(preferences.isPremium());
        screen.findViewById(R.id.btnRestore).performClick();
        assertToast(R.string.messages_nothing_restore);
        // A failed buy and an empty restore both leave onboarding on top.
        assertTrue(top() instanceof OnboardingFragment);

        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 5));
        // Onboarding is done: a later start goes home.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 30));
    }

    /**
     * An AppsFlyer deep link carrying a purchase id is stored in preferences before start. The
     * splash then looks it up, logs that it was not found, and premium stays off.
     */
    @Test
    public void webPurchaseIdFromADeepLinkIsCheckedAtTheSplash() throws Exception {
        preferences.sharedPreferences.edit().putBoolean("is_first_launch", false).putBoolean("media_copied", true).commit();
        // AppsFlyer hands the app (subscribed as it starts) a web-landing link with a purchase id.
        shadowOf(Looper.getMainLooper()).idle();
        AppsFlyerLib.getInstance().deliverDeepLink(new DeepLinkResult(
                new DeepLink(Collections.singletonMap("deep_link_sub1", "uuid-42")), null));
        // The deep_link_sub1 value is stored as soon as the link arrives, before any activity
        // exists.
        assertEquals("uuid-42", preferences.getDeepLink());
        // Clearing the log means only this start's events are scanned below.
        ShadowLog.clear();
        start();
        assertTrue(runUntil(() -> top() instanceof MainFragment, 30));
        // The splash asked about it; the web-billing backend isn't here, so it stays unpaid.
        boolean checked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticManager")) {
            // The |= keeps the result true once any AnalyticManager entry matches.
            checked |= item.msg.equals("web_purchase_not_found");
        }
        assertTrue(checked);
        assertFalse(preferences.isPremiumWeb());
        assertFalse(preferences.isPremium());
    }

    /**
     * The billing service must be installed before the activity builds its billing client. Toasts
     * are reset so an older toast cannot satisfy assertToast.
     */
    private void start() {
        store = PlayStore.install();
        ShadowToast.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the fragment in main_container, or null before any has been added.
     */
    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Resets after a match, so a later check for the same message needs a new toast.
     */
    private void assertToast(int message) throws InterruptedException {
        String text = activity.getString(message);
        assertTrue(text, runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10));
        ShadowToast.reset();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Runs the main looper's clock and real time together until the condition holds. */
    private static boolean runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Makes seconds × 10 passes, each advancing the looper 100 ms and sleeping 20 ms. For 30,
        // that is 300 passes and 30 s of looper time. The condition is checked once more at the
        // end.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
