package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextUpdater extends Lambda implements Function2 {
    public final BatteryModesFragment owner;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the mode name and the second the detail text, though the detail is
        // set first.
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
