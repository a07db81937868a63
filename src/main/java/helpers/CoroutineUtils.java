/*
 * Reduces size and percent text to digits and dots, with clean and toPlainNumber as aliases of the
 * same call. findView forwards view lookup to util.CoroutineUtils.
 */
package helpers;

import android.view.View;

/** Text helper of the junk and RAM figures, under each name its callers use. */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** The numeric part of a size or percent text: "12.5 MB" gives "12.5", "75% " gives "75". */
    public static String getNumberFromString(String text) {
        // Every character other than 0-9 and '.' is dropped. An empty or letters-only text gives
        // an empty string, and "1.2.3 GB" keeps both dots.
        return text.replaceAll("[^0-9.]", "");
    }

    public static String clean(String text) {
        return getNumberFromString(text);
    }

    public static String toPlainNumber(String text) {
        return getNumberFromString(text);
    }

    /** = util.CoroutineUtils.findChildViewById (ScheduleModesFragment's name for it). */
    public static View findView(View rootView, int id) {
        return util.CoroutineUtils.findChildViewById(rootView, id);
    }
}
