/*
 * Orders JunkItem objects by size, largest first, because the two arguments are passed to
 * compareValues in swapped order; both must be JunkItem.
 */
package app.ui;

import app.junk.JunkItem;
import java.util.Comparator;

public final class SizeSortComparator<T> implements Comparator {

    @Override
    public final int compare(Object p, Object q) {
        JunkItem appInfo = (JunkItem) p;
        JunkItem appInfo2 = (JunkItem) q;
        return kotlin.comparisons.ComparisonsKt.compareValues(appInfo2.size, appInfo.size);
    }
}
