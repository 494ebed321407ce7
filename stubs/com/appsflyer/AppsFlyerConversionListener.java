// Stand-in for com.appsflyer.AppsFlyerConversionListener (AppsFlyer SDK, not served): only the type,
// for AppsFlyerLib.init's parameter; the stand-in never calls it.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
