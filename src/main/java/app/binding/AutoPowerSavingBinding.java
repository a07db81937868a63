/*
 * Binds auto_power_saving_layout's root to typed fields. inflate creates the layout and defers to
 * bind. bind looks up each required child through CoroutineUtils.findChildViewById and stops at
 * the first absent one with a NullPointerException naming that id. The included header is bound
 * through HeaderBinding from its own sub-view. The public constructor takes views already found
 * and checks nothing, so only bind ensures every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the auto power saving screen.
 */
public final class AutoPowerSavingBinding {
    public final LinearLayout root;
    public final HeaderBinding header;
    public final SeekBar seekBar;
    public final TextView tvTextValue;
    public final RelativeLayout relativeLayout2;
    public final TextView tvBatteryLowDes;
    public final SwitchCompat swScheduledSwitch;
    public final ConstraintLayout clBatteryCharged;
    public final TextView tvBatteryCharedDes;
    public final ConstraintLayout clAutoPowerSaving;

    /**
     * Parameters are positional and several share a type, so a call that swaps two TextViews still
     * compiles but binds the wrong views.
     */
    public AutoPowerSavingBinding(@NonNull LinearLayout root,
            @NonNull HeaderBinding header,
            @NonNull SeekBar seekBar,
            @NonNull TextView tvTextValue,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView tvBatteryLowDes,
            @NonNull SwitchCompat swScheduledSwitch,
            @NonNull ConstraintLayout clBatteryCharged,
            @NonNull TextView tvBatteryCharedDes,
            @NonNull ConstraintLayout clAutoPowerSaving) {
        this.root = root;
        this.header = header;
        this.seekBar = seekBar;
        this.tvTextValue = tvTextValue;
        this.relativeLayout2 = relativeLayout2;
        this.tvBatteryLowDes = tvBatteryLowDes;
        this.swScheduledSwitch = swScheduledSwitch;
        this.clBatteryCharged = clBatteryCharged;
        this.tvBatteryCharedDes = tvBatteryCharedDes;
        this.clAutoPowerSaving = clAutoPowerSaving;
    }

    @NonNull
    public static AutoPowerSavingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the new root; the root is attached to it only
        // when attachToParent is set.
        View root = inflater.inflate(R.layout.auto_power_saving_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static AutoPowerSavingBinding bind(@NonNull View view) {
        // Reassigned inside each lookup call, so a failed check reports the id of the lookup just
        // made.
        int id;

        View headerView = CoroutineUtils.findChildViewById(view, id = R.id.headerlayout);
        if (headerView == null) {
            // getResourceName gives the "package:type/entry" form, so a missing header reads
            // "Missing required view with ID: <package>:id/headerlayout".
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // HeaderBinding.bind receives only headerView, not the screen root.
        HeaderBinding header = HeaderBinding.bind(headerView);

        // The cast runs before the null check. A null passes through to the check, but a view of
        // another type with this id throws ClassCastException instead of the message below.
        SeekBar seekBar = (SeekBar) CoroutineUtils.findChildViewById(view, id = R.id.seekBar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvTextValue = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvTextValue);
        if (tvTextValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        RelativeLayout relativeLayout2 = (RelativeLayout) CoroutineUtils.findChildViewById(view, id = R.id.relativeLayout2);
        if (relativeLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvBatteryLowDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBatteryLowDes);
        if (tvBatteryLowDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Must be an androidx SwitchCompat; a platform Switch with this id would fail the cast.
        SwitchCompat swScheduledSwitch = (SwitchCompat) CoroutineUtils.findChildViewById(view, id = R.id.swScheduledSwitch);
        if (swScheduledSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Both clBatteryCharged and clAutoPowerSaving must be ConstraintLayouts in the layout.
        ConstraintLayout clBatteryCharged = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clBatteryCharged);
        if (clBatteryCharged == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvBatteryCharedDes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBatteryCharedDes);
        if (tvBatteryCharedDes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout clAutoPowerSaving = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clAutoPowerSaving);
        if (clAutoPowerSaving == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast to LinearLayout last, after all lookups succeed, so a wrong root type
        // shows up only when every child exists.
        return new AutoPowerSavingBinding((LinearLayout) view, header, seekBar, tvTextValue, relativeLayout2, tvBatteryLowDes, swScheduledSwitch, clBatteryCharged, tvBatteryCharedDes, clAutoPowerSaving);
    }
}
