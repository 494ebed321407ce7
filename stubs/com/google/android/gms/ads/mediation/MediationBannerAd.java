// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAd (Google Mobile Ads mediation API,
// not served). Implemented by app/ads/applovin/banner/AppLovinBannerListener.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {

    View getView();
}
