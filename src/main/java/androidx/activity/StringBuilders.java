/*
 * Starts the builder by appending, so a null text gives a builder that holds "null" instead of
 * failing.
 */
package androidx.activity;

/** App helper that R8 placed under this package: a builder that starts with the given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
