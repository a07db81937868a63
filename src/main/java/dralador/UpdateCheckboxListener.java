package dralador;

import u2.AchievementModel;

public interface UpdateCheckboxListener {
    /**
     * achievementModel may be null, since outer-row listeners pass null.
     */
    void onUpdate(Integer id, int position, boolean isChecked, boolean isGroup, boolean fromParent, AchievementModel achievementModel);

    /** A tap on a group header's checkbox cover (JunkAdapter): action 2, event ACHIEVEMENT. */
    void listener(AchievementModel item, int action, AchievementModel child, JunkAdapter.OuterViewHolder holder, Events event);
}
