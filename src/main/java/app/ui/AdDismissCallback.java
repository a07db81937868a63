/*
 * Java form of the same adapter: a full-screen ad's dismissal and its failure to show both invoke
 * the stored Function0.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Runs the same callback for both b and a; c does nothing.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final Function0<Unit> callback;

    public AdDismissCallback(Function0<Unit> action) {
        this.callback = action;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError aError) {
        // The error is ignored, so the callback runs whether or not b reports one.
        this.callback.invoke();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The Unit returned by the function is discarded.
        this.callback.invoke();
    }

    /**
     * Overridden as empty so that merely showing the ad never runs the callback.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
