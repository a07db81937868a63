/*
 * Maps activity_main's views to fields. inflate creates the layout, bind wraps an existing root,
 * and both end in the private constructor, which does every lookup once. Unlike the bind methods
 * that throw on a missing id, nothing here is checked: a missing id leaves its field null until
 * that field is used, while a view of the wrong type fails at once with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Views of activity_main: app bar, battery card, shortcuts and the two screen containers.
 */
public final class ActivityMainBinding {
    public final FrameLayout rootLayout;
    public final View appBar;
    public final View ivPremium;
    public final View ivSettings;
    public final ScrollView scrollView;
    public final View dismissibleView;
    public final View cardBattery;
    public final TextView tvTemperature;
    public final TextView tvVoltage;
    public final TextView tvCurrent;
    public final View cardBatteryInfo;
    public final View cardModes;
    public final View cardBooster;
    public final View cardJunk;
    public final View cardSecurity;
    public final View cardAppManager;
    public final View cardPermissions;
    public final FrameLayout mainHonme;
    public final FrameLayout mainModes;

    private ActivityMainBinding(View root) {
        // The root must itself be a FrameLayout; anything else throws ClassCastException before
        // any lookup runs.
        rootLayout = (FrameLayout) root;
        appBar = root.findViewById(R.id.appBar);
        ivPremium = root.findViewById(R.id.ivPremium);
        ivSettings = root.findViewById(R.id.ivSettings);
        scrollView = root.findViewById(R.id.scrollView);
        dismissibleView = root.findViewById(R.id.dismissibleView);
        cardBattery = root.findViewById(R.id.cardBattery);
        tvTemperature = root.findViewById(R.id.tvTemperature);
        tvVoltage = root.findViewById(R.id.tvVoltage);
        tvCurrent = root.findViewById(R.id.tvCurrent);
        cardBatteryInfo = root.findViewById(R.id.cardBatteryInfo);
        cardModes = root.findViewById(R.id.cardModes);
        cardBooster = root.findViewById(R.id.cardBooster);
        cardJunk = root.findViewById(R.id.cardJunk);
        cardSecurity = root.findViewById(R.id.cardSecurity);
        cardAppManager = root.findViewById(R.id.cardAppManager);
        cardPermissions = root.findViewById(R.id.cardPermissions);
        mainHonme = root.findViewById(R.id.mainHonme);
        mainModes = root.findViewById(R.id.mainModes);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take its layout params from
        // that parent; it is added by hand only when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // No inflation and no checks happen here, so the view passed in must already be
        // activity_main's root.
        return new ActivityMainBinding(view);
    }
}
