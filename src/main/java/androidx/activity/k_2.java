package androidx.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.BatteryModesBinding;
import app.ui.BatteryModesFragment2;

/**
 * Row-colour helper of the mode detail screen (app code that R8 moved under this name): tints the
 * row's text view and hands back the screen's binding for the next call in the chain.
 */
public final class k_2 {
    public static BatteryModesBinding l(BatteryModesFragment2 owner, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(owner.requireContext(), colorRes));
        return owner.binding;
    }
}
