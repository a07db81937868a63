/*
 * Binds the two suggestion lines under a LinearLayout root; bind checks both lookups and throws
 * with the missing id's resource name before calling the constructor, which only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the apps and junk suggestion lines shown after a mode change.
 */
public final class ModeSuggestionBinding {
    public final LinearLayout root;
    public final TextView tvAppsSuggestion;
    public final TextView tvJunkSuggestion;

    public ModeSuggestionBinding(@NonNull LinearLayout root, @NonNull TextView tvAppsSuggestion,
                                 @NonNull TextView tvJunkSuggestion) {
        this.root = root;
        this.tvAppsSuggestion = tvAppsSuggestion;
        this.tvJunkSuggestion = tvJunkSuggestion;
    }

    @NonNull
    public static ModeSuggestionBinding bind(@NonNull View view) {
        // Set inline per lookup so the exception names the failing id.
        int id;

        TextView tvAppsSuggestion = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvAppsSuggestion);
        if (tvAppsSuggestion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // ModeDoneBinding also looks up this id; each binding searches only the root it is handed,
        // so which tvJunkSuggestion is found depends on that root.
        TextView tvJunkSuggestion = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvJunkSuggestion);
        if (tvJunkSuggestion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast, not searched, so bind must get the suggestion layout's own
        // LinearLayout.
        return new ModeSuggestionBinding((LinearLayout) view, tvAppsSuggestion, tvJunkSuggestion);
    }
}
