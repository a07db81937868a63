package w6;

/**
 * Stand-in for Google Play services' WakeLock (com.google.android.gms.stats.WakeLock): a counted
 * hold under lock, named tag; no system wake lock is taken here.
 */
public class WakeLockWrapper {
    public final Object lock = new Object();
    public final String tag;
    public int holdCount;

    public WakeLockWrapper(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        synchronized (lock) {
            return holdCount > 0;
        }
    }

    public void clearHolders() {
        synchronized (lock) {
            holdCount = 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (holdCount > 0) {
                holdCount--;
            }
        }
    }
}
