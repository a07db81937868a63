/*
 * Adapts a full-screen ad callback to one Kotlin function: the same callback runs whether the ad
 * is dismissed or fails to show, so the caller carries on in both cases, while showing does
 * nothing.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class ActionForwarder extends FullScreenContentCallback {
    public final Function0 callback;

    public ActionForwarder(Function0 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.callback.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.callback.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
