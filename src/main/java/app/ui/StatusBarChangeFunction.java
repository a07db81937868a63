package app.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.tallalia.utils.AppUtils;

public final class StatusBarChangeFunction extends pa.h_2 implements oa.a_2 {
    /**
     * The status bar listener is told TRUE with the tag "StatusBarChange" first. U() is then
     * called on the activity's fragment manager, but only when an activity exists.
     */
    @Override
    public final Object a() {
        oa.p_2 listener = AppUtils.statusBarListener;
        if (listener != null) {
            listener.d(Boolean.TRUE, "StatusBarChange");
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                manager.U();
            }
        }
        return ga.h_2.a;
    }

    public StatusBarChangeFunction(AppManagerFragment appManagerFragment) {
        super(0);
        this.fragment = appManagerFragment;
    }

    public final AppManagerFragment fragment;
}
