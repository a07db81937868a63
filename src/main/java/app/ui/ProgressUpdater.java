/*
 * Callback taking a count and a value that shows the count as text and sets a progress bar to the
 * value's share of a total.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressUpdater extends Lambda<Unit> implements Function2<Number, Number, Unit> {
    public final BatterySliderFragment host;
    /**
     * A shared holder whose element is read on every call, so a change to the total affects later
     * updates.
     */
    public final kotlin.jvm.internal.Ref.LongRef total;

    public ProgressUpdater(BatterySliderFragment host, kotlin.jvm.internal.Ref.LongRef total) {
        super(2);
        this.host = host;
        this.total = total;
    }

    @Override
    public Unit invoke(Number integer, Number longValue) {
        int progress = integer.intValue();
        long j = longValue.longValue();
        this.host.getBinding().countText.setText(String.valueOf(progress));
        // share of the total, as a percentage
        int nextInt = (int) (((float) j) / this.total.element * 100);
        // For example, j = 250 with a total of 1000 gives 0.25 × 100 = 25; the cast truncates
        // toward zero. A total of 0 makes the division Infinity or NaN, which the cast turns into
        // Integer.MAX_VALUE or 0.
        this.host.getBinding().progressBar.setProgress(nextInt);
        return Unit.INSTANCE;
    }
}
