/*
 * Maps a matrix between a view's local and global coordinates through platform methods that may be
 * missing. Each direction has its own static flag, cleared on the first NoSuchMethodError, after
 * which that call leaves the matrix unchanged.
 */
package viewcompat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixBaseView extends ViewUtilsBase {
    public static boolean supportsGlobalMatrix = true;
    public static boolean supportsLocalMatrix = true;

    @SuppressLint("NewApi")
    public void mapMatrixToGlobal(View view, Matrix matrix) {
        if (supportsGlobalMatrix) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                supportsGlobalMatrix = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void mapMatrixToLocal(View view, Matrix matrix) {
        if (supportsLocalMatrix) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                supportsLocalMatrix = false;
            }
        }
    }
}
