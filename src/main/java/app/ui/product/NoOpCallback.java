package app.ui.product;

import app.billing.model.BillingError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared failure callback that ignores the BillingError. A null argument fails the check, and an
 * argument of another type fails the cast.
 */
public final class NoOpCallback extends Lambda<Unit> implements Function1<BillingError, Unit> {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Unit invoke(BillingError arg) {
        BillingError it = arg;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
