/*
 * Extends the platform NumberPicker only to adapt its own Formatter interface and to restyle the
 * number text. setFormatter wraps a Formatter in the platform type through a method reference. A
 * null formatter is passed on as null, which restores the platform's plain number display.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.services;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Number picker of the schedule editor: the platform picker with a two-digit formatter and a
 * settable typeface for the shown numbers.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /** Turns a picker value into the text shown, e.g. 7 into "07". */
    public interface Formatter {
        String formatTwoDigits(int value);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatter(Formatter formatter) {
        super.setFormatter(formatter == null ? null : formatter::formatTwoDigits);
    }

    public void setTypeface(Typeface typeface) {
        // Only direct children that are EditText get the new typeface. The typeface is not stored,
        // so a child added later keeps the default one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            }
        }
    }
}
