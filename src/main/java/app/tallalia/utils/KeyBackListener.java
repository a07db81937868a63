/*
 * Dialog key listener that turns a back-key release into a call to the DialogButtonListener,
 * passing the dialog and the view given as noButton. It logs the stored tag, so several dialogs
 * can be told apart.
 */
package app.tallalia.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

public final class KeyBackListener implements DialogInterface.OnKeyListener{
    public final String tag;
    public final DialogButtonListener dialogClickInterface;
    public final View noButton;
    public final Dialog dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        String currentTag = this.tag;
        DialogButtonListener listener = this.dialogClickInterface;
        View button = this.noButton;
        Dialog currentDialog = this.dialog;
        Intrinsics.checkNotNullParameter(listener, "$dialogClickInterface");
        Intrinsics.checkNotNullParameter(button, "$noBtn");
        Intrinsics.checkNotNullParameter(currentDialog, "$dialog");
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so one press reports once, on
        // release, rather than on both down and up.
        if (keyCode == 4 && event.getAction() == 1) {
            Log.d("fdsksdfsf", "BAck called -> " + currentTag);
            listener.onButtonClick(currentDialog, button);
        }

        // Returning false leaves the event unconsumed, so the dialog's own back handling, such as
        // cancelling, still runs after the callback.
        return false;
    }

    public KeyBackListener(String str, DialogButtonListener dialogButtonListener, View imageView, Dialog dialog) {
        tag = str;
        this.dialogClickInterface = dialogButtonListener;
        this.noButton = imageView;
        this.dialog = dialog;
    }
}
