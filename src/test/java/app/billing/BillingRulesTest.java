package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing.model.BillingError;
import app.billing.model.BillingPeriod;
import app.billing.model.Product;
import app.billing.model.ProductInfo;
import app.billing.product.SpellingProductItem;
import app.billing2.BillingRepository;
import app.conversion.TrackResult;
import app.conversion.Tracker;
import app.conversion.UserParams;
import com.basenjiapps.billing.core.entity.ProductType;
import com.brariro.spellingbee.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** Billing periods as Play writes them, and the cards BillingInteractor makes of the store's products. */
public class BillingRulesTest {

    @Test
    public void periodsParse() {
        assertEquals(new BillingPeriod.DAY(3), BillingPeriod.parse("P3D"));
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
        List<ProductInfo> infos = Arrays.asList(
                info("spelling_week", "P1W", 3_000_000, "P3D", ProductType.SUBSCRIPTION),
                info("spelling_quarter", "P14D", 2_000_000, null, ProductType.SUBSCRIPTION),
                info("spelling_monthly", "P1M", 4_000_000, null, ProductType.SUBSCRIPTION),
                info("spelling_year", "P1Y", 48_000_000, null, ProductType.SUBSCRIPTION),
                info("spelling_lifetime", "", 20_000_000, null, ProductType.LIFETIME));
        List<SpellingProductItem> cards = cards(infos);

        List<Float> weekly = new ArrayList<>();
        for (SpellingProductItem card : cards) weekly.add(card.weekPrice);
        // 3.00 a week; 2.00 for 14 days; 4.00 a month (4 weeks); 48.00 a year (48 weeks); lifetime none.
        assertEquals(Arrays.asList(3f, 1f, 1f, 1f, 0f), weekly);
        assertEquals("$", cards.get(0).currency);
        assertEquals(3, cards.get(0).trial);
        assertEquals(R.string.product_price_per_period_after_trial, cards.get(0).description);
        assertEquals(R.string.product_price_per_period, cards.get(1).description);
        assertEquals(R.string.product_price_lefetime, cards.get(4).description);
        // The first card is featured, the second preselected.
        assertTrue(cards.get(0).featured && !cards.get(0).selected);
        assertTrue(cards.get(1).selected && !cards.get(1).featured);
    }

    @Test
    public void aLoneCardIsPreselected() throws Exception {
        List<SpellingProductItem> cards = cards(Collections.singletonList(
                info("spelling_lifetime", "", 20_000_000, null, ProductType.LIFETIME)));
        assertTrue(cards.get(0).selected);
    }

    private static List<SpellingProductItem> cards(List<ProductInfo> infos) throws Exception {
        List<String> skus = new ArrayList<>();
        for (ProductInfo info : infos) skus.add(info.sku);
        BillingInteractor interactor = new BillingInteractor(new Store(infos), new NoTracker());
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> interactor.getProductsInfo(skus, cont));
    }

    public static ProductInfo info(String sku, String period, long micros, String trial, ProductType type) {
        return new ProductInfo(sku, sku, "$" + micros / 1_000_000f, micros, type, "USD",
                BillingPeriod.parse(period), BillingPeriod.parse(trial));
    }

    /** The store's answer for the products; no purchase goes through it here. */
    static final class Store implements BillingRepository {
        private final List<ProductInfo> infos;

        Store(List<ProductInfo> infos) {
            this.infos = infos;
        }

        @Override
        public Object purchase(Product product, String source, Continuation<? super BillingError> c) {
            return BillingError.BillingUnavailable.INSTANCE;
        }

        @Override
        public void fetchProducts(List<Product> products, Function0<Unit> onLoaded) {
        }

        @Override
        public Object getProductInfos(Continuation<? super List<ProductInfo>> c) {
            return infos;
        }

        @Override
        public Object restorePurchases(Continuation<? super BillingError> c) {
            return BillingError.FeatureNotSupported.INSTANCE;
        }
    }

    public static final class NoTracker implements Tracker {
        @Override
        public Object convert(UserParams userParams, float actualPrice, String currencyCode,
                              Continuation<? super TrackResult> c) {
            return TrackResult.Success.INSTANCE;
        }
    }
}
