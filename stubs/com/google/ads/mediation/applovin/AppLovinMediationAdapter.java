// Stand-in for com.google.ads.mediation.applovin.AppLovinMediationAdapter (AppLovin adapter for Google
// Mobile Ads mediation, not served). Only createSDKError is called.
package com.google.ads.mediation.applovin;

public final class AppLovinMediationAdapter {

    private AppLovinMediationAdapter() {
    }

    public static String createSDKError(int code) {
        return "AppLovin SDK returned a failure callback with error code: " + code;
    }
}
