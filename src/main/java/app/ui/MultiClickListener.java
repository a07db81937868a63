/*
 * One click listener class covers three actions, chosen by kind. Kind 0 applies the temperature
 * unit picked in a settings dialog, and kind 1 applies the picked light, dark or system theme.
 * Every other kind opens the system App info page for an app row and may schedule a delayed
 * follow-up task. target and payload carry the objects each branch needs, and their types must
 * match kind or the casts fail. Each branch stores its effect in shared preferences through the
 * lazily created PrefsHelper instance.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.StringBuilders;
import androidx.appcompat.app.AppCompatDelegate;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import app.ads.wrappers.CounterTask;
import app.boost.ui.AppInfoAdapter;
import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the settings branches; any other value selects the app-row branch.
     */
    public final int kind;
    /**
     * The object acted on: a SettingsFragment for kinds 0 and 1, or an AppInfoAdapter view holder
     * otherwise.
     */
    public final Object target;
    /**
     * Extra data: a Ref holding the selected string for kinds 0 and 1, or the AppInfo of the
     * clicked row otherwise.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // The Ref is read at click time, so it reflects the last option selected in the
                // dialog rather than the value when the listener was built.
                Ref.ObjectRef selectedUnit = (Ref.ObjectRef) payload;
                int i = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectedUnit, "$selectedUnit");
                // The dialog is closed first, even when nothing was selected.
                Dialog dialog = settingsFragment.batteryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                String str = (String) selectedUnit.element;
                // A null selection means no option was picked, and the click only closes the
                // dialog.
                if (str != null) {
                    // The match is case-sensitive: only "C" selects Celsius, and any other
                    // non-null value, such as "c" or "F", falls through to Fahrenheit.
                    if (StringsKt.equals(str, "C", false)) {
                        settingsFragment.tempUnit = "C";
                        // The label combines the degree sign, the letter and the localised unit
                        // name in brackets, e.g. "°C (" plus the Centigrade text plus ")".
                        settingsFragment.getBinding().tvTemperatureUnit.setText("°" + StringBuilders.newBuilder("C (").append(settingsFragment.getString(R.string.Centigrade)).append(')').toString());
                        Context context = settingsFragment.requireContext();
                        PrefsHelper instance = PrefsHelper.instance;
                        if (instance == null) {
                            instance = new PrefsHelper(context);
                            PrefsHelper.instance = instance;
                        }
                        // The unit is saved under TemperatureUnitSave; after that, any registered
                        // unit callback receives "Yes".
                        instance.putString("TemperatureUnitSave", "C");
                        Function1 unitCallback = AppUtils.temperatureUnitCallback;
                        if (unitCallback != null) {
                            unitCallback.invoke("Yes");
                        }
                        // The same dialog is dismissed a second time here.
                        Dialog unitDialog = settingsFragment.batteryDialog;
                        if (unitDialog != null) {
                            unitDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    // The Fahrenheit path mirrors the Celsius one, writing "F" to the field, the
                    // label and the preference.
                    settingsFragment.tempUnit = "F";
                    settingsFragment.getBinding().tvTemperatureUnit.setText("°" + StringBuilders.newBuilder("F (").append(settingsFragment.getString(R.string.Fahrenheit)).append(')').toString());
                    Context context2 = settingsFragment.requireContext();
                    PrefsHelper instance2 = PrefsHelper.instance;
                    if (instance2 == null) {
                        instance2 = new PrefsHelper(context2);
                        PrefsHelper.instance = instance2;
                    }
                    instance2.putString("TemperatureUnitSave", "F");
                    Function1 unitCallback2 = AppUtils.temperatureUnitCallback;
                    if (unitCallback2 != null) {
                        unitCallback2.invoke("Yes");
                    }
                    Dialog unitDialog2 = settingsFragment.batteryDialog;
                    if (unitDialog2 != null) {
                        unitDialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SettingsFragment settingsFragment2 = (SettingsFragment) target;
                Ref.ObjectRef selectedMode = (Ref.ObjectRef) payload;
                int i2 = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(settingsFragment2, "this$0");
                Intrinsics.checkNotNullParameter(selectedMode, "$selectedUnit");
                // As in kind 0, the option dialog is closed before the choice is examined.
                Dialog dialog2 = settingsFragment2.optionDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                // With no context the fragment is detached, and nothing is applied.
                if (settingsFragment2.getContext() != null) {
                    String str2 = (String) selectedMode.element;
                    Context context3 = settingsFragment2.getContext();
                    if (context3 != null) {
                        // Three-way choice: "LIGHTMODE", "DARKMODE", and anything else, including
                        // null, which is treated as the system default.
                        if (Intrinsics.areEqual(str2, "LIGHTMODE")) {
                            String str3 = settingsFragment2.themeMode;
                            // themeMode must be set before this dialog is used; when it is null,
                            // the click throws an UninitializedPropertyAccessException naming
                            // THEMEMODE.
                            if (str3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("THEMEMODE");
                                throw null;
                            }
                            // Picking the mode already in effect changes nothing and only closes
                            // the dialog.
                            if (!Intrinsics.areEqual(str3, "LIGHTMODE")) {
                                settingsFragment2.getBinding().tvThemeMode.setText(settingsFragment2.getString(R.string.lightMode));
                                // Sets the app-wide night mode and saves it under THEMEMODESD. It
                                // then starts MainActivity with NEW_TASK and CLEAR_TASK, so the
                                // existing task's activities are cleared and the screen is rebuilt
                                // in the new mode.
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                PrefsHelper instance3 = PrefsHelper.instance;
                                if (instance3 == null) {
                                    instance3 = new PrefsHelper(context3);
                                    PrefsHelper.instance = instance3;
                                }
                                instance3.putString("THEMEMODESD", "LIGHTMODE");
                                Intent intent = new Intent(settingsFragment2.getContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                settingsFragment2.requireActivity().startActivity(intent);
                            }
                            Dialog modeDialog = settingsFragment2.optionDialog;
                            if (modeDialog != null) {
                                modeDialog.dismiss();
                                return;
                            }
                            return;
                        } else if (Intrinsics.areEqual(str2, "DARKMODE")) {
                            String str4 = settingsFragment2.themeMode;
                            if (str4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("THEMEMODE");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(str4, "DARKMODE")) {
                                settingsFragment2.getBinding().tvThemeMode.setText(settingsFragment2.getString(R.string.dark_mode));
                                // Same steps as light mode, using MODE_NIGHT_YES and "DARKMODE".
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                PrefsHelper instance4 = PrefsHelper.instance;
                                if (instance4 == null) {
                                    instance4 = new PrefsHelper(context3);
                                    PrefsHelper.instance = instance4;
                                }
                                instance4.putString("THEMEMODESD", "DARKMODE");
                                Intent intent2 = new Intent(settingsFragment2.getContext(), MainActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                settingsFragment2.requireActivity().startActivity(intent2);
                            }
                            Dialog modeDialog2 = settingsFragment2.optionDialog;
                            if (modeDialog2 != null) {
                                modeDialog2.dismiss();
                                return;
                            }
                            return;
                        } else {
                            String str5 = settingsFragment2.themeMode;
                            if (str5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("THEMEMODE");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(str5, "DEFAULTMODE")) {
                                settingsFragment2.getBinding().tvThemeMode.setText(settingsFragment2.getString(R.string.defaultMode));
                                // The default choice follows the system setting and is stored as
                                // "DEFAULTMODE".
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                PrefsHelper instance5 = PrefsHelper.instance;
                                if (instance5 == null) {
                                    instance5 = new PrefsHelper(context3);
                                    PrefsHelper.instance = instance5;
                                }
                                instance5.putString("THEMEMODESD", "DEFAULTMODE");
                                Intent intent3 = new Intent(settingsFragment2.getContext(), MainActivity.class);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                settingsFragment2.requireActivity().startActivity(intent3);
                            }
                            Dialog modeDialog3 = settingsFragment2.optionDialog;
                            if (modeDialog3 != null) {
                                modeDialog3.dismiss();
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                AppInfoAdapter.NotificationViewHolder notificationViewHolder = (AppInfoAdapter.NotificationViewHolder) target;
                AppInfo appInfo = (AppInfo) payload;
                int i3 = AppInfoAdapter.NotificationViewHolder.instanceCount;
                Intrinsics.checkNotNullParameter(notificationViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(appInfo, "$achievementModel");
                Context context4 = notificationViewHolder.fragmentManager.requireContext();
                PrefsHelper instance6 = PrefsHelper.instance;
                if (instance6 == null) {
                    instance6 = new PrefsHelper(context4);
                    PrefsHelper.instance = instance6;
                }
                // isOutside is set to true before the user leaves for the system settings screen,
                // the same flag the permission dialog writes.
                instance6.putBoolean("isOutside", true);
                Intent intent4 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a "package:" URI from the row's package name, so settings opens on that
                // app's page; the result returns to fragmentManager with request code 96.
                intent4.setData(Uri.parse(StringBuilders.newBuilder("package:").append(appInfo.getPackname()).toString()));
                notificationViewHolder.fragmentManager.startActivityForResult(intent4, 96, null);
                // The counter is wrapped in a Ref so the delayed task receives the same holder
                // object.
                Ref.ObjectRef counterRef = new Ref.ObjectRef();
                Context context5 = notificationViewHolder.fragmentManager.requireContext();
                PrefsHelper instance7 = PrefsHelper.instance;
                if (instance7 == null) {
                    instance7 = new PrefsHelper(context5);
                    PrefsHelper.instance = instance7;
                }
                Number counter = instance7.getInt("COUNTERSHOW");
                counterRef.element = counter;
                // A null counter schedules nothing. Otherwise the follow-up runs only while the
                // counter is below 2: 0 or 1 schedules it, and 2 or more does not. It is posted
                // 200 ms later on the main thread as CounterTask kind 1, with the counter, the
                // holder and the app.
                if (counter != null && counter.intValue() < 2) {
                    new Handler(Looper.getMainLooper()).postDelayed(new CounterTask(counterRef, notificationViewHolder, appInfo, 1), 200L);
                    return;
                }
                return;
        }
    }

    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
