package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the same callback for both b and a; c does nothing.
 */
public final class AdDismissCallback extends i5.i_2 {
    public final Function0<Unit> callback;

    public AdDismissCallback(Function0<Unit> action) {
        this.callback = action;
    }

    @Override
    public void b(i5.a_2 aError) {
        // The error is ignored, so the callback runs whether or not b reports one.
        this.callback.invoke();
    }

    @Override
    public void a() {
        this.callback.invoke();
    }

    @Override
    public void c() {
    }
}
