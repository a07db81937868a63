package app.tallalia.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pa.g_2;

/**
 * Shows the list item at the animator's current integer value.
 */
public final class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    public final int initialValue;
    public final TextView textView;
    public final List list;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int initial = this.initialValue;
        TextView view = this.textView;
        List items = this.list;
        g_2.f(view, "$textView");
        g_2.f(items, "$list");
        g_2.f(animator, "it");
        Object animatedValue = animator.getAnimatedValue();
        Integer value;
        if (animatedValue instanceof Integer) {
            value = (Integer)animatedValue;
        } else {
            value = null;
        }

        Object boxed = value;
        // Skips non-Integer values and the initial value, so the text is not set for that value.
        if (value != null && initial != value) {
            int index = (Integer)boxed;
            // Indexes outside the checked range set null text rather than throwing.
            view.setText((CharSequence)(index >= 0 && index <= f6.a_2.E(items) ? items.get(index) : (Void)null));
        }
    }

    public TextUpdateListener(int intialValue, TextView textView, ArrayList list) {
        this.initialValue = intialValue;
        this.textView = textView;
        this.list = list;
    }
}
