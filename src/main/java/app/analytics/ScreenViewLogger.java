/*
 * Logs the given name as an analytics event with no attributes. invoke expects a String, fails on
 * null or any other type, and passes a new empty LinkedHashMap on each call.
 */
package app.analytics;

import java.util.LinkedHashMap;

import app.analytics.AnalyticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenViewLogger extends Lambda implements Function1 {
    public final AnalyticManager analytics;

    public ScreenViewLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object invoke(Object obj) {
        String eventName = (String) obj;
        Intrinsics.checkNotNullParameter(eventName, "it");
        analytics.logEvent(eventName, new LinkedHashMap<>());
        return Unit.INSTANCE;
    }
}
