package app.ui;

public final class AdListenerAdapter extends i5.i_2 {
    public final kotlin.jvm.functions.Function0 listener;

    public AdListenerAdapter(kotlin.jvm.functions.Function0 action) {
        this.listener = action;
    }

    @Override
    public final void a() {
        this.listener.invoke();
    }

    /**
     * On error the listener still runs, the same as on a normal close.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.invoke();
    }

    @Override
    public final void c() {}
}
