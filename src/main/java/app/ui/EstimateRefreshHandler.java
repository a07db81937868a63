/*
 * One-argument Kotlin callback for the smart saver modes fragment that starts a refresh of the
 * estimated time. invoke launches EstimateTimeCoroutine on the main dispatcher inside the
 * fragment's coroutineScope, so the work is cancelled along with that scope.
 */
package app.ui;

public final class EstimateRefreshHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final BatterySmartSaverModesFragment owner;

    public EstimateRefreshHandler(BatterySmartSaverModesFragment batterySaverFragment) {
        // Arity 1 for the single String argument.
        super(1);
        this.owner = batterySaverFragment;
    }

    @Override
    public final kotlin.Unit invoke(String sbn) {
        // The argument must be a String but is otherwise unused. Every call launches
        // EstimateTimeCoroutine.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sbn, "sbn");
        BatterySmartSaverModesFragment fragment = this.owner;
        int noMode = BatterySmartSaverModesFragment.NO_MODE;
        // Each call starts its own coroutine, so calls that come close together can run refreshes
        // side by side.
        kotlinx.coroutines.BuildersKt.launch(fragment.coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new EstimateTimeCoroutine(fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
