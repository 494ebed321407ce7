package app.analytics;

import ads.events.AdEvent;

import app.tracking.AnalyticManager;

import l.q;

/**
 * Logs each ad event under its own name.
 */
public final class AdEventLogger extends l.w.b.l_2 implements l.w.a.l_2 {
    public final AnalyticManager analytics;

    public AdEventLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object i(Object obj) {
        AdEvent adEvent = (AdEvent) obj;
        l.w.b.k_2.e(adEvent, "it");
        AnalyticManager analyticManager = this.analytics;
        String name = adEvent.getName();
        // Every ad event carries source and ad_type; ad_type uses the type's value field.
        l.g_2[] pairs = {new l.g_2<>("source", adEvent.getSource()), new l.g_2<>("ad_type", adEvent.getAdType().value)};
        analyticManager.logEvent(name, l.s.e_2.F(l.s.e_2.s(pairs)));
        return q.a;
    }
}
