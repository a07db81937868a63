/*
 * Turns a star rating in the settings rate dialog into a button label and an animated GIF. For a
 * user change it picks the label and one of five GIFs by star count. For any change it then loads
 * the chosen GIF with Glide into the image view held in the shared Ref. The load is skipped when
 * the activity is gone or the view is not set.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.RatingGifTarget;
import app.ui.SettingsFragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Ref;
import com.willy.ratingbar.BaseRatingBar;

/**
 * The settings rate dialog's star listener: a user's rating names the OK button (feedback for one
 * to three stars, rate for four or five) and shows the matching GIF in the dialog's image.
 */
public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final Button okButton;
    public final SettingsFragment fragment;
    public final Ref.ObjectRef rateGifView;
    public final int kind;

    public RatingChangeListener(android.view.View okButton, SettingsFragment fragment, Ref.ObjectRef rateGifView, int kind) {
        this.okButton = (Button) okButton;
        this.fragment = fragment;
        this.rateGifView = rateGifView;
        this.kind = kind;
    }

    @Override
    public final void onRatingChange(float rating, boolean fromUser) {
        // This default stays when fromUser is false, for example a setRating call from code. In
        // that case the button text is left as it was, but the GIF is still loaded.
        int gif = R.raw.wating;
        if (fromUser) {
            if (rating >= 4f) {
                okButton.setText(fragment.getString(R.string.RateUs));
                gif = rating >= 5f ? R.raw.five_stars : R.raw.four_stars;
            } else {
                okButton.setText(fragment.getString(R.string.Feedback));
                // Fractional ratings go down to the lower band: 3.5 gives three_star, 2.9 gives
                // two_stars, and 0.5 or 0 gives one_star.
                gif = rating >= 3f ? R.raw.three_star : rating >= 2f ? R.raw.two_stars : R.raw.one_star;
            }
        }
        Activity activity = fragment.getActivity();
        // Glide.with throws on a destroyed activity, so a late callback after the dialog's
        // activity closes must stop here. rateGifView.element is null until the caller stores the
        // image view in it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || rateGifView.element == null) {
            return;
        }
        ImageView gifView = (ImageView) rateGifView.element;
        RequestBuilder request = Glide.with(activity).asGif().load(gif).centerInside();
        request.into(new RatingGifTarget(rateGifView, gifView));
    }
}
