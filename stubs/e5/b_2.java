package e5;

/**
 * Stand-in for datatransport's AutoValue_PersistedEvent (id, transport context, event).
 */
public class b_2 extends i_2 {
    private final long id;
    private final w4.s_2 context;
    private final w4.EventInternal event;

    /**
     * Accepts a null context or event without complaint, whereas the AutoValue class throws
     * NullPointerException for either.
     */
    public b_2(long id, w4.s_2 context, w4.EventInternal event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public w4.EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public w4.s_2 c() {
        return context;
    }
}
