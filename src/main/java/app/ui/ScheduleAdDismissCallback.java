/*
 * Full-screen ad listener for ScheduleModesFragment. It holds back a ScheduleModesExitAction until
 * the ad is dismissed, then runs it through AdClearRunnable on the UI thread.
 */
package app.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * On dismissal, hands the refresh action to AdClearRunnable on the UI thread. Nothing happens on
 * show or when the fragment is detached.
 */
public final class ScheduleAdDismissCallback extends FullScreenContentCallback {
    public final ScheduleModesFragment owner;
    /**
     * Typed as a plain Function0, although the constructor takes only a ScheduleModesExitAction.
     */
    public final Function0 callback;

    public ScheduleAdDismissCallback(ScheduleModesFragment owner, ScheduleModesExitAction action) {
        super();
        this.owner = owner;
        this.callback = action;
    }

    @Override
    public final void onAdShowedFullScreenContent() {}

    @Override
    public final void onAdDismissedFullScreenContent() {
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            // runOnUiThread runs the task at once if already on the UI thread and otherwise queues
            // it.
            activity.runOnUiThread(new AdClearRunnable(this.owner, callback));
        }
    }
}
