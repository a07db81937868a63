/*
 * Gives typed access to the views of one junk group header row. The private constructor fills
 * every field once with JunkScanBinding.find, whose result goes into typed fields without casts,
 * so its return type follows each field. inflate builds the row and hands it to bind, which only
 * calls that constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Views of a junk group header row (layout junk_outer_item).
 */
public final class OuterJunkBinding {
    public final View root;
    public final View clOuterMain;
    public final TextView tvAppNameOuter;
    public final TextView tvMemorySize;
    public final ImageView ivArrow;
    /** ivArrow under the name JunkAdapter uses. */
    public final ImageView ivArrowOuter;
    public final CheckBox checkBox;
    /** checkBox under the name JunkAdapter uses. */
    public final CheckBox downloadCheckbox;
    public final View downloadCheckboxCover;
    public final View viewSeperator;

    private OuterJunkBinding(View view) {
        root = view;
        clOuterMain = JunkScanBinding.find(view, R.id.clOuterMain);
        tvAppNameOuter = JunkScanBinding.find(view, R.id.tvAppNameOuter);
        tvMemorySize = JunkScanBinding.find(view, R.id.tvMemorySize);
        ivArrow = JunkScanBinding.find(view, R.id.ivArrow);
        // ivArrowOuter gets the same reference instead of a second lookup, so both fields are
        // always one view; checkBox and downloadCheckbox below are paired the same way.
        ivArrowOuter = ivArrow;
        checkBox = JunkScanBinding.find(view, R.id.checkBox);
        downloadCheckbox = checkBox;
        downloadCheckboxCover = JunkScanBinding.find(view, R.id.downloadCheckboxCover);
        viewSeperator = JunkScanBinding.find(view, R.id.viewSeperator);
    }

    @NonNull
    public static OuterJunkBinding bind(@NonNull View view) {
        return new OuterJunkBinding(view);
    }

    @NonNull
    public static OuterJunkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated against parent but not attached, so the inflater can build layout
        // params for that parent; addView then attaches it only when attachToParent is true.
        View view = inflater.inflate(R.layout.junk_outer_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
