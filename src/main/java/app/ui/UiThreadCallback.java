package app.ui;

import android.app.Activity;

public final class UiThreadCallback extends i5.i_2 {
    public final BatteryModesFragment host;

    @Override
    public final void a() {
    }

    /**
     * Posts AdDismissRunnable to the UI thread. If s() returns null, nothing runs and the callback
     * is dropped.
     */
    @Override
    public final void c() {
        Activity activity = host.s();
        if (activity != null) {
            activity.runOnUiThread(new AdDismissRunnable(host, callback));
        }
    }

    public UiThreadCallback(BatteryModesFragment host, AdClosedAction callback) {
        super();
        this.host = host;
        this.callback = callback;
    }

    public final oa.a_2 callback;
}
