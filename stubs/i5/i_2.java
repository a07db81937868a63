package i5;

/**
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback
 * (com.google.android.gms.ads.FullScreenContentCallback): a() = onAdDismissedFullScreenContent,
 * b(AdError) = onAdFailedToShowFullScreenContent, c() = onAdShowedFullScreenContent. Each does
 * nothing unless overridden.
 */
public abstract class i_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
