/*
 * Resolves every view of the junk scan screen once and exposes them as final fields, some grouped
 * into small holder classes. The constructor builds the holders in a fixed order, and each holder
 * searches the whole inflated root through find, which throws on the first missing id. Several
 * fields are second names for the same objects: scanningLayout is scanLayout, and cleanedLayout
 * re-exposes the views already found by cleanedView, so writes through either name reach the same
 * widgets. Both inflate and bind end in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.airbnb.lottie.LottieAnimationView;

import util.CoroutineUtils;

/**
 * Views of the junk scan screen (layout fragment_junk_scan). The nested holders group the views
 * that the screen's helpers reach through one name (toolbar, scanLayout, cleanedView ...).
 */
public final class JunkScanBinding {
    public final View root;
    public final View mainLayout;
    public final Toolbar toolbar;
    public final View headerLayout;
    public final LottieAnimationView scanAnimation;
    public final ScanLayout scanLayout;
    /** The same holder as scanLayout, under the name JunkScanDataLoader uses. */
    public final ScanLayout scanningLayout;
    public final TextView tvTotalSpace;
    public final ContentLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView progressCount;
    public final TextView progressLabel;
    public final TextView stepCount;
    public final RecyclerView rvJunk;
    public final View layoutResult;
    public final CleanedView cleanedView;
    /** The cleaned section again, under the names JunkScanDataLoader uses. */
    public final CleanedLayout cleanedLayout;
    public final ResultLayout resultLayout;
    public final Header header;
    public final View footer;
    public final View bottomLayout;
    public final Button btnClean;

    public static final class Toolbar {
        public final View root;
        public final ImageView ivBack;

        Toolbar(View view) {
            // ivBack is looked up from the screen root, not from the toolbar view found above, so
            // it is found anywhere in the screen.
            root = find(view, R.id.toolbar);
            ivBack = find(view, R.id.ivBack);
        }
    }

    public static final class ScanLayout {
        public final View progressContainer;
        public final ProgressBar progressBar;
        public final TextView tvProgress;
        public final TextView tvScanStatus;

        ScanLayout(View view) {
            progressContainer = find(view, R.id.progressContainer);
            // The id here is scanProgressBar, so this bar is a different lookup from the
            // screen-level progressBar field.
            progressBar = find(view, R.id.scanProgressBar);
            tvProgress = find(view, R.id.tvProgress);
            tvScanStatus = find(view, R.id.tvScanStatus);
        }
    }

    public static final class ContentLayout {
        public final NestedScrollView scrollView;

        ContentLayout(View view) {
            scrollView = find(view, R.id.scrollView);
        }
    }

    public static final class CleanedView {
        public final View root;
        public final LottieAnimationView cleanedAnimation;
        public final ImageView cleanedIcon;
        public final TextView cleanedTitle;
        public final TextView cleanedButton;
        public final TextView cleanedSubtitle;

        CleanedView(View view) {
            root = find(view, R.id.cleanedView);
            cleanedAnimation = find(view, R.id.cleanedAnimation);
            cleanedIcon = find(view, R.id.cleanedIcon);
            cleanedTitle = find(view, R.id.cleanedTitle);
            cleanedButton = find(view, R.id.cleanedButton);
            cleanedSubtitle = find(view, R.id.cleanedSubtitle);
        }
    }

    public static final class CleanedLayout {
        public final LottieAnimationView animationDone;
        public final ImageView ivDone;
        public final TextView tvCleanedMessage;
        public final TextView tvDone;
        public final TextView layoutSize;

        /**
         * Looks nothing up itself: it takes the five views CleanedView already found, so it needs
         * a fully built CleanedView, and title, button and subtitle reappear here as
         * tvCleanedMessage, tvDone and layoutSize.
         */
        CleanedLayout(CleanedView view) {
            animationDone = view.cleanedAnimation;
            ivDone = view.cleanedIcon;
            tvCleanedMessage = view.cleanedTitle;
            tvDone = view.cleanedButton;
            layoutSize = view.cleanedSubtitle;
        }
    }

    public static final class ResultLayout {
        public final View root;
        public final View scanningView;
        public final View completedView;
        public final View actionView;

        ResultLayout(View view) {
            root = find(view, R.id.resultLayout);
            scanningView = find(view, R.id.scanningView);
            completedView = find(view, R.id.completedView);
            actionView = find(view, R.id.actionView);
        }
    }

    public static final class Header {
        public final TextView appsInstalledText;

        Header(View view) {
            appsInstalledText = find(view, R.id.appsInstalledText);
        }
    }

    private JunkScanBinding(View view) {
        root = view;
        mainLayout = find(view, R.id.mainLayout);
        toolbar = new Toolbar(view);
        headerLayout = find(view, R.id.headerLayout);
        scanAnimation = find(view, R.id.scanAnimation);
        scanLayout = new ScanLayout(view);
        scanningLayout = scanLayout;
        tvTotalSpace = find(view, R.id.tvTotalSpace);
        contentLayout = new ContentLayout(view);
        // Distinct from scanLayout.progressBar, which is found under its own id.
        progressBar = find(view, R.id.progressBar);
        progressCount = find(view, R.id.progressCount);
        progressLabel = find(view, R.id.progressLabel);
        stepCount = find(view, R.id.stepCount);
        rvJunk = find(view, R.id.rvJunk);
        layoutResult = find(view, R.id.layoutResult);
        cleanedView = new CleanedView(view);
        // Must come after the cleanedView assignment: CleanedLayout reads cleanedView's fields,
        // and a null argument here would throw before the binding exists.
        cleanedLayout = new CleanedLayout(cleanedView);
        resultLayout = new ResultLayout(view);
        header = new Header(view);
        footer = find(view, R.id.footer);
        bottomLayout = find(view, R.id.bottomLayout);
        btnClean = find(view, R.id.btnClean);
    }

    /** Looks a required view up by id (the root itself included) and throws when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // Checking the root's own id first lets an id name the inflated root itself; otherwise the
        // search goes to CoroutineUtils.findChildViewById. For example, if the root carried
        // R.id.mainLayout, mainLayout would be the root view.
        View view = root.getId() == id ? root : CoroutineUtils.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource name of the missing id, so a layout that lacks a
            // view is reported by name at bind time rather than as a later null access.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked here; the target type comes from the field being assigned, so a
        // view of another class under the id fails with ClassCastException at that assignment.
        return (T) view;
    }

    @NonNull
    public static JunkScanBinding bind(@NonNull View view) {
        return new JunkScanBinding(view);
    }

    @NonNull
    public static JunkScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent so it can build layout params, without attaching; the view
        // is added by hand only when asked, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.fragment_junk_scan, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
