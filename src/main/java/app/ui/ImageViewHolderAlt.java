package app.ui;

import android.widget.ImageView;

import drawables.LoadedDrawable;
import imaging.ImageTarget;
import kotlin.jvm.internal.Ref;

/**
 * Puts the loaded drawable into the view held in imageRef, not necessarily the view passed to
 * super.
 */
public final class ImageViewHolderAlt extends ImageTarget {
    public final Ref.ObjectRef<ImageView> imageRef;

    public ImageViewHolderAlt(Ref.ObjectRef<ImageView> imageRef, ImageView view) {
        super(view);
        this.imageRef = imageRef;
    }

    @Override
    public final void setResource(Object resource) {
        LoadedDrawable drawable = (LoadedDrawable) resource;
        imageRef.element.setImageDrawable(drawable);
    }
}
