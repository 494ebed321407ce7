/*
 * Builds GoogleBillingManager on the real Play Billing client with no billing service installed.
 * Every operation must report billing unavailable, and the user must not become premium. The event
 * callback collects event names in order, so the test can check which failures were logged and
 * which were not.
 */
package billing.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.billing.model.BillingError;
import app.billing.model.BillingState;
import app.billing.model.EventHolder;
import app.billing.model.Product;
import com.android.billingclient.api.BillingClient;
import com.basenjiapps.billing.core.entity.ProductType;
import com.brariro.spellingbee.data.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The real Play Billing library with no Play Store here: billing unavailable, every answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingManagerTest {

    @Test
    public void withoutAStoreNothingIsBoughtOrRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Preferences preferences = new Preferences(app);
        List<String> events = new ArrayList<>();
        // The last argument receives each logged event; the lambda records its name and returns
        // Unit, as the Kotlin function type requires.
        GoogleBillingManager manager = new GoogleBillingManager(app, preferences, new ActivityTracker(app),
                (EventHolder event) -> {
                    events.add(event.eventName);
                    return Unit.INSTANCE;
                });
        Product lifetime = new Product("spelling_lifetime", ProductType.LIFETIME);
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] loaded = {false};
        manager.fetchProducts(Collections.singletonList(lifetime), () -> {
            loaded[0] = true;
            return Unit.INSTANCE;
        });
        // Draining the main looper lets the connection attempt finish and its state be published.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new BillingState.Failure(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE),
                manager.getConnectionState().getValue());
        // The fetch callback is not called when the connection fails.
        assertFalse(loaded[0]);
        // runBlocking calls each suspend method from Java by passing the continuation. With no
        // connection, the product list is empty.
        assertTrue(BuildersKt.<List<app.billing.model.ProductInfo>>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.getProductInfos(cont)).isEmpty());
        assertEquals(BillingError.BillingUnavailable.INSTANCE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.purchase(lifetime, "selling_screen", cont)));
        assertEquals(BillingError.BillingUnavailable.INSTANCE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.restorePurchases(cont)));
        assertFalse(preferences.isPremium());
        // Exactly two events, in this order. Product queries and restore add none.
        assertEquals(java.util.Arrays.asList("billing_connection_failed", "purchase_failed"), events);
    }
}
