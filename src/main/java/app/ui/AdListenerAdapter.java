/*
 * Forwards an ad's full-screen callbacks to one Function0: the action runs when the ad is
 * dismissed or fails to show, so the caller continues either way, while showing the ad runs
 * nothing.
 */
package app.ui;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class AdListenerAdapter extends FullScreenContentCallback {
    public final kotlin.jvm.functions.Function0 listener;

    public AdListenerAdapter(kotlin.jvm.functions.Function0 action) {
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
