/*
 * Swallows only move events on the view it is attached to, leaving down, up and cancel to the
 * view's own handling. The kind passed to the constructor is fixed for the listener's lifetime.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class MultiMoveTouchListener implements android.view.View.OnTouchListener
{
    public final int kind;

    // consumes ACTION_MOVE (2) events only
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // The three branches, for kind 0, kind 1 and any other value, return an identical move
        // test, so every kind behaves the same.
        switch (this.kind)
        {
            case 0:
                int noMode = BatterySmartSaverModesFragment.NO_MODE;
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
            case 1:
                final int defaultValue = ScheduleModesFragment.DEFAULT_VALUE;
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
            default:
                final int zero = SettingsFragment.ZERO;
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
    }

    public MultiMoveTouchListener(final int n) {
        kind = n;
    }
}
