/*
 * Draws the checkbox as a coloured circle with a white inner disc that shrinks as progress falls
 * from 1 to 0, plus a two-segment tick. setChecked sets every drawing field at once. toggle only
 * flips checked and hides the tick; progress, animationProgress and tickVisible are then left to
 * the ClickDispatcher2 handler set in the constructor, which can reach them because they are
 * public.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.ui.ClickDispatcher2;

/**
 * A round checkbox drawn on the canvas (the SmoothCheckBox view in its plainest form): a tap
 * toggles it through ClickDispatcher2, which animates progress (the unfilled part of the circle,
 * 1 = empty) and then shows the tick; animationProgress is the drawn share of the tick.
 */
public class SmoothCheckBox extends View implements Checkable {
    private static final int CHECKED_COLOR = Color.parseColor("#2E7D32");
    private static final int UNCHECKED_COLOR = Color.parseColor("#BDBDBD");

    public boolean checked;
    public boolean tickVisible;
    public boolean animating;
    public float progress = 1f;
    public float animationProgress = 1f;
    public long animationDuration = 300L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener call replaces this handler.
        setOnClickListener(new ClickDispatcher2(11, this));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once, without animation. */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.tickVisible = checked;
        // Progress 0 means no white disc, so a checked box is a solid colour. Progress 1 leaves
        // only a coloured rim, one eighth of the radius wide.
        this.progress = checked ? 0f : 1f;
        this.animationProgress = 1f;
        invalidate();
    }

    /** Flips the state; the caller animates the fill and shows the tick when done. */
    @Override
    public void toggle() {
        checked = !checked;
        tickVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The box is also green whenever progress is below 1, that is, while any fill shows, even
        // after checked has turned false.
        paint.setColor(checked || progress < 1f ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // The white disc reaches at most 7/8 of the radius. For example, r 40 and progress 0.5
        // give a white radius of 35 * 0.5 = 17.5.
        canvas.drawCircle(cx, cy, Math.max(0f, r - r / 8f) * progress, paint);
        if (checked && tickVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 5f);
            float share = Math.max(0f, Math.min(1f, animationProgress));
            float x1 = cx - r / 2f, y1 = cy, x2 = cx - r / 8f, y2 = cy + r / 3f, x3 = cx + r / 2f, y3 = cy - r / 3f;
            // The first half of animationProgress draws the short stroke and the second half the
            // long one. For example, 0.75 draws the short stroke whole and half of the long one.
            if (share <= 0.5f) {
                float t = share * 2f;
                canvas.drawLine(x1, y1, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t, paint);
            } else {
                float t = (share - 0.5f) * 2f;
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * t, y2 + (y3 - y2) * t, paint);
            }
        }
    }
}
