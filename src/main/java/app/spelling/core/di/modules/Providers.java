package app.spelling.core.di.modules;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import ads.admob.AdmobManager;
import ads.core.AdsProvider;
import ads.events.AdPlacement;
import app.analytics.AdEventLogger;
import app.analytics.AnalyticManager;
import app.converter.ConverterFactory;
import app.network.ApiUrls;
import com.google.android.gms.ads.AdRequest;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The bindings the component's modules provide.
 */
public final class Providers {
    /**
     * Holds only static provider methods, so it is never instantiated.
     */
    private Providers() {
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule module) {
        // A client with OkHttp's defaults only; no interceptors are added.
        return new OkHttpClient.Builder().build();
    }

    /**
     * Retrofit for the content API, at the address ApiUrls gives.
     */
    public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient client, ConverterFactory converterFactory) {
        // Retrofit rejects a base url whose path doesn't end in "/", so buildUrl(false) has to
        // give one.
        return new Retrofit.Builder()
                .baseUrl(new ApiUrls().buildUrl(false))
                .client(client)
                .addConverterFactory(converterFactory)
                .build();
    }

    /**
     * The ads manager of one activity: an interstitial after a lesson and a rewarded ad for tips,
     * on AdMob's published test units.
     */
    public static AdsProvider provideAdsProvider(ActivityModule module, Activity activity, AnalyticManager analyticManager) {
        // A new AdmobManager for each call, so each activity gets its own; emulators count as test
        // devices.
        return new AdmobManager(
                activity,
                Arrays.asList(
                        new AdPlacement.Interstitial("ca-app-pub-3940256099942544/1033173712"),
                        new AdPlacement.Rewarded("ca-app-pub-3940256099942544/5224354917")),
                Collections.singletonList(AdRequest.DEVICE_ID_EMULATOR),
                Collections.emptyList(),
                new AdEventLogger(analyticManager));
    }
}
