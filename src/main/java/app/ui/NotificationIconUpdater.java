/*
 * Updates the notification-permission row of the permission screen from a granted flag. True hides
 * the enable text and shows the button with the blue icon. False shows the text, hides the button
 * and uses the gray icon. Both branches act only above API 31, so on older devices the call
 * changes nothing.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationIconUpdater extends Lambda implements Function1 {
    public final PermissionFragment owner;

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            if (Build.VERSION.SDK_INT > 31) {
                this.owner.getBinding().tvNotificationPermissionEnable.setVisibility(View.GONE);
                this.owner.getBinding().NotificationPermissionButton.setVisibility(View.VISIBLE);
                // The container is made visible in both states, so the row appears whichever
                // result arrives first.
                this.owner.getBinding().clNotificationPermission.setVisibility(View.VISIBLE);
                this.owner.getBinding().ivNotificationPermission.setImageResource(R.drawable.notification_icon_blue);
            }
        } else if (Build.VERSION.SDK_INT > 31) {
            this.owner.getBinding().tvNotificationPermissionEnable.setVisibility(View.VISIBLE);
            this.owner.getBinding().NotificationPermissionButton.setVisibility(View.GONE);
            this.owner.getBinding().clNotificationPermission.setVisibility(View.VISIBLE);
            this.owner.getBinding().ivNotificationPermission.setImageResource(R.drawable.notification_icon_gray);
        }
        return Unit.INSTANCE;
    }

    public NotificationIconUpdater(PermissionFragment owner) {
        super(1);
        this.owner = owner;
    }
}
