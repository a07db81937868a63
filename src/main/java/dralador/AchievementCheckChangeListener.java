package dralador;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import u2.AchievementModel;

public final class AchievementCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AchievementModel achievementModel;
    public final JunkAdapter.OuterViewHolder owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JunkAdapter.OuterViewHolder holder = owner;
        AchievementModel achievementModel = this.achievementModel;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(achievementModel, "$achievementModel");
        // Only changes made while pressed are reported. setChecked calls from code with the button
        // unpressed are ignored here.
        if (buttonView.isPressed()) {
            holder.binding.checkBox.setChecked(isChecked);
            // Outer rows always pass null as the model argument.
            holder.listener.onUpdate(achievementModel.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), achievementModel.isGroup, false, null);
        }
    }

    public AchievementCheckChangeListener(JunkAdapter.OuterViewHolder outerViewHolder, AchievementModel achievementModel) {
        owner = outerViewHolder;
        this.achievementModel = achievementModel;
    }
}
