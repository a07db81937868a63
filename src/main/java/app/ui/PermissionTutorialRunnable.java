/*
 * Opens VideoTutorialActivity with a title and body chosen by kind, as a guide on top of the
 * settings screen that was just opened. The owner must be a Fragment.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;

/**
 * Posted 200 ms after a permission's system settings screen was opened, it shows the tutorial for
 * that permission over it. Kind 5: all-files access (JunkScanFragment); kind 6: usage access
 * (PermissionFragment).
 */
public final class PermissionTutorialRunnable implements Runnable {
    public final int kind;
    /**
     * Typed Object but cast to Fragment in run, so any other type throws ClassCastException there.
     */
    public final Object owner;

    public PermissionTutorialRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Fragment fragment = (Fragment) this.owner;
        // a detached fragment starts nothing
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), VideoTutorialActivity.class);
        // Only 5 is tested. Kind 6 and every other value get the usage access texts.
        if (this.kind == 5) {
            intent.putExtra("Title", fragment.getString(R.string.permission_request));
            intent.putExtra("Body", fragment.getString(R.string.allowPerSettings));
        } else {
            intent.putExtra("Title", fragment.getString(R.string.usage_access));
            intent.putExtra("Body", fragment.getString(R.string.usage_access_tutorial));
        }
        // REORDER_TO_FRONT brings a VideoTutorialActivity already in the task to the front instead
        // of starting another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent);
    }
}
