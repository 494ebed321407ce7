/*
 * Checks that a purchase id arriving in an AppsFlyer deep link reaches Preferences through
 * DeepLinkHandler and DeepLinkStore, and that WebPurchaseManager then reports it unpaid. One log
 * function records each analytics event name in order, and the store and the manager share it. The
 * first runBlocking suspends until the handler resumes the coroutine after two deliveries: one
 * carrying the id and one that is empty.
 */
package app.billing.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.basenjiapps.billing.web.entity.DeepLinkStatus;
import com.brariro.spellingbee.data.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web purchase's id arrives in an AppsFlyer deep link, is saved, and is checked (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class WebPurchaseTest {

    @Test
    public void deepLinkPurchaseIdIsSavedAndChecked() throws Exception {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        // The store and the manager both log into this one list, so the final assertions see the
        // events of both in order.
        Function1<String, Unit> log = name -> {
            events.add(name);
            return Unit.INSTANCE;
        };
        // The store saves into the same Preferences instance that the manager reads later.
        DeepLinkStore store = new DeepLinkStore(preferences, log);

        // The start waits for AppsFlyer's answer; the handler resumes it once, whatever follows.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                CancellableContinuationKt.<Unit>suspendCancellableCoroutine((kotlinx.coroutines.CancellableContinuation<? super Unit> waiting) -> {
                    // The handler is subscribed before anything is delivered, so it receives both
                    // results.
                    AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkHandler(waiting, store));
                    AppsFlyerLib.getInstance().deliverDeepLink(new DeepLinkResult(
                            new DeepLink(Collections.singletonMap("deep_link_sub1", "uuid-42")), null));
                    // The status is already RECEIVED right after the first result, still inside
                    // the suspended block.
                    assertEquals(DeepLinkStatus.RECEIVED, store.status.getValue());
                    // An empty second result logs deep_link_not_found but leaves the saved id in
                    // place, as the assertion after the block shows.
                    AppsFlyerLib.getInstance().deliverDeepLink(new DeepLinkResult(null, null));
                    return Unit.INSTANCE;
                }, cont));

        assertEquals("uuid-42", preferences.getDeepLink());
        assertEquals(Arrays.asList("deep_link_success", "deep_link_not_found"), events);

        WebPurchaseManager manager = new WebPurchaseManager(preferences, log);
        // checkHasWebPurchase is a suspend function, so Java passes runBlocking's continuation to
        // it directly.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.checkHasWebPurchase(cont));
        // Only the last event is checked, because the earlier ones come from the deep link steps.
        assertEquals("web_purchase_not_found", events.get(events.size() - 1));
        assertFalse(preferences.isPremiumWeb());
        assertFalse(preferences.isPremium());
    }
}
