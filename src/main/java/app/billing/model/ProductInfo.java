/*
 * Immutable description of a purchasable product: its SKU, tag, display price, long amount, type,
 * currency and two billing periods. Equality, hashing and toString cover all eight fields, so two
 * instances built from identical data can stand in for each other as map keys or in sets.
 */
package app.billing.model;

import com.basenjiapps.billing.core.entity.ProductType;

import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {

    public final String sku;
    public final String tag;
    public final String price;
    /**
     * This long amount is compared exactly in equals, separately from the price string.
     */
    public final long priceMicro;
    public final ProductType type;
    public final String currencyCode;
    public final BillingPeriod subscriptionPeriod;
    public final BillingPeriod trialPeriod;

    public ProductInfo(String sku, String tag, String price, long priceMicro, ProductType type, String currencyCode, BillingPeriod subscriptionPeriod, BillingPeriod trialPeriod) {
        this.sku = sku;
        this.tag = tag;
        this.price = price;
        this.priceMicro = priceMicro;
        this.type = type;
        this.currencyCode = currencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.trialPeriod = trialPeriod;
    }

    @Override
    public int hashCode() {
        String skuValue = this.sku;
        int i = 0;
        int skuPart = (skuValue != null ? skuValue.hashCode() : 0) * 31;
        String tagValue = this.tag;
        // Each step multiplies the running total by 31 and adds the next field's hash, with nulls
        // adding 0, in declaration order; reordering the steps changes every hash value.
        int tagPart = (skuPart + (tagValue != null ? tagValue.hashCode() : 0)) * 31;
        String priceValue = this.price;
        // The long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does:
        // 990000 has zero high bits and stays 990000, while 1L<<32 folds to 1.
        int pricePart = (((tagPart + (priceValue != null ? priceValue.hashCode() : 0)) * 31) + ((int) (this.priceMicro ^ (this.priceMicro >>> 32)))) * 31;
        ProductType productType = this.type;
        int typePart = (pricePart + (productType != null ? productType.hashCode() : 0)) * 31;
        String currency = this.currencyCode;
        int currencyPart = (typePart + (currency != null ? currency.hashCode() : 0)) * 31;
        BillingPeriod subscription = this.subscriptionPeriod;
        int subscriptionPart = (currencyPart + (subscription != null ? subscription.hashCode() : 0)) * 31;
        BillingPeriod trial = this.trialPeriod;
        if (trial != null) {
            i = trial.hashCode();
        }
        return subscriptionPart + i;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, and null fields print as "null".
        StringBuilder builder = new StringBuilder("ProductInfo(sku=");
        builder.append(this.sku);
        builder.append(", tag=");
        builder.append(this.tag);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", priceMicro=");
        builder.append(this.priceMicro);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", currencyCode=");
        builder.append(this.currencyCode);
        builder.append(", subscriptionPeriod=");
        builder.append(this.subscriptionPeriod);
        builder.append(", trialPeriod=");
        builder.append(this.trialPeriod);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProductInfo) {
                ProductInfo productInfo = (ProductInfo) obj;
                // All eight fields must match; the strings, the type and the periods use null-safe
                // equality, and the long uses ==.
                if (Intrinsics.areEqual(this.sku, productInfo.sku) && Intrinsics.areEqual(this.tag, productInfo.tag) && Intrinsics.areEqual(this.price, productInfo.price) && this.priceMicro == productInfo.priceMicro && Intrinsics.areEqual(this.type, productInfo.type) && Intrinsics.areEqual(this.currencyCode, productInfo.currencyCode) && Intrinsics.areEqual(this.subscriptionPeriod, productInfo.subscriptionPeriod) && Intrinsics.areEqual(this.trialPeriod, productInfo.trialPeriod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
