/*
 * Binds batery_information_layout's root, then derives four small view groups from the included
 * done screen and scan overlay, so callers can reach the same views through several names. bind
 * resolves every view through the private find, which throws on the first absent id. The
 * constructor only stores and regroups views and never looks anything up. There is no inflate
 * method, so the layout must already be inflated and its root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.airbnb.lottie.LottieAnimationView;

import util.CoroutineUtils;

/** Views of batery_information_layout: device and battery details, the scan overlay and the done screen. */
public final class BatteryInfoBinding {
    public final ConstraintLayout rootLayout;
    public final HeaderBinding header;
    public final DoneScreenBinding doneScreen;
    public final ScanProgressBinding scanProgress;
    public final TextView brandNameText;
    public final TextView modelText;
    public final TextView versionText;
    public final TextView boardText;
    public final TextView levelText;
    public final TextView temperatureText;
    public final TextView voltageText;
    public final TextView currentText;
    public final TextView technologyText;
    public final TextView healthText;
    public final TextView optimizeButton;
    public final FrameLayout frameLayout;
    /** The scan overlay, the done screen and its ad container under the names other callers use. */
    public final ScanLayout scanLayout;
    public final Content content;
    public final AppManagerSection appManagerSection;
    public final AdLayout adLayout;

    /** scanProgress under the names ProgressAnimationCoroutine uses. */
    public static final class ScanLayout {
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final View contentLayout;
        public final View scanningView;
        public final LottieAnimationView scanAnimation;
        public final FrameLayout adContainer;

        /**
         * Every field aliases a view of the scan overlay binding; nothing is looked up here.
         */
        ScanLayout(ScanProgressBinding scan) {
            progressBar = scan.progressBar;
            progressText = scan.percentageText;
            // contentLayout and scanningView are both the overlay's root, so showing or hiding
            // through either name changes the same view.
            contentLayout = scan.rootLayout;
            scanningView = scan.rootLayout;
            scanAnimation = scan.animationForEachSpecial;
            // This is the overlay's adLayout, a different container from AdLayout.adContainer,
            // which comes from the done screen.
            adContainer = scan.adLayout;
        }
    }

    /** The results (done screen) and the scan overlay under the names ShowInterstitialAdCoroutine uses. */
    public static final class Content {
        public final View resultLayout;
        public final View progressLayout;
        public final LottieAnimationView progressAnimation;
        public final View junkSuggestionLayout;
        public final TextView junkSuggestionText;

        /**
         * Mixes both sub-bindings: resultLayout is the done screen's root, while progressLayout is
         * the same overlay root as ScanLayout.contentLayout.
         */
        Content(DoneScreenBinding done, ScanProgressBinding scan) {
            resultLayout = done.rootLayout;
            progressLayout = scan.rootLayout;
            // progressAnimation and ScanLayout.scanAnimation are one LottieAnimationView, so
            // playing or pausing it through either name affects both.
            progressAnimation = scan.animationForEachSpecial;
            junkSuggestionLayout = done.junkDoneLayout;
            junkSuggestionText = done.junkDescText;
        }
    }

    /** The done screen's app-manager line (BatteryInfoAppCountUpdater). */
    public static final class AppManagerSection {
        public final TextView appsCountText;

        AppManagerSection(DoneScreenBinding done) {
            appsCountText = done.appManagerDescText;
        }
    }

    /** The done screen's ad container (ScreenClickRouter's exit ad). */
    public static final class AdLayout {
        public final FrameLayout adContainer;

        AdLayout(DoneScreenBinding done) {
            adContainer = done.adContainer;
        }
    }

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private BatteryInfoBinding(ConstraintLayout rootLayout, HeaderBinding header, DoneScreenBinding doneScreen,
                               ScanProgressBinding scanProgress, TextView brandNameText, TextView modelText,
                               TextView versionText, TextView boardText, TextView levelText,
                               TextView temperatureText, TextView voltageText, TextView currentText,
                               TextView technologyText, TextView healthText, TextView optimizeButton,
                               FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.doneScreen = doneScreen;
        this.scanProgress = scanProgress;
        this.brandNameText = brandNameText;
        this.modelText = modelText;
        this.versionText = versionText;
        this.boardText = boardText;
        this.levelText = levelText;
        this.temperatureText = temperatureText;
        this.voltageText = voltageText;
        this.currentText = currentText;
        this.technologyText = technologyText;
        this.healthText = healthText;
        this.optimizeButton = optimizeButton;
        this.frameLayout = frameLayout;
        // Built from the arguments themselves, so they refer to the same view objects as
        // doneScreen and scanProgress.
        this.scanLayout = new ScanLayout(scanProgress);
        this.content = new Content(doneScreen, scanProgress);
        this.appManagerSection = new AppManagerSection(doneScreen);
        this.adLayout = new AdLayout(doneScreen);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Throws NullPointerException naming the first id that the layout lacks. */
    @NonNull
    public static BatteryInfoBinding bind(@NonNull View view) {
        // Java evaluates arguments left to right. The root cast to ConstraintLayout runs first,
        // then the header, doneScreen and scanProgress lookups, then the rows in the order listed,
        // and the first failure stops the rest.
        return new BatteryInfoBinding((ConstraintLayout) view,
                HeaderBinding.bind(find(view, R.id.header)),
                DoneScreenBinding.bind(find(view, R.id.doneScreen)),
                ScanProgressBinding.bind(find(view, R.id.scanProgress)),
                (TextView) find(view, R.id.tvBrandName),
                (TextView) find(view, R.id.tvModel),
                (TextView) find(view, R.id.tvVersion),
                (TextView) find(view, R.id.tvBoard),
                (TextView) find(view, R.id.tvInfoLevel),
                (TextView) find(view, R.id.tvInfoTemperature),
                (TextView) find(view, R.id.tvInfoVoltage),
                (TextView) find(view, R.id.tvInfoCurrent),
                (TextView) find(view, R.id.tvInfoTechnology),
                (TextView) find(view, R.id.tvInfoHealth),
                (TextView) find(view, R.id.tvOptimize),
                (FrameLayout) find(view, R.id.frameLayout));
    }

    /**
     * The shared null check for every lookup in bind; its message uses getResourceName, for
     * example "<package>:id/tvModel" for a missing model row.
     */
    private static View find(View root, int id) {
        View found = CoroutineUtils.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
