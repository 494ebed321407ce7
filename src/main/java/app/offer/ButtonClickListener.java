/*
 * Routes clicks from the limited offer screen's buttons to its view model, choosing the behaviour
 * from an integer action code fixed at construction. One class serves the close, purchase and
 * restore buttons. In each of those branches the target is cast to LimitedOfferFragment, and the
 * view model is fetched on every click rather than held.
 */
package app.offer;

import android.view.View;

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // 0 closes the offer, 1 starts the purchase, 2 restores purchases.
    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((LimitedOfferFragment) this.target).getViewModel().router.backTo(null);
        } else if (i == 1) {
            // The purchase result later arrives in PurchaseResultHandler, which holds this same
            // view model instance.
            LimitedOfferFragment limitedOfferFragment = (LimitedOfferFragment) this.target;
            LimitedOfferViewModel viewModel = limitedOfferFragment.getViewModel();
            // Set before the purchase starts. PurchaseResultHandler clears it again unless the
            // purchase succeeded.
            viewModel.isFinished = true;
            viewModel.purchaseProduct("limited_offer", new PurchaseResultHandler(viewModel));
        } else if (i != 2) {
            throw null;
        } else {
            ((LimitedOfferFragment) this.target).getViewModel().restorePurchases();
        }
    }
}
