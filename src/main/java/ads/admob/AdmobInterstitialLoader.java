package ads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.basenjiapps.ads.ads_base.entity.InterResult;
import com.google.ads.mediation.admob.AdMobAdapter;

import e.l.b.e.a.m_2;
import e.l.b.e.e.a.ck2;
import e.l.b.e.e.a.g8;
import e.l.b.e.e.a.kk2;
import e.l.b.e.e.a.un2;
import e.l.b.e.e.a.vn2;

import java.util.List;

import l.w.b.k_2;

import m.a.k2.o_2;
import m.a.k2.t;

import ads.core.AdsEventLogger;
import ads.events.AdFailedEvent;
import ads.events.AdPlacement;

/**
 * Keeps one interstitial loaded for adUnitId and publishes its state in interResult, which starts
 * at NONE. Loading starts in the constructor and again after every close.
 */
public final class AdmobInterstitialLoader {

    public final Activity activity;
    public final String adUnitId;
    public final AdsEventLogger logger;
    public final List<AdmobBundleExtra<?>> extras;

    public final o_2<InterResult> interResult;

    public String source;
    public final e.l.b.e.a.k_2 callback;

    public e.l.b.e.a.a0.a interstitialAd;


    public AdmobInterstitialLoader(
            Activity activity,
            String id,
            AdsEventLogger logger,
            List<? extends AdmobBundleExtra<?>> extras
    ) {
        k_2.e(activity, "activity");
        k_2.e(id, "id");
        k_2.e(logger, "logger");
        k_2.e(extras, "extras");
        this.activity = activity;
        adUnitId = id;
        this.logger = logger;
        // Unchecked cast; the list is only iterated, never added to.
        this.extras = (List<AdmobBundleExtra<?>>) (List) extras;
        interResult = t.a(InterResult.NONE);
        // Empty until a caller sets it; the shown and failed events record it.
        source = "";
        callback = new e.l.b.e.a.k_2() {

            @Override
            public void c() {
                logger.logAdShown(source, new AdPlacement.Interstitial(adUnitId));
                interResult.setValue(InterResult.OPENED);
                // Cleared once shown, so a shown ad is never held for reuse.
                interstitialAd = null;
            }


            // A show failure changes neither interResult nor interstitialAd.
            @Override
            public void b(
                    e.l.b.e.a.a adError
            ) {
            }


            @Override
            public void a() {
                interResult.setValue(InterResult.CLOSED);

                // Reloads straight after close so an ad is ready for the next show.
                loadAd();
            }
        };

        loadAd();
    }

    public final void loadAd() {
        final un2 builder = new un2();
        // Added by default and removed below only when the AdMobAdapter extras set
        // _emulatorLiveAds to true.
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        for (AdmobBundleExtra<?> extra : AdmobInterstitialLoader .this.extras) {
            Class<?> clazz = extra.clazz;
            Bundle bundle = extra.extras;

            // A later extra with the same class replaces the bundle of an earlier one.
            builder.b.putBundle(clazz.getName(), bundle);
            if (clazz.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }
        }

        new vn2(builder);
        vn2 request = new vn2(builder);

        e.l.b.e.a.a0.b loadCallback = new e.l.b.e.a.a0.b() {
            @Override
            public void a(m_2 adError) {
                k_2.e(adError, "adError");

                logger.events.i(new AdFailedEvent(source, new AdPlacement.Interstitial(adUnitId)));
                interResult.setValue(InterResult.NOT_LOADED);
                interstitialAd = null;
            }

            @Override
            public void b(Object loaded) {
                e.l.b.e.a.a0.a ad = (e.l.b.e.a.a0.a) loaded;
                k_2.e(ad, "interstitialAd");
                interstitialAd = ad;
                // The callback is attached before LOADED is published, so any later show reports
                // shown and closed.
                ad.a(callback);
                interResult.setValue(InterResult.LOADED);
            }
        };

        Activity context = activity;

        e.l.b.e.a.x.a.n(context, "Context cannot be null.");
        e.l.b.e.a.x.a.n(adUnitId, "AdUnitId cannot be null.");
        e.l.b.e.a.x.a.n(loadCallback, "LoadCallback cannot be null.");
        g8 adLoader = new g8(context, adUnitId);
        try {
            adLoader.b.X2(kk2.a(context, request), new ck2<>(loadCallback, adLoader));
        } catch (RemoteException exception) {
            e.l.b.e.a.x.a.j3("#007 Could not call remote method.", exception);
            // A RemoteException is routed into the failure path, so interResult still reaches
            // NOT_LOADED.
            loadCallback.a(new m_2(0, "Internal Error.", "com.google.android.gms.ads", null, null));
        }
    }
}
