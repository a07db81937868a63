/*
 * Watches app-op changes for the battery-modes fragment and reacts only when the write-settings op
 * changes for this app's own package. In that case it calls stopWatchingSettings on the fragment
 * and then starts MainActivity from it.
 */
package app.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class WriteSettingsOpListener implements AppOpsManager.OnOpChangedListener {
    public final FragmentActivity context;
    public final BatterySmartSaverModesFragment sheet;

    public WriteSettingsOpListener(FragmentActivity context, BatterySmartSaverModesFragment permissionBottomSheet) {
        this.context = context;
        this.sheet = permissionBottomSheet;
    }

    @Override
    public final void onOpChanged(String opStr, String packageName) {
        Context context = this.context;
        BatterySmartSaverModesFragment permissionBottomSheet = this.sheet;
        Log.e("PermissionBottomSheet", "onOpChanged called : " + opStr + " , " + packageName);
        // Every change is logged first, and changes for other packages or ops are ignored.
        // packageName must not be null, because equals is called on it.
        if (packageName.equals(context.getPackageName()) && "android:write_settings".equals(opStr)) {
            permissionBottomSheet.stopWatchingSettings();
            permissionBottomSheet.startActivity(new Intent(context, MainActivity.class));
        }
    }
}
