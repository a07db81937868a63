package f6;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal log util: log = info, logError = error, under
 * the tag "Ads".
 */
public class CoroutineUtils {
    public static void log(String message) {
        Log.i("Ads", message);
    }

    public static void logError(String message, Throwable thrown) {
        Log.e("Ads", message, thrown);
    }
}
