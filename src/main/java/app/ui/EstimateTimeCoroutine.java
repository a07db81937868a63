/*
 * A coroutine body that refreshes the battery-saver modes screen from stored estimates. It reads
 * four estimate strings from ModeSettingsProvider and shows each one after the
 * estimated-usable-duration label. It then reads which mode is recorded as enabled. For a
 * recognised mode it checks that mode's box, clears the other three, and passes that mode's
 * estimate and a label to AppUtils.estimateTimeListener when one is set. A null or unknown mode
 * falls back to the current mode with "5%". Nothing changes when the fragment has no context.
 */
package app.ui;

import android.content.Context;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Debug metadata for coroutine stack traces. The empty l = {} records no suspension points, which
 * matches a body that runs straight through.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.BatterySaverFragment$uIChangesAccordingToModeType2$1", f = "BatterySaverFragment.kt", l = {}, m = "invokeSuspend")
public final class EstimateTimeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Arity 2 matches Function2. The continuation goes to SuspendLambda, and the fragment is kept
    // for invokeSuspend.
    public EstimateTimeCoroutine(BatterySmartSaverModesFragment batterySmartSaverModesFragment, kotlin.coroutines.Continuation<? super EstimateTimeCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = batterySmartSaverModesFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; otherwise the value is not used.
        kotlin.ResultKt.throwOnFailure(result);
        Context context = this.fragment.getContext();
        // A detached fragment has no context, so the whole update is skipped and Unit is returned.
        if (context != null) {
            BatterySmartSaverModesFragment batterySmartSaverModesFragment = this.fragment;
            String balanceTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("BALANCEMODEEstimateTime");
            String sleepTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("SLEEPMODEEstimateTime");
            String standbyTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("STANDBYMODEEstimateTime");
            String currentTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("CurrentMODEEstimateTime");
            // Each label is the duration text, one space, then the stored value in the "HH h MM m
            // " form that the battery-level observer in FirebaseCallbackHandler writes, e.g. "02 h
            // 55 m ".
            batterySmartSaverModesFragment.getBinding().balancedModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) balanceTime));
            batterySmartSaverModesFragment.getBinding().sleepModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) sleepTime));
            batterySmartSaverModesFragment.getBinding().standbyModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) standbyTime));
            batterySmartSaverModesFragment.getBinding().currentModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) currentTime));
            String enabledMode = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("ISAnyModeBAtterySaverEnabled");
            // A null mode string skips the switch, since switching on a null String would throw,
            // and goes straight to the current-mode fallback.
            if (enabledMode != null) {
                // A recognised mode is handled here and skips the current-mode fallback below
                switch (enabledMode) {
                    case "StandByModeType": {
                        // The context is fetched again inside each case. If it is gone, the boxes
                        // are left unchanged, but Unit is still returned, so the fallback does not
                        // run either.
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("STANDBYMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                            // The listener is a shared static on AppUtils. When none is
                            // registered, only the checkboxes change.
                            kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.invoke(estimate, batterySmartSaverModesFragment.getString(R.string._45));
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                    case "BalancedModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("BALANCEMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                            kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.invoke(estimate, batterySmartSaverModesFragment.getString(R.string._31));
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                    case "SleepModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("SLEEPMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.invoke(estimate, batterySmartSaverModesFragment.getString(R.string._42));
                            }
                            // Unlike the other cases, the current-mode box is cleared after the
                            // listener runs rather than before it.
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                    case "CurrentModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("CurrentMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(true);
                            kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                // The current mode passes a fixed "5%" instead of a string
                                // resource like the other modes.
                                listener.invoke(estimate, "5%");
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                    default:
                        break;
                }
            }
            // Reached for a null or unrecognised mode value; the current mode is then shown as
            // selected and reported with "5%".
            Context fallbackContext = batterySmartSaverModesFragment.getContext();
            if (fallbackContext != null) {
                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(fallbackContext).getString("CurrentMODEEstimateTime");
                batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(true);
                kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                if (listener != null) {
                    listener.invoke(estimate, "5%");
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Builds a fresh instance bound to the same fragment for each start; the value argument is
        // not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new EstimateTimeCoroutine(this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke creates a new instance and runs invokeSuspend with Unit, so every call
        // performs the whole update once and returns Unit.
        return ((EstimateTimeCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Fragment whose context, binding and strings the update uses; it is set once in the
    // constructor.
    public final BatterySmartSaverModesFragment fragment;
}
