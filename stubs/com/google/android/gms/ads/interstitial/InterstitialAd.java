package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: setAdCallback is the app's own shape of
 * setFullScreenContentCallback, a lambda told true on close and false on a failure to show. No ad
 * is served here: load() always reports "no fill", so no instance is ever handed to the app and
 * every "after the ad" path runs its no-ad branch.
 */
public class InterstitialAd {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private FullScreenContentCallback callback;

    InterstitialAd() {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setAdCallback(final Function1<? super Boolean, Unit> onDone) {
        setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onDone.invoke(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onDone.invoke(false);
            }
        });
    }

    /** Shows the ad; with no ad to show it reports a failure to the callback. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"));
        }
    }

    /** Requests an interstitial; the answer (always no fill) comes on the main thread. */
    public static void load(Context context, String adUnitId, final InterstitialAdLoadCallback callback) {
        // The SDK's load also takes an AdRequest and can answer with onAdLoaded; here only the
        // failure is ever posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
