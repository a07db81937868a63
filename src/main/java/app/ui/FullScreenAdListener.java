package app.ui;

public final class FullScreenAdListener extends i5.i_2 {
    public final oa.a_2 listener;

    public FullScreenAdListener(AppManagerAdClosedAction action) {
        this.listener = action;
    }

    @Override
    public final void a() {
        this.listener.a();
    }

    /**
     * The error path runs the same action as a(), so the caller proceeds either way.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.a();
    }

    @Override
    public final void c() {}
}
