/*
 * Forwards a billing EventHolder to analytics. invoke casts its argument to EventHolder and throws
 * on null or on any other type, then logs the holder's eventName with its params map. The
 * AnalyticManager comes from the constructor.
 */
package app.analytics;

import app.billing.model.EventHolder;

import app.analytics.AnalyticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseLogger extends Lambda implements Function1 {
    public final AnalyticManager analytics;

    public PurchaseLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object invoke(Object obj) {
        EventHolder eventHolder = (EventHolder) obj;
        Intrinsics.checkNotNullParameter(eventHolder, "it");
        // Event name and params come straight from the holder.
        this.analytics.logEvent(eventHolder.eventName, eventHolder.params);
        return Unit.INSTANCE;
    }
}
