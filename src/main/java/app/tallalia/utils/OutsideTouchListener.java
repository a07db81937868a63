/*
 * Touch listener that reports a press landing outside the dialog's decor view to the
 * DialogButtonListener as a click on the stored view. It compares the event point with the decor
 * view's hit rectangle.
 */
package app.tallalia.utils;

import android.app.Dialog;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final DialogButtonListener clickInterface;
    public final View view;

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Action 0 is ACTION_DOWN, so only the start of a gesture is tested, not each move or the
        // release.
        if (ev.getAction() == 0) {
            Rect outRect = new Rect();
            Window window = this.dialog.getWindow();
            // Throws if the dialog has no window yet, since the decor view is needed for the
            // bounds.
            Intrinsics.checkNotNull(window);
            View decorView = window.getDecorView();
            decorView.getHitRect(outRect);
            // With a hit rect of (0,0)-(1080,600), a touch at (500,900) lies outside and fires the
            // callback, while (500,300) does not.
            if (!outRect.contains((int)ev.getX(), (int)ev.getY())) {
                DialogButtonListener listener = this.clickInterface;
                View imageView = this.view;
                Dialog currentDialog = this.dialog;
                listener.onButtonClick(currentDialog, imageView);
                Log.d("fdsksdfsf", "here is click outside of view !!!");
            }
        }

        // Always returns false so the touch still reaches other handlers.
        return false;
    }

    public OutsideTouchListener(Dialog dialog, DialogButtonListener dialogClickCallBack,View imageView) {
        this.dialog = dialog;
        this.clickInterface = dialogClickCallBack;
        this.view = imageView;
    }
}
