package app.network;

public final class ApiUrls {
    /**
     * System properties that point the content API and the media host at another server, as runs
     * and tests on this machine do with a local one, e.g. "http://127.0.0.1:8080/". Unset, the
     * app's own addresses are used.
     */
    public static final String API_HOST_PROPERTY = "spelling.api.host";
    public static final String MEDIA_HOST_PROPERTY = "spelling.media.host";

    /**
     * Joins base, environment and path; true selects staging/, false prod/.
     */
    public final String buildUrl(boolean isStaging) {
        return System.getProperty(API_HOST_PROPERTY, "https://api.vendor.example/") + "api/" + (isStaging ? "staging/" : "prod/") + "spelling/v1/entities/";
    }

    /**
     * Address on the media host of a word's picture or audio, from its path in the catalogue.
     */
    public static String mediaUrl(String path) {
        return System.getProperty(MEDIA_HOST_PROPERTY, "https://static.cdn.example/") + "static/spellingv1/" + path;
    }
}
