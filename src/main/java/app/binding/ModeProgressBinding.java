/*
 * Binds the mode change panel of the modes screen: bind finds ten children of a LinearLayout root
 * one after another, throws a NullPointerException naming the first missing id, and only then
 * calls the constructor, which stores the views unchanged. The fields fix the view types the
 * layout must have: any View for initialLayout, FrameLayout for both ad containers, LinearLayout
 * for the section containers and a LottieAnimationView for the progress animation.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the progress and result views of a mode change on the modes screen.
 */
public final class ModeProgressBinding {
    /**
     * The view given to bind, cast to LinearLayout.
     */
    public final LinearLayout root;
    public final View initialLayout;
    public final FrameLayout nativeAdContainer;
    public final LinearLayout statusLayout;
    public final LinearLayout progressLayout;
    public final LottieAnimationView progressAnimation;
    public final TextView titleText;
    public final TextView modeNameText;
    public final LinearLayout doneLayout;
    public final TextView resultText;
    public final FrameLayout exitAdContainer;

    public ModeProgressBinding(@NonNull LinearLayout root,
            @NonNull View initialLayout,
            @NonNull FrameLayout nativeAdContainer,
            @NonNull LinearLayout statusLayout,
            @NonNull LinearLayout progressLayout,
            @NonNull LottieAnimationView progressAnimation,
            @NonNull TextView titleText,
            @NonNull TextView modeNameText,
            @NonNull LinearLayout doneLayout,
            @NonNull TextView resultText,
            @NonNull FrameLayout exitAdContainer) {
        this.root = root;
        this.initialLayout = initialLayout;
        this.nativeAdContainer = nativeAdContainer;
        this.statusLayout = statusLayout;
        this.progressLayout = progressLayout;
        this.progressAnimation = progressAnimation;
        this.titleText = titleText;
        this.modeNameText = modeNameText;
        this.doneLayout = doneLayout;
        this.resultText = resultText;
        this.exitAdContainer = exitAdContainer;
    }

    @NonNull
    public static ModeProgressBinding bind(@NonNull View view) {
        // Reassigned inside each lookup so every failure message names the id just searched.
        int id;

        // The cast to View adds no check, so initialLayout may be any view type, unlike the typed
        // lookups below.
        View initialLayout = (View) CoroutineUtils.findChildViewById(view, id = R.id.initialLayout);
        if (initialLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        FrameLayout nativeAdContainer = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.nativeAdContainer);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout statusLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.statusLayout);
        if (statusLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Searched from the root like the rest, not from statusLayout, so where it sits in the
        // tree does not matter to bind.
        LinearLayout progressLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.progressLayout);
        if (progressLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LottieAnimationView progressAnimation = (LottieAnimationView) CoroutineUtils.findChildViewById(view, id = R.id.progressAnimation);
        if (progressAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView titleText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The id is progressModeNameText, not modeNameText; ModesSwitchBinding binds a different
        // lookup under R.id.modeNameText, and this one is exposed here as modeNameText.
        TextView modeNameText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.progressModeNameText);
        if (modeNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The id modeDoneLayout is exposed under the shorter field name doneLayout.
        LinearLayout doneLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.modeDoneLayout);
        if (doneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView resultText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.resultText);
        if (resultText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // exitAdContainer is the last lookup, so a layout missing several views reports the
        // earliest one in this order.
        FrameLayout exitAdContainer = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.exitAdContainer);
        if (exitAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // A root that is not a LinearLayout throws ClassCastException only here, after every child
        // lookup has passed.
        return new ModeProgressBinding((LinearLayout) view, initialLayout, nativeAdContainer, statusLayout, progressLayout, progressAnimation, titleText, modeNameText, doneLayout, resultText, exitAdContainer);
    }
}
