/*
 * Glide target that reads imageRef.element only when the resource arrives, so whichever view the
 * holder has at that moment gets the image.
 */
package app.ui;

import android.widget.ImageView;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import kotlin.jvm.internal.Ref;

/**
 * Puts the loaded drawable into the view held in imageRef, which may differ from the view passed
 * to super.
 */
public final class RateGifTarget extends ImageViewTarget<Object> {
    public final Ref.ObjectRef<ImageView> imageRef;

    public RateGifTarget(Ref.ObjectRef<ImageView> imageRef, ImageView view) {
        super(view);
        this.imageRef = imageRef;
    }

    @Override
    public final void setResource(Object resource) {
        // Any resource that is not a LoadedDrawable throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        // Throws NullPointerException if imageRef.element is still null when the resource arrives.
        imageRef.element.setImageDrawable(drawable);
    }
}
