package crashlog;

import android.util.Log;

/**
 * Stand-in for Crashlytics' internal Logger under the name some callers use (d8.a_2 is the same):
 * DEFAULT, debug, warn; messages go to Logcat under "FirebaseCrashlytics".
 */
public class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    public void debug(String message) {
        // Always logs, unlike the real Logger, which first checks that the level is loggable.
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable thrown) {
        Log.w("FirebaseCrashlytics", message, thrown);
    }
}
