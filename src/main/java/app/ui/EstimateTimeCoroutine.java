package app.ui;

import android.content.Context;

import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

@ka.e_2(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.BatterySaverFragment$uIChangesAccordingToModeType2$1", f = "BatterySaverFragment.kt", l = {}, m = "invokeSuspend")
public final class EstimateTimeCoroutine extends ka.g_2 implements oa.p_2 {
    public EstimateTimeCoroutine(BatterySmartSaverModesFragment batterySmartSaverModesFragment, ia.d<? super EstimateTimeCoroutine> continuation) {
        super(continuation);
        this.fragment = batterySmartSaverModesFragment;
    }

    // A detached fragment has no context, so nothing is read or changed and the unit value is
    // still returned.
    @Override
    public final Object i(Object result) {
        f6.a_2.d0(result);
        Context context = this.fragment.getContext();
        if (context != null) {
            BatterySmartSaverModesFragment batterySmartSaverModesFragment = this.fragment;
            String balanceTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("BALANCEMODEEstimateTime");
            String sleepTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("SLEEPMODEEstimateTime");
            String standbyTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("STANDBYMODEEstimateTime");
            String currentTime = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("CurrentMODEEstimateTime");
            // Each label is the localized prefix, a space and the stored string. Java
            // concatenation turns a null stored value into the text "null".
            batterySmartSaverModesFragment.getBinding().balancedModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) balanceTime));
            batterySmartSaverModesFragment.getBinding().sleepModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) sleepTime));
            batterySmartSaverModesFragment.getBinding().standbyModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) standbyTime));
            batterySmartSaverModesFragment.getBinding().currentModeEstimate.setText(batterySmartSaverModesFragment.getString(R.string.estimatedUsableDuration) + " " + ((Object) currentTime));
            // This key decides which checkbox ends up ticked. A null or unrecognised value falls
            // through to the current-mode block below.
            String enabledMode = PrefsHelper.ModeSettingsProvider.getInstance(context).getString("ISAnyModeBAtterySaverEnabled");
            if (enabledMode != null) {
                // A recognised mode is handled here and skips the current-mode fallback below
                switch (enabledMode) {
                    case "StandByModeType": {
                        // The context is read again in each branch. If it is null by now,
                        // checkboxes and listener are left as they were, but the branch still
                        // returns, so the fallback never runs.
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("STANDBYMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                            oa.p_2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                // The second argument is a per-mode string resource. Only the
                                // current mode passes the literal "5%".
                                listener.d(estimate, batterySmartSaverModesFragment.getString(R.string._45));
                            }
                        }
                        return ga.h_2.a;
                    }
                    case "BalancedModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("BALANCEMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                            oa.p_2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.d(estimate, batterySmartSaverModesFragment.getString(R.string._31));
                            }
                        }
                        return ga.h_2.a;
                    }
                    case "SleepModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("SLEEPMODEEstimateTime");
                            // This branch clears currentModeCheck after notifying the listener,
                            // while the others clear it first. The final checkbox state is the
                            // same either way.
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(true);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            oa.p_2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.d(estimate, batterySmartSaverModesFragment.getString(R.string._42));
                            }
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(false);
                        }
                        return ga.h_2.a;
                    }
                    case "CurrentModeType": {
                        Context modeContext = batterySmartSaverModesFragment.getContext();
                        if (modeContext != null) {
                            String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("CurrentMODEEstimateTime");
                            batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                            batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(true);
                            oa.p_2 listener = AppUtils.estimateTimeListener;
                            if (listener != null) {
                                listener.d(estimate, "5%");
                            }
                        }
                        return ga.h_2.a;
                    }
                    default:
                        break;
                }
            }
            // Reached when the enabled mode is null or unrecognised. It does exactly what the
            // CurrentModeType branch does.
            Context fallbackContext = batterySmartSaverModesFragment.getContext();
            if (fallbackContext != null) {
                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(fallbackContext).getString("CurrentMODEEstimateTime");
                batterySmartSaverModesFragment.getBinding().standbyModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().balancedModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().sleepModeCheck.setChecked(false);
                batterySmartSaverModesFragment.getBinding().currentModeCheck.setChecked(true);
                oa.p_2 listener = AppUtils.estimateTimeListener;
                if (listener != null) {
                    listener.d(estimate, "5%");
                }
            }
        }
        return ga.h_2.a;
    }

    // Each call builds a fresh instance bound to the same fragment. The value argument is not
    // used.
    @Override
    public final ia.d<ga.h_2> g(Object value, ia.d<?> continuation) {
        return (ia.d<ga.h_2>) (ia.d) new EstimateTimeCoroutine(this.fragment, (ia.d) continuation);
    }

    // Builds a new instance for the given continuation and runs its body at once with the unit
    // value as result.
    @Override
    public final Object d(Object scope, Object continuation) {
        return ((EstimateTimeCoroutine) (Object) g((wa.y) scope, (ia.d) continuation)).i(ga.h_2.a);
    }

    public final BatterySmartSaverModesFragment fragment;
}
