/*
 * Carries one product's billing data (sku, period, trial, full and weekly prices, currency,
 * discount, a featured flag and an int description) plus a mutable selected flag. equals, hashCode
 * and toString cover all ten fields. Two items that differ only in selection state are therefore
 * unequal, and changing selected on an item already stored in a hash-based collection changes its
 * hash.
 */
package app.billing.product;

import app.billing.model.BillingPeriod;

import kotlin.jvm.internal.Intrinsics;

public final class SpellingProductItem {

    public final String sku;
    public final int discount;

    public final BillingPeriod period;
    public final int trial;

    public final String fullPrice;

    public final String currency;
    public final float weekPrice;

    public final boolean featured;
    public final int description;
    /**
     * Not final, so callers may flip it in place after construction.
     */
    public boolean selected;

    /**
     * A null sku, period, fullPrice or currency throws at once; the int and float fields accept
     * any value, including zero or negatives.
     */
    public SpellingProductItem(String sku, int discount, BillingPeriod billingPeriod, int trial, String fullPrice, String currency, float weekPrice, boolean featured, int description, boolean selected) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(billingPeriod, "period");
        Intrinsics.checkNotNullParameter(fullPrice, "fullPrice");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.sku = sku;
        this.discount = discount;
        this.period = billingPeriod;
        this.trial = trial;
        this.fullPrice = fullPrice;
        this.currency = currency;
        this.weekPrice = weekPrice;
        this.featured = featured;
        this.description = description;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true without comparing fields; null or any other type falls
        // through to false.
        if (this != o) {
            if (o instanceof SpellingProductItem) {
                SpellingProductItem spellingProductItem = (SpellingProductItem)o;
                if (Intrinsics.areEqual(this.sku, spellingProductItem.sku)) {
                    if (this.discount == spellingProductItem.discount) {
                        if (Intrinsics.areEqual(this.period, spellingProductItem.period)) {
                            if (this.trial == spellingProductItem.trial) {
                                if (Intrinsics.areEqual(this.fullPrice, spellingProductItem.fullPrice)) {
                                    if (Intrinsics.areEqual(this.currency, spellingProductItem.currency)) {
                                        // Float.compare treats two NaN week prices as equal and
                                        // 0.0f and -0.0f as different, unlike ==, which matches
                                        // floatToIntBits in hashCode.
                                        if (Float.compare(this.weekPrice, spellingProductItem.weekPrice) == 0) {
                                            if (this.featured == spellingProductItem.featured) {
                                                if (this.description == spellingProductItem.description) {
                                                    if (this.selected == spellingProductItem.selected) {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String skuValue = this.sku;
        // Follows the usual multiply-by-31 chain, adding the fields in declaration order, with
        // booleans counted as 1 or 0. Example: an sku hash h and a discount of 10 give
        // (h*31+10)*31 before the period's hash is added. Int overflow simply wraps.
        int hashCodeSku = (((skuValue != null ? skuValue.hashCode() : 0) * 31) + this.discount) * 31;
        BillingPeriod billingPeriod = this.period;
        int hashCodePeriod = (((hashCodeSku + (billingPeriod != null ? billingPeriod.hashCode() : 0)) * 31) + trial) * 31;
        String fullPrice = this.fullPrice;
        int hashCodeFullPrice = (hashCodePeriod + (fullPrice != null ? fullPrice.hashCode() : 0)) * 31;
        String currency = this.currency;
        // floatToIntBits keeps the hash consistent with Float.compare in equals, so equal NaN
        // prices hash alike.
        int hashCodeWeek = (((((hashCodeFullPrice + (currency != null ? currency.hashCode() : 0)) * 31)
                + Float.floatToIntBits(this.weekPrice)) * 31) + (this.featured ? 1 : 0)) * 31
                + this.description;
        return hashCodeWeek * 31 + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces a data-class style line such as SpellingProductItem(sku=..., discount=10, ...);
        // the period prints through its own toString.
        StringBuilder builder = new StringBuilder("SpellingProductItem(sku=");
        builder.append(this.sku);
        builder.append(", discount=");
        builder.append(this.discount);
        builder.append(", period=");
        builder.append(this.period);
        builder.append(", trial=");
        builder.append(this.trial);
        builder.append(", fullPrice=");
        builder.append(this.fullPrice);
        builder.append(", currency=");
        builder.append(this.currency);
        builder.append(", weekPrice=");
        builder.append(this.weekPrice);
        builder.append(", featured=");
        builder.append(this.featured);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(")");
        return builder.toString();
    }
}
