/*
 * Sends one click either to a junk row toggle or to a rating dialog action, based on the type
 * stored at construction. For type 0, owner is an InnerJunkViewHolder and model is its JunkItem.
 * For any other type, owner is a Kotlin ObjectRef holding a BaseRatingBar and model is a
 * SettingsFragment. The rating path reads the rating, sets the isOutside flag in the shared
 * PrefsHelper, opens either the rating helper or the feedback helper in AppUtils, and dismisses
 * the fragment's saverDialog.
 */
package app.junk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.willy.ratingbar.BaseRatingBar;

import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.ui.SettingsFragment;

import app.tallalia.utils.AppUtils;

/**
 * One click handler with two roles chosen by type. Type 0 toggles a junk row's checkbox.
 * Any other value reads a RatingBarView and acts on the rating.
 */
public final class InnerJunkClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object model;

    /**
     * All three fields are final, so one instance always runs the same branch with the same owner
     * and model.
     */
    public InnerJunkClickListener(int type, Object owner, Object model) {
        this.type = type;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // owner and model must match the type, or the casts below throw ClassCastException.
        switch (this.type) {
            case 0:
                InnerJunkViewHolder holder = (InnerJunkViewHolder) this.owner;
                JunkItem junkItem = (JunkItem) this.model;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(junkItem, "$junkItem");
                CompoundButton checkbox = holder.binding.checkBox;
                // Unlike InnerJunkCheckListener, this path has no isPressed test: every click
                // flips the box and reports it.
                checkbox.setChecked(!checkbox.isChecked());
                // The state is read back after the toggle, so the listener gets the new value.
                // This path passes the model itself as the last argument.
                holder.updateListener.onUpdate(junkItem.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), junkItem.isGroup, false, junkItem);
                return;

            default:
                ObjectRef ratingBar = (ObjectRef) this.owner;
                SettingsFragment fragment = (SettingsFragment) this.model;
                int zero = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(ratingBar, "$ratingBar");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The ObjectRef's element is read at click time, so by then it must hold a
                // BaseRatingBar; a null element throws NullPointerException here.
                float rating = ((BaseRatingBar) ratingBar.element).getRating();
                // Ratings above 3 go to rateApp. Ratings from 1 to 3 inclusive go to
                // sendFeedbackEmail. Below 1 neither runs, but the dialog is still dismissed.
                if (rating > 3.0f) {
                    // For example, 3.5 lands here, while exactly 3.0 fails this test and goes to
                    // the feedback branch.
                    Context context = fragment.requireContext();
                    // The shared PrefsHelper is created on first use if it is still null.
                    PrefsHelper instance = PrefsHelper.instance;
                    if (instance == null) {
                        instance = new PrefsHelper(context);
                        PrefsHelper.instance = instance;
                    }
                    // isOutside is stored before the launch, so it stays set even if the launch
                    // throws.
                    instance.putBoolean("isOutside", true);
                    // Exceptions from the launch are swallowed, so the dismiss below always runs.
                    try {
                        AppUtils.rateApp(fragment.requireContext());
                    } catch (Exception e) {
                        // ignored
                    }
                } else if (rating >= 1.0f) {
                    Context context = fragment.requireContext();
                    // Same lazy creation and flag as above: the flag is stored before
                    // sendFeedbackEmail runs, and that call's exceptions are swallowed too.
                    PrefsHelper instance2 = PrefsHelper.instance;
                    if (instance2 == null) {
                        instance2 = new PrefsHelper(context);
                        PrefsHelper.instance = instance2;
                    }
                    instance2.putBoolean("isOutside", true);
                    try {
                        AppUtils.sendFeedbackEmail(fragment.requireContext());
                    } catch (Exception e) {
                        // ignored
                    }
                }
                // Reached for every rating, including ratings below 1; when saverDialog is null,
                // nothing is dismissed and the click ends.
                Dialog dialog2 = fragment.saverDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
