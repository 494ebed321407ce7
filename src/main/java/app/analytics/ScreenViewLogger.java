package app.analytics;

import java.util.LinkedHashMap;

import app.tracking.AnalyticManager;

import l.q;

public final class ScreenViewLogger extends l.w.b.l_2 implements l.w.a.l_2 {
    public final AnalyticManager analytics;

    /**
     * Logs the received string itself as the event name.
     */
    public ScreenViewLogger(AnalyticManager analyticManager) {
        super(1);
        this.analytics = analyticManager;
    }

    @Override
    public Object i(Object obj) {
        String str = (String) obj;
        l.w.b.k_2.e(str, "it");
        // Each call passes a new empty map, so no attributes are sent.
        analytics.logEvent(str, new LinkedHashMap<>());
        return q.a;
    }
}
