/*
 * A Runnable that returns the rating dialog to its starting state if the activity still exists. It
 * zeroes the rating, re-enables the OK button and makes the bar clickable. It then attaches a new
 * RatingChangeListener that shares the same button, comingFrom value and GIF holder.
 */
package app.main;

import android.widget.Button;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.willy.ratingbar.BaseRatingBar;

public final class RatingResetTask implements Runnable {
    public final MainActivity activity;
    public final ObjectRef ratingBar;
    public final Button okButton;
    public final String comingFrom;
    public final ObjectRef rateGifView;
    
    public RatingResetTask(
            MainActivity activity,
            ObjectRef ratingBar,
            Button okButton,
            String comingFrom,
            ObjectRef rateGifView
    ) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.okButton = okButton;
        this.comingFrom = comingFrom;
        this.rateGifView = rateGifView;
    }
    
    @Override
    public final void run() {
    
        if (!activity.isDestroyed()) {
            ((BaseRatingBar) ratingBar.element).setRating(0);
            
            // The rating is zeroed before the new listener is attached, so the reset itself is not
            // reported to that listener.
            okButton.setEnabled(true);
            
            ((BaseRatingBar) ratingBar.element).setClickable(true);
            
            
            ((BaseRatingBar) ratingBar.element).setOnRatingChangeListener(
                    new RatingChangeListener(okButton, activity, comingFrom, rateGifView));
        }
    }
}
