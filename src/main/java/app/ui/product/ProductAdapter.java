/*
 * Shows billing products as cards in a RecyclerView, inflating one item_product_info view per
 * holder. Binding fills each card from its SpellingProductItem: period text, price description,
 * per-week price line and featured badge, with the selected flag shown on the background view. A
 * tap goes through a ProductClickListener to the onItemSelected function passed in. Nothing here
 * calls a notify method, so code that replaces products must do so for the list to redraw.
 */
package app.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.BillingPeriod;
import app.billing.product.SpellingProductItem;

import com.brariro.spellingbee.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Called with the tapped item; one function is shared by every card.
     */
    @NonNull
    public final Function1<SpellingProductItem, Unit> onItemSelected;

    /**
     * Starts as Kotlin's empty list, so getItemCount is 0 until a list is assigned; positions
     * index straight into it.
     */
    @NonNull
    public List<SpellingProductItem> products = EmptyList.INSTANCE;

    public ProductAdapter(@NonNull Function1<? super SpellingProductItem, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "onItemSelected");
        // The cast only narrows the generic type; the same function object is kept.
        this.onItemSelected = (Function1<SpellingProductItem, Unit>) function;
    }

    public int getItemCount() {
        return this.products.size();
    }

    @NonNull
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_info, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ProductViewHolder(view);
    }

    /**
     * Holders are recycled, so every view state this card can show is set again on each bind,
     * including the badge visibility and the enabled background.
     */
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        SpellingProductItem product = products.get(position);
        Function1<SpellingProductItem, Unit> listener = this.onItemSelected;
        Intrinsics.checkNotNullParameter(product, "productItem");
        Intrinsics.checkNotNullParameter(listener, "onItemSelected");
        Context context = holder.itemView.getContext();
        holder.itemView.setClipToOutline(false);
        ImageView hotPrice = (ImageView) holder.itemView.findViewById(R.id.iv_product_info_hot);
        Intrinsics.checkNotNullExpressionValue(hotPrice, "itemView.iv_product_info_hot");
        hotPrice.setClipToOutline(false);
        View background = holder.itemView.findViewById(R.id.view_product_info_bg);
        Intrinsics.checkNotNullExpressionValue(background, "itemView.view_product_info_bg");
        background.setEnabled(product.selected);
        // A fresh listener per bind captures this product, so a reused holder never reports the
        // item it showed before.
        holder.itemView.setOnClickListener(new ProductClickListener(listener, product));
        TextView productPeriod = (TextView) holder.itemView.findViewById(R.id.tv_product_info_period);
        Intrinsics.checkNotNullExpressionValue(productPeriod, "itemView.tv_product_info_period");
        BillingPeriod period = product.period;
        String periodText;
        // Branches are tried in order: lifetime wins over any trial; then a trial of 0 shows
        // formatPeriod's count, a space and the unit; otherwise a trial of 7 fills the free-days
        // string with 7.
        if (Intrinsics.areEqual(period, BillingPeriod.Lifetime.INSTANCE)) {
            periodText = context.getString(R.string.product_lefetime);
        } else if (product.trial == 0) {
            periodText = holder.formatPeriod(product);
        } else {
            periodText = holder.itemView.getContext().getString(R.string.product_free_days, product.trial);
        }
        productPeriod.setText(periodText);
        TextView productInfo
                = holder.itemView.findViewById(R.id.tv_product_info_description);
        Intrinsics.checkNotNullExpressionValue(productInfo, "itemView.tv_product_info_description");
        String priceInfo;
        // Same three-way choice as the period text, so a lifetime item with a trial still gets the
        // lifetime price string.
        if (Intrinsics.areEqual(product.period, BillingPeriod.Lifetime.INSTANCE)) {
            priceInfo = context.getString(R.string.product_price_lefetime, new Object[]{product.fullPrice});
        } else if (product.trial == 0) {
            priceInfo = context.getString(R.string.product_price_per_period, new Object[]{product.fullPrice, holder.formatPeriod(product)});
        } else {
            priceInfo = context.getString(R.string.product_price_per_period_after_trial, new Object[]{product.fullPrice, holder.formatPeriod(product)});
        }

        productInfo.setText(priceInfo);
        ImageView productImg = (ImageView) holder.itemView.findViewById(R.id.iv_product_info_hot);
        Intrinsics.checkNotNullExpressionValue(productImg, "itemView.iv_product_info_hot");
        // featured true gives 1 ^ 1 = 0, so the badge is VISIBLE; false gives 1 and hides it with
        // GONE.
        byte showIf$iv = (byte) (1 ^ (product.featured ? 1 : 0));
        productImg.setVisibility(showIf$iv != 0 ? View.GONE : View.VISIBLE);
        TextView productPeriodPrice = holder.itemView.findViewById(R.id.tv_product_info_price_per_week);
        Intrinsics.checkNotNullExpressionValue(productPeriodPrice, "itemView.tv_product_info_price_per_week");
        // Lifetime items show the one-time payment text; all others show weekPrice with currency.
        productPeriodPrice.setText(Intrinsics.areEqual(product.period, BillingPeriod.Lifetime.INSTANCE) ? context.getString(R.string.product_price_one_time_payment) : context.getString(R.string.product_price_per_week, new Object[]{product.weekPrice, product.currency}));
    }
}
