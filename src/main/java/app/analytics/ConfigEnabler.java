package app.analytics;

import l.q;

public final class ConfigEnabler extends l.w.b.l_2 implements l.w.a.l_2 {
    public static final ConfigEnabler INSTANCE = new ConfigEnabler();

    public ConfigEnabler() {
        super(1);
    }

    @Override
    public Object i(Object obj) {
        // Only sets builder.b to true; the shared INSTANCE keeps no state.
        m.b.o.c builder = (m.b.o.c) obj;
        l.w.b.k_2.e(builder, "$receiver");
        builder.b = true;
        return q.a;
    }
}
