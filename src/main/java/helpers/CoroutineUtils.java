package helpers;

/** Text helper of the junk and RAM figures. */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** The numeric part of a size or percent text: "12.5 MB" gives "12.5", "75% " gives "75". */
    public static String getNumberFromString(String text) {
        return text.replaceAll("[^0-9.]", "");
    }
}
