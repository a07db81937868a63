/*
 * Receives an installed-app count as a one-argument Kotlin function and writes it into the app
 * manager section of the battery info screen. invoke builds an HTML sentence from the count and
 * three string resources, with the count and the apps word inside a red font span. It hands the
 * markup to AppUtils.fromHtmlCompat and sets the result on the section's TextView.
 */
package app.ui;

import android.widget.TextView;

import app.tallalia.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the installed-app count on the sleep mode screen when that count is delivered.
 */
public final class BatteryInfoAppCountUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BatteryInfoFragment fragment;

    public BatteryInfoAppCountUpdater(BatteryInfoFragment batteryInfoFragment) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.fragment = batteryInfoFragment;
    }

    @Override
    public final Unit invoke(Integer p0) {
        // The argument must be a Number; its integer value is the count shown.
        int intValue = ((Number) p0).intValue();
        // getString needs an attached fragment, so a count delivered after detachment is dropped.
        if (this.fragment.getContext() != null) {
            BatteryInfoFragment batteryInfoFragment = this.fragment;
            TextView textView = batteryInfoFragment.getBinding().appManagerSection.appsCountText;
            // Only the count and the "apps" word are coloured. The rest of the sentence keeps the
            // default text colour, and the font tag is closed before it.
            StringBuilder sb = new StringBuilder("<font color=#f44c4c>");
            sb.append(intValue);
            sb.append(" ");
            sb.append(batteryInfoFragment.getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.apps));
            sb.append("  </font>");
            sb.append(batteryInfoFragment.getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.apps_installed_in_your_phone));
            sb.append(" ");
            sb.append(batteryInfoFragment.getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.app_manager_suggestion_text));
            // For 57 the markup starts "<font color=#f44c4c>57 ", then the apps string and two
            // spaces inside the span, then the two plain strings joined by one space.
            textView.setText(AppUtils.fromHtmlCompat(sb.toString()));
        }
        return Unit.INSTANCE;
    }
}
