/*
 * Lets the user schedule battery modes: start and end times are set on four number pickers, and a
 * mode is chosen separately for inside and outside that time range. `onCreateView` must run before
 * anything else, because it builds the binding that `getBinding()` returns. `onViewCreated` then
 * loads the saved times and mode labels from `PrefsHelper` into the pickers and description texts.
 * `showModeSelectionDialog` maps a label back to a radio button with `getRadioIdForMode` and
 * highlights it with `updateModeRadioColors`. `setBatteryMode` applies a mode by changing ringer,
 * Bluetooth, brightness, screen timeout and sync, stores the mode under
 * "ISAnyModeBAtterySaverEnabled" and reports the mode's label through
 * `AppUtils.modeChangedListener`.
 */
package app.ui

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.binding.HeaderBinding
import app.binding.ScheduleSwitchBinding
import app.tallalia.utils.AppUtils
import app.picker.MinuteFormatter
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper as SettingsStore
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.tallalia.system.FragmentUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.services.NumberPicker
import java.util.Calendar

class ScheduleSwitchFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in `onCreateView`. Reading it earlier throws, since the property is lateinit.
     */
    @get:JvmName("scheduleSwitchBinding") lateinit var binding: ScheduleSwitchBinding
    /**
     * The four pickers stay null until `onViewCreated` copies them from the binding, which is why
     * each later call on them uses `?.`.
     */
    var hourPicker: NumberPicker? = null
    var minutePicker: NumberPicker? = null
    var hourPickerEnd: NumberPicker? = null
    var minutePickerEnd: NumberPicker? = null
    /**
     * Passed to `startActivityForResult` when `setBatteryMode` falls back to the notification
     * policy access screen.
     */
    val requestCode = 99

    /**
     * Holds the dialog most recently built by `showModeSelectionDialog`, so that `onDestroyView`
     * can dismiss it.
     */
    var dialog: Dialog? = null

    /**
     * Dismisses any mode dialog still held before the fragment's view is torn down; with no dialog
     * built yet, the safe call does nothing.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Inflates the layout without attaching it and checks that every listed view exists. Only a
     * subset of those views goes into the binding. Any missing ID throws with the resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.schedule_switch_layout, container, false)
        // Looks up a view the layout must contain and names the missing ID otherwise
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val clOutsidePeriod = findRequired<ConstraintLayout>(R.id.clOutsidePeriod)
        val clWithInPeriod = findRequired<ConstraintLayout>(R.id.clWithInPeriod)
        val clSingleDayPicker = findRequired<ConstraintLayout>(R.id.constraintLayout9)
        val guideline2 = findRequired<Guideline>(R.id.guideline2)
        val guideline3 = findRequired<Guideline>(R.id.guideline3)
        val guideline4 = findRequired<Guideline>(R.id.guideline4)
        val headerBinding = findRequired<View>(R.id.headerlayout)
        val hourPickerVideoStart = findRequired<NumberPicker>(R.id.hour_picker)
        val hourPickerEndTime = findRequired<NumberPicker>(R.id.hourPickerEndTime)
        val ivOutsidePeriod = findRequired<ImageView>(R.id.ivOutsidePeriod)
        val ivWithInPeriod = findRequired<ImageView>(R.id.ivWithInPeriod)
        val minutePickerVideoStart = findRequired<NumberPicker>(R.id.minute_picker)
        val minutePickerEndTime = findRequired<NumberPicker>(R.id.minutePickerEndTime)
        val relativeLayout2 = findRequired<RelativeLayout>(R.id.relativeLayout2)
        val singleDayPickerStartTime = findRequired<TextView>(R.id.singleDayPickerStartTime)
        val tvOptimist = findRequired<TextView>(R.id.tv_optimization)
        val tvOutsidePeriod = findRequired<TextView>(R.id.tvOutsidePeriod)
        val tvOutsidePeriodDes = findRequired<TextView>(R.id.tvOutsidePeriodDes)
        val tvWithInPeriod = findRequired<TextView>(R.id.tvWithInPeriod)
        val tvWithInPeriodDes = findRequired<TextView>(R.id.tvWithInPeriodDes)
        val tvstartTime = findRequired<TextView>(R.id.tvstartTime)
        val view4 = findRequired<View>(R.id.view4)
        val view5 = findRequired<View>(R.id.view5)
        val view6 = findRequired<View>(R.id.view6)
        val view7 = findRequired<View>(R.id.view7)
        // The inflated root is cast to `ConstraintLayout`, so a layout with another root type
        // throws a `ClassCastException` here. The binding must be assigned in this method for
        // `onViewCreated` to work.
        binding = ScheduleSwitchBinding(
            container = view as ConstraintLayout,
            clOutsidePeriod = clOutsidePeriod,
            clWithInPeriod = clWithInPeriod,
            header = HeaderBinding.bind(headerBinding),
            hourPickerVideoStart = hourPickerVideoStart,
            hourPickerEndTime = hourPickerEndTime,
            minutePickerVideoStart = minutePickerVideoStart,
            minutePickerEndTime = minutePickerEndTime,
            relativeLayout2 = relativeLayout2,
            tvOutsidePeriodDes = tvOutsidePeriodDes,
            tvWithInPeriodDes = tvWithInPeriodDes,
        )
        // The status bar colour is applied each time the view is created, not once per fragment.
        AppUtils.applyStatusBarColor(R.color.blue, activity)
        return getBinding().root
    }


    /**
     * Returns the lateinit binding. If called before `onCreateView` has assigned it, this throws
     * `UninitializedPropertyAccessException`.
     */
    fun getBinding(): ScheduleSwitchBinding {
        return binding
    }

    /**
     * Runs after `onCreateView`, so the binding already exists. It wires the header, configures
     * the pickers, and then fills labels and picker values from stored preferences.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().header.moduleNameText.text = getString(R.string.scheduled_switch)
        getBinding().header.backIcon.setOnClickListener(ScheduleClickListener(this, 0))

        hourPicker =  getBinding().hourPickerVideoStart
        minutePicker = getBinding().minutePickerVideoStart
        hourPickerEnd =  getBinding().hourPickerEndTime
        minutePickerEnd = getBinding().minutePickerEndTime



        // `context!!` relies on the fragment being attached, which holds during `onViewCreated`.
        hourPicker?.setTypeface(
            androidx.core.content.res.ResourcesCompat.getFont(
            context!!,
            R.font.roboto_medium))

        minutePicker?.setTypeface(
            androidx.core.content.res.ResourcesCompat.getFont(
                context!!,
                R.font.roboto_medium))

        hourPickerEnd?.setTypeface(
            androidx.core.content.res.ResourcesCompat.getFont(
                context!!,
                R.font.roboto_medium))

        // Hour pickers span 0–23 and minute pickers 0–59; these are the same ranges in which the
        // saved values are restored further down.
        hourPicker?.minValue = 0
        hourPicker?.maxValue = 23

        hourPicker?.setFormatter(DataAdapter(0))

        minutePicker?.minValue = 0
        minutePicker?.maxValue = 59
        minutePicker?.setFormatter(MinuteFormatter(0))

        hourPickerEnd?.minValue = 0
        hourPickerEnd?.maxValue = 23
        hourPickerEnd?.setFormatter(EndHourFormatter(0))

        minutePickerEnd?.minValue = 0
        minutePickerEnd?.maxValue = 59
        minutePickerEnd?.setFormatter(androidx.activity.k_2())

        getBinding().relativeLayout2.setOnClickListener(ScheduleClickListener(this,
            1
        ))

        // Every value is read from `PrefsHelper` with the fragment's context; when that context is
        // null, nothing below is restored and the click listeners on the two mode rows are not
        // set.
        context?.let { ctx ->
            SettingsStore.from(ctx).getBoolean("ScheduleSwitchModeOn")
            val singleTimeMOde:String? = SettingsStore.from(ctx).getString("OutSideTimePERIODMODE")
            val withTimeMOde:String? = SettingsStore.from(ctx).getString("WithInTimePERIODMODE")
            val hourPickerStartTime:Int = SettingsStore.from(ctx).getInt("hourPickerStart")
            val minPickerStartTime:Int = SettingsStore.from(ctx).getInt("minPickerStart")
            val hourPickerEndTime:Int = SettingsStore.from(ctx).getInt("hourPickerEnd")
            val minPickerEnd:Int = SettingsStore.from(ctx).getInt("minPickerEnd")

            // The stored strings match the values `setBatteryMode` writes ("CurrentModeType",
            // "BalancedModeType", …). "no" shares the current-mode label, and a null or
            // unrecognised value leaves the layout's own text.
            when(singleTimeMOde){
                "no",
                "CurrentModeType" -> {
                    getBinding().tvOutsidePeriodDes.text = getString(R.string.current_mode)
                }
                "BalancedModeType" -> {
                    getBinding().tvOutsidePeriodDes.text = getString(R.string.balanced_mode)
                }

              "SleepModeType"  -> {
                    getBinding().tvOutsidePeriodDes.text = getString(R.string.sleep_mode)
                }
              "StandByModeType" -> {
                    getBinding().tvOutsidePeriodDes.text = getString(R.string.standby_mode)
                }
            }

            // Same mapping as above, applied to the within-period label.
            when(withTimeMOde){
                "no",
                "CurrentModeType" -> {
                    getBinding().tvWithInPeriodDes.text = getString(R.string.current_mode)
                }
                "BalancedModeType" -> {
                    getBinding().tvWithInPeriodDes.text = getString(R.string.balanced_mode)
                }

                "SleepModeType"  -> {
                    getBinding().tvWithInPeriodDes.text = getString(R.string.sleep_mode)
                }
                "StandByModeType" -> {
                    getBinding().tvWithInPeriodDes.text = getString(R.string.standby_mode)
                }
            }

        // Clicks on the two mode rows go to handlers constructed with this fragment. These
        // listeners are only attached when a context was available above.
        getBinding().clOutsidePeriod.setOnClickListener(ClickDispatcher2(4, this))
        getBinding().clWithInPeriod.setOnClickListener(ScreenClickHandler(4, this ))

            // Picker values are set only after the min, max and formatter calls above, so each
            // saved value lands inside an already configured range.
            hourPicker?.value  = hourPickerStartTime
            minutePicker?.value = minPickerStartTime
            hourPickerEnd?.value = hourPickerEndTime
            minutePickerEnd?.value = minPickerEnd

        }


    }



    /**
     * Any `modeType` other than "CURRENTMODEBatteryMode" first runs the shared steps: snapshot the
     * prior state, change the ringer, and disable Bluetooth. This includes null or unknown values.
     * Then the `when` applies mode-specific settings. An unrecognised string runs only the shared
     * steps and writes no mode preference. The method returns immediately when the fragment has no
     * context.
     */
    fun setBatteryMode(modeType: String?) {
        val ctx = context ?: return
        if (modeType != "CURRENTMODEBatteryMode") {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Saved only while no mode is on, so a switch from one mode to another keeps the
            // user's own settings.
            if (AppUtils.noModeOn(ctx)) {
                bluetoothAdapter?.let { adapter ->
                    PrefsHelper.from(requireContext())
                        .putBoolean("BLUTOOTHENABLESTATUSBEFOREMODE", adapter.isEnabled)
                }
                PrefsHelper.from(ctx).putInt("RINGTONEENABLESTATUSBEFOREMODE", audioManager.ringerMode)
                PrefsHelper.from(ctx).putBoolean( "SYNENABLESTATUSBEFOREMODE", ContentResolver.getMasterSyncAutomatically())
            }
            // restoreRingerMode logs a SecurityException and passes it on, so this fallback opens
            // the notification policy access screen with requestCode 99.
            try {
                // On API 23 and higher, this call either sets vibrate or throws. The throw sends
                // control to the catch below, which logs the error and opens the settings screen.
                // Execution then continues with the Bluetooth step and the mode branch either way.
                restoreRingerMode()
            } catch (e: Exception) {
                Log.d("fdsfsfjlksf", "virabte  Error $e")
                val intent = Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")
                startActivityForResult(intent, requestCode, null)
            }
            // Below API 33, an enabled adapter is disabled and a null or already disabled adapter
            // is left alone. On API 33 and up, Bluetooth is not touched here.
            if (Build.VERSION.SDK_INT < 33) {
                val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

                adapter.takeIf { it?.isEnabled == true }?.disable()
            }
        }

        when (modeType) {
            "CURRENTMODEBatteryMode" -> {
                // Current mode skips the snapshot and ringer steps above. It records
                // "CurrentModeType", delegates restoring settings to
                // `FragmentUtils.applyCurrentMode`, and then notifies the listener with the
                // localized label.
                PrefsHelper.from(ctx).putString( "ISAnyModeBAtterySaverEnabled", "CurrentModeType")
                FragmentUtils.applyCurrentMode(requireContext())
                val resId = R.string.current_mode
                AppUtils.modeChangedListener?.invoke(getString(resId), true)
            }
            "balancedBatteryMode" -> {
                // A failure to write the brightness mode is swallowed silently. The timeout and
                // preference steps after it still run.
                try {
                    Settings.System.putInt(requireActivity().contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                } catch (e: java.lang.Exception) {
                }
                // Index 1 maps to 30000 ms in `setScreenTimeout`.
                setScreenTimeout(1)
                PrefsHelper.from(ctx).putString( "ISAnyModeBAtterySaverEnabled", "BalancedModeType")
                val resId = R.string.balanced_mode
                AppUtils.modeChangedListener?.invoke(getString(resId), true)
            }
            "sleepBatteryMode" -> {
                // Timeout index 1 gives 30000 ms. The brightness level depends on `Build.BRAND`: 5
                // for "GOOGLE" or "google", 200 when `AppUtils.isXiaomiDevice()` is true, and 67
                // otherwise. All three fall inside the 0..255 range that `setScreenBrightness`
                // accepts.
                setScreenTimeout(1)
                if (Build.BRAND == "GOOGLE"|| Build.BRAND == "google") {
                    setScreenBrightness(ctx, 5)
                } else {
                    if (AppUtils.isXiaomiDevice())
                        setScreenBrightness(ctx, 200)
                    else
                        setScreenBrightness(ctx, 67)
                }
                // Turns automatic sync off; its earlier state was saved only if no mode was on at
                // that time.
                ContentResolver.setMasterSyncAutomatically(false)
                PrefsHelper.from(ctx).putString( "ISAnyModeBAtterySaverEnabled", "SleepModeType")
                val resId = R.string.sleep_mode
                AppUtils.modeChangedListener?.invoke(getString(resId), true)
            }
            "standByBatteryMode" -> {
                // The same steps as sleep mode, except that index 0 sets the shortest timeout,
                // 15000 ms.
                setScreenTimeout(0)
                if (Build.BRAND == "GOOGLE" || Build.BRAND == "google") {
                    setScreenBrightness(ctx, 5)
                } else {
                    if (AppUtils.isXiaomiDevice())
                        setScreenBrightness(ctx, 200)
                    else
                        setScreenBrightness(ctx, 67)
                }
                ContentResolver.setMasterSyncAutomatically(false)
                PrefsHelper.from(ctx).putString( "ISAnyModeBAtterySaverEnabled", "StandByModeType")
                val resId = R.string.standby_mode
                AppUtils.modeChangedListener?.invoke(getString(resId), true)
            }
        }
    }

    companion object {

        /**
         * Returns true when the current time falls between the start (inclusive) and the end
         * (exclusive) on a 24-hour clock. For example, with 08:00–17:00 at 12:30, `time1` is
         * 08:00:00 today, `time2` is 17:00:00 today and `now` is 12:30:59, so the result is true.
         */
        fun isTimeInPeriod(hour1: Int, minute1: Int, hour2: Int, minute2: Int): Boolean {
            val now = Calendar.getInstance()
            // Forcing the seconds of `now` to 59 makes any moment in the start minute count as
            // after the start. Any moment in the end minute counts as not before the end: 17:00:20
            // becomes 17:00:59 and returns false.
            now.set(Calendar.SECOND, 59)
            val time1 = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour1)
                set(Calendar.MINUTE, minute1)
                set(Calendar.SECOND, 0)
            }
            val time2 = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour2)
                set(Calendar.MINUTE, minute2)
                set(Calendar.SECOND, 0)
                // An end earlier than the start wraps past midnight. So 22:00–06:00 checked at
                // 23:30 compares against 06:00 tomorrow, and at 02:00 against 22:00 yesterday;
                // both return true.
                if (hour2 < hour1 || (hour2 == hour1 && minute2 < minute1) || (hour2 == hour1 && minute1 < minute2 && hour2.equals("0"))) {
                    if (now.before(this)) time1.add(Calendar.DATE, -1) else add(Calendar.DATE, 1)
                }
            }
            // Setting the fields again keeps whatever day shift was applied above, because setting
            // the hour and minute does not change the date.
            time2.set(Calendar.HOUR_OF_DAY, hour2)
            time2.set(Calendar.MINUTE, minute2)
            time2.set(Calendar.SECOND, 0)
            // Equal start and end never match: `time2` then equals `time1`, and `now` cannot be
            // both at or after `time1` and before `time2`.
            return (now.after(time1) || now == time1) && now.before(time2)
        }
        const val initialValue = 0
    }


    /**
     * Sets the ringer to silent below API 23 and to vibrate from API 23 on. From API 23 a
     * SecurityException (no notification policy access) is logged and passed on to the caller.
     */
    fun restoreRingerMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val am = requireActivity().applicationContext
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.ringerMode = AudioManager.RINGER_MODE_SILENT



            } catch (ignored: SecurityException) {
                Log.d("fdsfsfjlksf", "mute  Error $ignored")
            }
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                val am = requireActivity().applicationContext
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.ringerMode = AudioManager.RINGER_MODE_VIBRATE
            } catch (ignored: SecurityException) {
                Log.d("fdsfsfjlksf", "mute  Error $ignored")
                throw ignored
            }
        }

    }

    /**
     * Compares the label text against the localized mode strings and returns the matching radio
     * ID. The within-period and outside-period labels set in `onViewCreated` therefore map
     * straight back. An unmatched string falls back to `radioCurrentMode`, the same result as an
     * exact current-mode match.
     */
    fun getRadioIdForMode(selectedMode: String): Int {
        return when (selectedMode) {
            getString(R.string.balanced_mode) -> {
                R.id.radioBalanceMode
            }

            getString(R.string.sleep_mode) -> {
                // The sleep-mode label maps to `radioModeraeMode` and, in the next branch, the
                // standby label maps to `radioAdvanceMode`.
                R.id.radioModeraeMode
            }

            getString(R.string.standby_mode) -> {
                R.id.radioAdvanceMode
            }

            getString(R.string.current_mode) -> {
                R.id.radioCurrentMode
            }
            else -> {
                R.id.radioCurrentMode
            }
        }
    }

    /**
     * Checks the radio whose ID is `checkedId`. That radio's button tint and text become
     * `btn_pressed`; the other three get `iconsColor` tint and `textColorRecyclerHeader` text. Any
     * other ID changes nothing.
     */
    fun updateModeRadioColors(
        context: Context,
        checkedId: Int,
        radioBalanceMode: RadioButton,
        radioModeraeMode: RadioButton,
        radioAdvanceMode: RadioButton,
        radioCurrentMode: RadioButton
    ) {
        val defaultColor = context.resources.getColor(R.color.iconsColor)
        val highlightColor = context.resources.getColor(R.color.btn_pressed)
        when (checkedId) {
            R.id.radioBalanceMode -> {
                radioBalanceMode.isChecked = true
                radioBalanceMode.buttonTintList = ColorStateList.valueOf(highlightColor)
                radioModeraeMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioAdvanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioCurrentMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioBalanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.btn_pressed))
                radioModeraeMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioAdvanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioCurrentMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
            }
            R.id.radioModeraeMode -> {
                radioModeraeMode.isChecked = true
                radioBalanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioModeraeMode.buttonTintList = ColorStateList.valueOf(highlightColor)
                radioAdvanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioCurrentMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioBalanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioModeraeMode.setTextColor(ContextCompatHelper.getColor(context, R.color.btn_pressed))
                radioAdvanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioCurrentMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
            }
            R.id.radioAdvanceMode -> {
                radioAdvanceMode.isChecked = true
                radioBalanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioModeraeMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioAdvanceMode.buttonTintList = ColorStateList.valueOf(highlightColor)
                radioCurrentMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioBalanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioModeraeMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioAdvanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.btn_pressed))
                radioCurrentMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
            }
            R.id.radioCurrentMode -> {
                radioCurrentMode.isChecked = true
                radioBalanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioModeraeMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioAdvanceMode.buttonTintList = ColorStateList.valueOf(defaultColor)
                radioCurrentMode.buttonTintList = ColorStateList.valueOf(highlightColor)
                radioBalanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioModeraeMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioAdvanceMode.setTextColor(ContextCompatHelper.getColor(context, R.color.textColorRecyclerHeader))
                radioCurrentMode.setTextColor(ContextCompatHelper.getColor(context, R.color.btn_pressed))
            }
        }
    }

    /**
     * First reads the current brightness mode through the activity's resolver. The result is -1
     * when the fragment is detached or the read throws. The brightness value itself is written
     * through the `context` parameter's resolver.
     */
    fun setScreenBrightness(context: Context, brightnessLevel: Int) {
        val screenModeBefor = try {
            if (activity != null) {
                Settings.System.getInt(
                    activity?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
                )
            } else {
                -1
            }
        } catch (ex: Exception) {
            -1
        }

        // When automatic brightness is on, it is switched to manual before the level is written.
        // The switch to manual happens even if `brightnessLevel` is outside 0..255 and so is never
        // written. Any failure is only logged.
        if (screenModeBefor == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            if (activity != null) {
                try {
                    // Set to manual mode
                    Settings.System.putInt(
                        activity?.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                    // Now set brightness value
                    if (brightnessLevel in 0..255) {
                        Settings.System.putInt(
                            context.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS,
                            brightnessLevel
                        )
                    }
                } catch (e: java.lang.Exception) {
                    val tag = "fdskfsjfsf"
                    val errorMessage = "Error -> $e"
                    Log.d(tag, errorMessage)
                }
            }
        } else {
            // In every other case, including the -1 read failure, only the level is written. This
            // happens only while the fragment is attached and only for values within 0..255.
            if (activity != null) {
                try {
                    if (brightnessLevel in 0..255) {
                        Settings.System.putInt(
                            context.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS,
                            brightnessLevel
                        )
                    }
                } catch (e: java.lang.Exception) {
                    val tag = "dsdfsdfsf"
                    val errorMessage = "Error $e"
                    Log.d(tag, errorMessage)
                }
            }
        }
    }

    /**
     * Maps an index to a timeout in milliseconds: 0→15000, 1→30000, 2→60000, 3→120000, 4→600000,
     * 5→1800000. Any other index leaves `timeValue` at -1, and -1 is what gets written.
     */
    fun setScreenTimeout(screenTimaOut: Int) {
        var timeValue = -1
        when (screenTimaOut) {
            0 -> timeValue = 15000
            1 -> timeValue = 30000
            2 -> timeValue = 60000
            3 -> timeValue = 120000
            4 -> timeValue = 600000
            5 -> timeValue = 1800000
        }
        // A detached fragment gives a null resolver. That, or a missing settings write permission,
        // makes the write throw, and the exception is only logged.
        try {
            Settings.System.putInt(activity?.applicationContext?.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeValue)
        } catch (e: java.lang.Exception) {
            Log.d("fsdsddsfsfd", "here screen timeout error -> $e")
        }
    }

    override fun onClick(view: View?) {}

    /**
     * Builds a new dialog on each call and replaces the stored `dialog` reference with it. The
     * current text of `outSideTimePeriodMode` decides which radio starts selected. Both that
     * TextView and this fragment are handed to `ModeSelectListener` for the OK button.
     */
    fun showModeSelectionDialog(outSideTimePeriodMode: TextView) {
        val dialog = Dialog(requireContext(), R.style.CustomDialogFullWidth).also { this.dialog = it }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.modes_selection)
        // the dialog is expected to have a window
        dialog.window!!
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val radioModeGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup)
        val balanceRadio = dialog.findViewById<RadioButton>(R.id.radioBalanceMode)
        val moderateRadio = dialog.findViewById<RadioButton>(R.id.radioModeraeMode)
        val advanceRadio = dialog.findViewById<RadioButton>(R.id.radioAdvanceMode)
        val currentRadio = dialog.findViewById<RadioButton>(R.id.radioCurrentMode)
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel_pdf)
        val btnCreate = dialog.findViewById<Button>(R.id.btn_ok_pdf)
        btnCreate.setText(R.string.ok_capital)
        // The listener is attached before the preselection below. So if checking the radio there
        // changes the group's selection, `RadioGroupCheckListener` is notified as well.
        radioModeGroup.setOnCheckedChangeListener(
            RadioGroupCheckListener(
                dialog, this, balanceRadio, moderateRadio,
                advanceRadio, currentRadio
            )
        )
        context?.let {
            val ctx = context!!
            val textValue = outSideTimePeriodMode.text.toString()
            // Trimming lets a label with surrounding whitespace still match one of the mode
            // strings in `getRadioIdForMode`.
            val selectedMode = textValue.trim()
            val checkedId = getRadioIdForMode(selectedMode)
            // The `!!` on each radio assumes the `modes_selection` layout contains all four IDs; a
            // missing one throws here.
            updateModeRadioColors(ctx, checkedId,balanceRadio!!, moderateRadio!!,advanceRadio!!,currentRadio!!)

        }

        btnCancel.setOnClickListener(ClickHandler(2, dialog))

        btnCreate.setOnClickListener(
            ModeSelectListener(
                outSideTimePeriodMode,
                this,
                radioModeGroup!!,
                dialog
            )
        )

        // The dialog closes on back or on a touch outside it. `show()` comes last, so every
        // listener is wired before the user can interact.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
