/*
 * Collects the views of a scrollable four-mode list so callers can reach each switch, estimate
 * label and card without repeated lookups. bind looks up every required child by resource id
 * through CoroutineUtils.findChildViewById and treats a null result as a missing view, stopping
 * with a NullPointerException that names that id. Once all lookups succeed, it casts the given
 * view to ScrollView and passes everything to the constructor. The constructor stores each switch
 * and estimate label under its own field and again under two alias fields, so three names always
 * point to one widget. There is no other state.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the saver modes list: one card per mode with its estimate and switch.
 */
public final class BatterySmartSaverModesLayoutBinding {
    /**
     * The view passed to bind, cast to ScrollView; it is the top of the layout, not one of the
     * looked-up children.
     */
    public final ScrollView root;
    /**
     * The four mode switches; each one is also reachable through a ...Check alias and a ...Button
     * alias.
     */
    public final SwitchCompat swCurrentMode;
    public final SwitchCompat swBalancedMode;
    public final SwitchCompat swSleepMode;
    public final SwitchCompat swStandbyMode;
    /**
     * The card containers for each mode, held once with no aliases.
     */
    public final ConstraintLayout clCurrentMode;
    public final ConstraintLayout clBalancedMode;
    public final ConstraintLayout clSleepMode;
    public final ConstraintLayout clStandbyMode;
    /**
     * The four estimate labels; each one is also reachable through a ...ModeEstimate alias and an
     * ...EstimateText alias.
     */
    public final TextView tvCurrentModeEstimateDuration;
    public final TextView tvBalancedModeEstimateDuration;
    public final TextView tvSleepModeEstimateDuration;
    public final TextView tvStandbyModeEstimateDuration;
    /**
     * Typed as TextView, so any TextView subclass in the layout fits.
     */
    public final TextView btnSetAdvanceMood;

    /** The same views under the names other files use. */
    public final TextView balancedModeEstimate;
    /**
     * Aliases are assigned from the same constructor parameters as the primary fields, so changes
     * made through one name show through all of them.
     */
    public final TextView sleepModeEstimate;
    public final TextView standbyModeEstimate;
    public final TextView currentModeEstimate;
    public final SwitchCompat standbyModeCheck;
    public final SwitchCompat balancedModeCheck;
    public final SwitchCompat sleepModeCheck;
    public final SwitchCompat currentModeCheck;
    /**
     * estimateText has no mode prefix but holds the balanced-mode label, the same object as
     * tvBalancedModeEstimateDuration and balancedModeEstimate.
     */
    public final TextView estimateText;
    public final TextView sleepEstimateText;
    public final TextView standByEstimateText;
    public final TextView currentEstimateText;
    /**
     * Despite the Button suffix, these aliases hold the same SwitchCompat objects as the sw...
     * fields.
     */
    public final SwitchCompat balancedModeButton;
    public final SwitchCompat sleepModeButton;
    public final SwitchCompat standByModeButton;
    public final SwitchCompat currentModeButton;

    public BatterySmartSaverModesLayoutBinding(@NonNull ScrollView root,
            @NonNull SwitchCompat swCurrentMode,
            @NonNull SwitchCompat swBalancedMode,
            @NonNull SwitchCompat swSleepMode,
            @NonNull SwitchCompat swStandbyMode,
            @NonNull ConstraintLayout clCurrentMode,
            @NonNull ConstraintLayout clBalancedMode,
            @NonNull ConstraintLayout clSleepMode,
            @NonNull ConstraintLayout clStandbyMode,
            @NonNull TextView tvCurrentModeEstimateDuration,
            @NonNull TextView tvBalancedModeEstimateDuration,
            @NonNull TextView tvSleepModeEstimateDuration,
            @NonNull TextView tvStandbyModeEstimateDuration,
            @NonNull TextView btnSetAdvanceMood) {
        this.root = root;
        this.swCurrentMode = swCurrentMode;
        this.swBalancedMode = swBalancedMode;
        this.swSleepMode = swSleepMode;
        this.swStandbyMode = swStandbyMode;
        this.clCurrentMode = clCurrentMode;
        this.clBalancedMode = clBalancedMode;
        this.clSleepMode = clSleepMode;
        this.clStandbyMode = clStandbyMode;
        this.tvCurrentModeEstimateDuration = tvCurrentModeEstimateDuration;
        this.tvBalancedModeEstimateDuration = tvBalancedModeEstimateDuration;
        this.tvSleepModeEstimateDuration = tvSleepModeEstimateDuration;
        this.tvStandbyModeEstimateDuration = tvStandbyModeEstimateDuration;
        this.btnSetAdvanceMood = btnSetAdvanceMood;
        // Each alias takes the parameter already stored above, not a new lookup, so primary and
        // alias can never refer to different views.
        this.balancedModeEstimate = tvBalancedModeEstimateDuration;
        this.sleepModeEstimate = tvSleepModeEstimateDuration;
        this.standbyModeEstimate = tvStandbyModeEstimateDuration;
        this.currentModeEstimate = tvCurrentModeEstimateDuration;
        this.standbyModeCheck = swStandbyMode;
        this.balancedModeCheck = swBalancedMode;
        this.sleepModeCheck = swSleepMode;
        this.currentModeCheck = swCurrentMode;
        // The balanced mode's label is bound to estimateText, so code that reads estimateText gets
        // the balanced estimate.
        this.estimateText = tvBalancedModeEstimateDuration;
        this.sleepEstimateText = tvSleepModeEstimateDuration;
        this.standByEstimateText = tvStandbyModeEstimateDuration;
        this.currentEstimateText = tvCurrentModeEstimateDuration;
        this.balancedModeButton = swBalancedMode;
        this.sleepModeButton = swSleepMode;
        this.standByModeButton = swStandbyMode;
        this.currentModeButton = swCurrentMode;
    }

    @NonNull
    public static BatterySmartSaverModesLayoutBinding bind(@NonNull View view) {
        // Each lookup assigns id inline, so the error message always names the lookup that just
        // failed.
        int id;

        // Lookups run in a fixed order and the first missing view ends bind, so later views are
        // never checked; a missing swSleepMode is reported even if more views are also missing.
        SwitchCompat swCurrentMode = (SwitchCompat) CoroutineUtils.findChildViewById(view, id = R.id.swCurrentMode);
        if (swCurrentMode == null) {
            // getResourceName gives the full package:type/entry name, for example one ending in
            // id/swSleepMode, and this is appended to the fixed message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        SwitchCompat swBalancedMode = (SwitchCompat) CoroutineUtils.findChildViewById(view, id = R.id.swBalancedMode);
        if (swBalancedMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        SwitchCompat swSleepMode = (SwitchCompat) CoroutineUtils.findChildViewById(view, id = R.id.swSleepMode);
        if (swSleepMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        SwitchCompat swStandbyMode = (SwitchCompat) CoroutineUtils.findChildViewById(view, id = R.id.swStandbyMode);
        if (swStandbyMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The card containers are required just like the switches, so a layout without any of them
        // cannot be bound.
        ConstraintLayout clCurrentMode = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clCurrentMode);
        if (clCurrentMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout clBalancedMode = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clBalancedMode);
        if (clBalancedMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout clSleepMode = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clSleepMode);
        if (clSleepMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout clStandbyMode = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clStandbyMode);
        if (clStandbyMode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvCurrentModeEstimateDuration = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvCurrentModeEstimateDuration);
        if (tvCurrentModeEstimateDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvBalancedModeEstimateDuration = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBalancedModeEstimateDuration);
        if (tvBalancedModeEstimateDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvSleepModeEstimateDuration = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvSleepModeEstimateDuration);
        if (tvSleepModeEstimateDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvStandbyModeEstimateDuration = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvStandbyModeEstimateDuration);
        if (tvStandbyModeEstimateDuration == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The last required lookup; if it succeeds, all fourteen children have been found.
        TextView btnSetAdvanceMood = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnSetAdvanceMood);
        if (btnSetAdvanceMood == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root cast happens only after every child lookup, so a root that is not a ScrollView
        // throws ClassCastException only when all ids were found.
        return new BatterySmartSaverModesLayoutBinding((ScrollView) view, swCurrentMode, swBalancedMode, swSleepMode, swStandbyMode, clCurrentMode, clBalancedMode, clSleepMode, clStandbyMode, tvCurrentModeEstimateDuration, tvBalancedModeEstimateDuration, tvSleepModeEstimateDuration, tvStandbyModeEstimateDuration, btnSetAdvanceMood);
    }
}
