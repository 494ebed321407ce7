package app.offer;

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;

import app.billing.model.BillingError;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda<Unit> implements Function1<BillingError, Unit> {
    public final LimitedOfferViewModel viewModel;

    public PurchaseResultHandler(LimitedOfferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    // Reacts to the result of the limited offer purchase.
    @Override
    public Unit invoke(BillingError result) {
        // ItemNotOwned keeps the screen open and clears the isFinished flag set when the purchase
        // began.
        if (Intrinsics.areEqual(result, BillingError.ItemNotOwned.INSTANCE)) {
            this.viewModel.isFinished = false;
        } else if (Intrinsics.areEqual(result, BillingError.ServiceDisconnected.INSTANCE)) {
            // ServiceDisconnected stops the countdown, if one was started, then closes the screen through the
            // router.
            Timer timer = this.viewModel.timer;
            if (timer != null) {
                timer.cancel();
            }
            this.viewModel.router.backTo(null);
        } else {
            // Every other result, including null, shows the error through purchaser.startBilling()
            // and lets the countdown go on.
            this.viewModel.isFinished = false;
            this.viewModel.startBilling();
        }
        return Unit.INSTANCE;
    }
}
