/*
 * Applies each animation frame's Float to both scale axes of the SmoothCheckBox, so the box
 * shrinks and grows evenly about its pivot point.
 */
package app.tallalia.utils;

import android.animation.ValueAnimator;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox;

/** SmoothCheckBox bounce on a tap: the animated value (1 -> 0.8 -> 1) scales the box. */
public final class ScaleBounceListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;

    public ScaleBounceListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float scale = (Float) animator.getAnimatedValue();
        // setScaleX and setScaleY invalidate the view themselves, so unlike the progress listeners
        // no explicit redraw is posted.
        checkBox.setScaleX(scale);
        checkBox.setScaleY(scale);
    }
}
