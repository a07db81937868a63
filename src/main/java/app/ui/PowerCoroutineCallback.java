/*
 * Two-argument Kotlin function object for a PowerFragment. Given a number and a source string, it
 * launches StorageProgressUpdate for that fragment with the number, in a scope newly built on the
 * main dispatcher.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PowerCoroutineCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final PowerFragment owner;

    public PowerCoroutineCallback(PowerFragment powerFragment) {
        super(2);
        this.owner = powerFragment;
    }

    @Override
    public final Unit invoke(Object object, Object secondObj) {
        // The first argument must be a Number and the second a non-null String; otherwise the cast
        // or checkNotNullParameter throws before anything is launched.
        long value = ((Number) object).longValue();
        Intrinsics.checkNotNullParameter((String) secondObj, "ComingFrom");
        // Launches nothing unless getContext() is non-null. Both paths return Unit.
        if (this.owner.getContext() != null) {
            PowerFragment fragment = this.owner;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StorageProgressUpdate(fragment, value, null));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
