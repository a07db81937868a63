/*
 * Bundles the two schedule mode rows, their switches and the two description texts so a fragment
 * can pass them around as one object. The public constructor only stores the views it receives; no
 * lookup or check happens here.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the auto power saving and scheduled switch toggles (layout shedule_modes_layout);
 * ScheduleModesFragment looks the views up and builds it.
 */
public final class ScheduleModesBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout autoPowerSavingLayout;
    public final ConstraintLayout scheduledSwitchLayout;
    public final SwitchCompat autoPowerSavingSwitch;
    public final SwitchCompat scheduledSwitch;
    public final TextView scheduledSwitchDes;
    public final TextView scheduledSwitchDes2;

    public ScheduleModesBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout autoPowerSavingLayout,
                                @NonNull ConstraintLayout scheduledSwitchLayout, @NonNull SwitchCompat autoPowerSavingSwitch,
                                @NonNull SwitchCompat scheduledSwitch, @NonNull TextView scheduledSwitchDes,
                                @NonNull TextView scheduledSwitchDes2) {
        this.root = root;
        this.autoPowerSavingLayout = autoPowerSavingLayout;
        this.scheduledSwitchLayout = scheduledSwitchLayout;
        this.autoPowerSavingSwitch = autoPowerSavingSwitch;
        this.scheduledSwitch = scheduledSwitch;
        this.scheduledSwitchDes = scheduledSwitchDes;
        this.scheduledSwitchDes2 = scheduledSwitchDes2;
    }
}
