/*
 * Full-screen ad listener for PermissionFragment. When the ad is dismissed, it wraps owner and
 * callback in a ClearAppRunnable and posts that to the activity's UI thread. Showing the ad
 * triggers nothing.
 */
package app.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PermissionAdDismissCallback extends FullScreenContentCallback {
    public final PermissionFragment owner;
    /**
     * This class never invokes it; it only passes it on to ClearAppRunnable.
     */
    public final Function0 callback;

    public PermissionAdDismissCallback(PermissionFragment owner, Function0 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Posts ClearAppRunnable to the UI thread. When getActivity() gives no Activity, the callback is dropped
     * without running.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ClearAppRunnable(this.owner, this.callback));
        }
    }

    /**
     * Left empty, so all work is tied to dismissal.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
