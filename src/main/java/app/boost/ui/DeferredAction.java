/*
 * Runnable that performs one of three UI updates when it runs, chosen by type, on the object held
 * in target. Type 0 drops one row from a PhoneBoostAdapter and redraws the list. Type 1 paints a
 * JunkScanFragment's toolbar, header, main layout and status bar with a color resource and
 * switches the activity theme to match. Any other type does only the status bar and theme step,
 * directly on an Activity. The int named position is a row index for type 0 and a color resource
 * id for the other types.
 */
package app.boost.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import java.util.ArrayList;

import app.ui.JunkScanFragment;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
    public final int type;
    public final Object target;
    public final int position;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                PhoneBoostAdapter adapter = (PhoneBoostAdapter) target;
                int index = this.position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Skipped on an empty list; otherwise index must be in range or get throws
                // IndexOutOfBoundsException. remove(Object) then deletes the first element equal
                // to that entry.
                if (adapter.items.size() > 0) {
                    ArrayList<AppInfo> arrayList = adapter.items;
                    arrayList.remove(arrayList.get(index));
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                JunkScanFragment junkScanFragment = (JunkScanFragment) target;
                int colorRes = this.position;
                int requestCode = JunkScanFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(junkScanFragment, "this$0");
                // getContext and getActivity return null once the fragment is detached, and the
                // coloring or theme step is then skipped.
                Context context = junkScanFragment.getContext();
                if (context != null) {
                    junkScanFragment.getBinding().toolbar.root.setBackgroundColor(ContextCompat.getColor(context,  colorRes));
                    junkScanFragment.getBinding().headerLayout.setBackgroundColor(ContextCompat.getColor(context,  colorRes));
                    junkScanFragment.getBinding().mainLayout.setBackgroundColor(ContextCompat.getColor(context,  colorRes));
                    Activity activity = junkScanFragment.getActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        // Integer.MIN_VALUE is the top bit, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                        // without that flag, setStatusBarColor has no visible effect.
                        window.addFlags(Integer.MIN_VALUE);
                        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
                    }
                }
                Context activityContext = junkScanFragment.getActivity();
                if (activityContext != null) {
                    // Theme follows the color; other colors keep the current theme.
                    if (colorRes == R.color.blue) {
                        activityContext.setTheme(R.style.AppTheme);
                    } else if (colorRes == R.color.main_btn_warn) {
                        activityContext.setTheme(R.style.AppThemeYellow);
                    } else if (colorRes == R.color.red) {
                        activityContext.setTheme(R.style.AppThemeRed);
                    }
                    return;
                }
                return;
            }
            default: {
                int colorRes = this.position;
                if (((Activity) target) != null) {
                    Window window2 = ((Activity) target).getWindow();
                    if (window2 != null) {
                        window2.addFlags(Integer.MIN_VALUE);
                    }
                    if (window2 != null) {
                        // The color id is resolved against the activity, so for example
                        // R.color.red becomes that color's ARGB value.
                        window2.setStatusBarColor(Integer.valueOf(ContextCompat.getColor((Activity) target,  colorRes)).intValue());
                    }
                    if (colorRes == R.color.blue) {
                        ((Activity) target).setTheme(R.style.AppTheme);
                    } else if (colorRes == R.color.main_btn_warn) {
                        ((Activity) target).setTheme(R.style.AppThemeYellow);
                    } else if (colorRes == R.color.red) {
                        ((Activity) target).setTheme(R.style.AppThemeRed);
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: the first int is position and the second is
     * type.
     */
    public DeferredAction(int i, int i2, Object obj) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }
}
