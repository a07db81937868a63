package d8;

import android.util.Log;

/**
 * Stand-in for Crashlytics' internal Logger (com.google.firebase.crashlytics.internal.Logger):
 * R = the default logger, z = debug, V = warning; messages go to Logcat under "FirebaseCrashlytics".
 */
public class a_2 {
    public static final a_2 R = new a_2();

    public void z(String message) {
        // Always logs, unlike the real Logger, which first checks that the level is loggable.
        Log.d("FirebaseCrashlytics", message);
    }

    public void V(String message, Throwable thrown) {
        Log.w("FirebaseCrashlytics", message, thrown);
    }
}
