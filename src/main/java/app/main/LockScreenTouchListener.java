/*
 * Makes the lock screen's slide handle draggable and unlocks once it moves far enough. ACTION_DOWN
 * fills the shared Ref holders with the handle's start position and the finger's offset from it.
 * ACTION_MOVE reads them, so a DOWN must come before any MOVE. Moves follow the finger along one
 * axis until the handle is more than 80 px from its start on either axis, at which point
 * dismissKeyguard runs. ACTION_UP brings back the lock icon and animates the handle back to its
 * start over 300 ms.
 */
package app.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.content.ContextCompat;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.LockScreenActivity;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LockScreenTouchListener implements View.OnTouchListener {
    public final FloatRef offsetX;
    public final FloatRef offsetY;
    public final FloatRef initialX;
    public final FloatRef initialY;
    public final ObjectRef rawX;
    public final ObjectRef rawY;
    public final LockScreenActivity activity;
    
    public LockScreenTouchListener(FloatRef offsetX, LockScreenActivity activity, FloatRef offsetY, FloatRef initialX, FloatRef initialY, ObjectRef rawX, ObjectRef rawY) {
        this.offsetX = offsetX;
        this.activity = activity;
        this.offsetY = offsetY;
        this.initialX = initialX;
        this.initialY = initialY;
        this.rawX = rawX;
        this.rawY = rawY;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float dragX = 0;
        float dragY;
        
        ViewPropertyAnimator anim;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // This is the absolute distance of the handle from where it sat at ACTION_DOWN,
                // measured separately on each axis.
                dragX = Math.abs(activity.getBinding().slideView.getX() + -initialX.element);
                dragY = Math.abs(activity.getBinding().slideView.getY() + -initialY.element);
                
                // Dragging the handle more than 80px away from its start unlocks the screen
                if (dragX <= 80 && dragY <= 80) {
                    // This is positive only while the finger is above its touch-down point, so
                    // downward drags never move the handle.
                    float dragY1 = (((Number) rawY.element).floatValue() - event.getRawY());
                    
                    if (dragY1 > 0) {
                        boolean b = false;
                        
                        // The handle moves along whichever axis has drifted further. On the first
                        // MOVE both distances are 0, so it moves vertically.
                        if (dragX > dragY) {
                            b = true;
                        }
                        
                        // Adding the DOWN offset keeps the grab point under the finger. For
                        // example, a handle at x=100 touched at rawX=150 gives an offset of -50,
                        // and a finger at 170 puts the handle at x=120.
                        anim = b
                                ? activity.getBinding().slideView.animate().x(offsetX.element + event.getRawX())
                                : activity.getBinding().slideView.animate().y(offsetY.element + event.getRawY());
                        
                        // A duration of 0 makes the handle jump to the new position at once, so it
                        // tracks the finger without lag.
                        anim.setDuration(0).start();
                    }
                } else {
                    activity.dismissKeyguard();
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.getBinding().ivLock.setImageDrawable(ContextCompat.getDrawable(activity,
                        R.drawable.ic_lock));
                anim = activity.getBinding().slideView.animate().x(initialX.element).y(initialY.element).setDuration(
                        300);
                anim.start();
                break;
            case MotionEvent.ACTION_DOWN:
                // These offsets are the handle position minus the finger's raw screen position,
                // later added back to the raw position during MOVE.
                offsetX.element = ((float) ((double) activity.getBinding().slideView.getX() - event.getRawX()));
                offsetY.element = ((float) ((double) activity.getBinding().slideView.getY() - event.getRawY()));
                initialX.element = (activity.getBinding().slideView.getX());
                initialY.element = (activity.getBinding().slideView.getY());
                rawX.element = (event.getRawX());
                rawY.element = (event.getRawY());
                activity.getBinding().ivLock.setImageDrawable(ContextCompat.getDrawable(activity,
                        R.drawable.ic_unlock));
                break;
        }
        // The listener consumes every event, including DOWN, so Android keeps sending the rest of
        // the gesture here.
        return true;
    }
}
