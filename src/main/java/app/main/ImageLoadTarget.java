package app.main;

import android.widget.ImageView;

import pa.ObjectRef;

/**
 * Puts each loaded drawable on the ImageView held in imageHolder.
 */
public final class ImageLoadTarget extends l4.e_2 {
    public final ObjectRef<ImageView> imageHolder;
    
    public ImageLoadTarget(ObjectRef<ImageView> imageHolder, ImageView view) {
        super(view);
        this.imageHolder = imageHolder;
    }
    
    @Override
    public final void k(Object resource) {
        // imageHolder.element is read when loading finishes and must be non-null by then.
        imageHolder.element.setImageDrawable((f4.c_2) resource);
    }
}
