// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdConfiguration (Google Mobile Ads
// mediation API, not served). Only its type is used; callers read nothing from it.
package com.google.android.gms.ads.mediation;

public class MediationBannerAdConfiguration {
}
