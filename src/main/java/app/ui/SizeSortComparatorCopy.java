package app.ui;

import u2.AchievementModel;
import java.util.Comparator;

public final class SizeSortComparatorCopy<T> implements Comparator {

    @Override
    public final int compare(Object p, Object q) {
        AchievementModel appInfo = (AchievementModel) p;
        AchievementModel appInfo2 = (AchievementModel) q;
        return kotlin.comparisons.ComparisonsKt.compareValues(appInfo2.size, appInfo.size);
    }
}
