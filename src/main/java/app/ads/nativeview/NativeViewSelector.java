/*
 * A Runnable that marks the given MaxNativeAdView as selected each time it runs, wherever it is
 * posted.
 */
package app.ads.nativeview;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class NativeViewSelector implements Runnable {
    public final MaxNativeAdView view;

    public NativeViewSelector(MaxNativeAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setSelected(true);
    }
}
