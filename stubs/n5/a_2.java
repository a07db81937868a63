package n5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd
 * (com.google.android.gms.ads.interstitial.InterstitialAd): b = setFullScreenContentCallback,
 * d = show. No ad is served here: load() always reports "no fill", so no instance is ever handed
 * to the app and every "after the ad" path runs its no-ad branch.
 */
public class a_2 {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private i5.i_2 callback;

    a_2() {
    }

    public void b(i5.i_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad; with no ad to show it reports a failure to the callback. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.b(new i5.a_2(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"));
        }
    }

    /** Requests an interstitial; the answer (always no fill) comes on the main thread. */
    public static void load(Context context, String adUnitId, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new i5.a_2(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
