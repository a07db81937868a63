package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SettingsFragment.ZERO;
        // Consuming only moves blocks drags while taps still pass
        // through.
        return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
