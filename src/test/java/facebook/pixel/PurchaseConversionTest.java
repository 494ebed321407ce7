package facebook.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.billing.BillingInteractor;
import app.billing.BillingRulesTest;
import app.billing.model.BillingError;
import app.ui.product.PaywallHost;
import billing.google.ActivityTracker;
import billing.google.GoogleBillingManager;
import com.basenjiapps.billing.core.entity.ProductType;
import com.brariro.spellingbee.data.Preferences;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each purchase attempt, paid or not, goes to the pixel with the IP the lookup found. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseConversionTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pixel.ipapi.url");
        System.clearProperty("pixel.graph.url");
        server.shutdown();
    }

    @Test
    public void purchaseAttemptSendsThePixelEventWithTheIp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/json")) {
                    return new MockResponse().setBody("{\"status\":\"success\",\"country\":\"Iceland\","
                            + "\"countryCode\":\"IS\",\"city\":\"Reykjavik\",\"lat\":64.1,\"lon\":-21.9,"
                            + "\"query\":\"203.0.113.7\"}");
                }
                return new MockResponse().setBody("{\"events_received\":1}");
            }
        });
        server.start();
        System.setProperty("pixel.ipapi.url", server.url("/json").toString());
        String base = server.url("/").toString();
        System.setProperty("pixel.graph.url", base.substring(0, base.length() - 1));

        Application app = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(app);
        FacebookPixel pixel = new FacebookPixel(app, "1234", "token",
                "https://landings.vendor.example/spellingbeeOneClick/", false, null);
        GoogleBillingManager store = new GoogleBillingManager(app, preferences, new ActivityTracker(app),
                event -> Unit.INSTANCE);
        BillingInteractor interactor = new BillingInteractor(new PaywallHost.Catalogue(Collections.singletonList(
                BillingRulesTest.info("spelling_lifetime", "", 20_000_000, null, ProductType.LIFETIME)), store), pixel);
        // Play Billing answers unpaid here; the attempt is still sent.
        BillingError result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> interactor.makePurchase("spelling_lifetime", "limited_offer", cont));
        assertEquals(BillingError.BillingUnavailable.INSTANCE, result);

        assertEquals("/json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecordedRequest event = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", event.getMethod());
        assertEquals("/v10.0/1234/events?access_token=token", event.getPath());
        String body = event.getBody().readUtf8();
        assertTrue(body, body.contains("\"client_ip_address\":\"203.0.113.7\""));
        assertTrue(body, body.contains("\"country\":\"IS\""));
        assertTrue(body, body.contains("\"event_name\":\"Purchase\""));
        assertTrue(body, body.contains("\"custom_data\":{\"currency\":\"USD\",\"value\":\"20.0\"}"));
        assertTrue(body, body.contains("\"event_source_url\":\"https://landings.vendor.example/spellingbeeOneClick/\""));
        assertFalse(preferences.isPremium());
    }
}
