/*
 * Groups the seven views of one app row so the adapter can pass them around as one object. It does
 * no lookups of its own: the public constructor only stores the views it is given, so each field
 * is whatever the caller found.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one app row of the app manager list (layout phone_boost_adapter); PhoneBoostAdapter
 * looks the views up and passes them in.
 */
public final class PhoneBoostItemBinding {
    public final ConstraintLayout root;
    public final CheckBox cbPhoneBoost;
    public final ConstraintLayout itemLayout;
    public final ImageView ivImageViwer;
    public final TextView tvAppName;
    public final TextView tvMemory;
    public final View viewSparetor;

    public PhoneBoostItemBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbPhoneBoost,
                                 @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivImageViwer,
                                 @NonNull TextView tvAppName, @NonNull TextView tvMemory, @NonNull View viewSparetor) {
        this.root = root;
        this.cbPhoneBoost = cbPhoneBoost;
        this.itemLayout = itemLayout;
        this.ivImageViwer = ivImageViwer;
        this.tvAppName = tvAppName;
        this.tvMemory = tvMemory;
        this.viewSparetor = viewSparetor;
    }
}
