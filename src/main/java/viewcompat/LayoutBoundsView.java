/*
 * Sets a view's bounds through the platform setter. After the first NoSuchMethodError the static
 * flag turns off for every instance, and later calls then do nothing.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.view.View;

public class LayoutBoundsView extends MatrixBaseView {
    public static boolean supportsLeftTopRightBottom = true;

    @Override
    @SuppressLint("NewApi")
    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (supportsLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                supportsLeftTopRightBottom = false;
            }
        }
    }
}
