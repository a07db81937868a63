package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

/**
 * Sets the rating bar to four stars.
 */
public final class RatingStarRunnable implements Runnable {
    public final int variant;
    public final pa.p_2 ratingBar;

    public RatingStarRunnable(pa.p_2 ratingBarRef, int variant) {
        this.variant = variant;
        this.ratingBar = ratingBarRef;
    }

    @Override
    public final void run() {
        // Any variant other than 0 takes the default branch. Both branches set 4.0 on the same bar
        // and differ only in which class's requestCode they read.
        switch (variant){
            case 0: {
            pa.p_2 ratingBarRef = this.ratingBar;
            int requestCode = SettingsFragment.requestCode;
            pa.g_2.f(ratingBarRef, "$ratingBar");
            ((ea.b_2) ratingBarRef.k).setRating(4.0f);
                return;
            }
            default: {
                pa.p_2 ratingBarRef2 = this.ratingBar;
                int mainRequestCode = MainActivity.requestCode;
                pa.g_2.f(ratingBarRef2, "$ratingBar");
                ((ea.b_2) ratingBarRef2.k).setRating(4.0f);
            }
        }

    }
}
