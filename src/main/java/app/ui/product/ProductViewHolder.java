package app.ui.product;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.product.SpellingProductItem;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public ProductViewHolder(@NonNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Joins count and unit with one space. A count of 3 gives "3 " followed by the unit's string
     * form, which BillingPeriod already puts in the plural.
     */
    public final String formatPeriod(SpellingProductItem productItem) {
        return productItem.period.getCount() + " " + productItem.period.getUnit();
    }
}
