/*
 * Shows a SeekBar's position as a percentage label in the owning fragment's layout, updating it
 * only while the user drags.
 */
package app.ui;

import android.widget.SeekBar;

public final class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {
    public final AutoPowerSavingFragment owner;

    public ProgressTextListener(AutoPowerSavingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls pass false here and leave the label as it is; dragging to
        // 40 shows "40%".
        if (fromUser) {
            this.owner.getBinding().tvTextValue
                .setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar p0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar p0) {
    }
}
