package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that calls JunkScanFragment2.proceed(owner) and returns Unit.
 */
public final class ModeResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final PowerFragment owner;

    @Override
    public final Unit invoke() {
        owner.openNextScreen();
        return Unit.INSTANCE;
    }

    public ModeResetAction(PowerFragment n) {
        super(0);
        this.owner = n;
    }
}
