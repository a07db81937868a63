/*
 * Binds the done panel shown after a mode change: bind looks up fourteen children of a ScrollView
 * root in a fixed order and hands them to the constructor, which only stores them. Each lookup
 * stops bind with a NullPointerException naming the first id it cannot find, so bind never returns
 * a holder with a missing view. Callers that use the public constructor directly supply the views
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the progress, result and shortcut views shown after a mode is enabled or disabled.
 */
public final class ModeDoneBinding {
    /**
     * Same object as the view passed to bind.
     */
    public final ScrollView donePanel;
    public final LinearLayout progressLayout;
    public final LottieAnimationView animationView;
    public final LinearLayout progressDetails;
    public final TextView tvStatus;
    public final TextView tvModeName;
    public final LinearLayout resultLayout;
    public final TextView tvResult;
    public final TextView btnBatteryModes;
    public final TextView btnCleaner;
    public final TextView btnAppManager;
    public final TextView btnTallaLia;
    public final TextView btnExtraFeature;
    public final FrameLayout adContainer;
    public final TextView junkSuggestionText;

    /**
     * Stores the views as given, with no lookup or check; bind is the path that verifies them.
     */
    public ModeDoneBinding(@NonNull ScrollView donePanel,
            @NonNull LinearLayout progressLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull LinearLayout progressDetails,
            @NonNull TextView tvStatus,
            @NonNull TextView tvModeName,
            @NonNull LinearLayout resultLayout,
            @NonNull TextView tvResult,
            @NonNull TextView btnBatteryModes,
            @NonNull TextView btnCleaner,
            @NonNull TextView btnAppManager,
            @NonNull TextView btnTallaLia,
            @NonNull TextView btnExtraFeature,
            @NonNull FrameLayout adContainer,
            @NonNull TextView junkSuggestionText) {
        this.donePanel = donePanel;
        this.progressLayout = progressLayout;
        this.animationView = animationView;
        this.progressDetails = progressDetails;
        this.tvStatus = tvStatus;
        this.tvModeName = tvModeName;
        this.resultLayout = resultLayout;
        this.tvResult = tvResult;
        this.btnBatteryModes = btnBatteryModes;
        this.btnCleaner = btnCleaner;
        this.btnAppManager = btnAppManager;
        this.btnTallaLia = btnTallaLia;
        this.btnExtraFeature = btnExtraFeature;
        this.adContainer = adContainer;
        this.junkSuggestionText = junkSuggestionText;
    }

    @NonNull
    public static ModeDoneBinding bind(@NonNull View view) {
        // Holds the id of the current lookup; each call assigns it inline so the failure message
        // always names the view that was just searched for.
        int id;

        // The cast runs before the null check: a null result passes through it, but a view of
        // another class under this id throws ClassCastException here.
        LinearLayout progressLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.progressLayout);
        if (progressLayout == null) {
            // getResourceName turns the numeric id back into its package:type/name form, so an id
            // named progressLayout is reported by that name rather than as a number.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LottieAnimationView animationView = (LottieAnimationView) CoroutineUtils.findChildViewById(view, id = R.id.animationView);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout progressDetails = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.progressDetails);
        if (progressDetails == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvStatus = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvStatus);
        if (tvStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvModeName = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvModeName);
        if (tvModeName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // resultLayout is searched from the same root as every other view here, so lookup order
        // only decides which missing view is reported first.
        LinearLayout resultLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.resultLayout);
        if (resultLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView tvResult = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvResult);
        if (tvResult == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView btnBatteryModes = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnBatteryModes);
        if (btnBatteryModes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView btnCleaner = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnCleaner);
        if (btnCleaner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView btnAppManager = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnAppManager);
        if (btnAppManager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // btnTallaLia is bound as a TextView, like the other shortcut buttons.
        TextView btnTallaLia = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnTallaLia);
        if (btnTallaLia == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView btnExtraFeature = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.btnExtraFeature);
        if (btnExtraFeature == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // adContainer must exist and be a FrameLayout; bind does not add anything to it.
        FrameLayout adContainer = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.adContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The field name differs from the id: the view registered as tvJunkSuggestion becomes
        // junkSuggestionText.
        TextView junkSuggestionText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvJunkSuggestion);
        if (junkSuggestionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root itself is cast to ScrollView without a lookup, so bind must receive the panel's
        // root view; any other root type throws ClassCastException after all fourteen children
        // were found.
        return new ModeDoneBinding((ScrollView) view, progressLayout, animationView, progressDetails, tvStatus, tvModeName, resultLayout, tvResult, btnBatteryModes, btnCleaner, btnAppManager, btnTallaLia, btnExtraFeature, adContainer, junkSuggestionText);
    }
}
