/*
 * Runnable that fills the star bar held in a Ref to five and then reveals an image view. The
 * variant chooses between two branches whose visible effect is the same.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Fills the rating bar to five stars, then makes the image view visible.
 */
public final class SetRatingFiveRunnable implements Runnable {
    public final int variant;
    /**
     * Raw Ref, so element is cast to BaseRatingBar in run. Any other type throws
     * ClassCastException, and a null element throws NullPointerException.
     */
    public final Ref.ObjectRef ratingBar;
    public final ImageView imageView;

    /**
     * Parameter order differs from field order: the ref comes first and the variant last.
     */
    public SetRatingFiveRunnable(Ref.ObjectRef ratingBarRef, ImageView imageView, int variant) {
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
            Ref.ObjectRef ratingBarRef = this.ratingBar;
            ImageView imageView = this.imageView;
            int requestCode = SettingsFragment.requestCode;
            // A null ref or view throws NullPointerException here, before the bar changes.
            Intrinsics.checkNotNullParameter(ratingBarRef, "$ratingBar");
            Intrinsics.checkNotNullParameter(imageView, "$imageView");
            ((BaseRatingBar) ratingBarRef.element).setRating(5.0f);
            // The image stays hidden until this runnable runs. Both branches show it after the
            // rating is set.
            imageView.setVisibility(View.VISIBLE);
                // Without this return, case 0 would fall through into default and repeat the work.
                return;
            }
            default: {
                Ref.ObjectRef ratingBarRef2 = this.ratingBar;
                ImageView imageView2 = this.imageView;
                int mainRequestCode = MainActivity.requestCode;
                Intrinsics.checkNotNullParameter(ratingBarRef2, "$ratingBar");
                Intrinsics.checkNotNullParameter(imageView2, "$imageView");
                ((BaseRatingBar) ratingBarRef2.element).setRating(5.0f);
                imageView2.setVisibility(View.VISIBLE);
            }
        }

    }
}
