package app.ui;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class PermissionAdDismissCallback extends i5.i_2 {
    public final PermissionFragment owner;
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
    public final void a() {
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ClearAppRunnable(this.owner, this.callback));
        }
    }

    @Override
    public final void c() {
    }
}
