/*
 * Animator evaluator for a RadarView that ignores the start and end values and derives the value
 * from the fraction and the view's sweep fields.
 */
package app.tallalia.utils;

import android.animation.TypeEvaluator;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.RadarView;

import kotlin.jvm.internal.Intrinsics;

public final class RadarSweepEvaluator implements TypeEvaluator
{
    public final RadarView radarView;

    public RadarSweepEvaluator(RadarView radarView) {
        this.radarView = radarView;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        RadarView view = radarView;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // With fraction 0.5, sweepRange 720 and sweepDivisor 2, this gives 180, which wraps to 80;
        // non-negative inputs stay below 100.
        return fraction * view.sweepRange / view.sweepDivisor % 100;
    }
}
