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

import e.l.b.e.a.b0.e_2;
import e.l.b.e.a.b0.h_2;
import e.l.b.e.a.b0.i_2;
import e.l.b.e.a.b0.j_2;

/**
 * Forwards AppLovin banner callbacks to the given listener; one object serves as the load,
 * display, click and view-event listener.
 */
public final class AppLovinBannerListener implements h_2, AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener, AppLovinAdViewEventListener {
  public static final String TAG = "a";

  public final j_2 serverParameters;
  public final e_2<h_2, i_2> listener;

  /**
   * Assigned only in adReceived, so the click, display and fullscreen callbacks rely on a
   * successful load having come first.
   */
  public i_2 adListener;
  /**
   * Assigned outside this class; getView returns null until it is.
   */
  public AppLovinAdView adView;

  public AppLovinBannerListener(
      j_2 serverParameters, e_2<h_2, i_2> listener) {
    this.serverParameters = serverParameters;
    this.listener = listener;
  }

  @Override
  public View getView() {
    return this.adView;
  }

  @Override
  public void adReceived(final AppLovinAd ad) {
    Log.d(TAG, "Banner did load ad: " + ad.getAdIdNumber());
    // Fetched before renderAd so adListener is already set when display callbacks use it.
    adListener = listener.a(this);
    adView.renderAd(ad);
  }

  @Override
  public void failedToReceiveAd(final int errorCode) {
    Log.e(TAG, "Failed to load banner ad with error: " + errorCode);
    // Converts the numeric SDK code into the error string that E accepts.
    String error = AppLovinMediationAdapter.createSDKError(errorCode);
    listener.E(error);
  }

  @Override
  public void adClicked(final AppLovinAd ad) {
    Log.d(TAG, "Banner clicked.");
    adListener.y();
  }

  @Override
  public void adDisplayed(final AppLovinAd ad) {
    Log.d(TAG, "Banner displayed.");
    // Each display reports x and then o to adListener, in that order.
    adListener.x();
    adListener.o();
  }

  /**
   * Only logged; nothing reaches adListener.
   */
  @Override
  public void adHidden(final AppLovinAd ad) {
    Log.d(TAG, "Banner hidden.");
  }

  @Override
  public void adLeftApplication(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner left application.");
    adListener.i();
  }

  @Override
  public void adOpenedFullscreen(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner opened fullscreen.");
    adListener.o();
  }

  @Override
  public void adClosedFullscreen(final AppLovinAd ad, final AppLovinAdView view) {
    Log.d(TAG, "Banner closed fullscreen.");
    adListener.w();
  }

  @Override
  public void adFailedToDisplay(final AppLovinAd ad, final AppLovinAdView view, final AppLovinAdViewDisplayErrorCode code) {
    Log.e(TAG, "Banner failed to display: " + code);
  }
}
