/*
 * Storage contract for consent, ads-enabled and deep link values; DeepLinkHandler saves links
 * through saveDeepLink.
 */
package app.billing2;

public interface Preferences2 {
    void setConsentGiven(boolean given);

    void setAdsEnabled(boolean enabled);

    void saveDeepLink(String deepLink);

    String getDeepLink();
}
