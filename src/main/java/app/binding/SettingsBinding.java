/*
 * Binds a settings screen and then exposes several of its views under extra field names. bind
 * builds the object from eighteen required children plus a nested HeaderBinding for the child with
 * id header, then sets root, points the alias fields at existing switches and texts, and fetches
 * batteryOptiDot last. Every lookup goes through find, which throws a NullPointerException naming
 * the id that yields no view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import util.CoroutineUtils;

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
    /**
     * Built by HeaderBinding.bind on the child with id header, so that child must be a
     * ConstraintLayout and contain the header's own ids.
     */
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
    /** Set by bind: the layout root and the names other listeners use for the same views. */
    public View root;
    /**
     * Not final: bind fills these after the constructor returns, so an instance built directly
     * through the constructor leaves them null.
     */
    public SwitchCompat lowBatteryAlertSwitch, switchLowBattery, overheatSwitch, overheatAlertSwitch;
    public SwitchCompat lockScreenSwitch, serviceSwitch, permissionSwitch;
    public TextView tvTemperatureUnit, tvThemeMode;
    /**
     * The only one of these extra fields found by its own lookup rather than copied from another
     * field.
     */
    public View batteryOptiDot;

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

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // Java evaluates the arguments left to right, so the first missing id in this list is the
        // one reported; HeaderBinding.bind runs partway through and can throw first for an id
        // missing inside the header.
        SettingsBinding binding = new SettingsBinding(
                (FrameLayout) find(view, R.id.adContainer), (ConstraintLayout) find(view, R.id.boostRow),
                (ConstraintLayout) find(view, R.id.cpuRow), (ConstraintLayout) find(view, R.id.junkRow),
                (ConstraintLayout) find(view, R.id.securityRow), (FrameLayout) find(view, R.id.extraContainer),
                (ConstraintLayout) find(view, R.id.firstSettingRow), (ConstraintLayout) find(view, R.id.secondSettingRow),
                (ConstraintLayout) find(view, R.id.thirdSettingRow), (ConstraintLayout) find(view, R.id.fourthSettingRow),
                (ConstraintLayout) find(view, R.id.fifthSettingRow), HeaderBinding.bind(find(view, R.id.header)),
                (ConstraintLayout) find(view, R.id.footerLayout), (SwitchCompat) find(view, R.id.autoBoostSwitch),
                (SwitchCompat) find(view, R.id.notificationSwitch), (SwitchCompat) find(view, R.id.autoCleanSwitch),
                (TextView) find(view, R.id.titleText), (TextView) find(view, R.id.descriptionText),
                (TextView) find(view, R.id.versionText));
        binding.root = view;
        // Chained assignment puts both names on autoCleanSwitch. Example: an
        // OnCheckedChangeListener set through switchLowBattery replaces one set earlier through
        // lowBatteryAlertSwitch, since a CompoundButton keeps a single such listener.
        binding.lowBatteryAlertSwitch = binding.switchLowBattery = binding.autoCleanSwitch;
        // Both names refer to autoBoostSwitch, with the same single-listener rule.
        binding.overheatSwitch = binding.overheatAlertSwitch = binding.autoBoostSwitch;
        // Three more names for notificationSwitch; a listener set through any of them replaces one
        // set through the others.
        binding.lockScreenSwitch = binding.serviceSwitch = binding.permissionSwitch = binding.notificationSwitch;
        // Text set through tvTemperatureUnit or tvThemeMode replaces what versionText or
        // descriptionText showed, since they are the same views.
        binding.tvTemperatureUnit = binding.versionText;
        binding.tvThemeMode = binding.descriptionText;
        // Fetched after construction, so a missing batteryOptiDot throws only after every
        // constructor lookup has passed.
        binding.batteryOptiDot = find(view, R.id.batteryOptiDot);
        return binding;
    }

    /**
     * A null from CoroutineUtils.findChildViewById becomes a NullPointerException carrying the
     * resource name; the view's type is not checked here, so the casts in bind do that.
     */
    private static View find(View root, int id) {
        View view = CoroutineUtils.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
