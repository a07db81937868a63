/*
 * Guards the dialog button callbacks. getViewId checks view and dialog with Kotlin's Intrinsics,
 * which throws and names the given parameter if one is null; otherwise it returns view.getId().
 * requireId is the same check under a second name.
 */
package binding;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** Parameter checks of the permission-dialog button listeners. */
public final class BindingHelper {

    private BindingHelper() {
    }

    /** Checks that view and dialog are non-null (naming them in the error) and returns the view's id. */
    public static int getViewId(View view, String viewName, Dialog dialog, String dialogName) {
        Intrinsics.checkNotNullParameter(view, viewName);
        Intrinsics.checkNotNullParameter(dialog, dialogName);
        return view.getId();
    }

    public static int requireId(View view, String viewName, Dialog dialog, String dialogName) {
        return getViewId(view, viewName, dialog, dialogName);
    }
}
