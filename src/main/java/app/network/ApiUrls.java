package app.network;

public final class ApiUrls {
    /**
     * Joins base, environment and path; true selects staging/, false prod/.
     */
    public final String buildUrl(boolean isStaging) {
        return e.d.b.a.a.u("https://api.vendor.example/api/", isStaging ? "staging/" : "prod/", "spelling/v1/entities/");
    }
}
