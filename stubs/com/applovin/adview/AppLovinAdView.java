// Stand-in for com.applovin.adview.AppLovinAdView (AppLovin SDK, not served): a blank FrameLayout;
// renderAd() shows nothing. It reads no XML attributes.
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdView extends FrameLayout {

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void renderAd(AppLovinAd ad) {
    }
}
