package dralador;

import u2.AchievementModel;

public interface UpdateCheckboxListener {
    /**
     * achievementModel may be null, since outer-row listeners pass null.
     */
    void onUpdate(Integer id, int position, boolean isChecked, boolean isGroup, boolean fromParent, AchievementModel achievementModel);
}
