package app.ui;

import java.util.Comparator;

import app.ui.model.AchievementModel;

public final class DescendingAppSizeComparator<T> implements Comparator {
    /**
     * The second argument's sortValue is passed before the first's, which is the reverse of the
     * parameter order.
     */
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return f6.a_2.s(((AchievementModel) second).sortValue, ((AchievementModel) first).sortValue);
    }
}
