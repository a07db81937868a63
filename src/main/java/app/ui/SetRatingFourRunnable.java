/*
 * Moves the star bar held in ratingBar.element to four stars. Both variants give the same rating,
 * and no other view is touched.
 */
package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Sets the rating bar to four stars.
 */
public final class SetRatingFourRunnable implements Runnable {
    public final int variant;
    /**
     * Raw Ref: element must be a BaseRatingBar, or run throws ClassCastException.
     */
    public final Ref.ObjectRef ratingBar;

    public SetRatingFourRunnable(Ref.ObjectRef ratingBarRef, int variant) {
        this.variant = variant;
        this.ratingBar = ratingBarRef;
    }

    @Override
    public final void run() {
        // Any variant other than 0 takes the default branch. Both branches set 4.0 on the same bar
        // and differ only in which class's requestCode they read.
        switch (variant){
            case 0: {
            Ref.ObjectRef ratingBarRef = this.ratingBar;
            int requestCode = SettingsFragment.requestCode;
            // A null ref throws NullPointerException here, before the rating changes.
            Intrinsics.checkNotNullParameter(ratingBarRef, "$ratingBar");
            ((BaseRatingBar) ratingBarRef.element).setRating(4.0f);
                // Keeps case 0 from falling through into default.
                return;
            }
            default: {
                Ref.ObjectRef ratingBarRef2 = this.ratingBar;
                int mainRequestCode = MainActivity.requestCode;
                Intrinsics.checkNotNullParameter(ratingBarRef2, "$ratingBar");
                ((BaseRatingBar) ratingBarRef2.element).setRating(4.0f);
            }
        }

    }
}
