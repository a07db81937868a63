package dralador;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import u2.AchievementModel;

public final class AchievementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AchievementModel achievementModel;
    public final AchievementViewHolder owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AchievementViewHolder holder = owner;
        AchievementModel achievementModel = this.achievementModel;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(achievementModel, "$achievementModel");
        // Only changes made while the button is pressed are reported. setChecked calls from code
        // with the button unpressed are ignored here.
        if (buttonView.isPressed()) {
            holder.binding.checkBox.setChecked(isChecked);
            // The full model is passed through, unlike AchievementCheckChangeListener, which
            // passes null.
            holder.updateListener.onUpdate(achievementModel.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), achievementModel.isGroup, false, achievementModel);
        }
    }

    public AchievementCheckListener(AchievementViewHolder achievementViewHolder, AchievementModel achievementModel) {
        owner = achievementViewHolder;
        this.achievementModel = achievementModel;
    }
}
