package app.billing2;

import app.billing.model.BillingError;
import app.billing.model.Product;
import app.billing.model.ProductInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Suspending calls report through the continuation, while fetchProducts signals completion through
 * onLoaded.
 */
public interface BillingRepository {

    public Object purchase(Product product, String source, Continuation<? super BillingError> continuation);

    public void fetchProducts(List<Product> products, Function0<Unit> onLoaded);

    public Object getProductInfos(Continuation<? super List<ProductInfo>> continuation);

    public Object restorePurchases(Continuation<? super BillingError> continuation);
}
