/*
 * Runnable that carries a delayed step for one of two fragments. The owner's type depends on kind,
 * and run casts it to match. Both paths skip their work when the fragment has no context.
 */
package app.ui;

import android.content.Intent;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PermissionGuideActivity;

/**
 * Posted 200 ms after a step. Kind 2: the junk scan has finished and shows its completed views, so
 * its results are listed (JunkScanFragment); kind 3: the MIUI permission editor was opened, so the
 * permission guide is shown over it (PermissionFragment).
 */
public final class DelayedFragmentStep implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedFragmentStep(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any kind other than 2 takes the permission path, so owner must then be a
        // PermissionFragment or the cast throws.
        if (this.kind == 2) {
            JunkScanFragment junkScanFragment = (JunkScanFragment) this.owner;
            if (junkScanFragment.getContext() != null) {
                JunkScanFragment.showScanResults(junkScanFragment);
            }
            return;
        }
        PermissionFragment fragment = (PermissionFragment) this.owner;
        if (fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), PermissionGuideActivity.class);
            // The guide activity receives its title and body as the Title and Body extras.
            intent.putExtra("Title", fragment.getString(R.string.screenOverlayPermission));
            intent.putExtra("Body", fragment.getString(R.string.allowPerSettings));
            // NEW_TASK allows the start outside an activity task, and REORDER_TO_FRONT brings a
            // guide activity already in the task forward instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(intent);
        }
    }
}
