/*
 * Scroll handler that gives a header a shadow while content is scrolled: AppManagerFragment for
 * kind 0, JunkScanFragment for any other kind. Both handlers read the fragment's scroll view and
 * its last child. They set the header elevation to 8 away from the edges and to 0 at the top or
 * bottom.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollElevationListener implements View.OnScrollChangeListener {
    public final androidx.fragment.app.Fragment host;
    public final int kind;


    public ScrollElevationListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.host = fragment;
    }


    private void onAppManagerScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AppManagerFragment fragment = ((AppManagerFragment) this.host);
        int i5 = AppManagerFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewGroup nestedScrollView = fragment.getBinding().contentLayout.scrollView;
        ViewGroup constraintLayout = fragment.getBinding().contentLayout.scrollView;
        // The last child of the scroll view is measured against the view's own height to find the
        // scroll range.
        View childAt = nestedScrollView.getChildAt(constraintLayout.getChildCount() - 1);
        ViewGroup nestedScrollView2 = fragment.getBinding().contentLayout.scrollView;

        int scrollViewHeight = nestedScrollView2.getHeight();
        int childHeight = childAt.getHeight();

        // zero once the bottom of the content is reached
        int diff = childHeight - scrollViewHeight - scrollY;

        // The bottom check runs last, so it overrides the 8. With a child of 2000 and a view of
        // 800, scrollY 500 gives diff 700 and elevation 8, while scrollY 1200 gives diff 0 and
        // elevation 0.
        if (scrollY > 0) {
            fragment.getBinding().headerLayout.setElevation(8.0f);
        }
        if (scrollY == 0) {
            fragment.getBinding().headerLayout.setElevation(0.0f);
        }
        if (diff == 0) {
            fragment.getBinding().headerLayout.setElevation(0.0f);
        }
    }

    private void onJunkScanScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        JunkScanFragment fragment = ((JunkScanFragment) this.host);
        int i5 = JunkScanFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Same computation as onAppManagerScroll, done on this fragment's binding.
        ViewGroup nestedScrollView = fragment.getBinding().contentLayout.scrollView;
        ViewGroup constraintLayout = fragment.getBinding().contentLayout.scrollView;
        View childAt = nestedScrollView.getChildAt(constraintLayout.getChildCount() - 1);
        ViewGroup nestedScrollView2 = fragment.getBinding().contentLayout.scrollView;

        int scrollViewHeight = nestedScrollView2.getHeight();
        int childHeight = childAt.getHeight();

        // zero once the bottom of the content is reached
        int diff = childHeight - scrollViewHeight - scrollY;

        if (scrollY > 0) {
            fragment.getBinding().headerLayout.setElevation(8.0f);
        }
        if (scrollY == 0) {
            fragment.getBinding().headerLayout.setElevation(0.0f);
        }
        // Only an exact zero counts as the bottom; a diff below zero keeps elevation 8 from the
        // first check.
        if (diff == 0) {
            fragment.getBinding().headerLayout.setElevation(0.0f);
        }
    }


    @Override
    public final void onScrollChange(View v, int i, int i2, int i3, int i4) {
        switch (kind) {
            case 0:
                onAppManagerScroll(v, i, i2, i3, i4);
                return;
            default:
                onJunkScanScroll(v, i, i2, i3, i4);
        }
    }

}
