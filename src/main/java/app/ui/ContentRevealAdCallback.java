/*
 * Adapts a full-screen ad's lifecycle to one Kotlin callback. Dismissing the ad and failing to
 * show it both run the same stored function, so the caller's next step happens either way.
 */
package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Both a() and the error path b() run the same callback. c() does nothing.
 */
public final class ContentRevealAdCallback extends FullScreenContentCallback {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override
    public final void onAdDismissedFullScreenContent() {
        callback.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        callback.invoke();
    }

    /**
     * Showing the ad starts nothing. The callback waits for dismissal or failure.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
    }

    public ContentRevealAdCallback(ContentRevealAction callback) {
        super();
        this.callback = callback;
    }
}
