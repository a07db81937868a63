/*
 * Writes an installed-app count into the junk scan header as a one-argument Kotlin function.
 * invoke builds HTML with the count and apps label in a red span and renders it through
 * AppUtils.fromHtmlCompat. JunkScanFragment calls it from the app-count launch in onViewCreated.
 */
package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.tallalia.utils.AppUtils;

/**
 * Shows how many apps are installed, with the count and its unit in red.
 */
public final class JunkScanAppCountUpdater extends Lambda<Unit> implements Function1<Number, Unit> {
    public final JunkScanFragment host;

    public JunkScanAppCountUpdater(JunkScanFragment host) {
        // Arity 1 for the single count argument.
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(Number number) {
        // Any Number type is accepted, and intValue truncates, so 42.9 shows as 42.
        int value = number.intValue();
        // getString needs an attached fragment; when detached the update is dropped and the header
        // keeps its old text.
        if (this.host.getContext() != null) {
            JunkScanFragment fragment = this.host;
            // For 42 the text starts "42 " plus the apps string in red, followed by the two
            // uncolored strings.
            String str = "<font color=#f44c4c>" + value + " " + fragment.getString(R.string.apps) + "  </font>" + fragment.getString(R.string.apps_installed_in_your_phone) + " " + fragment.getString(R.string.app_manager_suggestion_text);
            fragment.getBinding().header.appsInstalledText.setText(AppUtils.fromHtmlCompat(str));
        }
        return Unit.INSTANCE;
    }
}
