package e5;

/**
 * Stand-in for datatransport's PersistedEvent: a = getEvent, b = getId, c = getTransportContext.
 */
public abstract class i_2 {
    public abstract w4.EventInternal a();

    public abstract long b();

    public abstract w4.s_2 c();
}
