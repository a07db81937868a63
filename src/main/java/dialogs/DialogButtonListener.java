/*
 * Has a single method, so a lambda can serve. Because the dialog is passed in, one listener can
 * handle several dialogs.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** Receives a tap on a button of a permission dialog (the view tapped, e.g. btn_ok_pdf or iv_cross). */
public interface DialogButtonListener {
    void onButtonClick(Dialog dialog, View view);
}
