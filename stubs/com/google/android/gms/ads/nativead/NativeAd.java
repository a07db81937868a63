package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAd and its AdLoader. No ad is served here: load()
 * always reports "no fill", so no instance is ever handed to the app.
 */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Requests a native ad; the answer (always no fill) comes on the main thread. */
    public static void load(Context context, String adUnitId, final NativeAdLoadCallback callback) {
        // The SDK has no static NativeAd.load; native ads come through AdLoader instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdError(InterstitialAd.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
