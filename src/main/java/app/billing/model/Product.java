/*
 * Immutable value made of a SKU and a product type, with field-based equals, hashCode and
 * toString.
 */
package app.billing.model;

import com.basenjiapps.billing.core.entity.ProductType;

import kotlin.jvm.internal.Intrinsics;

public final class Product {

    public final String sku;
    public final ProductType type;

    public Product(String sku, ProductType type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public String toString() {
        // Output has the form Product(sku=..., type=...), and null fields print as "null".
        StringBuilder builder = new StringBuilder("Product(sku=");
        builder.append(this.sku);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        String skuValue = this.sku;
        int i = 0;
        // Combines the parts as 31 * skuHash + typeHash, with null parts as 0, the same scheme
        // EventHolder uses, so equal products hash alike.
        int result = (skuValue != null ? skuValue.hashCode() : 0) * 31;
        ProductType productType = this.type;
        if (productType != null) {
            i = productType.hashCode();
        }
        return result + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Product) {
                Product product = (Product) obj;
                // Both fields must match under null-safe equality; null, or an object of any other
                // class, is unequal.
                if (Intrinsics.areEqual(this.sku, product.sku) && Intrinsics.areEqual(this.type, product.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
