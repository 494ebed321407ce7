// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdCallback (Google Mobile Ads mediation
// API, not served).
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {

    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
