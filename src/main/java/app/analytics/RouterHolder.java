package app.analytics;

public final class RouterHolder {
    public final e.k.a.a.c<e.k.a.a.j_2> router;

    public RouterHolder() {
        e.k.a.a.j_2 customRouter = new e.k.a.a.j_2();
        l.w.b.k_2.e(customRouter, "customRouter");
        // Each holder owns its own router, built around a new j_2 instance.
        this.router = new e.k.a.a.c<>(customRouter, null);
    }
}
