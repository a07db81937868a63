package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a mode name and a flag and launches InterstitialAdCoroutine with both in the fragment's
 * scope.
 */
public final class ModeChangeHandler extends Lambda implements Function2 {
    public final BatteryModesFragment owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        pa.g_2.f(str, "mode");
        BatteryModesFragment fragment = this.owner;
        int state = BatteryModesFragment.INITIAL_STATE;
        // Nothing is launched when u() returns null. Unit is returned either way.
        if (fragment.u() != null) {
            za.c_2 scope = fragment.scope;
            ab.c_2 dispatcher = wa.i0_2.a;
            f6.a_2.K(scope, za.k_2.a, new InterstitialAdCoroutine(fragment, booleanValue, str, null), 2);
        }
        return Unit.INSTANCE;
    }

    public ModeChangeHandler(BatteryModesFragment owner) {
        super(2);
        this.owner = owner;
    }
}
