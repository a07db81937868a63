package n5;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback
 * (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback).
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(a_2 ad) {
    }

    public void onAdFailedToLoad(i5.a_2 error) {
    }
}
