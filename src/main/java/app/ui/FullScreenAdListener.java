package app.ui;

public final class FullScreenAdListener extends i5.i_2 {
    public final kotlin.jvm.functions.Function0 listener;

    public FullScreenAdListener(kotlin.jvm.functions.Function0 action) {
        this.listener = action;
    }

    @Override
    public final void a() {
        this.listener.invoke();
    }

    /**
     * The error path runs the same action as a(), so the caller proceeds either way.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.invoke();
    }

    @Override
    public final void c() {}
}
