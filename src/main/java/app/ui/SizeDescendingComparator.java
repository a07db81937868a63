package app.ui;

import java.util.Comparator;

import app.junk.JunkItem;

/**
 * Compares JunkItem entries by size. Any other element type fails with ClassCastException.
 */
public final class SizeDescendingComparator<T> implements Comparator {
    // Arguments are swapped so that larger values come first.
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((JunkItem) second).size, ((JunkItem) first).size);
    }
}
