/*
 * On every animation frame the animated value is copied into both scale axes, so the check box
 * grows and shrinks evenly around its pivot, which is its centre unless a pivot was set.
 */
package app.animation;

import android.animation.ValueAnimator;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox;

/** SmoothCheckBox bounce when checked (kind 1, the only one used): the animated value (1 -> 0.8 -> 1) scales the box. */
public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothCheckBox checkBox;
    public final int kind;

    public ScaleUpdateListener(SmoothCheckBox checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Expects a float animator: an Integer value from an int animator throws
        // ClassCastException, and a null value throws NullPointerException on unboxing.
        float scale = (Float) animator.getAnimatedValue();
        checkBox.setScaleX(scale);
        checkBox.setScaleY(scale);
    }
}
