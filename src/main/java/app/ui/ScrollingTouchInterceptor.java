package app.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollingTouchInterceptor extends RecyclerView.x_2 {
    public ScrollingTouchInterceptor() {
    }

    // Claims touch events while the list is being dragged.
    @Override
    public final boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {
        pa.g_2.f(recyclerView, "rv");
        pa.g_2.f(motionEvent, "e");
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Idle (0) and settling (2) pass the touch
        // through.
        return recyclerView.getScrollState() == 1;
    }
}
