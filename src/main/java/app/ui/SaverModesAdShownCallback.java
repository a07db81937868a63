package app.ui;

import android.app.Activity;

public final class SaverModesAdShownCallback extends i5.i_2 {
    public final BatterySmartSaverModesFragment activityHolder;
    public final kotlin.jvm.functions.Function0 listener;

    public SaverModesAdShownCallback(BatterySmartSaverModesFragment activityHolder, SmartSaverModesExitAction listener) {
        this.activityHolder = activityHolder;
        this.listener = listener;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
        // Does nothing without an activity. Otherwise the work is posted to its UI thread.
        Activity activity = this.activityHolder.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SaverModesAdClearRunnable(this.activityHolder, this.listener));
    }
}
