package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdError;

/**
 * Stand-in for the Google Mobile Ads SDK's native-ad load listeners (NativeAd.OnNativeAdLoadedListener
 * and AdListener.onAdFailedToLoad) in one type, which the NativeAd stand-in's load() answers; the SDK
 * has no class of this name.
 */
public abstract class NativeAdLoadCallback {
    public void onAdLoaded(NativeAd ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
