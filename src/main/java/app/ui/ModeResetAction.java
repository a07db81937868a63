package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that calls JunkScanFragment2.proceed(owner) and returns Unit.
 */
public final class ModeResetAction extends Lambda<Object> implements Function0<Object> {
    public final JunkScanFragment2 owner;

    @Override
    public final Object invoke() {
        JunkScanFragment2.proceed(owner);
        return Unit.INSTANCE;
    }

    public ModeResetAction(JunkScanFragment2 n) {
        super(0);
        this.owner = n;
    }
}
