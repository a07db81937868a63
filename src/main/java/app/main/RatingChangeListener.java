/*
 * Updates the rating dialog whenever the star rating changes. A user change picks a button label
 * and a GIF for the star value: Feedback for 1 to 3 and RateUs for 4 or 5. Any other value, such
 * as 0 or 3.5, shows exit with the waiting GIF when comingFrom is "out", and Feedback with the
 * one-star GIF otherwise. A change made by code keeps the label and shows the waiting GIF. The
 * chosen GIF is loaded with Glide through an ImageLoadTarget that writes into the shared
 * rateGifView holder.
 */
package app.main;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.willy.ratingbar.BaseRatingBar;

public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final Button okButton;
    public final MainActivity activity;
    public final String comingFrom;
    public final ObjectRef rateGifView;
    
    public RatingChangeListener(
            Button okButton,
            MainActivity activity,
            String comingFrom,
            ObjectRef rateGifView
    ) {
        this.okButton = okButton;
        this.activity = activity;
        this.comingFrom = comingFrom;
        this.rateGifView = rateGifView;
    }
    
    @Override
    public final void onRatingChange(float rating, boolean fromUser) {
        RequestBuilder gifRequest;
        int ratingImage;
        
        if (fromUser) {
            // These are exact float comparisons, so a half-star value such as 2.5 matches none of
            // them and takes the fallback branch.
            if (rating == 1f) {
                okButton.setText(activity.getString(R.string.Feedback));
                ratingImage = R.raw.one_star;
            } else if (rating == 2f) {
                okButton.setText(activity.getString(R.string.Feedback));
                ratingImage = R.raw.two_stars;
            } else if (rating == 3f) {
                okButton.setText(activity.getString(R.string.Feedback));
                ratingImage = R.raw.three_star;
            } else if (rating == 4f) {
                okButton.setText(activity.getString(R.string.RateUs));
                ratingImage = R.raw.four_stars;
            } else if (rating == 5f) {
                okButton.setText(activity.getString(R.string.RateUs));
                ratingImage = R.raw.five_stars;
            } else {
                if (comingFrom.equals("out")) {
                    okButton.setText(activity.getString(R.string.exit));
                    ratingImage = R.raw.wating;
                } else {
                    okButton.setText(activity.getString(R.string.Feedback));
                    ratingImage = R.raw.one_star;
                }
            }
        } else {
            ratingImage = R.raw.wating;
        }
        
        // Glide.with throws for a destroyed activity, so no load is started once the activity is
        // finishing or gone.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            gifRequest = (RequestBuilder) Glide.with(activity)
                    .asGif()
                    .load(ratingImage)
                    .centerInside();
            
            Dialog dialog = activity.ratingDialog;
            // This is null when no rating dialog exists. The GIF still goes to the ImageView held
            // in rateGifView.
            ImageView gifView = dialog != null ? (ImageView) dialog.findViewById(R.id.iv_rate_gif) : null;
            gifRequest.into(new ImageLoadTarget(rateGifView, gifView));
        }
    }
}
