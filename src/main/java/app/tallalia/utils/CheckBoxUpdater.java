/*
 * Runnable posted for a SmoothCheckBox. Index 0 only asks the box to redraw; any other index first
 * sets tickVisible so the next draw shows the tick.
 */
package app.tallalia.utils;

import android.view.View;

import batterysaver.phonecleaner.phonebooster.junkcleaner.utils.SmoothCheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxUpdater implements Runnable {


    public final int index;
    public final SmoothCheckBox target;

    @Override
    public final void run() {
        // The index is fixed at construction, so one instance always takes the same branch.
        switch (this.index){
            case 0:
                View view = this.target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                // postInvalidate lets this redraw request come from any thread, not only the UI
                // thread.
                view.postInvalidate();
            break;
            default:
                SmoothCheckBox checkBox = this.target;
                Intrinsics.checkNotNullParameter(checkBox, "this$0");
                checkBox.tickVisible = true;
                checkBox.postInvalidate();
            break;
        }
    }

    public CheckBoxUpdater(SmoothCheckBox checkBox, int index) {
        this.index = index;
        this.target = checkBox;
    }
}
