package app.ui;

import android.app.Activity;

public final class ActivityRunner extends i5.i_2 {
    public final BatterySaverFragment activityHolder;
    public final oa.a_2 listener;

    public ActivityRunner(BatterySaverFragment activityHolder, StatusBarRefreshActionC listener) {
        this.activityHolder = activityHolder;
        this.listener = listener;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
        // Does nothing without an activity. Otherwise the work is posted to its UI thread.
        Activity activity = this.activityHolder.s();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new AdClearRunnableAlt(this.activityHolder, this.listener));
    }
}
