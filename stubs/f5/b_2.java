package f5;

/**
 * Stand-in for datatransport's SynchronizationGuard
 * (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard): runs a
 * critical section (a_2.b = execute) under one lock.
 */
public class b_2 {
    /** SynchronizationGuard.CriticalSection: b = execute. */
    public interface a_2 {
        Object b();
    }

    /**
     * Runs the section under this object's monitor, whereas SQLiteEventStore's guard runs it
     * inside a database transaction.
     */
    public synchronized Object a(a_2 section) {
        return section.b();
    }
}
