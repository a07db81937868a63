/*
 * Holds the views of a dialog with an icon, a title, a message, a separator and one action button
 * inside two constraint layouts. It has no bind method, so whoever calls the constructor must
 * already have found every view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionDialogBinding {
    public final Button actionButton;
    public final TextView messageText;
    public final View separator;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView titleText;

    /**
     * Arguments are positional, and titleText and messageText share a type, so swapping them still
     * compiles but wires the wrong views.
     */
    public ActionDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                                @NonNull View separator, @NonNull ImageView iconImage,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull TextView titleText, @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.separator = separator;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
