/*
 * Sets a view's transition visibility through the platform method, and a static flag turns that
 * call off after the first NoSuchMethodError.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityView extends LayoutBoundsView {
    public static boolean supportsTransitionVisibility = true;

    @Override
    @SuppressLint("NewApi")
    public void setTransitionVisibility(View view, int visibility) {
        // On API 28 exactly, the direct call is skipped and the superclass handles it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionVisibility(view, visibility);
        } else if (supportsTransitionVisibility) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                supportsTransitionVisibility = false;
            }
        }
    }
}
