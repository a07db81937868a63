package app.ui;

import android.app.Activity;

public final class ModesAdShownCallback extends i5.i_2 {
    public final BatteryModesFragment host;

    @Override
    public final void a() {
    }

    /**
     * Once the ad shows, clears the stored ad and runs the callback on the UI thread. If
     * getActivity() returns null, nothing runs and the callback is dropped.
     */
    @Override
    public final void c() {
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                ((batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication) activity.getApplication()).interAdPair = null;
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
