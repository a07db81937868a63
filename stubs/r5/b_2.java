package r5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's NativeAd
 * (com.google.android.gms.ads.nativead.NativeAd) and its AdLoader. No ad is served here: load()
 * always reports "no fill", so no instance is ever handed to the app.
 */
public class b_2 {
    private final String headline;
    private final String body;
    private final String callToAction;

    b_2(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Requests a native ad; the answer (always no fill) comes on the main thread. */
    public static void load(Context context, String adUnitId, final NativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new i5.a_2(n5.a_2.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
