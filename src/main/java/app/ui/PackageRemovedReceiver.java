/*
 * Broadcast receiver for ModeDetailFragment that reacts only to package-removed broadcasts: it
 * drops the fragment's usage-stats adapter and calls checkUsageAccess again. Any other action is
 * ignored.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackageRemovedReceiver extends BroadcastReceiver {
    public final ModeDetailFragment host;

    @Override
    public final void onReceive(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "android.intent.action.PACKAGE_REMOVED")) {
            ModeDetailFragment host = this.host;
            host.usageStatsAdapter = null;
            host.checkUsageAccess();
        }
    }

    public PackageRemovedReceiver(ModeDetailFragment host) {
        super();
        this.host = host;
    }
}
