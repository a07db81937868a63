/*
 * Drops the star bar held in ratingBar.element to one star. The kind routes through one of two
 * private helpers that have the same effect on the bar.
 */
package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Both kinds set the rating held in ratingBar.element to 1. They differ only in which static field is
 * read.
 */
public final class SetRatingOneRunnable implements Runnable {
    public final int kind;
    public final Ref.ObjectRef ratingBar;


    public SetRatingOneRunnable(Ref.ObjectRef ratingBar, int kind) {
        this.kind = kind;
        this.ratingBar = ratingBar;
    }

    /**
     * Used for kind 0. Throws ClassCastException if element is not a BaseRatingBar.
     */
    private void resetSettingsRating() {
        Ref.ObjectRef ratingBar = this.ratingBar;
        int i = SettingsFragment.ZERO;
        Intrinsics.checkNotNullParameter(ratingBar, "$ratingBar");
        ((BaseRatingBar) ratingBar.element).setRating(1.0f);
    }

    /**
     * Used for every kind other than 0.
     */
    private void resetMainRating() {
        Ref.ObjectRef ratingBar = this.ratingBar;
        int i = MainActivity.STATE;
        Intrinsics.checkNotNullParameter(ratingBar, "$ratingBar");
        ((BaseRatingBar) ratingBar.element).setRating(1.0f);
    }


    @Override
    public final void run() {

        switch (kind) {
            case 0:
                resetSettingsRating();
                // Keeps case 0 from falling into default and setting the rating twice.
                return;
            default:
                resetMainRating();
        }

    }



}
