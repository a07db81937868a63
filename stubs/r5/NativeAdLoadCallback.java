package r5;

/**
 * Stand-in for the Google Mobile Ads SDK's native-ad load listeners
 * (NativeAd.OnNativeAdLoadedListener and AdListener.onAdFailedToLoad) in one type.
 */
public abstract class NativeAdLoadCallback {
    public void onAdLoaded(b_2 ad) {
    }

    public void onAdFailedToLoad(i5.a_2 error) {
    }
}
