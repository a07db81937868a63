package m9;

import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's WakeLockHolder: a = completeWakefulIntent (no wake lock is
 * held here).
 */
public class k0_2 {
    public static void a(Intent intent) {
    }
}
