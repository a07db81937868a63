package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.willy.ratingbar.BaseRatingBar;

public final class SetRatingThreeRunnable implements Runnable {
    public final int type;
    public final Ref.ObjectRef ratingBar;

    /**
     * Both branches give the object in ratingBar.element a rating of 3. They differ only in which
     * class's constant they read, and that value is never used.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Ref.ObjectRef ratingRef = this.ratingBar;
                int i = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(ratingRef, "$ratingBar");
                ((BaseRatingBar) ratingRef.element).setRating(3.0f);
                break;
            default:
                Ref.ObjectRef mainRatingRef = this.ratingBar;
                int i2 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainRatingRef, "$ratingBar");
                ((BaseRatingBar) mainRatingRef.element).setRating(3.0f);
                break;
        }
    }

    public SetRatingThreeRunnable(Ref.ObjectRef ratingBar, int i) {
        this.type = i;
        this.ratingBar = ratingBar;
    }
}
