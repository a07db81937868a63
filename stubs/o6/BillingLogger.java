package o6;

import android.util.Log;

/**
 * Stand-in for Play Billing's internal log helper: logWarning = a warning log.
 */
public class BillingLogger {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
