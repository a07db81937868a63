/*
 * Adapts a screen switch to a no-argument Kotlin function that returns Unit. When invoked, it
 * passes the host, a new BatteryModesFragment and an Intent carrying only the FROM extra to
 * BatterySliderFragment.replaceFragment.
 */
package app.ui;

import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens BatteryModesFragment in place of the host.
 */
public final class OpenBatteryModesAction extends Lambda<Unit> implements Function0<Unit> {
    public final BatterySliderFragment host;

    public OpenBatteryModesAction(BatterySliderFragment host) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.host = host;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent();
        // The "FROM" extra set to "Main" tells the opened fragment where it came from.
        intent.putExtra("FROM", "Main");
        BatterySliderFragment.replaceFragment(this.host, new BatteryModesFragment(), intent);
        return Unit.INSTANCE;
    }
}
