/*
 * Draws three evenly spaced rings and one sweeping line, animated only while the view is attached
 * and shown. Both onAttachedToWindow and onVisibilityChanged call updateSweep. It creates a
 * repeating 1000 ms linear animator when one is needed and cancels it otherwise.
 * onDetachedFromWindow cancels it as well. On each frame the evaluator's value is stored in sweep
 * and the view redraws, so the line turns once per cycle.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.tallalia.utils.RadarSweepEvaluator;

/**
 * Radar shown while the battery is analysed: rings and a line that sweeps round once a second
 * while the view is shown. The sweep value (0..100, from RadarSweepEvaluator) is a share of a
 * full turn.
 */
public class RadarView extends View {
    public float sweepRange = 100f;
    public float sweepDivisor = 1f;
    private float sweep;
    private ValueAnimator animator;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(Color.WHITE);
        sweepPaint.setStrokeWidth(6f);
        sweepPaint.setColor(Color.GREEN);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSweep();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This is called when the visibility of this view or of any ancestor changes. isShown also
        // checks the ancestors, so hiding a parent stops the sweep too.
        updateSweep();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    /** The sweep runs only while the radar is on screen. */
    private void updateSweep() {
        if (isAttachedToWindow() && isShown()) {
            // The animator is created only when it is null, so repeated attach and visibility
            // calls never start a second one.
            if (animator == null) {
                animator = ValueAnimator.ofObject(new RadarSweepEvaluator(this), 0f, 1f);
                animator.setDuration(1000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(animation -> {
                    // The animated value is cast to Float, so the evaluator has to return a Float
                    // for every fraction.
                    sweep = (Float) animation.getAnimatedValue();
                    invalidate();
                });
                animator.start();
            }
        } else if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting 4 keeps the outer ring's 3-pixel stroke inside the view. The rings sit at
        // one, two and three thirds of this radius.
        float radius = Math.min(cx, cy) - 4f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        // The same mapping as the progress ring. Sweep 0 gives -90 degrees, pointing up, because
        // canvas y grows downward. Sweep 25 gives 0 degrees, pointing right.
        double angle = Math.toRadians(sweep * 3.6f - 90f);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), sweepPaint);
    }
}
