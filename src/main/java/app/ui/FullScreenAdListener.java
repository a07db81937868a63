/*
 * Runs the stored Function0 when a full-screen ad is dismissed or cannot be shown, so the waiting
 * step goes on in both cases. The shown callback is left empty, so nothing runs while the ad is on
 * screen.
 */
package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class FullScreenAdListener extends FullScreenContentCallback {
    public final kotlin.jvm.functions.Function0 listener;

    public FullScreenAdListener(kotlin.jvm.functions.Function0 action) {
        this.listener = action;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.invoke();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.listener.invoke();
    }

    @Override
    public final void onAdShowedFullScreenContent() {}
}
