/*
 * Wraps a zero-argument Kotlin function that, when invoked, swaps the battery slider screen for
 * the app manager screen through the host's static replaceFragment helper.
 */
package app.ui;

import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens AppManagerFragment in place of the host, passing an Intent with no extras.
 */
public final class OpenAppManagerAction extends Lambda<Unit> implements Function0<Unit> {
    public final BatterySliderFragment host;

    public OpenAppManagerAction(BatterySliderFragment host) {
        // Arity 0 matches Function0.
        super(0);
        this.host = host;
    }

    @Override
    public Unit invoke() {
        BatterySliderFragment.replaceFragment(this.host, new AppManagerFragment(), new Intent());
        return Unit.INSTANCE;
    }
}
