/*
 * Raises the stored COUNTERSHOW count by one, then opens PermissionGuideActivity with the app name
 * and the force-stop hint as extras. The count comes from the shared counterRef holder, filled by
 * the code that created this task, not from a fresh preference read.
 */
package app.ads.wrappers;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PermissionGuideActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;
import kotlin.jvm.internal.Ref;

/**
 * Posted 200 ms after an app's system details page was opened from an app row (while the
 * COUNTERSHOW count is below 2): counts one more showing and lays the guide over the details page
 * ("Title" = the app, "Body" = tap Force stop).
 */
public final class CounterTask implements Runnable {
    public final Ref.ObjectRef counterRef;
    public final RecyclerView.ViewHolder holder;
    public final AppInfo appInfo;
    public final int kind;

    public CounterTask(Ref.ObjectRef counterRef, RecyclerView.ViewHolder holder, AppInfo appInfo, int kind) {
        this.counterRef = counterRef;
        this.holder = holder;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = holder.itemView.getContext();
        Object count = counterRef.element;
        // A Number element is used as is, and anything else, null included, counts as 0: an empty
        // holder stores 1 and an element of 1 stores 2.
        PrefsHelper.getInstance(context).putInt("COUNTERSHOW", (count instanceof Number ? ((Number) count).intValue() : 0) + 1);
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra("Title", appInfo.getAppName());
        intent.putExtra("Body", context.getString(R.string.force_stop_guide));
        // NEW_TASK is needed because the view's context may not be an Activity. REORDER_TO_FRONT
        // brings an already running guide forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
