/*
 * Runs as a no-argument Kotlin callback that leaves the battery info screen. invoke tells the
 * shared AppUtils.onBoolStringResult listener first and pops the back stack second, so the notice
 * always comes before the pop.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the "StatusBarChange" notice, then calls popBackStack() on the host's fragment manager. If the owner
 * is detached, only the notice is sent.
 */
public final class BatteryInfoExitAction extends Lambda<Unit> implements Function0<Unit> {
    public final BatteryInfoFragment owner;

    @Override
    public final Unit invoke() {
        // The static listener is read once into a local, and a null value only skips the notice.
        Function2 callback = AppUtils.onBoolStringResult;
        if (callback != null) {
            callback.invoke(Boolean.TRUE, "StatusBarChange");
        }

        FragmentActivity activity = this.owner.getActivity();
        if (activity != null) {
            FragmentManager obj = activity.getSupportFragmentManager();
            if (obj != null) {
                obj.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    public BatteryInfoExitAction(BatteryInfoFragment batteryInfoFragment) {
        // Arity 0 marks this as a function with no arguments.
        super(0);
        this.owner = batteryInfoFragment;
    }
}
