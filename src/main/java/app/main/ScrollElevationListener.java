/*
 * Sets the app bar's elevation from the main scroll view's position: 8 while scrolled or at the
 * bottom, and 0 at the very top.
 */
package app.main;

import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;

public final class ScrollElevationListener implements View.OnScrollChangeListener {
    public final MainActivity activity;
    
    public ScrollElevationListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                     int oldScrollY) {
        int viewHeights = activity.getBinding().scrollView.getHeight();
        View viewc = activity.getBinding().scrollView.getChildAt(activity.getBinding().scrollView.getChildCount() - 1);
        int visibleHeight = viewc.getHeight();
        // This is the furthest the view can scroll. For example, a 2000 px child in an 800 px view
        // gives 1200, so downSide is 0 at scrollY 1200.
        int difference = visibleHeight - viewHeights;
        // Zero when scrolled to the very bottom
        int downSide = difference - scrollY;
        if (scrollY > 0) {
            activity.getBinding().appBar.setElevation(8);
        }
        if (scrollY == 0) {
            activity.getBinding().appBar.setElevation(0);
        }
        // This check runs last. When the content exactly fits, scrollY 0 also gives downSide 0,
        // and the elevation ends at 8.
        if (downSide == 0) {
            activity.getBinding().appBar.setElevation(8);
        }
    }
}
