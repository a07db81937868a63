package guard;

/**
 * Stand-in for datatransport's SynchronizationGuard under the name some callers use (f5.b_2 is
 * the same): GuardedWork = CriticalSection, getPayload = execute.
 */
public class SyncGuard {
    /** SynchronizationGuard.CriticalSection. */
    public interface GuardedWork {
        Object getPayload();
    }
}
