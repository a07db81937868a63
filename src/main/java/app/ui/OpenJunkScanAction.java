/*
 * Wraps PowerFragment.openNextScreen as a Kotlin Function0 returning Unit, so it can be handed to
 * code that expects a no-argument callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that calls owner.openNextScreen(), which leads on to the junk scan, and returns Unit.
 */
public final class OpenJunkScanAction extends Lambda<Unit> implements Function0<Unit> {
    public final PowerFragment owner;

    @Override
    public final Unit invoke() {
        owner.openNextScreen();
        return Unit.INSTANCE;
    }

    public OpenJunkScanAction(PowerFragment n) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = n;
    }
}
