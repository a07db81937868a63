/*
 * RecyclerView item-touch listener that intercepts touches only during a drag, keeping them from
 * reaching the child item views.
 */
package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollingTouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    public ScrollingTouchInterceptor() {
    }

    // Claims touch events while the list is being dragged.
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING; the idle and settling states return false.
        return recyclerView.getScrollState() == 1;
    }
}
