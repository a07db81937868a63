/*
 * Sorts JunkItem objects by descending size; the arguments are swapped before compareValues, so
 * larger sizes come first.
 */
package app.ui;

import java.util.Comparator;

import app.junk.JunkItem;

public final class DescendingAppSizeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((JunkItem) second).size, ((JunkItem) first).size);
    }
}
