/*
 * Writes a string resource into a text view of the mode detail fragment and returns that
 * fragment's binding, so calls can chain; setStatusText only forwards to u.
 */
package a6;

import android.widget.TextView;

import app.binding.BatteryModesBinding;
import app.ui.ModeDetailFragment;

/**
 * Status-text helper of the mode detail screen (R8 moved it under this name): writes the string
 * into the row's text view and hands back the screen's binding for the next call in the chain.
 */
public final class b_2 {
    public static BatteryModesBinding u(ModeDetailFragment owner, int stringRes, TextView view) {
        // getString goes through the fragment's context, so the fragment must be attached;
        // otherwise this throws IllegalStateException.
        view.setText(owner.getString(stringRes));
        return owner.binding;
    }

    /** The same step under the name StateChangeReceiver calls. */
    public static BatteryModesBinding setStatusText(ModeDetailFragment owner, int stringRes, TextView view) {
        return u(owner, stringRes, view);
    }
}
