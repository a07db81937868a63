/*
 * Binds a header bar: a container layout, back and info icons, and two text views, each found by
 * resource id under the given view. bind throws a NullPointerException naming the first id that
 * yields no view, and casts the given view to ConstraintLayout only after all five lookups pass.
 * SettingsBinding calls it on its child with id header, so that child is the root searched here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

public final class HeaderBinding {
    public final ImageView backIcon;
    public final ImageView infoIcon;
    public final TextView moduleNameText;
    public final TextView poweredByText;
    /**
     * Holds the child with id header_layout, not the view passed to bind.
     */
    public final ConstraintLayout headerLayout;

    public HeaderBinding(@NonNull ConstraintLayout headerLayout, @NonNull ImageView infoIcon,
                          @NonNull ImageView backIcon, @NonNull TextView poweredByText,
                          @NonNull TextView moduleNameText) {
        this.headerLayout = headerLayout;
        this.infoIcon = infoIcon;
        this.backIcon = backIcon;
        this.poweredByText = poweredByText;
        this.moduleNameText = moduleNameText;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // Assigned inside each lookup so that a failing check can name the id it just tried.
        int id;
        
        ConstraintLayout headerLayout = (ConstraintLayout) CoroutineUtils.findChildViewById(view, id = R.id.header_layout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // Bound from id infoIcon; backIcon below comes from ivBack.
        ImageView infoIcon = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.infoIcon);
        if (infoIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        ImageView backIcon = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivBack);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView poweredByText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.poweredBy);
        if (poweredByText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        TextView moduleNameText = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvModuleName);
        if (moduleNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root view must be a ConstraintLayout
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // Argument order matches the constructor; infoIcon and backIcon share a type, so swapping
        // them still compiles.
        return new HeaderBinding(headerLayout, infoIcon, backIcon, poweredByText, moduleNameText);
    }
}
