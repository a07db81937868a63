package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the wave header library's MultiWaveHeader (com.scwang.wave.MultiWaveHeader): fills
 * the view from the bottom up to the progress (0 to 1) with a wave-topped shape, shaded from the
 * start colour (top) to the close colour (bottom).
 */
public class MultiWaveHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF00C853;
    private int closeColor = 0xFF00C853;
    private float progress = 1f;

    public MultiWaveHeader(Context context) {
        super(context);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || progress <= 0f) {
            return;
        }
        float top = height * (1f - progress);
        float amplitude = Math.min(height * 0.04f, height - top);
        path.reset();
        path.moveTo(0, height);
        path.lineTo(0, top);
        // Draws one still sine wave, one period across the width in 8-pixel steps, where the
        // library draws several moving waves.
        for (int x = 0; x <= width; x += 8) {
            path.lineTo(x, top + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        path.lineTo(width, height);
        path.close();
        paint.setShader(new LinearGradient(0, top, 0, height, startColor, closeColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
