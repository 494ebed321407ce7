/*
 * Billing operations the app depends on: fetchProducts registers products and calls back,
 * getProductInfos returns what was loaded, and purchase and restorePurchases suspend until the
 * store answers with a BillingError.
 */
package app.billing2;

import app.billing.model.BillingError;
import app.billing.model.Product;
import app.billing.model.ProductInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BillingRepository {

    suspend fun purchase(product: Product, source: String): BillingError

    fun fetchProducts(products: List<Product>, onLoaded: () -> Unit)

    suspend fun getProductInfos(): List<ProductInfo>

    suspend fun restorePurchases(): BillingError
}
