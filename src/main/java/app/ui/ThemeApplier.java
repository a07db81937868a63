/*
 * Runnable that recolors a SimpleCloudScanFragment's host activity. While the fragment is added,
 * it paints the status bar with themeColor; it then sets the activity theme that matches that
 * color. The constructor always stores R.color.blue, so AppTheme is the theme applied.
 */
package app.ui;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeApplier implements Runnable {
    public final SimpleCloudScanFragment owner;
    public final int themeColor;

    public ThemeApplier(SimpleCloudScanFragment cleanerFragment) {
        this.owner = cleanerFragment;
        this.themeColor = R.color.blue;
    }

    @Override
    public final void run() {
        SimpleCloudScanFragment fragment = this.owner;
        int color = this.themeColor;
        String comeFrom = SimpleCloudScanFragment.comeFrom;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            int drawsBarBackgrounds = Integer.MIN_VALUE;
            // The status bar is colored only when isAdded() is true. The theme is set either way.
            if (fragment.isAdded()) {
                Window window = activity.getWindow();
                // This flag must be on for setStatusBarColor to take effect.
                window.addFlags(drawsBarBackgrounds);
                window.setStatusBarColor(ContextCompat.getColor(fragment.requireContext(), color));
            }
            // Blue maps to AppTheme, main_btn_warn to AppThemeYellow and red to AppThemeRed; any
            // other color leaves the theme unchanged.
            if (color == R.color.blue) {
                fragment.requireActivity().setTheme(R.style.AppTheme);
            } else if (color == R.color.main_btn_warn) {
                fragment.requireActivity().setTheme(R.style.AppThemeYellow);
            } else if (color != R.color.red) {
                return;
            } else {
                fragment.requireActivity().setTheme(R.style.AppThemeRed);
            }
        }
    }
}
