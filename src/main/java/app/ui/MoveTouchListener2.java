/*
 * Touch listener that swallows only move events, so the attached view cannot be dragged while taps
 * still reach its normal click handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener2 implements android.view.View.OnTouchListener
{
    public final int kind;

    // consumes ACTION_MOVE (2) events only
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Kind 0 and every other value run the same move test, so the constructor argument does
        // not affect the returned value.
        switch (this.kind)
        {
            case 0:
                int noMode = BatterySmartSaverModesFragment.NO_MODE;
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
            default:
                final int zero = SettingsFragment.ZERO;
                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
    }

    public MoveTouchListener2(final int n) {
        kind = n;
    }
}
