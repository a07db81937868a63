package app.ui;

import android.app.Activity;
import android.view.Window;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import pa.g_2;

public final class ThemeApplier implements Runnable {
    public final CleanerFragment owner;
    public final int themeColor;

    public ThemeApplier(CleanerFragment cleanerFragment) {
        this.owner = cleanerFragment;
        // Always R.color.blue, so only the AppTheme branch below can run.
        this.themeColor = R.color.blue;
    }

    @Override
    public final void run() {
        CleanerFragment fragment = this.owner;
        int color = this.themeColor;
        String comeFrom = CleanerFragment.comeFrom;
        g_2.f(fragment, "this$0");
        Activity activity = fragment.s();
        if (activity != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            int drawsBarBackgrounds = Integer.MIN_VALUE;
            // The status bar is colored only when F() is true. The theme is set either way.
            if (fragment.F()) {
                Window window = activity.getWindow();
                window.addFlags(drawsBarBackgrounds);
                window.setStatusBarColor(a0.a_2.b(fragment.b0(), color));
            }
            if (color == R.color.blue) {
                fragment.a0().setTheme(R.style.AppTheme);
            } else if (color == R.color.main_btn_warn) {
                fragment.a0().setTheme(R.style.AppThemeYellow);
            } else if (color != R.color.red) {
                return;
            } else {
                fragment.a0().setTheme(R.style.AppThemeRed);
            }
        }
    }
}
