/*
 * Turns an ad event into an analytics call, logging it under the event's own name with a two-entry
 * parameter map of source and ad type. The AnalyticManager is set once in the constructor and used
 * by every call.
 */
package app.analytics;

import ads.events.AdEvent;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics.AnalyticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdEventLogger extends Lambda implements Function1 {
    public final AnalyticManager analytics;

    public AdEventLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than an AdEvent fails here with ClassCastException.
        AdEvent adEvent = (AdEvent) obj;
        Intrinsics.checkNotNullParameter(adEvent, "it");
        String name = adEvent.getEventName();
        // Every ad event carries source and ad_type; ad_type uses the placement's adType.
        Pair[] pairs = {new Pair<>("source", adEvent.getSource()), new Pair<>("ad_type", adEvent.getAdType().getAdType())};
        this.analytics.logEvent(name, MapsKt.mapOf(pairs));
        return Unit.INSTANCE;
    }
}
