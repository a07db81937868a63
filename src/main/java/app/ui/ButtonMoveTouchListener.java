/*
 * Consumes drag gestures on the view it is attached to: onTouch returns true only for move events,
 * so down, up and other actions still reach the view's own handling, such as clicks.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ButtonMoveTouchListener implements android.view.View.OnTouchListener
{
    public final int kind;

    // consumes ACTION_MOVE (2) events only
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Both branches return the same test, so the value of kind never changes the result.
        switch (this.kind)
        {
            case 0:
                int noMode = BatterySmartSaverModesFragment.NO_MODE;
                return motionEvent.getActionMasked() == 2;
            default:
                final int defaultValue = ScheduleModesFragment.DEFAULT_VALUE;
                return motionEvent.getActionMasked() == 2;
        }
    }

    public ButtonMoveTouchListener(final int n) {
        kind = n;
    }
}
