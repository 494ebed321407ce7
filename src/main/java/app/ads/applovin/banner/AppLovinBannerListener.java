/*
 * Bridges AppLovin banner events to Google mobile ads mediation callbacks. On a load success it
 * gets a MediationBannerAdCallback from listener.onSuccess and then renders the ad into adView,
 * which getView hands to mediation. A load failure turns the AppLovin code into an error for
 * listener.onFailure. Click, display, leave-application and full-screen open and close events go
 * to bannerCallback, while hidden and display-failure events are only logged. adView must be
 * assigned before adReceived runs, and event methods that use bannerCallback depend on adReceived
 * having set it.
 */
package app.ads.applovin.banner;

import android.util.Log;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.ads.mediation.applovin.AppLovinMediationAdapter;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class AppLovinBannerListener implements MediationBannerAd, AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener, AppLovinAdViewEventListener {
  public static final String TAG = AppLovinBannerListener.class.getSimpleName();

  public final MediationBannerAdConfiguration adConfiguration;
  public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> listener;

  /**
   * Null until adReceived runs; adClicked, adDisplayed, adLeftApplication and both full-screen
   * handlers dereference it.
   */
  public MediationBannerAdCallback bannerCallback;
  /**
   * getView returns this field as it stands, which is null until something assigns it.
   */
  public AppLovinAdView adView;

  public AppLovinBannerListener(
      MediationBannerAdConfiguration adConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> listener) {
    this.adConfiguration = adConfiguration;
    this.listener = listener;
  }

  @Override
  public View getView() {
    return this.adView;
  }

  @Override
  public void adReceived(final AppLovinAd ad) {
    Log.d(TAG, "Banner did load ad: " + ad.getAdIdNumber());
    // Fetched before renderAd so bannerCallback is already set when display callbacks use it.
    bannerCallback = listener.onSuccess(this);
    adView.renderAd(ad);
  }

  @Override
  public void failedToReceiveAd(final int errorCode) {
    Log.e(TAG, "Failed to load banner ad with error: " + errorCode);
    // Converts the numeric SDK code into the error string that onFailure accepts.
    String error = AppLovinMediationAdapter.createSDKError(errorCode);
    listener.onFailure(error);
  }

  @Override
  public void adClicked(final AppLovinAd ad) {
    Log.d(TAG, "Banner clicked.");
    bannerCallback.reportAdClicked();
  }

  @Override
  public void adDisplayed(final AppLovinAd ad) {
    Log.d(TAG, "Banner displayed.");
    // Each display reports an impression and then opened to bannerCallback, in that order.
    bannerCallback.reportAdImpression();
    bannerCallback.onAdOpened();
  }

  /**
   * Only logged; nothing reaches bannerCallback.
   */
  @Override
  public void adHidden(final AppLovinAd ad) {
    Log.d(TAG, "Banner hidden.");
  }

  @Override
  public void adLeftApplication(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner left application.");
    bannerCallback.onAdLeftApplication();
  }

  /**
   * A full-screen open is reported as onAdOpened, the same signal a display sends after its
   * impression.
   */
  @Override
  public void adOpenedFullscreen(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner opened fullscreen.");
    bannerCallback.onAdOpened();
  }

  /**
   * A full-screen close maps to onAdClosed; this and adClosedFullscreen are the only paths that
   * report a close.
   */
  @Override
  public void adClosedFullscreen(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner closed fullscreen.");
    bannerCallback.onAdClosed();
  }

  /**
   * Only the code is logged; neither listener nor bannerCallback hears of the failure.
   */
  @Override
  public void adFailedToDisplay(final AppLovinAd ad, final AppLovinAdView view, final AppLovinAdViewDisplayErrorCode code) {
    Log.e(TAG, "Banner failed to display: " + code);
  }
}
