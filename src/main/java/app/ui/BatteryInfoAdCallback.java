/*
 * Sends an interstitial's full-screen callbacks to one listener. Dismissal and failure to show
 * both invoke it, while showing does nothing, so the caller's next step runs once the ad is gone
 * or could not appear.
 */
package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class BatteryInfoAdCallback extends FullScreenContentCallback {
    public final kotlin.jvm.functions.Function0 listener;

    public BatteryInfoAdCallback(ShowInterstitialAdCoroutine.ShowAdFallback showAdFallback) {
        this.listener = showAdFallback;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.invoke();
    }

    /**
     * An error takes the same path as completion, so the listener always runs.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.listener.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
