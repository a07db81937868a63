package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the pending action through ClearAdRunnable on the UI thread when c is called; a does
 * nothing.
 */
public final class SettingsAdShownCallback extends i5.i_2 {
    public final Function0<Unit> callback;
    public final SettingsFragment owner;

    public SettingsAdShownCallback(SettingsFragment settingsFragment, Function0<Unit> action) {
        this.owner = settingsFragment;
        this.callback = action;
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
        Activity activity = this.owner.getActivity();
        // With no Activity attached, nothing is posted and the callback never runs.
        if (activity != null) {
            activity.runOnUiThread(new ClearAdRunnable(this.owner, this.callback));
        }
    }
}
