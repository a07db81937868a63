/*
 * Interstitial listener for BatterySmartSaverModesFragment that acts as soon as the ad is shown,
 * not when it is dismissed. It posts SaverModesAdClearRunnable, which clears interAdPair and then
 * runs the SmartSaverModesExitAction.
 */
package app.ui;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SaverModesAdShownCallback extends FullScreenContentCallback {
    public final BatterySmartSaverModesFragment activityHolder;
    /**
     * Typed as a plain Function0, but the constructor accepts only a SmartSaverModesExitAction.
     */
    public final kotlin.jvm.functions.Function0 listener;

    public SaverModesAdShownCallback(BatterySmartSaverModesFragment activityHolder, SmartSaverModesExitAction listener) {
        this.activityHolder = activityHolder;
        this.listener = listener;
    }

    /**
     * Dismissal is ignored; all work happens on show.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Does nothing without an activity. Otherwise the work is posted to its UI thread.
        Activity activity = this.activityHolder.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SaverModesAdClearRunnable(this.activityHolder, this.listener));
    }
}
