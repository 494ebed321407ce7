// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served).
// A request for a blank ad; network extras are accepted and ignored.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
