/*
 * Draws a grey full ring with a red arc over it, inside the view's bounds minus an 8-pixel inset.
 * setProgress clamps the value and redraws. onDraw turns the value into degrees, starting from the
 * top.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring whose arc shows a progress of 0..100 (a float, so small shares still show). */
public class CircularProgressBar extends View {
    private float progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(12f);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.RED);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped rather than rejected: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so half of the 12-pixel stroke (6) lies outside
        // it. The 8-pixel inset keeps that half inside the view.
        float inset = 8f;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        // A start angle of -90 is twelve o'clock, and each unit is 3.6 degrees. Progress 25
        // therefore sweeps 90 degrees, a quarter turn clockwise.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, arcPaint);
    }
}
