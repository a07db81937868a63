package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the rating bar library's BaseRatingBar: a row of five stars with a rating from 0 to
 * 5. A tap on a clickable bar sets the rating to the star tapped; every change is told to the
 * OnRatingChangeListener, from the user or not.
 */
public class BaseRatingBar extends View {
    /** Told of each new rating (the library's onRatingChange, here without the bar parameter). */
    public interface OnRatingChangeListener {
        void onRatingChange(float rating, boolean fromUser);
    }

    /**
     * Fixed at five; the library lets the number of stars be set.
     */
    private static final int NUM_STARS = 5;

    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.parseColor("#FFC107"));
        empty.setColor(Color.parseColor("#BDBDBD"));
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this.rating, false);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * NUM_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float starWidth = getWidth() / (float) NUM_STARS;
            float tapped = starWidth > 0 ? (float) Math.ceil(event.getX() / starWidth) : 0f;
            // A tap always gives a whole star from 1 to 5, where the library rounds to its step
            // size, which may be a half.
            rating = Math.max(1f, Math.min(NUM_STARS, tapped));
            invalidate();
            if (listener != null) {
                listener.onRatingChange(rating, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = getWidth() / (float) NUM_STARS;
        float radius = Math.min(starWidth, getHeight()) * 0.4f;
        for (int i = 0; i < NUM_STARS; i++) {
            // Stars are plain circles filled by the rounded rating; the library draws star
            // drawables and can fill part of a star.
            canvas.drawCircle(starWidth * i + starWidth / 2, getHeight() / 2f, radius, i < Math.round(rating) ? filled : empty);
        }
    }
}
