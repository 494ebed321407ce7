// Stand-in for com.applovin.adview.AppLovinAdViewDisplayErrorCode (AppLovin SDK, not served).
// Callers only print the code.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
