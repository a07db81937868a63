/*
 * A Glide target for GIFs that puts the loaded drawable into whatever ImageView the shared
 * ObjectRef holds when loading finishes, not into the view passed to the superclass.
 */
package app.main;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ImageLoadTarget extends ImageViewTarget<GifDrawable> {
    public final ObjectRef<ImageView> imageHolder;
    
    public ImageLoadTarget(ObjectRef<ImageView> imageHolder, ImageView view) {
        super(view);
        this.imageHolder = imageHolder;
    }
    
    @Override
    public final void setResource(GifDrawable resource) {
        imageHolder.element.setImageDrawable(resource);
    }
}
