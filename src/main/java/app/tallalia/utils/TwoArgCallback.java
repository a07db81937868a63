/*
 * Adapts a ProgressUpdater, used as a two-number Kotlin function, to a Function2 over Integer and
 * Long, null-checking the index and forwarding both values.
 */
package app.tallalia.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.ProgressUpdater;

public final class TwoArgCallback extends Lambda<Unit> implements Function2<Integer, Long, Unit> {
    public final Function2<Number, Number, Unit> callback;

    @Override
    public Unit invoke(Integer index, Long current) {
        Integer position = (Integer) index;
        // The Long is unboxed here, so a null current throws before the callback runs.
        long value = ((Number)current).longValue();
        Function2<Number, Number, Unit> target = this.callback;
        Intrinsics.checkNotNull(position);
        target.invoke(position, value);
        return Unit.INSTANCE;
    }

    public TwoArgCallback(ProgressUpdater progressUpdater) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.callback =  progressUpdater;
    }
}
