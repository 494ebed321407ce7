/*
 * Turns the repository's product data into display items and runs purchases. getProductsInfo
 * fetches all product infos from billingManager, keeps the order of the requested skus, and
 * derives a currency symbol, a price string resource and a per-week price for each. makePurchase
 * needs the sku both in the fixed local products list and in the repository, buys it, then reports
 * the price to the tracker on the IO dispatcher.
 */
package app.billing

import app.billing.model.BillingError
import app.billing.model.BillingPeriod
import app.billing.model.Product
import app.billing.product.SpellingProductItem
import app.billing2.BillingRepository
import app.conversion.Tracker
import app.conversion.UserParams
import com.brariro.spellingbee.R
import com.basenjiapps.billing.core.entity.ProductType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BillingInteractor(
    val billingManager: BillingRepository,
    private val conversionLogger: Tracker
) {

    /**
     * Matches the first run of characters that are not digits, dots, commas or whitespace, so
     * "$4.99" yields "$". It is built unsynchronized on first use.
     */
    private val currencySymbolPattern by lazy(LazyThreadSafetyMode.NONE) {
        Regex("[^\\d\\.\\,\\s]+")
    }

    /**
     * Only these skus can be bought through makePurchase.
     */
    private val products: List<Product> = listOf(
        Product("spelling_monthly", ProductType.SUBSCRIPTION),
        Product("spelling_quarter", ProductType.SUBSCRIPTION),
        Product("spelling_weekly", ProductType.SUBSCRIPTION),
        Product("spelling_week", ProductType.SUBSCRIPTION),
        Product("spelling_year", ProductType.SUBSCRIPTION),
        Product("spelling_lifetime", ProductType.LIFETIME)
    )

    suspend fun getProductsInfo(skuList: List<String>): List<SpellingProductItem> {
        val productInfos = billingManager.getProductInfos()
        // The output follows the order of skuList, and a duplicate sku gives a duplicate item.
        // first throws NoSuchElementException if the repository lacks a requested sku.
        return skuList
            .map { sku -> productInfos.first { it.sku == sku } }
            .mapIndexed { index, productInfo ->
                // Currency symbol taken from the formatted price, falling back to the currency code
                val currency = currencySymbolPattern.find(productInfo.price)?.value ?: productInfo.currencyCode
                // A lifetime product is checked first. Other products get the after-trial text
                // only when a trial period is set.
                val priceResId = when {
                    productInfo.type == ProductType.LIFETIME -> R.string.product_price_lefetime
                    productInfo.trialPeriod == BillingPeriod.Unspecified -> R.string.product_price_per_period
                    else -> R.string.product_price_per_period_after_trial
                }
                // The item is preselected when it is the only one or sits at index 1.
                val isPopular = skuList.size == 1 || index == 1
                // Micros are scaled to one week, counting a month as 4 weeks and a year as 48. For
                // example, a 1-year plan at 47_990_000 micros gives 47.99 / 48 ≈ 1.00. Lifetime
                // products and unrecognized periods give 0.
                val weekPrice = if (productInfo.type == ProductType.SUBSCRIPTION) productInfo.priceMicro * when (productInfo.subscriptionPeriod) {
                    is BillingPeriod.DAY -> 7f / productInfo.subscriptionPeriod.count
                    is BillingPeriod.WEEK -> 1f / productInfo.subscriptionPeriod.count
                    is BillingPeriod.MONTH -> 1f / (productInfo.subscriptionPeriod.count * 4f)
                    is BillingPeriod.YEAR -> 1f / (productInfo.subscriptionPeriod.count * 12f * 4f)
                    else -> 0f
                } / 1000000f else 0f
                // Only the first item is marked featured, and the discount is always 0.
                SpellingProductItem(
                    /* sku = */ productInfo.sku,
                    /* discount = */ 0,
                    /* period = */ productInfo.subscriptionPeriod,
                    /* trial = */ productInfo.trialPeriod.count,
                    /* fullPrice = */ productInfo.price,
                    /* currency = */ currency,
                    /* weekPrice = */ weekPrice,
                    /* featured = */ (index == 0),
                    /* description = */ priceResId,
                    /* selected = */ isPopular
                )
            }
    }

    suspend fun makePurchase(sku: String, activity: String): BillingError {
        // This throws before any purchase if the sku is not in the local list.
        val product = products.first { it.sku == sku }
        val productInfo = billingManager.getProductInfos().first { it.sku == sku }
        val billingError = billingManager.purchase(product, activity)
        withContext(Dispatchers.IO) {
            // The price goes from micros to units, so 4_990_000 becomes 4.99. This runs after
            // purchase returns, whatever error it gave.
            conversionLogger.convert(UserParams(), productInfo.priceMicro / 1_000_000f, productInfo.currencyCode)
        }
        return billingError
    }
}
