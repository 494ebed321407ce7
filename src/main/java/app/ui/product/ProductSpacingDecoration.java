/*
 * Adds spacing around each product card in a RecyclerView: the small dimension above and below
 * every item, and on the left and right edges either small or super_tiny. Offsets are added to
 * whatever outRect already holds rather than replacing it.
 */
package app.ui.product;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brariro.spellingbee.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int verticalSpacing = view.getResources().getDimensionPixelSize(R.dimen.small);
        // Horizontal and vertical spacing read the same dimension, so changing that one resource
        // moves both.
        int horizontalSpacing = view.getResources().getDimensionPixelSize(R.dimen.small);
        int microSpacing = view.getResources().getDimensionPixelSize(R.dimen.super_tiny);

        // The first and the last item get the wider outer margin, the others the narrow one.
        if (parent.getLayoutManager() != null && parent.getLayoutManager().getPosition(view) == 0) {
            outRect.left = outRect.left + horizontalSpacing;
        } else {
            outRect.left = outRect.left + microSpacing;
        }

        // A single-item list is both first and last, so it gets the wide margin on both sides;
        // with no layout manager both edges fall back to the narrow one.
        if (parent.getLayoutManager() != null && parent.getLayoutManager().getPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
            outRect.right = outRect.right + horizontalSpacing;
        } else {
            outRect.right = outRect.right + microSpacing;
        }

        outRect.top = outRect.top + verticalSpacing;
        outRect.bottom = outRect.bottom + verticalSpacing;
    }
}
