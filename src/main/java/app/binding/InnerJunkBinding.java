/*
 * Wraps the views of one junk file row so an adapter can reach them by field instead of by id
 * lookup. Both entry points end in the private constructor, which resolves every view through
 * JunkScanBinding.find and so stops with the missing id's resource name rather than leaving a null
 * field.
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
 * Views of one junk file row (layout junk_inner_item).
 */
public final class InnerJunkBinding {
    public final View root;
    public final ImageView appIcom;
    public final TextView tvAppName;
    public final TextView tvMemorySize;
    public final CheckBox checkBox;
    /** checkBox under the name JunkAdapter uses. */
    public final CheckBox downloadCheckbox;
    public final View viewSeperator;

    private InnerJunkBinding(View view) {
        root = view;
        appIcom = JunkScanBinding.find(view, R.id.appIcom);
        tvAppName = JunkScanBinding.find(view, R.id.tvAppName);
        tvMemorySize = JunkScanBinding.find(view, R.id.tvMemorySize);
        checkBox = JunkScanBinding.find(view, R.id.checkBox);
        downloadCheckbox = checkBox;
        viewSeperator = JunkScanBinding.find(view, R.id.viewSeperator);
    }

    @NonNull
    public static InnerJunkBinding bind(@NonNull View view) {
        return new InnerJunkBinding(view);
    }

    @NonNull
    public static InnerJunkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent so it can build layout params, but does not attach the row;
        // the row is added by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View view = inflater.inflate(R.layout.junk_inner_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
