/*
 * Wraps the modes content container so ModesSwitchBinding can hold it as a typed field; bind makes
 * no child lookup and only casts the given root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the tab content that is hidden while a mode change is shown.
 */
public final class ModesContentBinding {
    public final LinearLayout container;

    public ModesContentBinding(@NonNull LinearLayout container) {
        this.container = container;
    }

    @NonNull
    public static ModesContentBinding bind(@NonNull View view) {
        int id;

        // Throws ClassCastException if the view is not a LinearLayout.
        return new ModesContentBinding((LinearLayout) view);
    }
}
