package p5;

/**
 * Stand-in for the Google Mobile Ads SDK's MediationAdLoadCallback: onAdLoadFailed = onFailure(AdError).
 */
public interface MediationLoadCallback {
    void onAdLoadFailed(com.google.android.gms.ads.AdError error);
}
