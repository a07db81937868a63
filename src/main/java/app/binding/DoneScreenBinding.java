/*
 * Looks up the views of a completion screen once, by resource id, and keeps them in final fields
 * so callers do not search the tree again. bind walks a fixed sequence of ids under the given
 * root, and each lookup must return a non-null view or the method throws at once with the resource
 * name of that id. Only some of the views it finds go into the binding; the rest are fetched and
 * type-cast so that a layout lacking them fails here rather than later. The constructor stores
 * whatever it is handed, so only bind enforces these checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.airbnb.lottie.LottieAnimationView;

import util.CoroutineUtils;

/**
 * Each reference is final and set once, so after the layout is inflated again a caller must call
 * bind again and replace the old object rather than update this one.
 */
public final class DoneScreenBinding {
    /**
     * Bound from id fmAdContainer; it is a different view from adLayout, which comes from id
     * adLayout.
     */
    public final FrameLayout adContainer;
    public final FrameLayout adLayout;
    /**
     * Bound from id tv_already_bosted; the resource keeps that spelling, so a search of the layout
     * for the field's spelling will not find it.
     */
    public final TextView alreadyBoostedText;
    /**
     * Bound from id tvDesAppManager.
     */
    public final TextView appManagerDescText;
    /**
     * Bound from id clAppMangerDone, spelled that way in the resources.
     */
    public final ConstraintLayout appManagerDoneLayout;
    public final TextView appManagerDoneText;
    public final TextView boostDoneText;
    public final ConstraintLayout boostDoneLayout;
    public final TextView cleanDoneText;
    public final TextView cpuDoneText;
    public final TextView doneText;
    public final LottieAnimationView finishAnimation;
    /**
     * Bound from id tvDesJunk.
     */
    public final TextView junkDescText;
    public final ConstraintLayout junkDoneLayout;
    /**
     * Bound from id clPreAd.
     */
    public final ConstraintLayout preAdLayout;
    public final ConstraintLayout postDoneLayout;
    public final TextView postDoneText;
    /**
     * Bound from id scrollViewDoneLayout.
     */
    public final NestedScrollView scrollView;
    public final TextView securityDoneText;
    public final ConstraintLayout securityDoneLayout;
    /**
     * The view passed to bind itself, cast rather than searched for by id.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order differs from the field declaration order, and ten TextView parameters run in
     * a row from alreadyBoostedText to securityDoneText, so an argument swapped among them
     * compiles and silently binds the wrong text.
     */
    public DoneScreenBinding(@NonNull FrameLayout adLayout,
                              @NonNull ConstraintLayout appManagerDoneLayout,
                              @NonNull ConstraintLayout boostDoneLayout,
                              @NonNull ConstraintLayout rootLayout,
                              @NonNull ConstraintLayout junkDoneLayout,
                              @NonNull ConstraintLayout preAdLayout,
                              @NonNull ConstraintLayout securityDoneLayout,
                              @NonNull FrameLayout adContainer,
                              @NonNull LottieAnimationView finishAnimation,
                              @NonNull ConstraintLayout postDoneLayout,
                              @NonNull NestedScrollView scrollView,
                              @NonNull TextView alreadyBoostedText,
                              @NonNull TextView appManagerDoneText,
                              @NonNull TextView boostDoneText,
                              @NonNull TextView cleanDoneText,
                              @NonNull TextView cpuDoneText,
                              @NonNull TextView appManagerDescText,
                              @NonNull TextView junkDescText,
                              @NonNull TextView doneText,
                              @NonNull TextView postDoneText,
                              @NonNull TextView securityDoneText) {
        // No null checks run here; the NonNull annotations are lint hints only, so a caller that
        // skips bind can store nulls.
        this.adLayout = adLayout;
        this.appManagerDoneLayout = appManagerDoneLayout;
        this.boostDoneLayout = boostDoneLayout;
        this.rootLayout = rootLayout;
        this.junkDoneLayout = junkDoneLayout;
        this.preAdLayout = preAdLayout;
        this.securityDoneLayout = securityDoneLayout;
        this.adContainer = adContainer;
        this.finishAnimation = finishAnimation;
        this.postDoneLayout = postDoneLayout;
        this.scrollView = scrollView;
        this.alreadyBoostedText = alreadyBoostedText;
        this.appManagerDoneText = appManagerDoneText;
        this.boostDoneText = boostDoneText;
        this.cleanDoneText = cleanDoneText;
        this.cpuDoneText = cpuDoneText;
        this.appManagerDescText = appManagerDescText;
        this.junkDescText = junkDescText;
        this.doneText = doneText;
        this.postDoneText = postDoneText;
        this.securityDoneText = securityDoneText;
    }

    /**
     * Throws NullPointerException for the first id in the order below that yields no view, and
     * later ids are then never tried, so the message names one missing view even when several are
     * absent. Each cast throws ClassCastException if the view found under an id has a different
     * type.
     */
    @NonNull
    public static DoneScreenBinding bind(@NonNull View view) {
        // id is reassigned inside each lookup's argument list, so at a throw it still holds the id
        // just tried. Example: if clBoostDone is absent, the adLayout and clAppMangerDone checks
        // pass, id equals R.id.clBoostDone at the throw, and getResourceName turns it into the
        // full package:type/entry name for the message.
        int id;
        
        // A null result from the lookup is the only signal of a missing view; the same
        // check-and-throw pattern repeats for every id below.
        FrameLayout adLayout = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.adLayout);
        if (adLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ConstraintLayout appManagerDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clAppMangerDone);
        if (appManagerDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ConstraintLayout boostDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clBoostDone);
        if (boostDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Views checked here but not kept in the binding are still required by the layout
        ConstraintLayout cpuDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clCpuDone);
        if (cpuDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // This cast runs only after the first four lookups succeed, so a root of the wrong type
        // reports a missing child first if one of those is absent.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        
        ConstraintLayout junkDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clJunkDone);
        if (junkDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ConstraintLayout preAdLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clPreAd);
        if (preAdLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ConstraintLayout securityDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.clSecurityDone);
        if (securityDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // fm through fm5 are checked for presence and type only and never stored, like
        // cpuDoneLayout.
        FrameLayout frame = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fm);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        FrameLayout frame2 = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fm2);
        if (frame2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        FrameLayout frame3 = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fm3);
        if (frame3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        FrameLayout frame4 = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fm4);
        if (frame4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        FrameLayout frame5 = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fm5);
        if (frame5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Stored as adContainer, separate from the adLayout frame found first.
        FrameLayout adContainer = (FrameLayout) CoroutineUtils.findChildViewById(view, id = R.id.fmAdContainer);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Cast to Guideline, so changing one of these in the layout to another view type fails
        // here even though the binding never exposes it.
        Guideline guideline = (Guideline) CoroutineUtils.findChildViewById(view, id = R.id.guideline);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        Guideline guideline2 = (Guideline) CoroutineUtils.findChildViewById(view, id = R.id.guideline2);
        if (guideline2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        Guideline guideline4 = (Guideline) CoroutineUtils.findChildViewById(view, id = R.id.guideline4);
        if (guideline4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The linear layouts from here through linearLayout8 are presence checks only; none
        // reaches the constructor.
        LinearLayout junkLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.junk_layout);
        if (junkLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout13 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout13);
        if (linearLayout13 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout14 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout14);
        if (linearLayout14 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout15 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout15);
        if (linearLayout15 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout16 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout16);
        if (linearLayout16 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout17 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout17);
        if (linearLayout17 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        LinearLayout linearLayout8 = (LinearLayout) CoroutineUtils.findChildViewById(view, id = R.id.linearLayout8);
        if (linearLayout8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Bound from id lottie_finish.
        LottieAnimationView finishAnimation = (LottieAnimationView) CoroutineUtils.findChildViewById(view, id = R.id.lottie_finish);
        if (finishAnimation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ConstraintLayout postDoneLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.postDoneLayout);
        if (postDoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        NestedScrollView scrollView = (NestedScrollView) CoroutineUtils.findChildViewById(view, id = R.id.scrollViewDoneLayout);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView alreadyBoostedText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tv_already_bosted);
        if (alreadyBoostedText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView appManagerDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvAppMangerDone);
        if (appManagerDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Checked but not stored, like memoryText, coolDownDescText and postDoneDescText below.
        TextView appNameText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tv_app_name);
        if (appNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView boostDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvBoostDone);
        if (boostDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView cleanDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvCleanDone);
        if (cleanDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView cpuDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvCpuDone);
        if (cpuDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView appManagerDescText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvDesAppManager);
        if (appManagerDescText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // There is no field for this view, so callers cannot reach it through the binding.
        TextView coolDownDescText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvDesCoolDown);
        if (coolDownDescText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView junkDescText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvDesJunk);
        if (junkDescText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView doneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tv_Done);
        if (doneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView memoryText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tv_memory);
        if (memoryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView postDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvPostDone);
        if (postDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        TextView postDoneDescText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvPostDoneDes);
        if (postDoneDescText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Last lookup; reaching the return means every id above resolved to a non-null view of the
        // cast type.
        TextView securityDoneText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvSecurityDone);
        if (securityDoneText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Arguments follow the constructor's parameter order, not the field order: twenty views
        // fetched above plus the cast root, twenty-one in all.
        return new DoneScreenBinding(adLayout, appManagerDoneLayout, boostDoneLayout, rootLayout,
                junkDoneLayout, preAdLayout, securityDoneLayout, adContainer, finishAnimation,
                postDoneLayout, scrollView, alreadyBoostedText, appManagerDoneText, boostDoneText,
                cleanDoneText, cpuDoneText, appManagerDescText, junkDescText, doneText,
                postDoneText, securityDoneText);
    }
}
