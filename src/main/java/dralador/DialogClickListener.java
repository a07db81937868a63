package dralador;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import oa.Function1;

import pa.Intrinsics;
import pa.ObjectRef;

import u2.AchievementModel;

/**
 * Type 0 toggles a JunkAdapter.OuterViewHolder checkbox and reports it with a null model. Any
 * other type closes the dialog held in an ObjectRef and calls appCnt with false.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object model;

    public DialogClickListener(int type, Object owner, Object model) {
        this.type = type;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JunkAdapter.OuterViewHolder holder = (JunkAdapter.OuterViewHolder) this.owner;
                AchievementModel achievementModel = (AchievementModel) this.model;
                Intrinsics.f(holder, "this$0");
                Intrinsics.f(achievementModel, "$achievementModel");
                CompoundButton checkbox = holder.binding.checkBox;
                checkbox.setChecked(!checkbox.isChecked());
                // The state is read back after the toggle, so the listener gets the new value.
                holder.listener.onUpdate(achievementModel.id, holder.c(), holder.binding.checkBox.isChecked(), achievementModel.isGroup, false, null);
                return;

            default:
                ObjectRef dialog = (ObjectRef) this.owner;
                Function1 appCnt = (Function1) this.model;
                Intrinsics.f(dialog, "$dialog");
                Intrinsics.f(appCnt, "$appCnt");
                ((Dialog) dialog.element).dismiss();
                appCnt.invoke(Boolean.FALSE);
                return;
        }
    }
}
