/*
 * Copies each animation frame's Float into the SmoothCheckBox's progress field and asks for a
 * redraw, so the box's next draw picks up the new value.
 */
package app.tallalia.utils;

import android.animation.ValueAnimator;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox;

/** SmoothCheckBox fill animation: the animated value (unfilled share, 1 = empty) becomes progress, then a redraw. */
public final class ProgressForwardListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public ProgressForwardListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator: any other value type throws ClassCastException
        // here on every frame.
        checkBox.progress = (Float) animator.getAnimatedValue();
        // postInvalidate can be called from any thread and only schedules the redraw on the UI
        // thread.
        checkBox.postInvalidate();
    }
}
