// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served): the banner view.
// A blank FrameLayout; loadAd() succeeds and shows nothing. It reads no XML attributes, so layouts
// must not set ads:adSize / ads:adUnitId on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
