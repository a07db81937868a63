/*
 * Runnable bound to a PermissionFragment; actionType, fixed at construction, picks one of three
 * branches. Types 0 and 1 open VideoTutorialActivity with a title and body taken from string
 * resources, one pair for the general permission request and one for screen-overlay permission.
 * Any other type leaves the screen: it turns the light status bar off, pops the back stack and
 * calls AppUtils.onBoolStringResult twice.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;

import app.tallalia.utils.AppUtils;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;

public final class DelayedActionRunnable implements Runnable {
    public final PermissionFragment owner;

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                PermissionFragment fragment = this.owner;
                int defaultCode = PermissionFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Skipped when the fragment has no context by the time this runs, because
                // getString would throw IllegalStateException on a detached fragment.
                if (fragment.getContext() != null) {
                    Intent intent = new Intent(fragment.getContext(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment.getString(R.string.permission_request));
                    intent.putExtra("Body", fragment.getString(R.string.allowPerSettings));
                    // addFlags ORs each value into the flags already set, so the calls add up
                    // rather than replace one another.
                    intent.addFlags(268435456);
                    intent.addFlags(276889600);
                    intent.addFlags(131072);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 1: {
                PermissionFragment fragment = this.owner;
                int defaultCode = PermissionFragment.defaultCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getContext() != null) {
                    Intent intent = new Intent(fragment.getContext(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment.getString(R.string.screenOverlayPermission));
                    intent.putExtra("Body", fragment.getString(R.string.FromSystemSettings));
                    intent.addFlags(268435456);
                    intent.addFlags(276889600);
                    fragment.startActivity(intent);
                }
                break;
            }
            // Reached by any actionType other than 0 or 1, for example 2 or -1.
            default: {
                PermissionFragment fragment = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each step checks for null on its own, so a detached fragment still reaches the
                // callbacks below.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        AppUtils.setLightStatusBar(window, false);
                    }
                }
                androidx.fragment.app.FragmentActivity fragmentActivity = fragment.getActivity();
                if (fragmentActivity != null) {
                    androidx.fragment.app.FragmentManager manager = fragmentActivity.getSupportFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
                // The static callback field is read again before each call, and the calls run in
                // order: false first, then true with "StatusBarChange".
                kotlin.jvm.functions.Function2 callback = AppUtils.onBoolStringResult;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, "ssss");
                }
                kotlin.jvm.functions.Function2 callback2 = AppUtils.onBoolStringResult;
                if (callback2 != null) {
                    callback2.invoke(Boolean.TRUE, "StatusBarChange");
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
