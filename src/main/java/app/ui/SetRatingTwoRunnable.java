package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class SetRatingTwoRunnable implements Runnable {
    public final int type;
    public final pa.p_2 ratingBar;

    /**
     * Both branches give the object in ratingBar.k a rating of 2. They differ only in which
     * class's constant they read, and that value is never used.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                pa.p_2 ratingRef = this.ratingBar;
                int i = SettingsFragment.ZERO;
                pa.g_2.f(ratingRef, "$ratingBar");
                ((ea.b_2) ratingRef.k).setRating(2.0f);
                break;
            default:
                pa.p_2 mainRatingRef = this.ratingBar;
                int i2 = MainActivity.DEFAULT_VALUE;
                pa.g_2.f(mainRatingRef, "$ratingBar");
                ((ea.b_2) mainRatingRef.k).setRating(2.0f);
                break;
        }
    }

    public SetRatingTwoRunnable(pa.p_2 ratingBar, int i) {
        this.type = i;
        this.ratingBar = ratingBar;
    }
}
