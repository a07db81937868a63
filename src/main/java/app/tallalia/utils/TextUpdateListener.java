/*
 * Animator listener that shows the list entry at the animated integer index in a TextView,
 * skipping frames whose value equals the starting one.
 */
package app.tallalia.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    public final int initialValue;
    public final TextView textView;
    public final List list;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int initial = this.initialValue;
        TextView view = this.textView;
        List items = this.list;
        Intrinsics.checkNotNullParameter(view, "$textView");
        Intrinsics.checkNotNullParameter(items, "$list");
        Intrinsics.checkNotNullParameter(animator, "it");
        Object animatedValue = animator.getAnimatedValue();
        Integer value;
        if (animatedValue instanceof Integer) {
            value = (Integer)animatedValue;
        } else {
            value = null;
        }

        Object boxed = value;
        // A non-Integer animated value leaves value null and skips the update; so does a frame
        // equal to initialValue, which avoids resetting the text at the start.
        if (value != null && initial != value) {
            int index = (Integer)boxed;
            // An index outside the list passes null, which clears the text; with three items,
            // index 5 shows nothing while index 2 shows the last item.
            view.setText((CharSequence)(index >= 0 && index <= kotlin.collections.CollectionsKt.getLastIndex(items) ? items.get(index) : (Void)null));
        }
    }

    public TextUpdateListener(int intialValue, TextView textView, ArrayList list) {
        this.initialValue = intialValue;
        this.textView = textView;
        this.list = list;
    }
}
