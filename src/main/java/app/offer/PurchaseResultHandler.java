package app.offer;

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel;

import app.billing.model.f;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda implements Function1<f, Unit> {
    public final LimitedOfferViewModel viewModel;

    public PurchaseResultHandler(LimitedOfferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    // Reacts to the result of the limited offer purchase.
    @Override
    public Unit invoke(f result) {
        // g_2 keeps the screen open and clears the isFinished flag set when the purchase began.
        if (Intrinsics.areEqual(result, f.g_2.a)) {
            this.viewModel.isFinished = false;
        } else if (Intrinsics.areEqual(result, f.e_2.a)) {
            // e_2 stops the countdown, if one was started, then closes the screen through the
            // router.
            Timer timer = this.viewModel.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.viewModel.router.b(null);
        } else {
            // Every other result, including null, goes to purchaser.g().
            this.viewModel.purchaser.g();
        }
        return Unit.INSTANCE;
    }
}
