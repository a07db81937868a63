/*
 * Binds the scan screen's view tree into plain fields and small nested groups. bind calls the
 * private constructor, which fills every field through find, and find stops at the first missing
 * id with a NullPointerException naming it. Header and Suggestion search from the bound root.
 * SplashForEach, DoneLayout and Loading first look up their own container from the root and then
 * search only inside it, so their ids need to exist only within that container. Each group root is
 * cast to FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of layout activity_cloud_scan (security scan screen), grouped as the fragment reads them:
 * header, scanning part (splashForEach), result list, finished screen (doneLayout).
 */
public final class CloudScanBinding {
    /**
     * The view given to bind, cast to FrameLayout before any child lookup, so a root of another
     * type fails with ClassCastException first.
     */
    public final FrameLayout rootContainer;
    /**
     * Nested groups are built in field order, so a missing id inside a group is reported before
     * any of the flat fields below are looked up.
     */
    public final Header headerLayout;
    public final SplashForEach splashForEach;
    public final DoneLayout doneLayout;
    public final Suggestion suggestionLayout;
    public final Loading loadingLayout;
    public final ConstraintLayout layoutProgressInit;
    public final ConstraintLayout scanResultLayout;
    public final LinearLayout resultCl;
    public final TextView resultTitle;
    public final TextView resultDes;
    public final LinearLayout summaryLayout;
    public final LinearLayout liRadioButton;
    public final CheckBox radioButton;
    public final TextView tvsSelectedAppsSize;
    public final TextView tvTotalApps;
    public final FrameLayout appListLayout;
    public final RecyclerView appList;
    public final LinearLayout uninstallProgressLayout;
    public final TextView tvsSelectedAppsSizeProgress;
    public final TextView tvTotalAppsCount;
    public final ProgressBar pbBoosting;
    public final FrameLayout actionButtonLayout;
    public final Button btnUninstall;
    public final LottieAnimationView animationRocket;
    /**
     * Typed as plain View, so any widget with this id is accepted.
     */
    public final View emptyView;
    public final FrameLayout loadingView;

    private CloudScanBinding(@NonNull View view) {
        // The cast of the root is the first statement, so a wrong root type is reported before any
        // missing child.
        this.rootContainer = (FrameLayout) view;
        this.headerLayout = new Header(view);
        // find returns the splashForEach container, and SplashForEach then searches only below it,
        // so the scan views must sit inside that container.
        this.splashForEach = new SplashForEach(find(view, R.id.splashForEach));
        this.doneLayout = new DoneLayout(find(view, R.id.doneLayout));
        // Suggestion receives the whole root rather than a container, so its two labels may sit
        // anywhere in the tree.
        this.suggestionLayout = new Suggestion(view);
        this.loadingLayout = new Loading(find(view, R.id.loadingLayout));
        // Field types drive the generic type of find; if the view with an id has a different
        // class, ClassCastException is thrown at this assignment, not inside find.
        this.layoutProgressInit = find(view, R.id.layoutProgressInit);
        this.scanResultLayout = find(view, R.id.scanResultLayout);
        this.resultCl = find(view, R.id.resultCl);
        this.resultTitle = find(view, R.id.resultTitle);
        this.resultDes = find(view, R.id.resultDes);
        this.summaryLayout = find(view, R.id.summaryLayout);
        this.liRadioButton = find(view, R.id.liRadioButton);
        this.radioButton = find(view, R.id.radioButton);
        this.tvsSelectedAppsSize = find(view, R.id.tvsSelectedAppsSize);
        this.tvTotalApps = find(view, R.id.tvTotalApps);
        this.appListLayout = find(view, R.id.appListLayout);
        this.appList = find(view, R.id.appList);
        this.uninstallProgressLayout = find(view, R.id.uninstallProgressLayout);
        this.tvsSelectedAppsSizeProgress = find(view, R.id.tvsSelectedAppsSizeProgress);
        this.tvTotalAppsCount = find(view, R.id.tvTotalAppsCount);
        this.pbBoosting = find(view, R.id.pbBoosting);
        this.actionButtonLayout = find(view, R.id.actionButtonLayout);
        this.btnUninstall = find(view, R.id.btnUninstall);
        this.animationRocket = find(view, R.id.animationRocket);
        this.emptyView = find(view, R.id.emptyView);
        this.loadingView = find(view, R.id.loadingView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootContainer;
    }

    @NonNull
    public static CloudScanBinding bind(@NonNull View view) {
        return new CloudScanBinding(view);
    }

    /** Throws on a missing view, naming its id, as generated bindings do. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, int id) {
        // findViewById checks the given view and its descendants, so a group container matching
        // its own id counts as found.
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast is unchecked because T is erased; the real type check happens where the caller
        // assigns the result.
        return (T) found;
    }

    public static final class Header {
        public final LinearLayout headerRoot;
        public final LinearLayout toolbar;
        public final ImageView ivBack;
        public final TextView tvTitle;

        Header(View view) {
            this.headerRoot = find(view, R.id.headerRoot);
            this.toolbar = find(view, R.id.toolbar);
            this.ivBack = find(view, R.id.ivBack);
            this.tvTitle = find(view, R.id.tvTitle);
        }
    }

    public static final class SplashForEach {
        /**
         * Set to the splashForEach container passed in; its children are searched only below this
         * view.
         */
        public final FrameLayout root;
        public final LinearLayout scanLayout;
        public final LottieAnimationView animationScan;
        public final TextView tvPercent;
        public final ProgressBar progressScan;
        public final TextView tvLoading;
        public final TextView tvStatus;
        public final FrameLayout adContainer;

        SplashForEach(View view) {
            this.root = (FrameLayout) view;
            this.scanLayout = find(view, R.id.scanLayout);
            this.animationScan = find(view, R.id.animationScan);
            this.tvPercent = find(view, R.id.tvPercent);
            this.progressScan = find(view, R.id.progressScan);
            this.tvLoading = find(view, R.id.tvLoading);
            this.tvStatus = find(view, R.id.tvStatus);
            // This adContainer id is searched only inside splashForEach, separately from the
            // finished screen's ad container.
            this.adContainer = find(view, R.id.adContainer);
        }
    }

    public static final class DoneLayout {
        public final FrameLayout root;
        public final FrameLayout layoutDone;
        public final LinearLayout layoutResult;
        public final LottieAnimationView animationDone;
        public final ScrollView scrollView;
        public final TextView tvDoneMessage;
        public final FrameLayout adContainer;
        public final LinearLayout layoutActions;
        public final View cardTallaLia;
        public final View cardAppManager;
        public final View cardBatteryModes;
        public final View cardSecurity;
        public final View cardMore;
        public final FrameLayout layoutTips;
        public final FrameLayout exitAdContainer;

        DoneLayout(View view) {
            this.root = (FrameLayout) view;
            this.layoutDone = find(view, R.id.layoutDone);
            this.layoutResult = find(view, R.id.layoutResult);
            this.animationDone = find(view, R.id.animationDone);
            this.scrollView = find(view, R.id.scrollView);
            this.tvDoneMessage = find(view, R.id.tvDoneMessage);
            // The field is named adContainer but is read from doneAdContainer, so the scan and
            // finished groups hold different containers under the same field name.
            this.adContainer = find(view, R.id.doneAdContainer);
            this.layoutActions = find(view, R.id.layoutActions);
            // The cards are typed View, so the layout may use any view class for them.
            this.cardTallaLia = find(view, R.id.cardTallaLia);
            this.cardAppManager = find(view, R.id.cardAppManager);
            this.cardBatteryModes = find(view, R.id.cardBatteryModes);
            this.cardSecurity = find(view, R.id.cardSecurity);
            this.cardMore = find(view, R.id.cardMore);
            this.layoutTips = find(view, R.id.layoutTips);
            // A second ad container on the finished screen, also searched only below the
            // doneLayout root.
            this.exitAdContainer = find(view, R.id.exitAdContainer);
        }
    }

    /** Suggestion texts on the junk and app-manager cards of the finished screen. */
    public static final class Suggestion {
        public final TextView junkSuggestionText;
        public final TextView appManagerSuggestionText;

        Suggestion(View view) {
            // Both labels are found from the root passed in, so they are searched across the whole
            // screen rather than within one card.
            this.junkSuggestionText = find(view, R.id.junkSuggestionText);
            this.appManagerSuggestionText = find(view, R.id.appManagerSuggestionText);
        }
    }

    public static final class Loading {
        public final FrameLayout root;
        public final FrameLayout contentView;
        public final FrameLayout resultView;
        public final FrameLayout progressView;
        public final LottieAnimationView animationView;

        Loading(View view) {
            // Set to the loadingLayout container; the four children below must be inside it.
            this.root = (FrameLayout) view;
            this.contentView = find(view, R.id.contentView);
            this.resultView = find(view, R.id.resultView);
            this.progressView = find(view, R.id.progressView);
            this.animationView = find(view, R.id.animationView);
        }
    }
}
