/*
 * Click handler for a mode-picking dialog in the schedule screen. It reads which button in the
 * radio group is checked, maps that to a mode label string, writes the label into the captured
 * TextView and then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class ModeSelectListener implements android.view.View.OnClickListener
{
    public final TextView textView;
    public final ScheduleSwitchFragment owner;
    public final RadioGroup modeGroup;
    public final Dialog dialog;

    @Override
    public final void onClick(final View view)
    {
        final TextView label = this.textView;
        final ScheduleSwitchFragment scheduleSwitchFragment = this.owner;
        final RadioGroup radioGroup = this.modeGroup;
        final Dialog dialog = this.dialog;
        final int initialValue = ScheduleSwitchFragment.initialValue;
        Intrinsics.checkNotNullParameter(label, "$view");
        Intrinsics.checkNotNullParameter(scheduleSwitchFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Tests run in order: advance gives standby_mode, moderate gives sleep_mode, balance gives
        // balanced_mode, current gives current_mode, and any other id, including -1 for no
        // selection, gives notFound. With balance checked, the first two tests fail and the label
        // becomes balanced_mode.
        label.setText(scheduleSwitchFragment.getString(radioGroup.getCheckedRadioButtonId() != R.id.radioAdvanceMode ? ((radioGroup.getCheckedRadioButtonId() != R.id.radioModeraeMode) ? ((radioGroup.getCheckedRadioButtonId() != R.id.radioBalanceMode) ? ((radioGroup.getCheckedRadioButtonId() != R.id.radioCurrentMode) ? R.string.notFound : R.string.current_mode) : R.string.balanced_mode) : R.string.sleep_mode) : R.string.standby_mode));
        // The dialog closes on every click, including the notFound case, after the label has been
        // set.
        dialog.dismiss();
    }

    public ModeSelectListener(final TextView textView, final ScheduleSwitchFragment owner, final RadioGroup modeGroup, final Dialog dialog) {
        this.textView = textView;
        this.owner = owner;
        this.modeGroup = modeGroup;
        this.dialog = dialog;
    }
}
