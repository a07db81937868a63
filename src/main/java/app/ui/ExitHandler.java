package app.ui;

public final class ExitHandler extends i5.i_2 {
    public final oa.a_2 listener;

    public ExitHandler(ShowAdFallback showAdFallback) {
        this.listener = showAdFallback;
    }


    @Override
    public final void a() {
        this.listener.a();
    }

    /**
     * An error takes the same path as completion, so the listener always runs.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.a();
    }

    @Override
    public final void c() {
    }
}
