package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.listeners.RatingChangeListener;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Resets the rating dialog to an empty, clickable bar with the OK button enabled, but only while
 * the host activity is still alive.
 */
public final class RatingDialogRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final kotlin.jvm.internal.Ref.ObjectRef ratingBar;
    public final Button btnOkPdf;
    public final kotlin.jvm.internal.Ref.ObjectRef ivRateGif;

    public RatingDialogRunnable(SettingsFragment settingsFragment, kotlin.jvm.internal.Ref.ObjectRef ratingBarRef, Button button, kotlin.jvm.internal.Ref.ObjectRef gifRef) {
        this.fragment = settingsFragment;
        this.ratingBar = ratingBarRef;
        this.btnOkPdf = button;
        this.ivRateGif = gifRef;
    }

    @Override
    public final void run() {
        Boolean finishing;
        SettingsFragment owner = this.fragment;
        kotlin.jvm.internal.Ref.ObjectRef ratingBarRef = this.ratingBar;
        View view = this.btnOkPdf;
        kotlin.jvm.internal.Ref.ObjectRef gifRef = this.ivRateGif;
        int requestCode = SettingsFragment.requestCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingBarRef, "$ratingBar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$btnOkPdf");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifRef, "$ivRateGifImageView");
        // Views are touched only when getContext() is non-null and getActivity() reports neither finishing nor
        // destroyed.
        if (owner.getContext() != null) {
            Activity activity = owner.getActivity();
            boolean enabled = true;
            Boolean destroyed = null;

            if (activity != null) {
                finishing = Boolean.valueOf(activity.isFinishing());
            } else {
                finishing = null;
            }
            // finishing is null only when getActivity() returned null. It is unboxed on the next line, so a
            // missing activity cannot get past this point.
            kotlin.jvm.internal.Intrinsics.checkNotNull(finishing);
            if (!finishing.booleanValue()) {
                // getActivity() is read again, so the destroyed check sees the activity as it is at this
                // moment.
                Activity activity2 = owner.getActivity();
                if (activity2 != null) {
                    destroyed = Boolean.valueOf(activity2.isDestroyed());
                }
                kotlin.jvm.internal.Intrinsics.checkNotNull(destroyed);
                if (!destroyed.booleanValue()) {
                    ((BaseRatingBar) ratingBarRef.element).setRating(0.0f);
                    view.setEnabled(true);
                    ((BaseRatingBar) ratingBarRef.element).setClickable(enabled);
                    ((BaseRatingBar) ratingBarRef.element).setOnRatingChangeListener(new RatingChangeListener(view, owner, gifRef, enabled ? 1 : 0));
                }
            }
        }
    }
}
