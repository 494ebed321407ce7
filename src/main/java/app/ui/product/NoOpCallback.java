/*
 * Stateless one-argument function used where a BillingError callback is required: it casts its
 * argument to BillingError, fails on null through the Kotlin check, and otherwise just returns
 * Unit.
 */
package app.ui.product;

import app.billing.model.BillingError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function1 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        BillingError it = (BillingError) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
