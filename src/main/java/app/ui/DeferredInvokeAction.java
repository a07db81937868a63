/*
 * Adapts PowerFragment.openNextScreen into a no-argument Kotlin function returning Unit, so the
 * owner's next screen can be opened through any Function0 callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredInvokeAction extends Lambda implements Function0 {
    public final PowerFragment owner;

    public DeferredInvokeAction(PowerFragment junkScanFragment2) {
        super(0);
        this.owner = junkScanFragment2;
    }

    @Override
    public final Object invoke() {
        owner.openNextScreen();
        return Unit.INSTANCE;
    }
}
