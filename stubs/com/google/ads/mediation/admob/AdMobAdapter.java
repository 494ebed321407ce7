// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads SDK, not served).
// Only its class literal is used, as the key of an extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
