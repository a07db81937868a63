package app.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {
    public final int type;
    public final androidx.fragment.app.o_2 fragment;

    /**
     * Type 0 reacts to a usage-stats op change and any other type to a write-settings change.
     * Either one acts only when the change concerns this app's package.
     */
    @Override // android.app.AppOpsManager.OnOpChangedListener
    public final void onOpChanged(String op, String packageName) {
        int i = this.type;
        String noPackage = null;
        switch (i) {
            case 0:
                BatteryModesFragment2 batteryModesFragment2 = (BatteryModesFragment2) this.fragment;
                int i2 = BatteryModesFragment2.DEFAULT_VALUE;
                pa.g_2.f(batteryModesFragment2, "this$0");
                Log.e("PermissionBottomSheet", "onOpChanged called : " + op + " , " + packageName);
                Context context = batteryModesFragment2.getActivity();
                // A detached fragment gives null here, so equals is false and the change is
                // ignored.
                if (packageName.equals(context != null ? context.getPackageName() : noPackage) && pa.g_2.a("android:get_usage_stats", op)) {
                    // On a match, watching stops and MainActivity is started. Both steps happen
                    // only for this op and package.
                    batteryModesFragment2.stopWatchingAppOps();
                    batteryModesFragment2.startActivity(new Intent(batteryModesFragment2.a0(), MainActivity.class));
                    return;
                }
                return;
            default:
                ScheduleModesFragment scheduleModesFragment = (ScheduleModesFragment) this.fragment;
                int i3 = ScheduleModesFragment.DEFAULT_VALUE;
                pa.g_2.f(scheduleModesFragment, "this$0");
                Context scheduleContext = scheduleModesFragment.getActivity();
                if (packageName.equals(scheduleContext != null ? scheduleContext.getPackageName() : noPackage) && pa.g_2.a("android:write_settings", op)) {
                    scheduleModesFragment.stopWatchingWriteSettings();
                    scheduleModesFragment.startActivity(new Intent(scheduleModesFragment.a0(), MainActivity.class));
                    return;
                }
                return;
        }
    }

    public AppOpsChangeListener(int i, androidx.fragment.app.o_2 fragment) {
        this.type = i;
        this.fragment = fragment;
    }
}
