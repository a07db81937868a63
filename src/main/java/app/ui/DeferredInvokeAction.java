package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that defers JunkScanFragment2.openNextScreen(owner) until invoked; the
 * result is always Unit.
 */
public final class DeferredInvokeAction extends Lambda implements Function0 {
    public final JunkScanFragment2 owner;

    public DeferredInvokeAction(JunkScanFragment2 junkScanFragment2) {
        super(0);
        this.owner = junkScanFragment2;
    }

    @Override
    public final Object invoke() {
        JunkScanFragment2.openNextScreen(owner);
        return Unit.INSTANCE;
    }
}
