package androidx.appcompat.widget;

import android.content.Intent;

import app.ui.JunkScanFragment;
import app.ui.PermissionFragment;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PermissionGuideActivity;

/**
 * App Runnable that R8 merged under this name, posted 200 ms after a step. Kind 2: the junk scan
 * has finished and shows its completed views, so its results are listed (JunkScanFragment); kind 3:
 * the MIUI permission editor was opened, so the permission guide is shown over it
 * (PermissionFragment).
 */
public final class g1_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public g1_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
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
            intent.putExtra("Title", fragment.getString(R.string.screenOverlayPermission));
            intent.putExtra("Body", fragment.getString(R.string.allowPerSettings));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.startActivity(intent);
        }
    }
}
