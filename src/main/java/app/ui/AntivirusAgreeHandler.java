/*
 * Implements a one-argument Kotlin function over a Boolean. The preference write always happens
 * before either branch, so the stored choice already matches what the fragment does next.
 */
package app.ui;

import android.content.Context;

import app.prefs.PrefsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the antivirus agreement. It then starts the scan on true, or leaves through
 * CloudScanExitAction on false.
 */
public final class AntivirusAgreeHandler extends Lambda implements Function1 {
    public final SimpleCloudScanFragment host;

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before anything is stored.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Context context = this.host.requireContext();
        // Uses the process-wide PrefsHelper instance, creating and storing it on first use.
        PrefsHelper prefsHelper = PrefsHelper.instance;
        if (prefsHelper == null) {
            prefsHelper = new PrefsHelper(context);
            PrefsHelper.instance = prefsHelper;
        }
        prefsHelper.putBoolean("ISAGREETOANTIVIRUS", booleanValue);
        Unit unit = Unit.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNull(unit);
        if (booleanValue) {
            this.host.setupViews();
        } else {
            SimpleCloudScanFragment host = this.host;
            host.exitWithAction(new CloudScanExitAction(host));
        }
        return unit;
    }

    public AntivirusAgreeHandler(SimpleCloudScanFragment fragment) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.host = fragment;
    }
}
