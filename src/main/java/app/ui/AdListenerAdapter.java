package app.ui;

public final class AdListenerAdapter extends i5.i_2 {
    public final oa.a_2 listener;

    public AdListenerAdapter(AdClosedAction action) {
        this.listener = action;
    }

    @Override
    public final void a() {
        this.listener.a();
    }

    /**
     * On error the listener still runs, the same as on a normal close.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.a();
    }

    @Override
    public final void c() {}
}
