/*
 * Watches app-op changes for one of two fragments. When this app's own package receives the op
 * that fragment waits for, it stops watching and opens MainActivity. Type 0 treats the fragment as
 * a ModeDetailFragment and waits for android:get_usage_stats. Any other type treats it as a
 * ScheduleModesFragment and waits for android:write_settings. The cast happens on every callback,
 * so the type must match the fragment passed in or a ClassCastException follows.
 */
package app.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {
    public final int type;
    public final androidx.fragment.app.Fragment fragment;

    @Override // android.app.AppOpsManager.OnOpChangedListener
    public final void onOpChanged(String op, String packageName) {
        int i = this.type;
        String noPackage = null;
        switch (i) {
            case 0:
                ModeDetailFragment modeDetailFragment = (ModeDetailFragment) this.fragment;
                int i2 = ModeDetailFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modeDetailFragment, "this$0");
                Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
                Context context = modeDetailFragment.getActivity();
                // With no activity the package is compared against null, which equals() rejects,
                // so events after detach are ignored. Changes to other ops or other packages also
                // fall through to the plain return.
                if (packageName.equals(context != null ? context.getPackageName() : noPackage) && kotlin.jvm.internal.Intrinsics.areEqual("android:get_usage_stats", op)) {
                    // Watching stops before MainActivity starts, so later op changes reaching this
                    // listener do not start it again.
                    modeDetailFragment.stopWatchingAppOps();
                    modeDetailFragment.startActivity(new Intent(modeDetailFragment.requireActivity(), MainActivity.class));
                    return;
                }
                return;
            default:
                ScheduleModesFragment scheduleModesFragment = (ScheduleModesFragment) this.fragment;
                int i3 = ScheduleModesFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleModesFragment, "this$0");
                Context scheduleContext = scheduleModesFragment.getActivity();
                if (packageName.equals(scheduleContext != null ? scheduleContext.getPackageName() : noPackage) && kotlin.jvm.internal.Intrinsics.areEqual("android:write_settings", op)) {
                    scheduleModesFragment.stopWatchingWriteSettings();
                    scheduleModesFragment.startActivity(new Intent(scheduleModesFragment.requireActivity(), MainActivity.class));
                    return;
                }
                return;
        }
    }

    public AppOpsChangeListener(int i, androidx.fragment.app.Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }
}
