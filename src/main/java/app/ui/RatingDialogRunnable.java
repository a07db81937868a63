package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.listeners.RatingChangeListener;

/**
 * Resets the rating dialog to an empty, clickable bar with the OK button enabled, but only while
 * the host activity is still alive.
 */
public final class RatingDialogRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final pa.p_2 ratingBar;
    public final Button btnOkPdf;
    public final pa.p_2 ivRateGif;

    public RatingDialogRunnable(SettingsFragment settingsFragment, pa.p_2 ratingBarRef, Button button, pa.p_2 gifRef) {
        this.fragment = settingsFragment;
        this.ratingBar = ratingBarRef;
        this.btnOkPdf = button;
        this.ivRateGif = gifRef;
    }

    @Override
    public final void run() {
        Boolean finishing;
        androidx.fragment.app.o_2 owner = this.fragment;
        pa.p_2 ratingBarRef = this.ratingBar;
        View view = this.btnOkPdf;
        pa.p_2 gifRef = this.ivRateGif;
        int requestCode = SettingsFragment.requestCode;
        pa.g_2.f(owner, "this$0");
        pa.g_2.f(ratingBarRef, "$ratingBar");
        pa.g_2.f(view, "$btnOkPdf");
        pa.g_2.f(gifRef, "$ivRateGifImageView");
        // Views are touched only when u() is non-null and s() reports neither finishing nor
        // destroyed.
        if (owner.u() != null) {
            Activity activity = owner.s();
            boolean enabled = true;
            Boolean destroyed = null;

            if (activity != null) {
                finishing = Boolean.valueOf(activity.isFinishing());
            } else {
                finishing = null;
            }
            // finishing is null only when s() returned null. It is unboxed on the next line, so a
            // missing activity cannot get past this point.
            pa.g_2.c(finishing);
            if (!finishing.booleanValue()) {
                // s() is read again, so the destroyed check sees the activity as it is at this
                // moment.
                Activity activity2 = owner.s();
                if (activity2 != null) {
                    destroyed = Boolean.valueOf(activity2.isDestroyed());
                }
                pa.g_2.c(destroyed);
                if (!destroyed.booleanValue()) {
                    ((ea.b_2) ratingBarRef.k).setRating(0.0f);
                    view.setEnabled(true);
                    ((ea.b_2) ratingBarRef.k).setClickable(enabled);
                    ((ea.b_2) ratingBarRef.k).setOnRatingChangeListener(new RatingChangeListener(view, owner, gifRef, enabled ? 1 : 0));
                }
            }
        }
    }
}
