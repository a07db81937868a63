/*
 * Sets the header's elevation from the scroll position of the done layout's scroll view.
 * onScrollChange works out the new vertical offset and the scroll distance still left below the
 * viewport. It then applies three checks in order, and the last one that matches decides the
 * elevation.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the top bar a shadow while the content is scrolled. The shadow is removed when the content
 * is at the very top or the very bottom.
 */
public final class CloudScanScrollElevationListener implements View.OnScrollChangeListener {
    public final SimpleCloudScanFragment owner;

    public CloudScanScrollElevationListener(SimpleCloudScanFragment simpleCloudScanFragment) {
        this.owner = simpleCloudScanFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        SimpleCloudScanFragment this$0 = this.owner;
        String str = SimpleCloudScanFragment.comeFrom;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // i2 is the new vertical scroll offset, so this is the scroll distance left below the
        // viewport. Example: child height 2000, view height 800, scroll 1200 leaves 0.
        int measuredHeight = (this$0.getBinding().doneLayout.scrollView.getChildAt(this$0.getBinding().doneLayout.scrollView.getChildCount() - 1).getHeight() - this$0.getBinding().doneLayout.scrollView.getHeight()) - i2;
        // Any offset above 0 gives elevation 8 and an offset of 0 gives 0. A negative offset
        // matches neither check and keeps the previous value.
        if (i2 > 0) {
            this$0.getBinding().headerLayout.headerRoot.setElevation(8.0f);
        }
        if (i2 == 0) {
            this$0.getBinding().headerLayout.headerRoot.setElevation(0.0f);
        }
        // This check runs last, so reaching the bottom overrides the shadow set above.
        if (measuredHeight == 0) {
            this$0.getBinding().headerLayout.headerRoot.setElevation(0.0f);
        }
    }
}
