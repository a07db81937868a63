/*
 * Gives typed access to the battery slider page: wave header, battery level and remaining time,
 * the app manager block with its count and size bar, and the optimize text. inflate creates the
 * layout and passes it to bind. bind looks every view up through find and hands them, in order, to
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.scwang.wave.MultiWaveHeader;

import util.CoroutineUtils;

/** Views of slider_battery_fragment: battery level and time, installed apps and their size. */
public final class SliderBatteryFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final MultiWaveHeader waveHeader;
    public final TextView tvBatteryLevel;
    public final ProgressBar batteryProgress;
    public final TextView tvRemainingLabel;
    public final TextView tvRemainingTime;
    public final View llAppManager;
    public final TextView countText;
    public final ProgressBar progressBar;
    public final TextView tvOptimizationBattery;

    private SliderBatteryFragmentBinding(ConstraintLayout rootLayout, MultiWaveHeader waveHeader, TextView tvBatteryLevel,
                                         ProgressBar batteryProgress, TextView tvRemainingLabel, TextView tvRemainingTime,
                                         View llAppManager, TextView countText, ProgressBar progressBar,
                                         TextView tvOptimizationBattery) {
        this.rootLayout = rootLayout;
        this.waveHeader = waveHeader;
        this.tvBatteryLevel = tvBatteryLevel;
        this.batteryProgress = batteryProgress;
        this.tvRemainingLabel = tvRemainingLabel;
        this.tvRemainingTime = tvRemainingTime;
        this.llAppManager = llAppManager;
        this.countText = countText;
        this.progressBar = progressBar;
        this.tvOptimizationBattery = tvOptimizationBattery;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SliderBatteryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the layout params match it, but attaching is left to addView, so
        // it happens only when asked.
        View root = inflater.inflate(R.layout.slider_battery_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id that the layout lacks. */
    @NonNull
    public static SliderBatteryFragmentBinding bind(@NonNull View view) {
        // Every lookup is cast to its field type, so a view of the wrong class under an id throws
        // ClassCastException, and the root itself must be a ConstraintLayout. Field and id names
        // differ for two views: countText comes from tvAppCount and progressBar from pbAppSize.
        return new SliderBatteryFragmentBinding((ConstraintLayout) view,
                (MultiWaveHeader) find(view, R.id.waveHeader),
                (TextView) find(view, R.id.tvBatteryLevel),
                (ProgressBar) find(view, R.id.batteryProgress),
                (TextView) find(view, R.id.tvRemainingLabel),
                (TextView) find(view, R.id.tvRemainingTime),
                find(view, R.id.llAppManager),
                (TextView) find(view, R.id.tvAppCount),
                (ProgressBar) find(view, R.id.pbAppSize),
                (TextView) find(view, R.id.tvOptimizationBattery));
    }

    /**
     * Returns the view that CoroutineUtils.findChildViewById gives, or throws when that lookup
     * gives null. getResourceName turns the int id into its full resource name, so a missing
     * waveHeader is reported as the package name followed by :id/waveHeader, not as a bare number.
     */
    private static View find(View root, int id) {
        View found = CoroutineUtils.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
