package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Invokes the same callback whether a() or b() fires; c() does nothing.
 */
public final class ActionForwarder extends i5.i_2 {
    public final Function0 callback;

    public ActionForwarder(Function0 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void a() {
        this.callback.invoke();
    }

    @Override
    public final void b(i5.a_2 error) {
        this.callback.invoke();
    }

    @Override
    public final void c() {
    }
}
