/*
 * Responds when the checked button changes in a mode dialog's radio group. It finds the newly
 * checked button through the dialog, logs its label and id, and passes that id with the four mode
 * buttons to the owning fragment's highlightModeButtons. The dialog, fragment and buttons are
 * captured once at construction and never reassigned, and no state carries over between calls.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ModeRadioListener implements RadioGroup.OnCheckedChangeListener
{
    public final Dialog dialog;
    public final AutoPowerSavingFragment owner;
    public final RadioButton balanceRadio;
    public final RadioButton moderateRadio;
    public final RadioButton advanceRadio;
    public final RadioButton currentRadio;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        Dialog dialog = this.dialog;
        AutoPowerSavingFragment autoPowerSavingFragment = this.owner;
        RadioButton balanceRadio = this.balanceRadio;
        RadioButton moderateRadio = this.moderateRadio;
        RadioButton advanceRadio = this.advanceRadio;
        RadioButton currentRadio = this.currentRadio;
        int none = AutoPowerSavingFragment.NONE;
        // These checks throw at once if the dialog or fragment captured at construction is null,
        // before any view lookup happens.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(autoPowerSavingFragment, "this$0");
        // The id is looked up through the dialog, so the checked button must belong to the
        // dialog's view tree.
        RadioButton rb = (RadioButton) dialog.findViewById(checkedId);
        Log.d("kljfsjfsf", "here is selected value " + rb.getText().toString() + "   " + checkedId + "   ");
        Context context = autoPowerSavingFragment.getContext();
        // getContext returns null once the fragment is detached from its host; in that case
        // nothing is highlighted and the change is only logged.
        if (context != null) {
            int rbId = rb.getId();
            Intrinsics.checkNotNullExpressionValue(balanceRadio, "balanceRadio");
            Intrinsics.checkNotNullExpressionValue(moderateRadio, "moderateRadio");
            Intrinsics.checkNotNullExpressionValue(advanceRadio, "advanceRadio");
            Intrinsics.checkNotNullExpressionValue(currentRadio, "currentRadio");
            autoPowerSavingFragment.highlightModeButtons(context, rbId, balanceRadio, moderateRadio, advanceRadio, currentRadio);
        }
    }

    /**
     * The four buttons are taken in the order balance, moderate, advance, current, and
     * highlightModeButtons receives them in that same order.
     */
    public ModeRadioListener(final Dialog dialog, final AutoPowerSavingFragment autoPowerSavingFragment, final RadioButton radioButton, final RadioButton radioButton2, final RadioButton radioButton3, final RadioButton radioButton4) {
        this.dialog = dialog;
        this.owner = autoPowerSavingFragment;
        this.balanceRadio = radioButton;
        this.moderateRadio = radioButton2;
        this.advanceRadio = radioButton3;
        this.currentRadio = radioButton4;
    }
}
