package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import pa.g_2;

/**
 * Both kinds set the rating held in ratingBar.k to 1. They differ only in which static field is
 * read.
 */
public final class RatingResetRunnable implements Runnable {
    public final int kind;
    public final pa.p_2 ratingBar;


    public RatingResetRunnable(pa.p_2 ratingBar, int kind) {
        this.kind = kind;
        this.ratingBar = ratingBar;
    }

    private void resetSettingsRating() {
        pa.p_2 ratingBar = this.ratingBar;
        int i = LanguageListFragment.ZERO;
        g_2.f(ratingBar, "$ratingBar");
        ((ea.b_2) ratingBar.k).setRating(1.0f);
    }

    private void resetMainRating() {
        pa.p_2 ratingBar = this.ratingBar;
        int i = MainActivity.STATE;
        g_2.f(ratingBar, "$ratingBar");
        ((ea.b_2) ratingBar.k).setRating(1.0f);
    }


    @Override
    public final void run() {

        switch (kind) {
            case 0:
                resetSettingsRating();
                return;
            default:
                resetMainRating();
        }

    }



}
