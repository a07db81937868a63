/*
 * Static lookup helper for bindings that find views by id below a root view.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/** View lookup for the hand-written bindings (as androidx.viewbinding.ViewBindings). */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /** The first view with this id under the direct children of rootView, or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById also matches the child itself and any of its descendants, so a view at
            // any depth is found, but rootView itself is never matched.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
