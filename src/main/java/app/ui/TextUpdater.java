/*
 * Takes a mode name and its description as a two-argument Kotlin function and writes them into the
 * battery-modes fragment's text views: the first argument goes to the name, the second to the
 * detail.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextUpdater extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final BatteryModesFragment owner;

    @Override
    public final Unit invoke(String obj, String obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        this.owner.getBinding().modeDetailText.setText(str2);
        this.owner.getBinding().modeNameText.setText(str);
        return Unit.INSTANCE;
    }

    public TextUpdater(BatteryModesFragment owner) {
        super(2);
        this.owner = owner;
    }
}
