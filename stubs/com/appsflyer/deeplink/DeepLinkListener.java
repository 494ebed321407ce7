// Stand-in for com.appsflyer.deeplink.DeepLinkListener (AppsFlyer SDK, not served).
package com.appsflyer.deeplink;

public interface DeepLinkListener {

    void onDeepLinking(DeepLinkResult deepLinkResult);
}
