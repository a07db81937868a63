package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    /**
     * The SDK passes a LoadAdError here, a subclass of AdError.
     */
    public void onAdFailedToLoad(AdError error) {
    }
}
