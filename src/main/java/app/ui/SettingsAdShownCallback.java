/*
 * Interstitial listener for SettingsFragment that acts when the ad appears. It posts
 * ClearAdRunnable with the pending action to the activity's UI thread, and dismissal does nothing.
 */
package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Runs the pending action through ClearAdRunnable on the UI thread when c is called; a does
 * nothing.
 */
public final class SettingsAdShownCallback extends FullScreenContentCallback {
    /**
     * Never invoked here; it is only passed on to ClearAdRunnable.
     */
    public final Function0<Unit> callback;
    public final SettingsFragment owner;

    public SettingsAdShownCallback(SettingsFragment settingsFragment, Function0<Unit> action) {
        this.owner = settingsFragment;
        this.callback = action;
    }

    /**
     * Empty, so the work is tied to the show event only.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Activity activity = this.owner.getActivity();
        // With no Activity attached, nothing is posted and the callback never runs.
        if (activity != null) {
            activity.runOnUiThread(new ClearAdRunnable(this.owner, this.callback));
        }
    }
}
