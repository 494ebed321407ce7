/*
 * Each test feeds a store listing, built as JSON, through the same path the app uses. A fake
 * billing service serves the listing, GoogleBillingManager loads it, the main looper is pumped
 * until loading finishes, and BillingInteractor turns the result into cards. The tests check each
 * card's weekly price, currency, trial, description string and which card is featured or selected.
 * Period parsing is also tested directly on Play's codes.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.billing.model.BillingPeriod;
import app.billing.model.Product;
import app.billing.product.SpellingProductItem;
import app.conversion.TrackResult;
import app.conversion.Tracker;
import app.conversion.UserParams;
import com.basenjiapps.billing.core.entity.ProductType;
import billing.google.ActivityTracker;
import billing.google.GoogleBillingManager;
import com.android.vending.billing.InAppBillingService;
import com.brariro.spellingbee.PlayStore;
import com.brariro.spellingbee.R;
import com.brariro.spellingbee.data.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Billing periods as Play writes them, and the cards BillingInteractor makes of the store's products. */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

    @Test
    public void periodsParse() {
        assertEquals(new BillingPeriod.DAY(3), BillingPeriod.parse("P3D"));
        // getUnit gives the plural unit word, here "days" for a day period.
        assertEquals("days", BillingPeriod.parse("P3D").getUnit());
        assertEquals(new BillingPeriod.WEEK(1), BillingPeriod.parse("P1W"));
        assertEquals("months", BillingPeriod.parse("P6M").getUnit());
        assertEquals(new BillingPeriod.YEAR(1), BillingPeriod.parse("P1Y"));
        // A one-time product has no period; no period given at all is Unspecified.
        assertEquals(BillingPeriod.Lifetime.INSTANCE, BillingPeriod.parse(""));
        assertEquals(BillingPeriod.Unspecified.INSTANCE, BillingPeriod.parse(null));
    }

    @Test
    public void cardsShowTheWeeklyPrice() throws Exception {
        // Five entries: weekly with a three-day trial, fourteen days, monthly, yearly, and
        // one-time.
        List<SpellingProductItem> cards = cards(
                listed("spelling_week", "subs", "3.00", "P1W", "P3D"),
                listed("spelling_quarter", "subs", "2.00", "P14D", ""),
                listed("spelling_monthly", "subs", "4.00", "P1M", ""),
                listed("spelling_year", "subs", "48.00", "P1Y", ""),
                listed("spelling_lifetime", "inapp", "20.00", "", ""));

        List<Float> weekly = new ArrayList<>();
        for (SpellingProductItem card : cards) weekly.add(card.weekPrice);
        // 3.00 a week; 2.00 for 14 days; 4.00 a month (4 weeks); 48.00 a year (48 weeks); lifetime none.
        assertEquals(Arrays.asList(3f, 1f, 1f, 1f, 0f), weekly);
        // The listing's "USD" is shown as the symbol "$".
        assertEquals("$", cards.get(0).currency);
        // The trial code "P3D" becomes 3 days.
        assertEquals(3, cards.get(0).trial);
        // Only the card with a trial gets the after-trial description.
        assertEquals(R.string.product_price_per_period_after_trial, cards.get(0).description);
        assertEquals(R.string.product_price_per_period, cards.get(1).description);
        assertEquals(R.string.product_price_lefetime, cards.get(4).description);
        // The first card is featured, the second preselected.
        assertTrue(cards.get(0).featured && !cards.get(0).selected);
        assertTrue(cards.get(1).selected && !cards.get(1).featured);
    }

    @Test
    public void aLoneCardIsPreselected() throws Exception {
        // With only one product, that card is preselected rather than left for the user to choose.
        List<SpellingProductItem> cards = cards(listed("spelling_lifetime", "inapp", "20.00", "", ""));
        assertTrue(cards.get(0).selected);
    }

    /**
     * Builds one listing entry. An empty period marks a one-time product and an empty trial means
     * no trial; the currency is always USD.
     */
    private static JSONObject listed(String sku, String type, String price, String period, String trial)
            throws Exception {
        return new JSONObject().put("sku", sku).put("type", type).put("price", price).put("currency", "USD")
                .put("period", period).put("trial", trial);
    }

    /** The cards BillingInteractor makes of what Play Billing loads from a store with this listing. */
    private static List<SpellingProductItem> cards(JSONObject... listing) throws Exception {
        // Installs a billing service built on this listing, so Play Billing loads these products.
        PlayStore.install(new InAppBillingService(new JSONArray(Arrays.asList(listing))));
        Application app = RuntimeEnvironment.getApplication();
        // The event listener ignores every event and returns Unit.
        GoogleBillingManager billing = new GoogleBillingManager(app, new Preferences(app), new ActivityTracker(app),
                event -> Unit.INSTANCE);
        List<Product> products = new ArrayList<>();
        List<String> skus = new ArrayList<>();
        for (JSONObject product : listing) {
            skus.add(product.getString("sku"));
            // The type "subs" maps to SUBSCRIPTION; any other type maps to LIFETIME.
            products.add(new Product(product.getString("sku"),
                    product.getString("type").equals("subs") ? ProductType.SUBSCRIPTION : ProductType.LIFETIME));
        }
        // A one-element array lets the callback lambda set a flag that the loop below can read.
        boolean[] loaded = {false};
        billing.fetchProducts(products, () -> {
            loaded[0] = true;
            return Unit.INSTANCE;
        });
        // Runs up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds
        // in all, and stops as soon as the callback has run.
        for (int i = 0; i < 100 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // NoTracker stands in for conversion tracking, so building cards sends nothing.
        BillingInteractor interactor = new BillingInteractor(billing, new NoTracker());
        // runBlocking lets Java call the suspend getProductsInfo; the lambda hands it the
        // continuation and the cards come back as the result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> interactor.getProductsInfo(skus, cont));
    }

    /**
     * Answers every conversion with Success at once and never suspends.
     */
    public static final class NoTracker implements Tracker {
        @Override
        public Object convert(UserParams userParams, float actualPrice, String currencyCode,
                              Continuation<? super TrackResult> c) {
            return TrackResult.Success.INSTANCE;
        }
    }
}
