/*
 * Plain holder for one row's views: there is no inflate or bind, so whoever constructs it must
 * look up the views and pass them in, and the constructor stores them without checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one row of the battery usage list (layout item_notificationadapter); AppInfoAdapter looks
 * the views up and builds it.
 */
public final class NotificationItemBinding {
    public final ConstraintLayout root;
    public final ImageView ivImageViwer;
    public final ImageView ivSetting;
    public final View line6;
    public final TextView tvAppName;
    public final TextView tvTimeUsedName;

    /**
     * The arguments follow the field order: root, the two images, the line6 view, then the two
     * texts.
     */
    public NotificationItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImageViwer,
                                   @NonNull ImageView ivSetting, @NonNull View line6,
                                   @NonNull TextView tvAppName, @NonNull TextView tvTimeUsedName) {
        this.root = root;
        this.ivImageViwer = ivImageViwer;
        this.ivSetting = ivSetting;
        this.line6 = line6;
        this.tvAppName = tvAppName;
        this.tvTimeUsedName = tvTimeUsedName;
    }
}
