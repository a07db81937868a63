/*
 * Copies each animation frame's Float into the SmoothCheckBox's progress field and schedules a
 * redraw, exactly like the forward listener but attached to the opposite animation.
 */
package app.tallalia.utils;

import android.animation.ValueAnimator;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox;

/** SmoothCheckBox check animation (1 -> 0): the animated value becomes progress, then a redraw. */
public final class ProgressReverseListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public ProgressReverseListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // A non-Float animated value throws ClassCastException, so this must be registered on a
        // float animator.
        checkBox.progress = (Float) animator.getAnimatedValue();
        checkBox.postInvalidate();
    }
}
