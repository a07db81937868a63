/*
 * Binds the header of the mode detail screen: bind finds the title, back icon and action text
 * under a ConstraintLayout root and throws with the missing id's name before building anything;
 * the constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import util.CoroutineUtils;

/**
 * Holds the header of the mode detail screen.
 */
public final class ModeHeaderBinding {
    public final ConstraintLayout clHeader;
    public final TextView tvTitle;
    public final ImageView ivBack;
    public final TextView headerAction;

    public ModeHeaderBinding(@NonNull ConstraintLayout clHeader,
            @NonNull TextView tvTitle,
            @NonNull ImageView ivBack,
            @NonNull TextView headerAction) {
        this.clHeader = clHeader;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.headerAction = headerAction;
    }

    @NonNull
    public static ModeHeaderBinding bind(@NonNull View view) {
        // Set inline by each lookup so the exception names the id that failed.
        int id;

        TextView tvTitle = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ImageView ivBack = (ImageView) CoroutineUtils.findChildViewById(view, id = R.id.ivBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The action text is found under the id cltextView14 and exposed as headerAction.
        TextView headerAction = (TextView) CoroutineUtils.findChildViewById(view, id = R.id.cltextView14);
        if (headerAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast, not searched, so bind must get the header's own ConstraintLayout.
        return new ModeHeaderBinding((ConstraintLayout) view, tvTitle, ivBack, headerAction);
    }
}
