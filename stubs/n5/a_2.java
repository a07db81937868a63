package n5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd
 * (com.google.android.gms.ads.interstitial.InterstitialAd): b = setFullScreenContentCallback,
 * d = show; setAdCallback / setAdListener / setCallback / setListener are the names the app's
 * callers give setFullScreenContentCallback (a callback, a lambda told true on close and false on
 * a failure to show, or an InterCallback). No ad is served here: load() always reports "no fill", so no instance is ever handed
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

    /** Told when the shown ad is closed or fails to show. */
    public interface InterCallback {
        void onAdFailedToShow(Integer model, String msg);

        void onAdDismiss();
    }

    public void setAdCallback(i5.i_2 callback) {
        b(callback);
    }

    public void setAdListener(i5.i_2 callback) {
        b(callback);
    }

    public void setAdCallback(final Function1<? super Boolean, Unit> onDone) {
        b(new i5.i_2() {
            @Override
            public void a() {
                onDone.invoke(true);
            }

            @Override
            public void b(i5.a_2 error) {
                onDone.invoke(false);
            }
        });
    }

    public void setCallback(Function1<? super Boolean, Unit> onDone) {
        setAdCallback(onDone);
    }

    public void setListener(final InterCallback listener) {
        b(new i5.i_2() {
            @Override
            public void a() {
                listener.onAdDismiss();
            }

            @Override
            public void b(i5.a_2 error) {
                listener.onAdFailedToShow(error.code, error.message);
            }
        });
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
