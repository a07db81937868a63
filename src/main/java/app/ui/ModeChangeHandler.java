/*
 * Receives a mode name and an on/off flag as a two-argument Kotlin function. While the
 * battery-modes fragment is attached, it launches InterstitialAdCoroutine with both values on the
 * main dispatcher in the fragment's scope. It returns Unit at once and does not wait for the
 * coroutine.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ModeChangeHandler extends Lambda implements Function2 {
    public final BatteryModesFragment owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "mode");
        BatteryModesFragment fragment = this.owner;
        int state = BatteryModesFragment.INITIAL_STATE;
        if (fragment.getContext() != null) {
            kotlinx.coroutines.CoroutineScope scope = fragment.scope;
            kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InterstitialAdCoroutine(fragment, booleanValue, str));
        }
        return Unit.INSTANCE;
    }

    public ModeChangeHandler(BatteryModesFragment owner) {
        super(2);
        this.owner = owner;
    }
}
