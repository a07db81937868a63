package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;

/**
 * actionType picks the work. Values 0 and 1 open the tutorial screen for a permission; any other
 * value resets the status bar.
 */
public final class DelayedActionRunnable implements Runnable {
    public final PermissionFragment owner;

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                androidx.fragment.app.o_2 fragment = this.owner;
                int defaultCode = PermissionFragment.defaultCode;
                pa.g_2.f(fragment, "this$0");
                // Skipped when u() returns null, so a detached fragment starts nothing.
                if (fragment.u() != null) {
                    Intent intent = new Intent(fragment.u(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment.y(R.string.permission_request));
                    intent.putExtra("Body", fragment.y(R.string.allowPerSettings));
                    // addFlags ORs the values together. 276889600 already contains the 268435456
                    // bit, so that first call adds nothing new. Only case 0 also adds 131072.
                    intent.addFlags(268435456);
                    intent.addFlags(276889600);
                    intent.addFlags(131072);
                    fragment.f0(intent);
                }
                break;
            }
            case 1: {
                androidx.fragment.app.o_2 fragment = this.owner;
                int defaultCode = PermissionFragment.defaultCode;
                pa.g_2.f(fragment, "this$0");
                if (fragment.u() != null) {
                    Intent intent = new Intent(fragment.u(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment.y(R.string.screenOverlayPermission));
                    intent.putExtra("Body", fragment.y(R.string.FromSystemSettings));
                    intent.addFlags(268435456);
                    intent.addFlags(276889600);
                    fragment.f0(intent);
                }
                break;
            }
            default: {
                androidx.fragment.app.o_2 fragment = this.owner;
                pa.g_2.f(fragment, "this$0");
                Activity activity = fragment.s();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        AppUtils.setLightStatusBar(window, false);
                    }
                }
                androidx.fragment.app.t_2 fragmentActivity = fragment.s();
                if (fragmentActivity != null) {
                    androidx.fragment.app.e0_2 manager = fragmentActivity.A();
                    if (manager != null) {
                        manager.T(null);
                    }
                }
                // Two events go out in this order: FALSE with "ssss", then TRUE with
                // "StatusBarChange". Each is skipped while no callback is registered.
                oa.p_2 callback = AppUtils.eventCallback;
                if (callback != null) {
                    callback.d(Boolean.FALSE, "ssss");
                }
                oa.p_2 callback2 = AppUtils.eventCallback;
                if (callback2 != null) {
                    callback2.d(Boolean.TRUE, "StatusBarChange");
                }
                break;
            }
        }
    }

    public DelayedActionRunnable(PermissionFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    public final int actionType;
}
