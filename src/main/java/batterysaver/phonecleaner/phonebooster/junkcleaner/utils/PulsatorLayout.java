/*
 * Draws an expanding, fading circle behind its children while an animator runs. start creates a
 * repeating 1500 ms animator from 0 to 1; its value, stored in fraction, sets both the radius and
 * the alpha of the circle. stop cancels the animator and clears the drawing. Detaching from the
 * window calls stop, so the animator does not keep running after the view is gone.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * A layout that draws a pulse (a growing, fading circle) behind its children while started.
 */
public class PulsatorLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw by default. Without this line the pulse would never be
        // drawn.
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.btn_pressed));
    }

    public void start() {
        // Calling start again while the pulse is running does nothing, so repeated calls never
        // stack animators.
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f * fraction;
        // At fraction 0.2 the circle has 20% of the half-size radius and alpha 204. It fades to 0
        // as it reaches full size.
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
