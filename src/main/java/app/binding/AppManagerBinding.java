/*
 * Maps fragment_app_manager's views to fields and groups some of them into small holder classes:
 * scan, loading, content, empty, result and suggestion. Every lookup, including those inside the
 * holders, goes through JunkScanBinding.find on the screen's root view, so each holder resolves
 * its ids across the whole layout rather than within a sub-tree. bind only wraps an existing root;
 * inflate creates it first. The constructor is the one place that wires the holders, and it must
 * find resultContainer before it hands that view to ResultLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the app manager screen (layout fragment_app_manager); nested holders group the views
 * that the screen's helpers reach through one name.
 */
public final class AppManagerBinding {
    /**
     * The view given to bind, stored without a cast, so any layout root type works here.
     */
    public final View root;
    public final View headerLayout;
    public final ImageView ivBack;
    public final LottieAnimationView scanAnimation;
    public final ScanLayout scanLayout;
    public final LoadingLayout loadingLayout;
    public final View loadingView;
    public final ContentLayout contentLayout;
    public final View resultContainer;
    public final TextView tvAvailableSpace;
    public final TextView tvTotalSpace;
    public final TextView tvAppCount;
    public final View listHeaderLayout;
    public final TextView tvSelectedCount;
    public final TextView tvSelectedSize;
    public final View selectAllView;
    public final CheckBox selectAllCheckBox;
    public final View scanStatusLayout;
    public final View uninstallProgressLayout;
    public final TextView uninstallTitleText;
    public final View progressLabelLayout;
    public final TextView currentIndexText;
    public final TextView totalCountText;
    public final RecyclerView appRecyclerView;
    public final EmptyLayout emptyLayout;
    public final ResultLayout resultLayout;
    public final SuggestionLayout suggestionLayout;
    public final FrameLayout adContainer;
    public final View actionLayout;
    public final View bottomButtonLayout;
    public final Button btnUninstall;
    public final View progressLayout;
    public final View overlayView;

    public static final class ScanLayout {
        public final View scanContainer;
        public final TextView tvPercent;
        public final ProgressBar progressBar;
        public final TextView tvPackageName;
        /** tvPercent and tvPackageName under the names AppListLoader uses. */
        public final TextView percentText;
        public final TextView packageNameText;

        /**
         * Package-private, so only the outer binding builds holders, always from the screen root.
         */
        ScanLayout(View view) {
            scanContainer = JunkScanBinding.find(view, R.id.scanContainer);
            tvPercent = JunkScanBinding.find(view, R.id.tvPercent);
            // The progressBar field is looked up under the id scanProgressBar, not progressBar.
            progressBar = JunkScanBinding.find(view, R.id.scanProgressBar);
            tvPackageName = JunkScanBinding.find(view, R.id.tvPackageName);
            // These are plain reference copies: both names point at one TextView, so text set
            // through either name shows on the same view and needs no syncing.
            percentText = tvPercent;
            packageNameText = tvPackageName;
        }
    }

    /**
     * Holds loadingContainer only; the outer loadingView is a separate lookup under its own id.
     */
    public static final class LoadingLayout {
        public final View loadingContainer;

        LoadingLayout(View view) {
            loadingContainer = JunkScanBinding.find(view, R.id.loadingContainer);
        }
    }

    /**
     * Lets callers show or hide the scrolling content as if the holder were a view; both methods
     * act on scrollView alone.
     */
    public static final class ContentLayout {
        public final NestedScrollView scrollView;

        ContentLayout(View view) {
            scrollView = JunkScanBinding.find(view, R.id.scrollView);
        }

        public int getVisibility() {
            return scrollView.getVisibility();
        }

        /**
         * Hiding the scroll view also hides everything inside it, since children are drawn only
         * within a visible parent.
         */
        public void setVisibility(int visibility) {
            scrollView.setVisibility(visibility);
        }
    }

    /**
     * Visibility is read from and written to emptyContainer only. The icon, animation, progress
     * view and message keep their own visibility values and come back as they were when the
     * container is shown again.
     */
    public static final class EmptyLayout {
        public final View emptyContainer;
        public final ImageView emptyIcon;
        public final LottieAnimationView emptyAnimation;
        public final View progressView;
        public final TextView tvEmptyMessage;

        EmptyLayout(View view) {
            emptyContainer = JunkScanBinding.find(view, R.id.emptyContainer);
            emptyIcon = JunkScanBinding.find(view, R.id.emptyIcon);
            emptyAnimation = JunkScanBinding.find(view, R.id.emptyAnimation);
            progressView = JunkScanBinding.find(view, R.id.progressView);
            tvEmptyMessage = JunkScanBinding.find(view, R.id.tvEmptyMessage);
        }

        /**
         * Reports the container's flag only; the children's own flags are not consulted.
         */
        public int getVisibility() {
            return emptyContainer.getVisibility();
        }

        public void setVisibility(int visibility) {
            emptyContainer.setVisibility(visibility);
        }
    }

    /**
     * Its loadingLayout is looked up under the id resultLoading, which keeps it apart from the
     * outer LoadingLayout holder of the same name.
     */
    public static final class ResultLayout {
        public final View root;
        /** The screen's resultContainer, as SpaceUpdateCoroutine reaches it. */
        public View resultContainer;
        public final View resultHeader;
        public final View resultContent;
        public final LottieAnimationView resultAnimation;
        public final TextView resultMessage;
        public final View resultList;
        public final View doneLayout;
        public final LottieAnimationView animationView;
        public final View doneText;
        public final View loadingLayout;

        ResultLayout(View view) {
            // Unlike the outer root, this root is found by the id resultLayout.
            root = JunkScanBinding.find(view, R.id.resultLayout);
            resultHeader = JunkScanBinding.find(view, R.id.resultHeader);
            resultContent = JunkScanBinding.find(view, R.id.resultContent);
            resultAnimation = JunkScanBinding.find(view, R.id.resultAnimation);
            resultMessage = JunkScanBinding.find(view, R.id.resultMessage);
            resultList = JunkScanBinding.find(view, R.id.resultList);
            doneLayout = JunkScanBinding.find(view, R.id.doneLayout);
            animationView = JunkScanBinding.find(view, R.id.animationView);
            doneText = JunkScanBinding.find(view, R.id.doneText);
            loadingLayout = JunkScanBinding.find(view, R.id.resultLoading);
        }
    }

    public static final class SuggestionLayout {
        public final TextView tvAppsSuggestion;

        SuggestionLayout(View view) {
            tvAppsSuggestion = JunkScanBinding.find(view, R.id.tvAppsSuggestion);
        }
    }

    /**
     * Does every lookup once, in field order, and builds the holders along the way.
     */
    private AppManagerBinding(View view) {
        root = view;
        headerLayout = JunkScanBinding.find(view, R.id.headerLayout);
        ivBack = JunkScanBinding.find(view, R.id.ivBack);
        scanAnimation = JunkScanBinding.find(view, R.id.scanAnimation);
        scanLayout = new ScanLayout(view);
        loadingLayout = new LoadingLayout(view);
        loadingView = JunkScanBinding.find(view, R.id.loadingView);
        contentLayout = new ContentLayout(view);
        // Must stay above the ResultLayout wiring below, which copies this reference.
        resultContainer = JunkScanBinding.find(view, R.id.resultContainer);
        tvAvailableSpace = JunkScanBinding.find(view, R.id.tvAvailableSpace);
        tvTotalSpace = JunkScanBinding.find(view, R.id.tvTotalSpace);
        tvAppCount = JunkScanBinding.find(view, R.id.tvAppCount);
        listHeaderLayout = JunkScanBinding.find(view, R.id.listHeaderLayout);
        tvSelectedCount = JunkScanBinding.find(view, R.id.tvSelectedCount);
        tvSelectedSize = JunkScanBinding.find(view, R.id.tvSelectedSize);
        selectAllView = JunkScanBinding.find(view, R.id.selectAllView);
        selectAllCheckBox = JunkScanBinding.find(view, R.id.selectAllCheckBox);
        scanStatusLayout = JunkScanBinding.find(view, R.id.scanStatusLayout);
        uninstallProgressLayout = JunkScanBinding.find(view, R.id.uninstallProgressLayout);
        uninstallTitleText = JunkScanBinding.find(view, R.id.uninstallTitleText);
        progressLabelLayout = JunkScanBinding.find(view, R.id.progressLabelLayout);
        currentIndexText = JunkScanBinding.find(view, R.id.currentIndexText);
        totalCountText = JunkScanBinding.find(view, R.id.totalCountText);
        appRecyclerView = JunkScanBinding.find(view, R.id.appRecyclerView);
        emptyLayout = new EmptyLayout(view);
        resultLayout = new ResultLayout(view);
        // Done here rather than in ResultLayout's constructor, which only sees the root view. If
        // this line ran before resultContainer was found, the holder would keep null.
        resultLayout.resultContainer = resultContainer;
        suggestionLayout = new SuggestionLayout(view);
        adContainer = JunkScanBinding.find(view, R.id.adContainer);
        actionLayout = JunkScanBinding.find(view, R.id.actionLayout);
        bottomButtonLayout = JunkScanBinding.find(view, R.id.bottomButtonLayout);
        btnUninstall = JunkScanBinding.find(view, R.id.btnUninstall);
        progressLayout = JunkScanBinding.find(view, R.id.progressLayout);
        overlayView = JunkScanBinding.find(view, R.id.overlayView);
    }

    @NonNull
    public static AppManagerBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_app_manager root without inflating anything.
        return new AppManagerBinding(view);
    }

    @NonNull
    public static AppManagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so the root gets the parent's layout params;
        // it joins the parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_app_manager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
