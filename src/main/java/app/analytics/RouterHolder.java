package app.analytics;

public final class RouterHolder {
    public final com.github.terrakok.cicerone.Cicerone<com.github.terrakok.cicerone.Router> cicerone;

    public RouterHolder() {
        com.github.terrakok.cicerone.Router customRouter = new com.github.terrakok.cicerone.Router();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customRouter, "customRouter");
        // Each holder owns its own router, built around a new Router instance.
        this.cicerone = com.github.terrakok.cicerone.Cicerone.create(customRouter);
    }
}
