// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK,
// not served). Passed to OnInitializationCompleteListener; callers read nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
