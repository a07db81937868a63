/*
 * Listens to a radio group of four mode buttons in a dialog. Each time the checked button changes,
 * it passes the new button's id and all four buttons to the owning fragment's
 * updateModeRadioColors, together with the fragment's context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Dialog dialog;
    public final ScheduleSwitchFragment owner;
    /**
     * The four buttons are fixed at construction and passed in the same order on every change.
     */
    public final RadioButton balanceRadio;
    public final RadioButton moderateRadio;
    public final RadioButton advanceRadio;
    public final RadioButton currentRadio;

    public RadioGroupCheckListener(Dialog dialog, ScheduleSwitchFragment owner, RadioButton balanceRadio, RadioButton moderateRadio, RadioButton advanceRadio, RadioButton currentRadio) {
        this.dialog = dialog;
        this.owner = owner;
        this.balanceRadio = balanceRadio;
        this.moderateRadio = moderateRadio;
        this.advanceRadio = advanceRadio;
        this.currentRadio = currentRadio;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Dialog dialog = this.dialog;
        ScheduleSwitchFragment owner = this.owner;
        RadioButton balanceRadio = this.balanceRadio;
        RadioButton moderateRadio = this.moderateRadio;
        RadioButton advanceRadio = this.advanceRadio;
        RadioButton currentRadio = this.currentRadio;
        int i2 = ScheduleSwitchFragment.initialValue;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The checked id is looked up inside the dialog, so it must belong to a RadioButton in
        // that dialog.
        RadioButton button = (RadioButton) dialog.findViewById(i);
        button.getText().toString();
        // When the fragment is detached, nothing is recoloured, but the group still keeps the new
        // checked state.
        if (owner.getContext() != null) {
            Context context = owner.getContext();
            Intrinsics.checkNotNull(context);
            int id = button.getId();
            Intrinsics.checkNotNullExpressionValue(balanceRadio, "balanceRadio");
            Intrinsics.checkNotNullExpressionValue(moderateRadio, "moderateRadio");
            Intrinsics.checkNotNullExpressionValue(advanceRadio, "advanceRadio");
            Intrinsics.checkNotNullExpressionValue(currentRadio, "currentRadio");
            // The id comes from the button that was found, which is the same value as the checked
            // id i.
            owner.updateModeRadioColors(context, id, balanceRadio, moderateRadio, advanceRadio, currentRadio);
        }
    }
}
