package app.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the settings screen views, including a nested HeaderBinding for the header section. There
 * is no bind method here, so callers build the header binding first and pass it in.
 */
public final class SettingsBinding {
    public final FrameLayout adContainer;
    public final ConstraintLayout boostRow;
    public final ConstraintLayout cpuRow;
    public final ConstraintLayout junkRow;
    public final ConstraintLayout securityRow;
    public final FrameLayout extraContainer;
    public final ConstraintLayout firstSettingRow;
    public final ConstraintLayout fourthSettingRow;
    public final ConstraintLayout fifthSettingRow;
    public final HeaderBinding header;
    public final ConstraintLayout footerLayout;
    public final SwitchCompat autoBoostSwitch;

    public final SwitchCompat notificationSwitch;
    public final ConstraintLayout secondSettingRow;
    public final ConstraintLayout thirdSettingRow;
    public final SwitchCompat autoCleanSwitch;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView versionText;

    /**
     * Parameter order differs from field declaration order for secondSettingRow and
     * thirdSettingRow. Rows, switches and text views each share a type, so swapping two still
     * compiles and binds the wrong view. Nothing here rejects a null argument.
     */
    public SettingsBinding(@NonNull FrameLayout adContainer,
                            @NonNull ConstraintLayout boostRow,
                            @NonNull ConstraintLayout cpuRow,
                            @NonNull ConstraintLayout junkRow,
                            @NonNull ConstraintLayout securityRow,
                            @NonNull FrameLayout extraContainer,
                            @NonNull ConstraintLayout firstSettingRow,
                            @NonNull ConstraintLayout secondSettingRow,
                            @NonNull ConstraintLayout thirdSettingRow,
                            @NonNull ConstraintLayout fourthSettingRow,
                            @NonNull ConstraintLayout fifthSettingRow,
                            @NonNull HeaderBinding header,
                            @NonNull ConstraintLayout footerLayout,
                            @NonNull SwitchCompat autoBoostSwitch,
                            @NonNull SwitchCompat notificationSwitch,
                            @NonNull SwitchCompat autoCleanSwitch,
                            @NonNull TextView titleText,
                            @NonNull TextView descriptionText,
                            @NonNull TextView versionText) {
        this.adContainer = adContainer;
        this.boostRow = boostRow;
        this.cpuRow = cpuRow;
        this.junkRow = junkRow;
        this.securityRow = securityRow;
        this.extraContainer = extraContainer;
        this.firstSettingRow = firstSettingRow;
        this.fourthSettingRow = fourthSettingRow;
        this.fifthSettingRow = fifthSettingRow;
        this.header = header;
        this.footerLayout = footerLayout;
        this.autoBoostSwitch = autoBoostSwitch;
        this.notificationSwitch = notificationSwitch;
        this.secondSettingRow = secondSettingRow;
        this.thirdSettingRow = thirdSettingRow;
        this.autoCleanSwitch = autoCleanSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.versionText = versionText;
    }
}
