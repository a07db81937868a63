// Stands in for androidx.transition's ViewUtilsBase (package-private there), which MatrixBaseView and its
// subclasses extend: setBounds = setLeftTopRightBottom, setTransitionVisibility.
package viewcompat;

import android.view.View;

public class ViewUtilsBase {
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void setTransitionVisibility(View view, int visibility) {
        // Uses setVisibility, an ordinary visibility change with its usual callbacks, whereas the
        // androidx helper sets transition visibility without them.
        view.setVisibility(visibility);
    }
}
