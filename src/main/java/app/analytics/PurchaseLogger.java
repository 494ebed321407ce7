package app.analytics;

import app.billing.model.EventHolder;

import app.tracking.AnalyticManager;

import l.q;

public final class PurchaseLogger extends l.w.b.l_2 implements l.w.a.l_2 {
    public final AnalyticManager analytics;

    public PurchaseLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object i(Object obj) {
        EventHolder eventHolder = (EventHolder) obj;
        l.w.b.k_2.e(eventHolder, "it");
        // Event name and params come straight from the holder, with params passed through e_2.F
        // first.
        this.analytics.logEvent(eventHolder.eventName, l.s.e_2.F(eventHolder.params));
        return q.a;
    }
}
