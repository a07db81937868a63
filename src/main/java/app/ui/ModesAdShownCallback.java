/*
 * Listens to full-screen ad events for the battery modes screen. Showing the ad clears the
 * application's stored interstitial pair and then runs the supplied action on the UI thread.
 * Dismissal does nothing. The host fragment is read only at show time.
 */
package app.ui;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ModesAdShownCallback extends FullScreenContentCallback {
    public final BatteryModesFragment host;

    /**
     * The supplied action is tied to the ad showing, not to it being closed.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
    }

    /**
     * Once the ad shows, clears the stored ad and runs the callback on the UI thread. If
     * getActivity() returns null, nothing runs and the callback is dropped.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                ((batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication) activity.getApplication()).interAdPair = null;
                // The pair is cleared before this runs, so the action never sees the ad that is
                // showing.
                callback.invoke();
            });
        }
    }

    public ModesAdShownCallback(BatteryModesFragment host, kotlin.jvm.functions.Function0 callback) {
        super();
        this.host = host;
        this.callback = callback;
    }

    public final kotlin.jvm.functions.Function0 callback;
}
