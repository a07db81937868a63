package app.ui;

import android.view.View;
import android.widget.ImageView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

/**
 * Fills the rating bar to five stars, then makes the image view visible.
 */
public final class RatingImageRunnable implements Runnable {
    public final int variant;
    public final pa.p_2 ratingBar;
    public final ImageView imageView;

    public RatingImageRunnable(pa.p_2 ratingBarRef, ImageView imageView, int variant) {
        this.variant = variant;
        this.ratingBar = ratingBarRef;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Variant 0 and every other value behave alike. Only the class whose requestCode is read
        // differs.
        switch (variant){
            case 0: {
            pa.p_2 ratingBarRef = this.ratingBar;
            ImageView imageView = this.imageView;
            int requestCode = SettingsFragment.requestCode;
            pa.g_2.f(ratingBarRef, "$ratingBar");
            pa.g_2.f(imageView, "$imageView");
            ((ea.b_2) ratingBarRef.k).setRating(5.0f);
            // The image stays hidden until this runnable runs. Both branches show it after the
            // rating is set.
            imageView.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                pa.p_2 ratingBarRef2 = this.ratingBar;
                ImageView imageView2 = this.imageView;
                int mainRequestCode = MainActivity.requestCode;
                pa.g_2.f(ratingBarRef2, "$ratingBar");
                pa.g_2.f(imageView2, "$imageView");
                ((ea.b_2) ratingBarRef2.k).setRating(5.0f);
                imageView2.setVisibility(View.VISIBLE);
            }
        }

    }
}
