// Stand-in for com.applovin.sdk.AppLovinAd (AppLovin SDK, not served).
package com.applovin.sdk;

public interface AppLovinAd {

    long getAdIdNumber();
}
