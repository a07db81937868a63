/*
 * Configures automatic switching between battery-saving modes. The screen holds a threshold set on
 * a seek bar, a switch for charging, and two labels with the modes chosen for low battery and for
 * a charged battery. onViewCreated restores these controls from preferences when auto switching is
 * already on. The labels change only through the selection dialog, which writes the chosen mode's
 * text back into one label. enableAutoPowerSaving then turns each label into a radio id with
 * modeNameToId, stores the matching "…ModeType" name, reads the battery capacity and charging
 * state, and passes one apply key to applyBatteryMode. That method changes ringer, Bluetooth,
 * brightness and sync settings, records the active mode, and starts ScreenOnOffService; the
 * activity-scoped ModeViewModel can also drive it.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import app.binding.AutoPowerSavingBinding
import app.tallalia.compat.ContextCompatHelper
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper as SettingsStore
import app.tallalia.system.FragmentUtils
import app.tallalia.utils.AppUtils
import app.tallalia.viewmodel.Mode
import app.tallalia.viewmodel.ModeViewModel

import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.AlarmReceiver
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService

/**
 * The host activity supplies the shared ModeViewModel and the fragment manager whose back stack
 * holds this screen. enableAutoPowerSaving pops the screen once a mode has been applied.
 */
class AutoPowerSavingFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the most recent mode-selection dialog so onDestroy can dismiss it. Each
     * showModeSelectionDialog call overwrites it, so only the newest dialog is tracked.
     */
    var dialog: Dialog? = null
    /**
     * Written from BatteryManager.isCharging each time enableAutoPowerSaving runs, and false
     * before the first run.
     */
    private var chargingModeActive: Boolean = false

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance, and
     * modes they post reach the observer set up in onViewCreated.
     */
    private val viewModel: ModeViewModel by activityViewModels()

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and it still points at the old view tree after the view is destroyed.
     */
    lateinit var binding: AutoPowerSavingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AutoPowerSavingBinding.inflate(inflater, container, false)
        // The status bar is recoloured every time the view is created, including after returning
        // from the back stack.
        AppUtils.applyStatusBarColor(R.color.blue, activity)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The local copy shadows the property, so the null check below holds for the whole block
        // even if the fragment detaches meanwhile.
        val context = context
        // getInstance may return null, and the ?. then makes the condition false. When auto
        // switching has never been enabled, the controls keep their layout defaults, while the
        // header and listeners below are set up either way.
        if (context != null && SettingsStore.getInstance(context)?.getBoolean("AutoSwitchModeOn") == true) {
            val chargingModeON = SettingsStore.getInstance(context)?.getBoolean(
                "TurnOffLowWhenCharging"
            )
            val batterylevel =
                SettingsStore.getInstance(context)?.getInt("AutoPowerSavingBatteryLevel")
            val lowbatteryMode = SettingsStore.getInstance(context)?.getString(
                "LowBatteryAutoSwitchMode"
            )
            val chargingBatteryMode = SettingsStore.getInstance(context)?.getString(
                "ChargedBatterySwitchMode"
            )

            // AutoSwitchModeOn is written in the same call as the level and the switch value, so
            // the non-null assertions expect those keys to be present. A null here throws.
            binding.seekBar.progress = batterylevel!!
            // The label repeats the stored threshold, so a stored 30 shows "30%", the same text
            // the seek bar listener writes while dragging.
            binding.tvTextValue.text = "$batterylevel%"
            binding.swScheduledSwitch.isChecked = chargingModeON!!
            // "no" and "CurrentModeType" both show the current-mode label. Any other value leaves
            // the label as laid out.
            when (chargingBatteryMode) {
                "no" -> binding.tvBatteryCharedDes.text = getString(R.string.current_mode)
                "CurrentModeType" -> binding.tvBatteryCharedDes.text = getString(R.string.current_mode)
                "BalancedModeType" -> binding.tvBatteryCharedDes.text = getString(R.string.balanced_mode)
                "SleepModeType" -> binding.tvBatteryCharedDes.text = getString(R.string.sleep_mode)
                "StandByModeType" -> binding.tvBatteryCharedDes.text = getString(R.string.standby_mode)
            }

            // Same mapping as the block above, applied to the low-battery label from
            // "LowBatteryAutoSwitchMode".
            when (lowbatteryMode) {
                "no" -> binding.tvBatteryLowDes.text = getString(R.string.current_mode)
                "CurrentModeType" -> binding.tvBatteryLowDes.text = getString(R.string.current_mode)
                "BalancedModeType" -> binding.tvBatteryLowDes.text = getString(R.string.balanced_mode)
                "SleepModeType" -> binding.tvBatteryLowDes.text = getString(R.string.sleep_mode)
                "StandByModeType" -> binding.tvBatteryLowDes.text = getString(R.string.standby_mode)
            }


        }


        binding.header.moduleNameText.text = getString(R.string.auto_power_saving)

        // Bound to the view lifecycle, so no updates arrive after the view is destroyed. Only the
        // three trigger tags apply a mode; null or other tags are ignored.
        viewModel.modeLiveData.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Mode> {
            // The observer runs on the main thread each time the activity's LiveData changes, and
            // once more with the latest value when the view is recreated.
            override fun onChanged(value: Mode) {
                val mode = value
                // The ?. guards at runtime even though the parameter is declared non-null. Each
                // accepted tag passes the mode's own apply key to applyBatteryMode unchanged, so
                // all three tags behave the same here.
                when (mode?.modeToActive) {
                    "LowerModeModeTrigger" -> applyBatteryMode(mode.mode)
                    "ChargingModeTrigger" -> applyBatteryMode(mode.mode)
                    "ScheduleMode" -> applyBatteryMode(mode.mode)
                }

            }
        })


        binding.header.backIcon.setOnClickListener {
            val activity = activity
            // Skips the back action while the activity is finishing or destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Hands back navigation to the activity, so its back handling decides whether this
                // fragment is popped.
                activity.onBackPressed()
            }
        }

        binding.clAutoPowerSaving.setOnClickListener {
            // Tapping this row saves the settings and applies a mode at once; there is no separate
            // confirmation step.
            enableAutoPowerSaving()

        }
        binding.clBatteryCharged.setOnClickListener {
            // The dialog edits only the charged-mode label. The choice is stored later, when
            // enableAutoPowerSaving reads the label back.
            showModeSelectionDialog(binding.tvBatteryCharedDes)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag. The threshold is saved when auto power saving
                // is enabled.
                binding.tvTextValue.text = "$progress" + "%"

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // This row opens the dialog for the low-battery label, in the same way as the charged row
        // above.
        binding.relativeLayout2.setOnClickListener {
            showModeSelectionDialog(binding.tvBatteryLowDes)
        }
    }


    /**
     * Takes one of the four apply keys: "sleepBatteryMode", "standByBatteryMode",
     * "balancedBatteryMode" or "CURRENTMODEBatteryMode". The order is fixed: save the prior
     * states, mute the ringer, turn off Bluetooth, apply the per-mode settings, record the mode
     * name, notify AppUtils.modeChangeCallback, then start ScreenOnOffService.
     */
    fun applyBatteryMode(mode: String) {
        // When the fragment is detached, nothing is saved, changed or started, not even the
        // service.
        val context = context ?: return
        // Bluetooth, ringer and master-sync states are saved before any of them is changed below.
        // Moving these writes after muteRinger() or disable() would store the already-changed
        // state. This runs for every mode except "CURRENTMODEBatteryMode", and saves only while no
        // mode is on, so a switch from one mode to another keeps the user's own settings.
        if (mode != "CURRENTMODEBatteryMode") {
            // getDefaultAdapter returns null on devices without Bluetooth, and every use below
            // checks for that.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // The cast is to a non-null AudioManager, so this line expects the fragment to still
            // have its activity.
            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (AppUtils.noModeOn(context)) {
                if (bluetoothAdapter != null) {
                    PrefsHelper.getInstance(context)!!.putBoolean(
                        "BLUTOOTHENABLESTATUSBEFOREMODE", bluetoothAdapter.isEnabled)
                    Log.d("asfsdfsfsf", " save ${bluetoothAdapter.isEnabled}  and getting -> blutooth ->${PrefsHelper.getInstance(context)!!
                                .getBoolean("BLUTOOTHENABLESTATUSBEFOREMODE")}")
                }
                // The ringer is stored as its AudioManager int constant, one of
                // RINGER_MODE_SILENT, RINGER_MODE_VIBRATE or RINGER_MODE_NORMAL.
                PrefsHelper.getInstance(context)!!.putInt("RINGTONEENABLESTATUSBEFOREMODE", audioManager.ringerMode)

                // getMasterSyncAutomatically reads the device-wide auto-sync switch. It is saved
                // here before the sleep and standby branches clear it.
                PrefsHelper.getInstance(context)!!.putBoolean(
                    "SYNENABLESTATUSBEFOREMODE", ContentResolver.getMasterSyncAutomatically())
            }


            // muteRinger() only catches SecurityException itself. This catch keeps any other
            // failure from skipping the Bluetooth step and the mode settings that follow.
            try {
                muteRinger(context)

            } catch (e: Exception) {
                Log.d("fdsfsfjlksf", "virabte  Error $e")

            }

            Log.d("fdskljflsf", "here is ${Build.VERSION.SDK_INT}")
            // BluetoothAdapter.disable() is deprecated from API 33, so it is only attempted below
            // that level.
            if (Build.VERSION.SDK_INT < 33) {
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled) {
                        // disable() starts an asynchronous switch-off and returns, so isEnabled
                        // may still read true for a short time afterwards.
                        bluetoothAdapter.disable()
                    }
                }
            }

        }
        // These keys differ from the "…ModeType" names stored in preferences. An unrecognised key
        // changes no setting here, but the service below is still started.
        when (mode) {
            "sleepBatteryMode" -> {
                // This re-checks the fragment's context, while the calls inside use the local
                // context captured at the top of the method.
                if (this.context != null) {
                    // Sleep passes 1 to setBrightnessMode and standby passes 0. What each value
                    // does is decided inside FragmentUtils.
                    FragmentUtils.setBrightnessMode(context, 1)
                    // Brand is matched against exactly "GOOGLE" or "google"; any other casing
                    // takes the else branches.
                    if (Build.BRAND == "GOOGLE" || Build.BRAND == "google") {
                        // Each brand branch passes its own level to
                        // FragmentUtils.setBrightnessLevel, and standby uses the same three levels
                        // in the same order.
                        FragmentUtils.setBrightnessLevel(context, 5)
                    } else if (AppUtils.isXiaomiDevice()) {
                        FragmentUtils.setBrightnessLevel(context, 200)
                    } else {
                        FragmentUtils.setBrightnessLevel(context, 67)
                    }

                    // Turning master sync off here relies on the earlier value having been saved
                    // under "SYNENABLESTATUSBEFOREMODE".
                    ContentResolver.setMasterSyncAutomatically(false)

                    // The stored value uses the same "…ModeType" names that onViewCreated maps
                    // back to labels.
                    PrefsHelper.getInstance(context)!!.putString("ISAnyModeBAtterySaverEnabled", "SleepModeType")
                    // The callback is optional and skipped when unset. When set, it receives the
                    // localized mode label and true.
                    AppUtils.modeChangeCallback?.invoke(getString(R.string.sleep_mode), true)

                }
            }

            "standByBatteryMode" -> {
                if (this.context != null) {
                    // Apart from this brightness-mode value and the stored name, the standby
                    // branch does the same as the sleep branch.
                    FragmentUtils.setBrightnessMode(context, 0)
                    if (Build.BRAND == "GOOGLE" || Build.BRAND == "google") {
                        FragmentUtils.setBrightnessLevel(context, 5)
                    } else if (AppUtils.isXiaomiDevice()) {
                        FragmentUtils.setBrightnessLevel(context, 200)
                    } else {
                        FragmentUtils.setBrightnessLevel(context, 67)

                    }

                    ContentResolver.setMasterSyncAutomatically(false)

                    PrefsHelper.getInstance(context)!!.putString("ISAnyModeBAtterySaverEnabled", "StandByModeType")

                    AppUtils.modeChangeCallback?.invoke(getString(R.string.standby_mode), true)

                }
            }

            "balancedBatteryMode" -> {
                if (this.context != null) {
                    try {
                        // The value 1 is Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC. Writing
                        // system settings needs the write-settings permission, so a failure is
                        // swallowed and the helper call below still runs.
                        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                    } catch (e: Exception) {
                    }
                    // Unlike sleep and standby, the balanced branch sets no brightness level and
                    // leaves master sync as it is.
                    FragmentUtils.setBrightnessMode(context, 1)

                    PrefsHelper.getInstance(context)!!.putString("ISAnyModeBAtterySaverEnabled", "BalancedModeType")

                    AppUtils.modeChangeCallback?.invoke(getString(R.string.balanced_mode), true)

                }
            }

            "CURRENTMODEBatteryMode" -> {
                // This key skipped the save, mute and Bluetooth steps above, so only the stored
                // name, FragmentUtils.applyCurrentMode and the callback run here.
                val context1 = this.context
                if (context1 != null) {
                    PrefsHelper.getInstance(context1)!!.putString("ISAnyModeBAtterySaverEnabled", "CurrentModeType")
                    FragmentUtils.applyCurrentMode(context1)

                    AppUtils.modeChangeCallback?.invoke(getString(R.string.current_mode), true)
                }
            }
        }

        // The service is started after every call, whichever branch ran.
        activity?.startService(Intent(context, ScreenOnOffService::class.java))

    }

    companion object {
        @JvmField
        val NONE = 0
    }

    /**
     * Saves the auto-switch settings and cancels the scheduled-mode alarm. It then turns the two
     * labels into mode keys, applies one mode right away based on the current battery level, and
     * pops this screen.
     */
    fun enableAutoPowerSaving() {
        // When AppUtils.shouldAllowClick refuses a repeated tap, nothing is saved and no mode is
        // applied.
        if (!AppUtils.shouldAllowClick()) return
        val context = context ?: return
        val levelProgress = binding.seekBar.progress
        val isChargingModeON = binding.swScheduledSwitch.isChecked
        // These four keys are written before the labels are mapped, so they are stored even if a
        // later step throws.
        SettingsStore.getInstance(context)!!.putBoolean("TurnOffLowWhenCharging", isChargingModeON)
        SettingsStore.getInstance(context)!!.putInt("AutoPowerSavingBatteryLevel", levelProgress)
        SettingsStore.getInstance(context)!!.putBoolean("AutoSwitchModeOn", true)
        // Enabling auto switching always turns scheduled switching off.
        SettingsStore.getInstance(context)!!.putBoolean("ScheduleSwitchModeOn", false)
        // The manager is null when the fragment is detached, and the ?. on cancel then skips the
        // cancellation.
        val mAlarmManager: AlarmManager? =
            if (activity != null) activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager? else null
        // The intent names AlarmReceiver explicitly and is built on the application context,
        // matching the PendingIntent created below.
        val intent1 = Intent(if (activity != null) activity?.applicationContext else null, AlarmReceiver::class.java)
        intent1.putExtra("ALARAMTYPE", "WithInTimePERIODMODE")
        // The receiver class and request code must match those used when the alarm was set, or
        // cancel() finds nothing. Intent extras play no part in PendingIntent matching, so the
        // "ALARAMTYPE" extra does not affect it.
        val pIntent = PendingIntent.getBroadcast(
            if (activity != null) activity?.applicationContext else null,
            900090090,
            intent1,
            PendingIntent.FLAG_IMMUTABLE
        )
        // cancel removes any alarm whose PendingIntent matches this one, and does nothing when no
        // such alarm is set.
        mAlarmManager?.cancel(pIntent)
        // Cancelling the PendingIntent as well invalidates the token even when no alarm was
        // pending.
        pIntent.cancel()



        // The mode comes from the label text on screen, not from stored settings. A label that
        // matches no mode string maps to the current mode via modeNameToId.
        val lowBatteryModeName = binding.tvBatteryLowDes.text.toString().trim()
        val batteryLowTextID = modeNameToId(lowBatteryModeName)
        // Example: a label showing the sleep_mode string maps to radioModeraeMode, stores
        // "SleepModeType" under "LowBatteryAutoSwitchMode" and yields "sleepBatteryMode".
        val lowBatteryLevelMode = when (batteryLowTextID) {
            // radioAdvanceMode stands for standby and radioModeraeMode for sleep. Each branch
            // stores the "…ModeType" name and yields the matching apply key.
            R.id.radioAdvanceMode -> {
                SettingsStore.getInstance(context)!!.putString("LowBatteryAutoSwitchMode", "StandByModeType")
                "standByBatteryMode"
            }

            R.id.radioBalanceMode -> {
                SettingsStore.getInstance(context)!!.putString("LowBatteryAutoSwitchMode", "BalancedModeType")
                "balancedBatteryMode"
            }

            R.id.radioModeraeMode -> {
                SettingsStore.getInstance(context)!!.putString("LowBatteryAutoSwitchMode", "SleepModeType")
                "sleepBatteryMode"
            }

            R.id.radioCurrentMode -> {
                SettingsStore.getInstance(context)!!.putString("LowBatteryAutoSwitchMode", "CurrentModeType")
                "CURRENTMODEBatteryMode"
            }

            else -> "balancedBatteryMode"
        }

        // Same mapping as for the low-battery label, stored under "ChargedBatterySwitchMode".
        val batteryIsChargedModeName = binding.tvBatteryCharedDes.text.toString().trim()
        val batteryChargedTextID = modeNameToId(batteryIsChargedModeName)
        val chargedBatteryLevelMode = when (batteryChargedTextID) {
            R.id.radioAdvanceMode -> {
                SettingsStore.getInstance(context)!!.putString("ChargedBatterySwitchMode", "StandByModeType")
                "standByBatteryMode"
            }

            R.id.radioBalanceMode -> {
                SettingsStore.getInstance(context)!!.putString("ChargedBatterySwitchMode", "BalancedModeType")
                "balancedBatteryMode"
            }

            R.id.radioModeraeMode -> {
                SettingsStore.getInstance(context)!!.putString("ChargedBatterySwitchMode", "SleepModeType")
                "sleepBatteryMode"
            }

            R.id.radioCurrentMode -> {
                SettingsStore.getInstance(context)!!.putString("ChargedBatterySwitchMode", "CurrentModeType")
                "CURRENTMODEBatteryMode"
            }

            else -> "balancedBatteryMode"
        }

        // When the capacity property is unsupported, getIntProperty returns Integer.MIN_VALUE, or
        // 0 on older releases. Either value is at or below any threshold, so the low branch is
        // taken.
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // CAPACITY is a percentage, compared directly with the seek-bar value, which is also a
        // percentage.
        val currentBatteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)


        val currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        // isCharging reports whether the device is charging at this moment, and needs API 23 or
        // higher.
        chargingModeActive = batteryManager.isCharging


        // A level at or below the threshold counts as low. With the threshold at 20, a level of
        // 20% takes this branch and 21% takes the else branch, which applies the charged-mode
        // choice.
        if (currentBatteryLevel <= levelProgress) {
            // low batery

            if (isChargingModeON) {
                // trigger charging mode
                if (chargingModeActive) {
                    // Example: with the switch on, threshold 20, level 15 and the device plugged
                    // in, the charged-mode choice is applied. "modeToActive" is written first, so
                    // it is stored even if applyBatteryMode returns early.
                    SettingsStore.getInstance(context)?.putString("modeToActive", "ChargingModeTrigger")
                    applyBatteryMode(chargedBatteryLevelMode)
                } else {
                    // Same low level, but not charging, so the low-battery choice is applied.
                    SettingsStore.getInstance(context)?.putString("modeToActive", "LowerModeModeTrigger")
                    applyBatteryMode(lowBatteryLevelMode)
                }
            } else {
                // trigger lower battery mode
                SettingsStore.getInstance(context)?.putString("modeToActive", "ChargingModeTrigger")
                applyBatteryMode(lowBatteryLevelMode)
            }
        } else {
            // Above the threshold the charged-mode choice applies, whether or not the device is
            // charging.
            SettingsStore.getInstance(context)?.putString("modeToActive", "LowerModeModeTrigger")
            applyBatteryMode(chargedBatteryLevelMode)


        }
        // This screen leaves the back stack only after the mode has been applied.
        if (activity != null) {
            val supportFragmentManager = activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                // popBackStack only queues the pop, and the fragment manager carries it out after
                // this method returns.
                supportFragmentManager.popBackStack()
            }
        }
    }


    override fun onClick(v: View?) {
    }

    /**
     * Below M the ringer is set to silent, otherwise to vibrate. Only SecurityException is caught
     * here, since changes touching Do Not Disturb can throw it without notification-policy access;
     * other exceptions reach the caller.
     */
    fun muteRinger(context: Context) {
        try {
            // The else-if condition is the complement of this one, so exactly one branch runs on
            // every release.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
            }
        } catch (e: SecurityException) {
            Log.d("fdsfsfjlksf", "mute  Error $e")
        }

    }


    /**
     * The dialog preselects the mode shown in the given label and writes the chosen mode's text
     * back into that label. Nothing is persisted at this point.
     */
    fun showModeSelectionDialog(batteryIsChargedText: TextView) {
        // When the fragment is detached the method returns quietly, and no dialog appears.
        val context = context ?: return
        // Kept in the field so onDestroy can dismiss it. A second call replaces the reference to
        // the first dialog.
        val dialog = Dialog(context, R.style.CustomDialogFullWidth).also { this.dialog = it }

        // requestWindowFeature must come before setContentView, or it throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.modes_selection)
        // The transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup)
        val radBalanceMode = dialog.findViewById<RadioButton>(R.id.radioBalanceMode)
        val radioSleepMode = dialog.findViewById<RadioButton>(R.id.radioModeraeMode)
        val radioStandByMode = dialog.findViewById<RadioButton>(R.id.radioAdvanceMode)
        val radioCurrentMode = dialog.findViewById<RadioButton>(R.id.radioCurrentMode)
        val txt_cancel = dialog.findViewById<Button>(R.id.btn_cancel_pdf)
        val txt_ok = dialog.findViewById<Button>(R.id.btn_ok_pdf)
        // The OK text is set in code each time, replacing whatever the layout declares.
        txt_ok.text = getString(R.string.ok_capital)
        // Every change of the checked button re-tints all four buttons.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val context = context ?: return@setOnCheckedChangeListener
            when (checkedId) {
                R.id.radioBalanceMode -> {
                    highlightModeButtons(
                        context,
                        R.id.radioBalanceMode,
                        radBalanceMode,
                        radioSleepMode,
                        radioStandByMode,
                        radioCurrentMode
                    )
                }

                R.id.radioModeraeMode -> {
                    // sleep

                    highlightModeButtons(
                        context,
                        R.id.radioModeraeMode,
                        radBalanceMode,
                        radioSleepMode,
                        radioStandByMode, radioCurrentMode
                    )

                }

                R.id.radioAdvanceMode -> {
                    // standby
                    highlightModeButtons(
                        context,
                        R.id.radioAdvanceMode,
                        radBalanceMode,
                        radioSleepMode,
                        radioStandByMode,
                        radioCurrentMode
                    )
                }

                R.id.radioCurrentMode -> {
                    highlightModeButtons(
                        context,
                        R.id.radioCurrentMode,
                        radBalanceMode,
                        radioSleepMode,
                        radioStandByMode,
                        radioCurrentMode
                    )
                }
            }
        }

        // The listener is already attached, so this preselection also triggers it. A label that
        // matches no mode preselects the current mode.
        val modeName = batteryIsChargedText.text.toString().trim()
        val modeID = modeNameToId(modeName)
        context.let { highlightModeButtons(it, modeID, radBalanceMode, radioSleepMode, radioStandByMode, radioCurrentMode) }


        // Cancelling leaves the label unchanged, as do the back key and an outside tap enabled
        // below.
        txt_cancel.setOnClickListener {
            dialog.dismiss()

        }


        txt_ok.setOnClickListener {
            // Get the ID of the selected RadioButton
            val selectedRadioButtonId = radioGroup.checkedRadioButtonId
            // Choosing the mode already shown in the label being edited closes the dialog without
            // changes.
            val selectedBalanceMode = batteryIsChargedText.text.toString().trim()
            val selectedBalancedModeID = modeNameToId(selectedBalanceMode)
            if (selectedRadioButtonId == R.id.radioBalanceMode && selectedBalancedModeID == R.id.radioBalanceMode) {
                dialog.dismiss()
                return@setOnClickListener
            }
            if (selectedRadioButtonId == R.id.radioModeraeMode && selectedBalancedModeID == R.id.radioModeraeMode) {
                dialog.dismiss()
                return@setOnClickListener
            }
            if (selectedRadioButtonId == R.id.radioAdvanceMode && selectedBalancedModeID == R.id.radioAdvanceMode) {
                dialog.dismiss()
                return@setOnClickListener
            }
            if (selectedRadioButtonId == R.id.radioCurrentMode && selectedBalancedModeID == R.id.radioCurrentMode) {
                dialog.dismiss()
                return@setOnClickListener
            }

            // Find the RadioButton by its ID
            val selectedRadioButton = dialog.findViewById<RadioButton>(selectedRadioButtonId)

            // Update the TextView with the selected option
            if (selectedRadioButton != null) {
                // Only the label text changes. enableAutoPowerSaving() reads it back later through
                // modeNameToId.
                batteryIsChargedText.text = selectedRadioButton.text
            }
            dialog.dismiss()
        }
        // Back press and outside taps close the dialog just like Cancel, and neither changes the
        // label.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

    }

    /**
     * Matching compares localized resource strings, so a label must equal one of them exactly
     * after trimming. Any other text maps to radioCurrentMode.
     */
    @SuppressLint("ResourceType")
    private fun modeNameToId(modeName: String): Int {
        return when (modeName) {
            getString(R.string.balanced_mode) -> R.id.radioBalanceMode
            getString(R.string.sleep_mode) -> R.id.radioModeraeMode
            getString(R.string.standby_mode) -> R.id.radioAdvanceMode
            // The explicit current_mode match and the else fallback give the same id, so an empty
            // label and the current-mode label lead to the same selection.
            getString(R.string.current_mode) -> R.id.radioCurrentMode
            else -> R.id.radioCurrentMode
        }
    }

    /**
     * Checks the button for modeType and gives it the pressed colour; the other three get grey.
     * Setting isChecked inside the RadioGroup calls its listener again with the same id, which
     * repeats the tinting once. An id outside the four leaves every button untouched.
     */
    fun highlightModeButtons(
        context: Context,
        modeType: Int,
        balanceModeButton: RadioButton,
        moderateSleepModeButton: RadioButton,
        standByModeButton: RadioButton,
        currentModeButton: RadioButton,
    ) {
        // Example: modeType radioAdvanceMode checks the standby button, tints its circle and text
        // with btn_pressed, and greys the other three.
        when (modeType) {
            R.id.radioBalanceMode -> {
                // Set icons when radioBalanceMode is checked
                balanceModeButton.isChecked = true
                // buttonTintList colours the radio circle and setTextColor colours the label, so
                // both are set for every button in each branch.
                balanceModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.btn_pressed))
                moderateSleepModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                standByModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                currentModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                // Set text color when radioBalanceMode is checked
                balanceModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.btn_pressed))
                moderateSleepModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                standByModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                currentModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))


            }

            R.id.radioModeraeMode -> {
                // Set icons when radioModeraeMode is checked
                moderateSleepModeButton.isChecked = true
                balanceModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                moderateSleepModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.btn_pressed))
                standByModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                currentModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                // Set text color when radioModeraeMode is checked
                balanceModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                moderateSleepModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.btn_pressed))
                standByModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                currentModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))

            }

            R.id.radioAdvanceMode -> {
                // Set icons when radioAdvanceMode is checked
                standByModeButton.isChecked = true
                balanceModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                moderateSleepModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                standByModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.btn_pressed))
                currentModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                // Set text color when radioAdvanceMode is checked
                balanceModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                moderateSleepModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                standByModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.btn_pressed))
                currentModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
            }

            R.id.radioCurrentMode -> {
                // Set icons when radioCurrentMode is checked
                currentModeButton.isChecked = true
                // In this branch the checked button is tinted first, then the other three, but the
                // result matches the other branches.
                currentModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.btn_pressed))
                balanceModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                moderateSleepModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                standByModeButton.buttonTintList = ColorStateList.valueOf(context.resources.getColor(R.color.grey_400))
                // Set text color when radioCurrentMode is checked
                currentModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.btn_pressed))
                balanceModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                moderateSleepModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
                standByModeButton.setTextColor(ContextCompatHelper.getColorCompat(context, R.color.grey_400))
            }
        }
    }


    override fun onDestroy() {
        // dismiss() has no effect on a dialog that is already closed, and a null field means no
        // dialog was ever opened.
        dialog?.dismiss()
        super.onDestroy()
    }
}
