/*
 * Gives typed access to the junk slider page: scan status and junk texts, the main and inner
 * Lottie animations, a circular progress bar, and RAM and storage percentages with their bars.
 * bind looks each view up through find and passes them to the private constructor, which also
 * fills six alias fields from the same objects. bind is the only way to get an instance, so
 * callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.CircularProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import util.CoroutineUtils;

/** Views of slider_junk_fragment: last junk found, RAM and storage use, the optimize button. */
public final class SliderJunkFragmentBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvScanningStatus;
    public final TextView tvScanningStatus2;
    public final TextView tvJunk;
    public final TextView tvOptimization;
    public final LottieAnimationView animationMain;
    public final LottieAnimationView innerAnimationMain;
    public final CircularProgressBar circularProgressBar;
    public final TextView tvRamPercentage;
    public final ProgressBar pbRam;
    public final TextView tvStoragePercentage;
    public final ProgressBar pbstorage;
    /** The same views under the names StorageProgressUpdate uses. */
    public final TextView resultContainer;
    public final LottieAnimationView scanningContainer;
    public final TextView junkSizeText;
    public final TextView sizePlaceholder;
    public final TextView sizeLabel;
    public final CircularProgressBar storageProgress;

    private SliderJunkFragmentBinding(ConstraintLayout rootLayout, TextView tvScanningStatus, TextView tvScanningStatus2,
                                 TextView tvJunk, TextView tvOptimization, LottieAnimationView animationMain,
                                 LottieAnimationView innerAnimationMain, CircularProgressBar circularProgressBar,
                                 TextView tvRamPercentage, ProgressBar pbRam, TextView tvStoragePercentage,
                                 ProgressBar pbstorage) {
        this.rootLayout = rootLayout;
        this.tvScanningStatus = tvScanningStatus;
        this.tvScanningStatus2 = tvScanningStatus2;
        this.tvJunk = tvJunk;
        this.tvOptimization = tvOptimization;
        this.animationMain = animationMain;
        this.innerAnimationMain = innerAnimationMain;
        this.circularProgressBar = circularProgressBar;
        this.tvRamPercentage = tvRamPercentage;
        this.pbRam = pbRam;
        this.tvStoragePercentage = tvStoragePercentage;
        this.pbstorage = pbstorage;
        // The aliases map as follows: resultContainer is tvOptimization, scanningContainer is
        // innerAnimationMain, junkSizeText is tvScanningStatus2, sizePlaceholder is
        // tvScanningStatus, sizeLabel is tvJunk and storageProgress is circularProgressBar. They
        // are copied from the parameters rather than looked up again, so each pair is always one
        // view.
        this.resultContainer = tvOptimization;
        this.scanningContainer = innerAnimationMain;
        this.junkSizeText = tvScanningStatus2;
        this.sizePlaceholder = tvScanningStatus;
        this.sizeLabel = tvJunk;
        this.storageProgress = circularProgressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Throws NullPointerException naming the first id that the layout lacks. */
    @NonNull
    public static SliderJunkFragmentBinding bind(@NonNull View view) {
        // Arguments are evaluated left to right, so a root that is not a ConstraintLayout fails
        // its cast before any lookup runs. After that, a view of the wrong class under an id
        // throws ClassCastException at its own cast.
        return new SliderJunkFragmentBinding((ConstraintLayout) view,
                (TextView) find(view, R.id.tvScanningStatus),
                (TextView) find(view, R.id.tvScanningStatus2),
                (TextView) find(view, R.id.tvJunk),
                (TextView) find(view, R.id.tvOptimization),
                (LottieAnimationView) find(view, R.id.animationMain),
                (LottieAnimationView) find(view, R.id.innerAnimationMain),
                (CircularProgressBar) find(view, R.id.circularProgressBar),
                (TextView) find(view, R.id.tvRamPercentage),
                (ProgressBar) find(view, R.id.pbRam),
                (TextView) find(view, R.id.tvStoragePercentage),
                (ProgressBar) find(view, R.id.pbstorage));
    }

    /**
     * Same check as the battery slider binding: a null result from
     * CoroutineUtils.findChildViewById becomes a NullPointerException whose message ends with the
     * resource name that getResourceName gives for id.
     */
    private static View find(View root, int id) {
        View found = CoroutineUtils.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
