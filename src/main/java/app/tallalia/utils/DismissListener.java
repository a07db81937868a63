/*
 * Reports a dialog's dismissal to a DialogButtonListener as if the title view had been clicked,
 * passing the dialog and view captured at construction.
 */
package app.tallalia.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener{


    public final DialogButtonListener dialogClickInterface;
    public final TextView titleView;
    public final Dialog dialog;

    @Override
    public final void onDismiss(DialogInterface it) {
        DialogButtonListener listener = this.dialogClickInterface;
        TextView title = this.titleView;
        Dialog currentDialog = this.dialog;
        // Each check throws if a captured value is null, so a missing reference fails here rather
        // than inside onButtonClick.
        Intrinsics.checkNotNullParameter(listener, "$dialogClickInterface");
        Intrinsics.checkNotNullParameter(title, "$tvTitle");
        Intrinsics.checkNotNullParameter(currentDialog, "$dialog");
        listener.onButtonClick(currentDialog, title);
    }

    public DismissListener(DialogButtonListener dialogButtonListener, TextView textView, Dialog dialog) {
        this.dialogClickInterface = dialogButtonListener;
        this.titleView = textView;
        this.dialog = dialog;
    }
}
