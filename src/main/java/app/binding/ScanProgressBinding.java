/*
 * Binds a scan progress screen: two animations, a progress bar, percentage and status texts, an ad
 * frame and a bottom strip, each fetched by resource id under the given root. bind checks each
 * lookup in turn and throws a NullPointerException naming the first missing id; linearLayout20,
 * radarView and tv_percentage_sign are required but not kept. The status text is exposed under two
 * field names that refer to one TextView, so code using either name changes the same view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.RadarView;

import com.airbnb.lottie.LottieAnimationView;

import util.CoroutineUtils;

public final class ScanProgressBinding {
    public final LottieAnimationView animationForEach;
    public final LottieAnimationView animationForEachSpecial;
    /**
     * Bound from id fmAd.
     */
    public final FrameLayout adLayout;
    /**
     * Bound from id liBottom.
     */
    public final LinearLayout bottomLayout;
    public final ConstraintLayout rootLayout;
    public final TextView scanningText;
    /**
     * Bound from id pbForeach.
     */
    public final ProgressBar progressBar;
    /**
     * Bound from id tvPercentageForEach; the sign next to it is a separate view,
     * tv_percentage_sign, which bind checks but the binding does not hold.
     */
    public final TextView percentageText;
    /**
     * Bound from id tvProgressTextUpdateForEach.
     */
    public final TextView progressTextUpdate;
    /** progressTextUpdate under the name BatteryInfoFragment uses. */
    public final TextView progressUpdateText;

    /**
     * Takes the two animations first, then the root, then the children; the last three are
     * TextViews (percentageText, progressTextUpdate, scanningText), and any swap among them
     * compiles.
     */
    public ScanProgressBinding(@NonNull LottieAnimationView animationForEach,
                                @NonNull LottieAnimationView animationForEachSpecial,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull FrameLayout adLayout,
                                @NonNull LinearLayout bottomLayout,
                                @NonNull ProgressBar progressBar,
                                @NonNull TextView percentageText,
                                @NonNull TextView progressTextUpdate,
                                @NonNull TextView scanningText) {
        this.animationForEach = animationForEach;
        this.animationForEachSpecial = animationForEachSpecial;
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.percentageText = percentageText;
        this.progressTextUpdate = progressTextUpdate;
        // Both fields get the same reference, so text set through progressUpdateText appears in
        // progressTextUpdate's view and the reverse; no separate view backs the second name.
        this.progressUpdateText = progressTextUpdate;
        this.scanningText = scanningText;
    }

    @NonNull
    public static ScanProgressBinding bind(@NonNull View view) {
        // Reassigned inside each lookup so the failure message names the id just tried.
        int id;
        
        LottieAnimationView animationForEach = (LottieAnimationView) CoroutineUtils.findChildViewById(view, id = R.id.animationForEach);
        if (animationForEach == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        LottieAnimationView animationForEachSpecial = (LottieAnimationView) CoroutineUtils.findChildViewById(view, id = R.id.animationForEachSpecial);
        if (animationForEachSpecial == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Cast after the two animation lookups, so a missing animation is reported before a root
        // of the wrong type.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        
        FrameLayout adLayout = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fmAd);
        if (adLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        LinearLayout bottomLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.liBottom);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Required by the layout but not kept in the binding
        LinearLayout linearLayout20 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout20);
        if (linearLayout20 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ProgressBar progressBar = (ProgressBar) CoroutineUtils.findChildViewById(view, id = R.id.pbForeach);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Required by the layout but not kept in the binding
        RadarView radarView = (RadarView) CoroutineUtils.findChildViewById(view, id = R.id.radarView);
        if (radarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView percentageText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvPercentageForEach);
        if (percentageText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Required by the layout but not kept in the binding
        TextView percentageSign = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tv_percentage_sign);
        if (percentageSign == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView progressTextUpdate = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvProgressTextUpdateForEach);
        if (progressTextUpdate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Bound from id tvScanningForEach.
        TextView scanningText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvScanningForEach);
        if (scanningText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Argument order matches the constructor; the three views fetched only for presence are
        // left out here.
        return new ScanProgressBinding(animationForEach, animationForEachSpecial,
                rootLayout, adLayout, bottomLayout, progressBar, percentageText,
                progressTextUpdate, scanningText);
    }
}
