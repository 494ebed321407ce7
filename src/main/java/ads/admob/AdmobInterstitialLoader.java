/*
 * Loads one AdMob interstitial for a single ad unit and reloads it, publishing each stage through
 * the interResult state flow. The constructor starts the first load. On success, onAdLoaded stores
 * the ad and attaches the shared full-screen callback; a load failure logs an event, clears the ad
 * and posts NOT_LOADED. Showing the ad posts OPENED and clears the stored ad, and dismissal posts
 * CLOSED and starts the next load, so interstitialAd holds an ad only between a successful load
 * and its show.
 */
package ads.admob;

import android.app.Activity;
import android.os.Bundle;

import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ads.core.AdsEventLogger;
import ads.events.AdFailedEvent;
import ads.events.AdPlacement;

public final class AdmobInterstitialLoader {

    public final Activity activity;
    public final String adUnitId;
    public final AdsEventLogger logger;
    /**
     * Each entry adds one network extras bundle to every request that loadAd builds, in list
     * order.
     */
    public final List<AdmobBundleExtra<?>> extras;

    public final MutableStateFlow<InterResult> interResult;

    /**
     * Holds the label passed to the logger with shown and failed events; it starts empty, and
     * whatever value it holds when an event fires is the one logged.
     */
    public String source;
    public final FullScreenContentCallback callback;

    public InterstitialAd interstitialAd;


    public AdmobInterstitialLoader(
            Activity activity,
            String id,
            AdsEventLogger logger,
            List<? extends AdmobBundleExtra<?>> extras
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.activity = activity;
        adUnitId = id;
        this.logger = logger;
        // Keeps the caller's list reference through an unchecked cast, so later changes to that
        // list show up in later requests.
        this.extras = (List<AdmobBundleExtra<?>>) (List) extras;
        interResult = StateFlowKt.MutableStateFlow(InterResult.NONE);
        source = "";
        // Created once and attached to every ad that loads, so all shows report through the same
        // interResult.
        callback = new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                logger.logAdShown(source, new AdPlacement.Interstitial(adUnitId));
                interResult.setValue(InterResult.OPENED);
                // Clearing the reference here keeps an ad that has already been shown from being
                // reused.
                interstitialAd = null;
            }


            // A show failure ends the wait as a close does and drops the failed ad; the next
            // show finds none and starts a new load.
            @Override
            public void onAdFailedToShowFullScreenContent(
                    AdError adError
            ) {
                interstitialAd = null;
                interResult.setValue(InterResult.CLOSED);
            }


            @Override
            public void onAdDismissedFullScreenContent() {
                interResult.setValue(InterResult.CLOSED);

                // Reloads right after the close; if that load fails, NOT_LOADED replaces CLOSED in
                // interResult.
                loadAd();
            }
        };

        // Runs last, so every field the callbacks read is already assigned when they fire.
        loadAd();
    }

    public final void loadAd() {
        final AdRequest.Builder builder = new AdRequest.Builder();

        // With an empty extras list the request carries no network extras.
        for (AdmobBundleExtra<?> extra : this.extras) {
            Class<?> clazz = extra.clazz;
            Bundle bundle = extra.extras;

            builder.addNetworkExtrasBundle(clazz, bundle);
        }

        AdRequest request = builder.build();

        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");

                logger.onEventLog.invoke(new AdFailedEvent(source, new AdPlacement.Interstitial(adUnitId)));
                interResult.setValue(InterResult.NOT_LOADED);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                // The ad is stored before LOADED is published, so an observer reacting to LOADED
                // finds it.
                interstitialAd = ad;
                ad.setFullScreenContentCallback(callback);
                interResult.setValue(InterResult.LOADED);
            }
        };

        // The SDK reports every load failure through loadCallback, so interResult still reaches
        // NOT_LOADED.
        InterstitialAd.load(activity, adUnitId, request, loadCallback);
    }
}
