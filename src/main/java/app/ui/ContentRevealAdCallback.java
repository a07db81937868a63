package app.ui;

/**
 * Both a() and the error path b() run the same callback. c() does nothing.
 */
public final class ContentRevealAdCallback extends i5.i_2 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override
    public final void a() {
        callback.invoke();
    }

    @Override
    public final void b(i5.a_2 error) {
        callback.invoke();
    }

    @Override
    public final void c() {
    }

    public ContentRevealAdCallback(ContentRevealAction callback) {
        super();
        this.callback = callback;
    }
}
