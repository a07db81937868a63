/*
 * Builds one row of the scan result list, resolving its display label and icon once, in the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One risky app found by the security scan: package, label and icon from PackageManager, and
 * whether its row is checked for uninstall (every found app starts checked).
 */
public final class ScanAppItem {
    public String packageName;
    public String label;
    public Drawable icon;
    public boolean checked = true;

    public ScanAppItem(String packageName, Context context) {
        this.packageName = packageName;
        // Starts as the package name, so a failed lookup still leaves a label.
        this.label = packageName;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            this.label = String.valueOf(packageManager.getApplicationLabel(info));
            // Reached only when the lookup succeeded. On NameNotFoundException icon stays null, so
            // readers of icon must handle null.
            this.icon = packageManager.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed (any more): the package name stands as label, no icon
        }
    }
}
