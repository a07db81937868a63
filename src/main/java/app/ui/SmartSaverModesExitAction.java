/*
 * Exit step for BatterySmartSaverModesFragment that SaverModesAdShownCallback accepts. It notifies
 * the static AppUtils.onBoolStringResult hook with (true, "StatusBarChange") and then pops the
 * host activity's back stack.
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
public final class SmartSaverModesExitAction extends Lambda<Object> implements Function0<Object> {
    public final BatterySmartSaverModesFragment owner;

    @Override
    public final Object invoke() {
        // Static and nullable. When nothing is registered, the notice is skipped, not deferred.
        Function2 callback = AppUtils.onBoolStringResult;
        if (callback != null) {
            callback.invoke(Boolean.TRUE, "StatusBarChange");
        }

        FragmentActivity activity = this.owner.getActivity();
        if (activity != null) {
            FragmentManager obj = activity.getSupportFragmentManager();
            if (obj != null) {
                // Queued, not immediate: the pop happens when the manager next runs pending
                // transactions.
                obj.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 0 matches Function0; invoke returns Unit as an Object.
     */
    public SmartSaverModesExitAction(BatterySmartSaverModesFragment batterySmartSaverModesFragment) {
        super(0);
        this.owner = batterySmartSaverModesFragment;
    }
}
