/*
 * Passes a card tap on to the selection function: each instance holds one product with the
 * callback, and every click hands that same product over, whichever view was clicked.
 */
package app.ui.product;

import android.view.View;

import androidx.annotation.NonNull;

import app.billing.product.SpellingProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductClickListener implements View.OnClickListener {

    public final Function1<SpellingProductItem, Unit> onSelect;
    public final SpellingProductItem product;

    public ProductClickListener(@NonNull Function1<SpellingProductItem, Unit> onSelect, @NonNull SpellingProductItem product) {
        this.onSelect = onSelect;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        onSelect.invoke(product);
    }
}
