/*
 * Groups a two-digit picker formatter, a builder factory and a text tint step. Only
 * formatTwoDigits is an instance method, reached through the NumberPicker.Formatter interface,
 * while g and l are called statically.
 */
package androidx.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

import app.binding.BatteryModesBinding;
import app.ui.ModeDetailFragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.services.NumberPicker;

/**
 * App helpers that R8 moved under this name: the row-colour step of the mode detail screen, the
 * string-builder outline and a two-digit picker formatter.
 */
public final class k_2 implements NumberPicker.Formatter {
    /** Shows a picker value with two digits, e.g. 7 as "07". */
    @Override
    public String formatTwoDigits(int value) {
        // Pads to width two with zeros in the default locale: 7 gives "07", 123 stays "123", and
        // -5 gives "-5" because the sign counts toward the width.
        return String.format("%02d", Arrays.copyOf(new Object[]{value}, 1));
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder g(String text) {
        // Unlike StringBuilders.newBuilder, which appends, this constructor throws
        // NullPointerException when text is null.
        return new StringBuilder(text);
    }

    /** Tints the row's text view and hands back the screen's binding for the next call in the chain. */
    public static BatteryModesBinding l(ModeDetailFragment owner, int colorRes, TextView view) {
        // requireContext throws IllegalStateException when the fragment is detached, so this only
        // works while the screen is attached.
        view.setTextColor(ContextCompat.getColor(owner.requireContext(), colorRes));
        return owner.binding;
    }
}
