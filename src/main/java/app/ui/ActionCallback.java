package app.ui;

/**
 * Both a() and the error path b() run the same callback. c() does nothing.
 */
public final class ActionCallback extends i5.i_2 {
    public final oa.a_2 callback;

    @Override
    public final void a() {
        callback.a();
    }

    @Override
    public final void b(i5.a_2 error) {
        callback.a();
    }

    @Override
    public final void c() {
    }

    public ActionCallback(SimpleCloudScanFragment.ContentRevealAction callback) {
        super();
        this.callback = callback;
    }
}
