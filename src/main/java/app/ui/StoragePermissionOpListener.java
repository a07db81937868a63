/*
 * Watches app-op changes for the junk-scan fragment. When the manage_external_storage op changes
 * for this app's own package, it stops the watch and opens MainActivity.
 */
package app.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class StoragePermissionOpListener implements AppOpsManager.OnOpChangedListener {
    public final JunkScanFragment owner;

    public StoragePermissionOpListener(JunkScanFragment junkScanFragment) {
        this.owner = junkScanFragment;
    }

    @Override
    public final void onOpChanged(String str, String str2) {
        JunkScanFragment fragment = this.owner;
        int i2 = JunkScanFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every callback is logged, including those for other packages and ops, before any
        // filtering.
        Log.e("PermissionBottomSheet", "onOpChanged called : " + str + " , " + str2);
        Context context = fragment.getActivity();
        // Acts only for this app's package and the manage_external_storage op. With no Activity the
        // package is compared to null and nothing happens.
        if (str2.equals(context != null ? context.getPackageName() : null) && kotlin.jvm.internal.Intrinsics.areEqual("android:manage_external_storage", str)) {
            // The watch is stopped before the activity starts, so later op changes do not launch
            // MainActivity again.
            fragment.stopAppOpsWatch();
            fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        }
    }
}
