/*
 * Adapts a one-argument Kotlin function taking Integer to the untyped Function1 shape by casting,
 * null-checking and forwarding the argument, then returning Unit.
 */
package app.tallalia.utils;

import kotlin.jvm.internal.Intrinsics;

public final class IntCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> callback;

    @Override
    public final Object invoke(Object integer) {
        // A non-Integer argument fails this cast with ClassCastException, and a null then fails
        // checkNotNull before the callback runs.
        Integer value = (Integer) integer;
        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> target = this.callback;
        Intrinsics.checkNotNull(value);
        target.invoke(value);
        return kotlin.Unit.INSTANCE;
    }

 public IntCallback(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> callback) {
  super(1);
        this.callback = (kotlin.jvm.functions.Function1)callback;
 }
}
