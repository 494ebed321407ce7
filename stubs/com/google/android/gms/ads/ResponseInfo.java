// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK, not served).
// Only its type is used (LoadAdError's constructor); the stand-in never makes one.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
