/*
 * Shows the auto power saving and scheduled mode switches and restores their checked state from
 * preferences. When scheduling is on, it also writes a description of the start time, end time and
 * target mode, with those three parts coloured. onCreateView must run first, because it builds the
 * binding that getBinding hands to every later step. The write-settings flow starts in
 * showWriteSettingsDialog: confirming registers an app-op watcher and opens the system settings
 * screen with request code 333. onActivityResult then opens pendingFragment if access was granted,
 * and onDestroyView unregisters the watcher. Cancelling the dialog, or an activity result with any
 * other request code, unchecks both switches.
 */
package app.ui;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;

import app.binding.ScheduleModesBinding;
import app.tallalia.utils.AppUtils;
import app.tasks2.UiTask;
import dialogs.DialogButtonListener;
import helpers.CoroutineUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsHelper;
import binding.BindingHelper;

public final class ScheduleModesFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only by onCreateView and read through getBinding, which throws while this is still null,
     * so nothing may touch the views before the view is created.
     */
    public ScheduleModesBinding binding;
    /**
     * Holds the last permission dialog built by showWriteSettingsDialog so onPause can dismiss it;
     * it stays null until the dialog has been built once.
     */
    public Dialog dialog;
    /**
     * Emptied in onDestroyView after the view hierarchy is torn down.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap();
    /**
     * Screen to open once write-settings access is granted; onActivityResult opens it only when it
     * is non-null and the permission check passes.
     */
    public Fragment pendingFragment;
    /**
     * Set when the dialog's confirm button creates a watcher and reset to null by
     * stopWatchingWriteSettings; while it is non-null, no second watcher is created, so at most
     * one listener is registered with AppOpsManager.
     */
    public AppOpsChangeListener writeSettingsCallback;

    public ScheduleModesFragment() {
        kotlinx.coroutines.Job job = kotlinx.coroutines.JobKt.Job(null);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(job));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root itself.
        View inflate = layoutInflater.inflate(batterysaver.phonecleaner.phonebooster.tallalia.R.layout.shedule_modes_layout, viewGroup, false);
        // i always holds the id checked last, so if any lookup below returns null the exception
        // names that view. For example, a layout lacking tvScheduledSwitchDes gets past all
        // earlier checks and ends with a message built from that id's resource name.
        int i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.clAutoPowerSaving;
        ConstraintLayout constraintLayout = (ConstraintLayout) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.clAutoPowerSaving);
        if (constraintLayout != null) {
            i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.clScheduledSwitch;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.clScheduledSwitch);
            if (constraintLayout2 != null) {
                i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.ivAutoPowerSaving;
                // The image views and several text views are only checked for presence; the
                // binding keeps just the two row layouts, the two switches and the two description
                // texts.
                if (((ImageView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.ivAutoPowerSaving)) != null) {
                    i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.ivScheduledSwitch;
                    if (((ImageView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.ivScheduledSwitch)) != null) {
                        // The inflated root is itself the outer ConstraintLayout and becomes the
                        // binding root returned to the framework.
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate;
                        i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.swAutoPowerSaving;
                        SwitchCompat switchCompat = (SwitchCompat) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.swAutoPowerSaving);
                        if (switchCompat != null) {
                            i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.swScheduledSwitch;
                            SwitchCompat switchCompat2 = (SwitchCompat) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.swScheduledSwitch);
                            if (switchCompat2 != null) {
                                i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvAutoPowerSaving;
                                if (((TextView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvAutoPowerSaving)) != null) {
                                    i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvAutoPowerSavingDes;
                                    if (((TextView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvAutoPowerSavingDes)) != null) {
                                        i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitch;
                                        if (((TextView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitch)) != null) {
                                            i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitchDes;
                                            TextView textView = (TextView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitchDes);
                                            if (textView != null) {
                                                i = batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitchDes2;
                                                TextView textView2 = (TextView) CoroutineUtils.findView(inflate, batterysaver.phonecleaner.phonebooster.tallalia.R.id.tvScheduledSwitchDes2);
                                                if (textView2 != null) {
                                                    this.binding = new ScheduleModesBinding(constraintLayout3, constraintLayout, constraintLayout2, switchCompat, switchCompat2, textView, textView2);
                                                    return getBinding().root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; i still names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
    @Override
    public final void onDestroyView() {
        // Ends the app-op watch registered from the dialog; it stays on while the fragment is
        // paused by the system settings screen it opened.
        stopWatchingWriteSettings();
        super.onDestroyView();
        // Runs after the watcher is stopped and super has torn the view down.
        this.cachedViews.clear();
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppUtils.applyStatusBarColor(batterysaver.phonecleaner.phonebooster.tallalia.R.color.blue, getActivity());
        SwitchCompat switchCompat = getBinding().autoPowerSavingSwitch;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        switchCompat.setChecked(PrefsHelper.get(context).getBoolean("AutoSwitchModeOn"));
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        // Only when scheduling was saved as on are the times and mode read; otherwise the switch
        // is just unchecked and the description keeps its inflated text.
        if (PrefsHelper.get(context2).getBoolean("ScheduleSwitchModeOn")) {
            getBinding().scheduledSwitch.setChecked(true);
            Context context3 = getContext();
            Intrinsics.checkNotNull(context3);
            String string = PrefsHelper.ModeSettingsProvider.of(context3).getString("WithInTimePERIODMODE");
            Context context4 = getContext();
            Intrinsics.checkNotNull(context4);
            Integer integer = PrefsHelper.ModeSettingsProvider.of(context4).getInteger("hourPickerStart");
            Context context5 = getContext();
            Intrinsics.checkNotNull(context5);
            Integer integer2 = PrefsHelper.ModeSettingsProvider.of(context5).getInteger("minPickerStart");
            Context context6 = getContext();
            Intrinsics.checkNotNull(context6);
            Integer integer3 = PrefsHelper.ModeSettingsProvider.of(context6).getInteger("hourPickerEnd");
            Context context7 = getContext();
            Intrinsics.checkNotNull(context7);
            Integer integer4 = PrefsHelper.ModeSettingsProvider.of(context7).getInteger("minPickerEnd");
            // Pads single-digit values to two digits, so 7 becomes "07" and 12 stays "12". format
            // and format2 are the start hour and minute, and format3 and format4 are the end hour
            // and minute.
            String format = String.valueOf(integer).length() == 1 ? "0".concat(String.valueOf(integer)) : String.valueOf(integer);
            String format2 = String.valueOf(integer2).length() == 1 ? "0".concat(String.valueOf(integer2)) : String.valueOf(integer2);
            String format3 = String.valueOf(integer3).length() == 1 ? "0".concat(String.valueOf(integer3)) : String.valueOf(integer3);
            String format4 = String.valueOf(integer4).length() == 1 ? "0".concat(String.valueOf(integer4)) : String.valueOf(integer4);
            // Holds the mode name to colour. It stays empty if the saved mode is null or matches
            // no case below, and then the description is not rewritten either.
            String string2 = "";
            if (string != null) {
                // Every case builds the same sentence: the switch_mode text, the start time,
                // "from", the end time, "to" and the mode name. It keeps that mode name for
                // colouring. "no" and "CurrentModeType" both produce the current_mode text.
                switch (string) {
                    case "BalancedModeType":
                        getBinding().scheduledSwitchDes.setText(getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.switch_mode) + " " + format + ":" + format2 + " from " + format3 + ":" + format4 + " to " + getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.balanced_mode));
                        string2 = getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.balanced_mode);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.balanced_mode)");
                        break;
                    case "StandByModeType":
                        getBinding().scheduledSwitchDes.setText(getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.switch_mode) + " " + format + ":" + format2 + " from " + format3 + ":" + format4 + " to " + getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.standby_mode));
                        string2 = getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.standby_mode);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.standby_mode)");
                        break;
                    case "SleepModeType":
                        getBinding().scheduledSwitchDes.setText(getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.switch_mode) + " " + format + ":" + format2 + " from " + format3 + ":" + format4 + " to " + getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.sleep_mode));
                        string2 = getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.sleep_mode);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.sleep_mode)");
                        break;
                    case "CurrentModeType":
                        getBinding().scheduledSwitchDes.setText(getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.switch_mode) + " " + format + ":" + format2 + " from " + format3 + ":" + format4 + " to " + getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.current_mode));
                        string2 = getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.current_mode);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.current_mode)");
                        break;
                    case "no":
                        getBinding().scheduledSwitchDes.setText(getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.switch_mode) + " " + format + ":" + format2 + " from " + format3 + ":" + format4 + " to " + getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.current_mode));
                        string2 = getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.current_mode);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.current_mode)");
                        break;
                }
            }
            TextView textView = getBinding().scheduledSwitchDes;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvScheduledSwitchDes");
            // The three parts to colour, listed in the order they appear in the sentence, all with
            // the same colour string.
            Pair[] pairArr = {new Pair(format + ":" + format2, "#0279ff"), new Pair(format3 + ":" + format4, "#0279ff"), new Pair(string2, "#0279ff")};
            SpannableString spannableString = new SpannableString(textView.getText());
            // i2 carries the previous match position, so each search starts just past it. If start
            // and end are both "08:00", the first search finds the first copy at position p, and
            // the second starts at p+1 and colours the later copy. An empty mode name matches at
            // the search start and yields a zero-length span.
            int i2 = -1;
            for (int i3 = 0; i3 < 3; i3++) {
                Pair pair = pairArr[i3];
                String str = (String) pair.getFirst();
                i2 = kotlin.text.StringsKt.indexOf(textView.getText().toString(), str, i2 + 1, false);
                // The span covers exactly str.length() characters, starting at the returned
                // position; a part not found (a description left as inflated) is not coloured.
                if (i2 >= 0) spannableString.setSpan(new ForegroundColorSpan(Color.parseColor((String) pair.getSecond())), i2, str.length() + i2, 33);
            }
            // Re-sets the text with its spans and turns off clicking, enabling and link clicks, so
            // the coloured description is display-only.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            textView.setClickable(false);
            textView.setEnabled(false);
            textView.setLinksClickable(false);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With scheduling off, only the switch is reset; the description and its colours are
            // left as inflated.
            getBinding().scheduledSwitch.setChecked(false);
        }
        // Touch and click handling for both switches, both rows and the second description is
        // delegated to separate listener classes. Each is built with a numeric argument, and the
        // click listeners also receive this fragment.
        getBinding().autoPowerSavingSwitch.setOnTouchListener(new ButtonMoveTouchListener(1));
        getBinding().scheduledSwitch.setOnTouchListener(new MultiMoveTouchListener(1));
        getBinding().scheduledSwitchDes2.setOnClickListener(new ScreenClickRouter(this, 5));
        getBinding().autoPowerSavingSwitch.setOnClickListener(new ClickHandler(3, this));
        getBinding().scheduledSwitch.setOnClickListener(new ClickDispatcher(this, 5));
        getBinding().autoPowerSavingLayout.setOnClickListener(new ClickDispatcher2(5, this));
        getBinding().scheduledSwitchLayout.setOnClickListener(new ScreenClickHandler(5, this));
    }
    @Override
    public final void onClick(View view) {
    }
    /**
     * Replaces the mainModes container with fragment and records the transaction on the back stack
     * as "BatteryInformation", so back returns to this screen. Returns without effect when the
     * fragment has no context or activity. Intent extras become the new fragment's arguments; for
     * the empty Intent passed by onActivityResult, getExtras returns null, so no arguments are
     * set.
     */
    public final void showFragment(Fragment fragment, Intent intent) {
        FragmentManager supportFragmentManager;
        if (getContext() != null) {
            fragment.setArguments(intent.getExtras());
            FragmentActivity activity = getActivity();
            if (activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null) {
                return;
            }
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(batterysaver.phonecleaner.phonebooster.tallalia.R.id.mainModes, fragment);
            transaction.addToBackStack("BatteryInformation");
            transaction.commit();
        }
    }
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Context context;
        super.onActivityResult(i, i2, intent);
        if ((context = getContext()) == null) {
            return;
        }
        // Request code 333 matches the settings launch in showWriteSettingsDialog.
        if (i == 333) {
            // The pending screen opens only if write-settings access is now granted. A denial, or
            // a null pendingFragment, leaves both switches as they are.
            if (this.pendingFragment != null && AppUtils.canWriteSettings(context)) {
                showFragment(this.pendingFragment, new Intent());
                return;
            }
            return;
        }
        // Any other request code unchecks both switches, whatever result code it carries.
        getBinding().autoPowerSavingSwitch.setChecked(false);
        getBinding().scheduledSwitch.setChecked(false);
    }
    @Override
    public final void onPause() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }
    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set binding;
     * the throw null after it only satisfies the compiler.
     */
    public final ScheduleModesBinding getBinding() {
        ScheduleModesBinding scheduleModesBinding = this.binding;
        if (scheduleModesBinding != null) {
            return scheduleModesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    /**
     * Builds the write-settings permission dialog and keeps it in dialog for onPause; without an
     * activity nothing is built. Only the confirm and close buttons act; other ids fall through
     * and return.
     */
    public final void showWriteSettingsDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.dialog = AppUtils.createSimplePermissionDialog(activity, null, getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.modifysystemSettings), getString(batterysaver.phonecleaner.phonebooster.tallalia.R.string.modifysettingDes), 0, null, null, new DialogButtonListener() {
                @Override
                public final void onButtonClick(Dialog dialog, View view) {
                    // requireId yields the id of the tapped view, which selects the branch below.
                    int requireId = BindingHelper.requireId(view, "view", dialog, "dialog");
                    if (requireId != batterysaver.phonecleaner.phonebooster.tallalia.R.id.btn_ok_pdf) {
                        // Closing the dialog counts as refusal, so both switches are unchecked to
                        // match.
                        if (requireId == batterysaver.phonecleaner.phonebooster.tallalia.R.id.iv_cross) {
                            dialog.dismiss();
                            ScheduleModesFragment.this.getBinding().autoPowerSavingSwitch.setChecked(false);
                            ScheduleModesFragment.this.getBinding().scheduledSwitch.setChecked(false);
                            return;
                        }
                        return;
                    }
                    ScheduleModesFragment fragment = ScheduleModesFragment.this;
                    // At most one watcher is registered at a time. stopWatchingWriteSettings
                    // clears the field, which allows a new registration afterwards.
                    if (fragment.writeSettingsCallback == null) {
                        // requireActivity throws IllegalStateException if the fragment has lost
                        // its activity, before any watcher is created or settings screen opened.
                        fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragment.requireActivity().getPackageName(), "requireActivity().packageName");
                        // Re-checks the field right before creating the listener, so an existing
                        // watcher is never replaced while still registered.
                        if (fragment.writeSettingsCallback == null) {
                            fragment.writeSettingsCallback = new AppOpsChangeListener(1, fragment);
                            try {
                                Context activity2 = fragment.getActivity();
                                // Both the activity and the app-ops service may be absent;
                                // registration is then skipped, but the field stays set.
                                AppOpsManager appOpsManager = activity2 != null ? (AppOpsManager) activity2.getSystemService("appops") : null;
                                if (appOpsManager != null && fragment.writeSettingsCallback != null) {
                                    Context activity3 = fragment.getActivity();
                                    String packageName = activity3 != null ? activity3.getPackageName() : null;
                                    AppOpsChangeListener appOpsWatcher = fragment.writeSettingsCallback;
                                    Intrinsics.checkNotNull(appOpsWatcher);
                                    // Watches the write-settings app op for this package; the
                                    // listener, built with this fragment, receives mode changes
                                    // until stopWatchingWriteSettings unregisters it.
                                    appOpsManager.startWatchingMode("android:write_settings", packageName, appOpsWatcher);
                                }
                            } catch (Throwable th) {
                                // Any registration failure is only printed, and the flow goes on
                                // to open the settings screen anyway.
                                th.printStackTrace();
                            }
                        }
                    }
                    ScheduleModesFragment fragment2 = ScheduleModesFragment.this;
                    Context requireContext = fragment2.requireContext();
                    // PrefsHelper is created from the fragment's context and stored as the shared
                    // instance on first use; later calls reuse it.
                    PrefsHelper prefsHelper = PrefsHelper.instance;
                    if (prefsHelper == null) {
                        prefsHelper = new PrefsHelper(requireContext);
                        PrefsHelper.instance = prefsHelper;
                    }
                    // Sets the isOutside flag before the settings screen is opened.
                    prefsHelper.putBoolean("isOutside", true);
                    // Below API 23, no settings screen is opened, so no 333 result arrives; only
                    // the dialog closes and the delayed task runs.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        StringBuilder sb = new StringBuilder("package:");
                        Context activity4 = fragment2.getActivity();
                        sb.append(activity4 != null ? activity4.getPackageName() : null);
                        intent.setData(Uri.parse(sb.toString()));
                        // Launched for a result with request code 333, so onActivityResult can
                        // tell this return apart from others.
                        fragment2.startActivityForResult(intent, 333, null);
                    }
                    dialog.dismiss();
                    // UiTask is posted to the main looper and runs 200 ms after the dialog is
                    // dismissed, whether or not a settings screen was opened.
                    new Handler(Looper.getMainLooper()).postDelayed(new UiTask(4, ScheduleModesFragment.this), 200L);
                }
            });
        }
    }
    /**
     * Unregisters the watcher and clears the field. A repeat call does nothing, because the field
     * is already null. The field is cleared even when the activity is gone and the watcher could
     * not be unregistered, so the next confirm registers a new one.
     */
    public final void stopWatchingWriteSettings() {
        if (this.writeSettingsCallback != null) {
            Context activity = getActivity();
            AppOpsManager appOpsManager = activity != null ? (AppOpsManager) activity.getSystemService("appops") : null;
            AppOpsChangeListener appOpsWatcher = this.writeSettingsCallback;
            if (appOpsWatcher != null && appOpsManager != null) {
                appOpsManager.stopWatchingMode(appOpsWatcher);
            }
            this.writeSettingsCallback = null;
        }
    }
}
