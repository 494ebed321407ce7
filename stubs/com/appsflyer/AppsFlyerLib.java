// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer SDK, not served). It contacts nothing and delivers
// no deep link by itself: the subscribed DeepLinkListener is called only when a test (or a run) calls
// deliverDeepLink(result), synchronously on the calling thread.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private DeepLinkListener deepLinkListener;

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the dev key and the listener; the real SDK keeps both.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionDataListener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /** Not in the real SDK: hands result to the subscribed listener, if any. */
    public void deliverDeepLink(DeepLinkResult result) {
        DeepLinkListener listener = deepLinkListener;
        if (listener != null) {
            listener.onDeepLinking(result);
        }
    }
}
