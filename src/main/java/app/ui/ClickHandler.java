/*
 * One View.OnClickListener type serves several screens: the mode given to the constructor picks a
 * branch in onClick, and target is cast to whatever that branch needs, such as a fragment, dialog,
 * activity or Context. The branches toggle battery-saver modes, start NFC or write-settings flows,
 * dismiss dialogs, store and apply a chosen language, and open a privacy-policy page. Several
 * branches share state through the lazily created PrefsHelper.instance and through static fields
 * and callbacks on AppUtils. A mode outside 0 to 7 falls to the default branch, which expects a
 * LanguageDialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.tallalia.utils.AppUtils;
import app.language.LanguageDialog;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.SelectLanguage;
import kotlin.jvm.functions.Function2;
import app.prefs.PrefsHelper;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases, and every other value
     * reaches the LanguageDialog branch.
     */
    public final int mode;
    /**
     * Object that the selected branch casts and acts on. If its runtime type does not match the
     * mode, the cast throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {
                BatterySmartSaverModesFragment this$0 = (BatterySmartSaverModesFragment) target;
                // getContext() returns null once the fragment is detached, and in that case the
                // click does nothing.
                Context it = this$0.getContext();
                if (it != null) {
                    // The click time is stored on the elapsedRealtime clock, which counts
                    // milliseconds since boot and does not move with wall-clock changes.
                    AppUtils.lastClickTime = SystemClock.elapsedRealtime();
                    // When the switch is checked, the mode is not applied here. The user goes to
                    // ModeDetailFragment, or is first asked for write-settings permission.
                    if (this$0.getBinding().swBalancedMode.isChecked()) {
                        // The field is set before the permission check, so it already holds the
                        // value when the write-settings dialog is shown instead of navigating.
                        this$0.comingFromType = "balancedBatteryMode";
                        if (AppUtils.canWriteSettings(this$0.requireContext())) {
                            Intent intent = new Intent();

                            intent.putExtra("ComingFromType", "balancedBatteryMode");
                            this$0.navigateToFragment(new ModeDetailFragment(), intent);
                        } else {
                            this$0.showWriteSettingsDialog();
                        }
                        // The switch is reset to off in both sub-branches, whether navigation
                        // happened or the permission dialog appeared.
                        this$0.getBinding().swBalancedMode.setChecked(false);
                    } else {
                        String s = this$0.getString(R.string.balanced_mode);
                        // With the switch off, the localized balanced-mode name and the live
                        // Context go to applyBrightnessSetting.
                        this$0.applyBrightnessSetting(it, s);
                    }
                }
            }
            break;

            case 1: {
                ModeDetailFragment this$0 = (ModeDetailFragment) target;
                Context it = this$0.getContext();
                if (it != null) {
                    NfcManager nfcManager = (NfcManager) this$0.requireActivity().getSystemService("nfc");
                    // A device without NFC hardware has a null default adapter, so it gets the
                    // noNFC toast and no settings screen.
                    if (nfcManager.getDefaultAdapter() != null) {
                        Context ctx = this$0.requireContext();
                        PrefsHelper prefs = PrefsHelper.instance;
                        // Creates the shared PrefsHelper on first use and caches it in the static
                        // field, so later branches reuse the same instance.
                        if (prefs == null) {
                            prefs = new PrefsHelper(ctx);
                            PrefsHelper.instance = prefs;
                        }
                        prefs.putBoolean("isOutside", true);

                        // The isOutside flag is stored before this call, so it is already set when
                        // the result for request code 98 comes back.
                        this$0.startActivityForResult(new Intent("android.settings.NFC_SETTINGS"), 98, null);
                    } else {
                        Toast.makeText(it, this$0.getString(R.string.noNFC), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case 2: {
                // For mode 2 the target is the dialog itself, and the click only closes it.
                Dialog dialog = ((Dialog) target);
                dialog.dismiss();
            }
            break;

            case 3: {
                ScheduleModesFragment this$0 = ((ScheduleModesFragment) target);
                Context it = this$0.getContext();
                if (it != null) {
                    // The switch can only be changed with write-settings permission. Without it,
                    // the else branch at the bottom remembers the fragment to open and asks for
                    // permission.
                    if (AppUtils.canWriteSettings(it)) {
                        if (this$0.getBinding().autoPowerSavingSwitch.isChecked()) {
                            this$0.getBinding().autoPowerSavingSwitch.setChecked(false);

                            PrefsHelper.getInstance(it).putBoolean("AutoSwitchModeOn", false);

                            // The switch is turned off here, and AutoSwitchModeOn is stored as
                            // false, before AutoPowerSavingFragment is shown.
                            this$0.showFragment(new AutoPowerSavingFragment(), new Intent());
                        } else {
                            Context it2 = this$0.getContext();
                            PrefsHelper prefs3 = PrefsHelper.instance;
                            if (prefs3 == null) {
                                prefs3 = new PrefsHelper(it2);
                                PrefsHelper.instance = prefs3;
                            }

                            String str = prefs3.getString("ISAnyModeBAtterySaverEnabled");
                            Context restoreContext = this$0.getContext();
                            if (restoreContext != null) {
                                // Settings are restored only while the fragment still has a
                                // Context, and this happens before any callback runs.
                                new RestoreModeSettingsCoroutine(restoreContext, this$0).restore();
                            }
                            if (str != null) {
                                Function2 callback;
                                // The hashCode cases only narrow the candidates, and equals
                                // confirms the match. For example, "SleepModeType" invokes the
                                // callback with the sleep-mode name and false, while "no" or any
                                // other value invokes nothing.
                                switch (str.hashCode()) {
                                    case -363183931:
                                        if (str.equals("BalancedModeType")) {
                                            callback = AppUtils.onStringBooleanResult;
                                            if (callback != null) {
                                                callback.invoke(this$0.getString(R.string.balanced_mode), Boolean.FALSE);
                                            }
                                        }
                                        break;
                                    case 1076158794:
                                        if (str.equals("StandByModeType")) {
                                            callback = AppUtils.onStringBooleanResult;
                                            if (callback != null) {
                                                callback.invoke(this$0.getString(R.string.standby_mode), Boolean.FALSE);
                                            }
                                        }
                                        break;
                                    case 1870376788:
                                        if (str.equals("SleepModeType")) {
                                            callback = AppUtils.onStringBooleanResult;
                                            if (callback != null) {
                                                callback.invoke(this$0.getString(R.string.sleep_mode), Boolean.FALSE);
                                            }
                                        }
                                        break;
                                }
                            }

                            Context it3 = this$0.getContext();
                            PrefsHelper prefs = PrefsHelper.instance;
                            if (prefs == null) {
                                prefs = new PrefsHelper(it3);
                                PrefsHelper.instance = prefs;
                            }
                            // All of these keys are reset to off, no or zero, so no mode,
                            // battery-level trigger or charging option stays active.
                            prefs.putString("ISAnyModeBAtterySaverEnabled", "no");
                            Context it4 = this$0.getContext();

                            PrefsHelper.getInstance(it4).putBoolean("AutoSwitchModeOn", false);
                            Context it5 = this$0.getContext();

                            PrefsHelper.getInstance(it5).putBoolean("TurnOffLowWhenCharging", false);
                            Context it6 = this$0.getContext();

                            PrefsHelper.getInstance(it6).putInt("AutoPowerSavingBatteryLevel", 0);
                            Context it7 = this$0.getContext();

                            PrefsHelper.getInstance(it7).putString("LowBatteryAutoSwitchMode", "no");
                            Context it8 = this$0.getContext();

                            PrefsHelper.getInstance(it8).putString("ChargedBatterySwitchMode", "no");
                        }
                    } else {
                        // The fragment is kept as pending so it can be opened after permission is
                        // granted. The switch is cleared because the change did not take effect.
                        this$0.pendingFragment = new AutoPowerSavingFragment();
                        this$0.getBinding().autoPowerSavingSwitch.setChecked(false);
                        this$0.showWriteSettingsDialog();
                    }
                }
            }
            break;

            case 4: {
                PowerFragment this$0 = (PowerFragment) target;
                // The AppUtils gate decides whether the click counts. When it does, the ad is
                // shown with a DeferredInvokeAction that holds the fragment.
                if (AppUtils.shouldAllowClick()) {
                    this$0.showInterstitialAd(new DeferredInvokeAction(this$0));
                }
            }
            break;

            case 5: {
                MainActivity mainActivity = ((MainActivity) target);
                Dialog dialog = mainActivity.ratingDialog;

                // ratingDialog may not have been created yet, in which case there is nothing to
                // dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;

            case 6: {
                PrefsHelper prefs;
                SelectLanguage activity = (SelectLanguage) target;
                // Position 0 saves an empty language string. Any other position saves the selected
                // display name.
                String language = activity.selectedPosition != 0 ? activity.selectedLanguage : "";
                AppUtils.saveLanguage(activity, language);

                prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(activity);
                    PrefsHelper.instance = prefs;
                }
                // The list position is stored under dl_language, separately from the saved name.
                prefs.putInt("dl_language", activity.selectedPosition);

                // The locale code comes from the display name alone, not from the position. For
                // example, "German (Deutsch)" gives "de", and any name outside the chain gives
                // "Default".
                activity.applyLocale("Arabic (العربية)".equals(activity.selectedLanguage) ? "ar" : "Bangla (বাংলা)".equals(activity.selectedLanguage) ? "bn" : "Chinese (汉语)".equals(activity.selectedLanguage) ? "zh" : "French (française)".equals(activity.selectedLanguage) ? "fr" : "German (Deutsch)".equals(activity.selectedLanguage) ? "de" : "Hindi (हिंदी)".equals(activity.selectedLanguage) ? "hi" : "Indonesia (Indonesian)".equals(activity.selectedLanguage) ? "in" : "Italian (Italiano)".equals(activity.selectedLanguage) ? "it" : "Malaysian (Melayu)".equals(activity.selectedLanguage) ? "ms" : "Nederlands (Dutch)".equals(activity.selectedLanguage) ? "nl" : "Russian (Русский)".equals(activity.selectedLanguage) ? "ru" : "Korean (한국어)".equals(activity.selectedLanguage) ? "ko" : "Spanish (Español)".equals(activity.selectedLanguage) ? "es" : "Turkish (Türkçe)".equals(activity.selectedLanguage) ? "tr" : "Ukrainian (українська)".equals(activity.selectedLanguage) ? "uk" : "English (USA)".equals(activity.selectedLanguage) ? "en" : "Portuguese (Português)".equals(activity.selectedLanguage) ? "pt" : "Thai (ไทย)".equals(activity.selectedLanguage) ? "th" : "Japanese (日本語)".equals(activity.selectedLanguage) ? "ja" : "Vietnamese (Tiếng Việt)".equals(activity.selectedLanguage) ? "vi" : "Default");

            }
            break;

            case 7: {
                Context appContext = (Context) target;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                // This flag is written straight to the default SharedPreferences with apply(),
                // which commits asynchronously, instead of going through PrefsHelper.
                defaultSharedPreferences.edit().putBoolean("isOutside", true).apply();

                // Opens a fixed privacy-policy address in a custom tab, using the Context that was
                // passed as target.
                AppUtils.openCustomTab(appContext, "http://www.trustlook.com/privacy-policy");
                break;
            }

            default: {
                LanguageDialog dialog = ((LanguageDialog) target);

                // The dialog is dismissed first, even when no language was chosen.
                dialog.dismiss();
                String language = dialog.selectedLanguage;
                if (language != null) {
                    int position = dialog.selectedPosition;

                    // A position of -1 skips both the callback and the save. A null language skips
                    // them too.
                    if (position != -1) {
                        dialog.onLanguageSelected.invoke(language, position);

                        Context appContext = dialog.context;

                        PrefsHelper prefs;
                        prefs = PrefsHelper.instance;
                        if (prefs == null) {
                            prefs = new PrefsHelper(appContext);
                            PrefsHelper.instance = prefs;
                        }
                        // Saved after the callback, under the same dl_language key that the
                        // SelectLanguage branch uses.
                        prefs.putInt("dl_language", dialog.selectedPosition);
                    }
                }

                break;
            }
        }

    }

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
