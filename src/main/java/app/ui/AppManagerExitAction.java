/*
 * A no-argument Kotlin function object bound to one AppManagerFragment: invoking it notifies the
 * shared AppUtils.onBoolStringResult listener, then pops the back stack of the fragment's host
 * activity.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;

public final class AppManagerExitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The status bar listener is told TRUE with the tag "StatusBarChange" first. popBackStack() is then
     * called on the activity's fragment manager, but only when an activity exists.
     */
    @Override
    public final Object invoke() {
        // Read once into a local, so a change to the shared field between the null check and the
        // call cannot reach invoke with null.
        kotlin.jvm.functions.Function2 listener = AppUtils.onBoolStringResult;
        if (listener != null) {
            listener.invoke(Boolean.TRUE, "StatusBarChange");
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                manager.popBackStack();
            }
        }
        // Function0 must return a value, so Unit stands for "no result".
        return kotlin.Unit.INSTANCE;
    }

    public AppManagerExitAction(AppManagerFragment appManagerFragment) {
        super(0);
        this.fragment = appManagerFragment;
    }

    public final AppManagerFragment fragment;
}
