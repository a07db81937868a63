package app.ui;

import u2.AchievementModel;
import java.util.Comparator;

public final class SizeSortComparator<T> implements Comparator {

    @Override
    public final int compare(Object p, Object q) {
        AchievementModel appInfo = (AchievementModel) p;
        AchievementModel appInfo2 = (AchievementModel) q;
        // Passes q's size before p's, the reverse of the argument order.
        return kotlin.comparisons.ComparisonsKt.compareValues(appInfo2.size, appInfo.size);
    }
}
