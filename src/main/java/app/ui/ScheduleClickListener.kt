/*
 * Handles clicks on the schedule-switch screen. Id 0 only pops the back stack. Any other id checks
 * Bluetooth permission first, then builds start and end times from the pickers and saves the
 * inside and outside modes and the picker values. It then sets one RTC_WAKEUP alarm to
 * AlarmReceiver, applies a battery mode and closes the screen. If the current time is inside the
 * period, the alarm is set for the period's end and the inside mode is applied; otherwise it is
 * set for the start and the outside mode is applied. Saving also turns off the other
 * automatic-switch settings, so only the schedule stays active.
 */
package app.ui

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.tallalia.utils.AppUtils
import androidx.core.app.ActivityCompat
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.AlarmReceiver
import app.prefs.PrefsHelper
import app.prefs.PrefsHelper as SettingsStore
import java.util.Calendar

/**
 * Id chooses the action: 0 is the back path, and every other value runs the save path below.
 */
class ScheduleClickListener(private val owner: ScheduleSwitchFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            // Both safe calls make this a silent no-op when the fragment has no activity.
            0 -> owner.activity?.supportFragmentManager?.popBackStack()

            else -> {
                // AppUtils.shouldAllowClick gates the whole save path; when it returns false the
                // click does nothing at all.
                if (AppUtils.shouldAllowClick()) {
                    // The Bluetooth check applies only on API 31 and 32 with an enabled adapter.
                    // On other versions, or when getDefaultAdapter returns null or Bluetooth is
                    // off, the save goes ahead directly.
                    if (android.bluetooth.BluetoothAdapter.getDefaultAdapter().let { adapter ->
                            adapter != null && adapter.isEnabled
                        } && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    ) {
                        // The second SDK_INT test repeats the outer one, so only the permission
                        // result decides here; owner.context!! throws if the fragment is detached.
                        if (ContextCompatHelper.checkSelfPermission(
                                owner.context!!,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) == PackageManager.PERMISSION_DENIED &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ) {

                            // The stored BLUTOOTHPERMISSION count picks the route. Below 2, the
                            // system prompt is requested with code 202; otherwise the warning
                            // dialog is shown, with ScheduleBluetoothDialogListener handling its
                            // buttons. The !! throws a NullPointerException if getInt yields null.
                            if (PrefsHelper.getInstance(owner.requireContext())
                                    .getInt("BLUTOOTHPERMISSION")!! < 2
                            ) {
                                ActivityCompat.requestPermissions(
                                    owner.activity!!,
                                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 202
                                )

                            } else {
                                owner.dialog = AppUtils.createSimplePermissionDialog(
                                    owner.requireActivity(),
                                    owner.getString(R.string.warning), owner.getString(R.string.BluetoothPermission),
                                    owner.getString(R.string.BlutoothPermissionDes), 0, owner.getString(R.string._continue), owner.getString(
                                        R.string._continue
                                    ),
                                    ScheduleBluetoothDialogListener(owner)
                                )
                            }

                            // Returning here means this click saves nothing and sets no alarm,
                            // whichever route was taken.
                            return
                        }
                    }


                    // Without a context nothing is saved, no toast appears and the final log is
                    // skipped too.
                    if (owner.context != null) {
                        // Both calendars take only hour and minute from the pickers, with seconds
                        // zeroed. The start is the next one: picker 08:30 saved at 14:00 gives
                        // tomorrow at 08:30:00. The end keeps today's date here.
                        val calendar = java.util.Calendar.getInstance()
                        // The pickers are nullable; when one is null, that field keeps the current
                        // time's hour or minute.
                        owner.hourPicker?.let { calendar[Calendar.HOUR_OF_DAY] = it.value }
                        owner.minutePicker?.let { calendar[Calendar.MINUTE] = it.value }
                        calendar[Calendar.SECOND] = 0
                        if (!calendar.after(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1)
                        val calendarEnd = java.util.Calendar.getInstance()
                        owner.hourPickerEnd?.let { calendarEnd[Calendar.HOUR_OF_DAY] = it.value }
                        owner.minutePickerEnd?.let { calendarEnd[Calendar.MINUTE] = it.value }
                        calendarEnd[Calendar.SECOND] = 0
                        val time = calendar.timeInMillis
                        val timeEnd = calendarEnd.timeInMillis

                        // Start equal to end in both hour and minute is rejected with a toast. Any
                        // other pair is accepted, including periods that cross midnight. This
                        // check and the wrap logic read the binding pickers, while the calendars
                        // above read hourPicker, minutePicker and their End variants.
                        if (!(owner.binding.hourStart.value == owner.binding.hourEnd.value && owner.binding.minuteStart.value == owner.binding.minuteEnd.value)) {
                            val input = owner.binding.withinModeText.text.toString().trim()
                            // getRadioIdForMode maps the inside-period mode text to a radio id.
                            // Each of the four known ids stores a ModeType name under
                            // WithInTimePERIODMODE and yields the mode key later passed to
                            // setBatteryMode. Any other id stores nothing and falls back to
                            // balancedBatteryMode.
                            val batterMode: String? = when (owner.getRadioIdForMode(input)) {
                                R.id.radioAdvanceMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "WithInTimePERIODMODE",
                                            "StandByModeType"
                                        )
                                    "standByBatteryMode"
                                }
                                R.id.radioCurrentMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "WithInTimePERIODMODE",
                                            "CurrentModeType"
                                        )
                                    "CURRENTMODEBatteryMode"
                                }
                                R.id.radioModeraeMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "WithInTimePERIODMODE",
                                            "SleepModeType"
                                        )
                                    "sleepBatteryMode"
                                }
                                R.id.radioBalanceMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "WithInTimePERIODMODE",
                                            "BalancedModeType"
                                        )
                                    "balancedBatteryMode"
                                }
                                else -> "balancedBatteryMode"
                            }

                            val input1 = owner.binding.outsideModeText.text.toString().trim()
                            // Same mapping for the outside-period text, stored under
                            // OutSideTimePERIODMODE. The two keys are independent: for example,
                            // sleep inside and balanced outside store SleepModeType and
                            // BalancedModeType.
                            val batterMode1: String? = when (owner.getRadioIdForMode(input1)) {
                                R.id.radioAdvanceMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "OutSideTimePERIODMODE",
                                            "StandByModeType"
                                        )
                                    "standByBatteryMode"
                                }
                                R.id.radioCurrentMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "OutSideTimePERIODMODE",
                                            "CurrentModeType"
                                        )
                                    "CURRENTMODEBatteryMode"
                                }
                                R.id.radioModeraeMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "OutSideTimePERIODMODE",
                                            "SleepModeType"
                                        )
                                    "sleepBatteryMode"
                                }
                                R.id.radioBalanceMode -> {
                                    SettingsStore.getInstance(owner.context!!)
                                        .putString(
                                            "OutSideTimePERIODMODE",
                                            "BalancedModeType"
                                        )
                                    "balancedBatteryMode"
                                }
                                else -> "balancedBatteryMode"
                            }

                            // This value is the AlarmManager, not a calendar; if the activity is
                            // gone, the safe call gives null and the non-null cast throws.
                            val calendar1 =
                                owner.activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // Both branches use this one PendingIntent with a fixed request code
                            // and the same extra. A later save therefore gets a matching
                            // PendingIntent, and AlarmManager.set replaces the earlier alarm
                            // instead of adding another. The extra is WithInTimePERIODMODE
                            // whichever edge the alarm is for.
                            val intent = Intent(owner.activity?.applicationContext, AlarmReceiver::class.java)
                            intent.putExtra("ALARAMTYPE", "WithInTimePERIODMODE")
                            val pendingIntent = PendingIntent.getBroadcast(
                                owner.activity?.applicationContext,
                                900090090,
                                intent,
                                PendingIntent.FLAG_MUTABLE
                            )
                            val currentTime = System.currentTimeMillis()
                            // Offset from now to the next start time; used when the current time
                            // lies outside the period so the alarm fires at the start.
                            val toT = time - currentTime
                            // Start and end from the binding pickers, used to decide below whether
                            // the end wraps to the next day.
                            val h1 = owner.binding.hourStart.value
                            val m1 = owner.binding.minuteStart.value
                            val h2 = owner.binding.hourEnd.value
                            val m2 = owner.binding.minuteEnd.value
                            // The four raw picker values are stored on every accepted click before
                            // the alarm is set, whichever branch runs afterwards.
                            SettingsStore.getInstance(owner.context!!)
                                .putInt("hourPickerStart", owner.binding.hourStart.value)
                            SettingsStore.getInstance(owner.context!!)
                                .putInt("minPickerStart", owner.binding.minuteStart.value)
                            SettingsStore.getInstance(owner.context!!)
                                .putInt("hourPickerEnd", owner.binding.hourEnd.value)
                            SettingsStore.getInstance(owner.context!!)
                                .putInt("minPickerEnd", owner.binding.minuteEnd.value)
                            // isTimeInPeriod decides which edge comes next. With 09:00 to 17:00, a
                            // true result goes to the else case below and sets the alarm for 17:00
                            // today. A false result at 20:00 uses time, which was rolled to
                            // tomorrow 09:00, so the alarm fires then.
                            if (ScheduleSwitchFragment.isTimeInPeriod(
                                    owner.binding.hourStart.value,
                                    owner.binding.minuteStart.value, owner.binding.hourEnd.value, owner.binding.minuteEnd.value
                                )
                            ) {
                                Log.d("fdssfgsfsf", "within Period triggered !! $batterMode")
                                // The alarm fires at the end of the period, moved to the next day when the end lies before the start
                                // and today's end has passed
                                when {
                                    // End hour before start hour wraps past midnight; 22:00 to
                                    // 06:00 saved at 23:00 sets the end to tomorrow at 06:00,
                                    // saved at 02:00 to today at 06:00.
                                    h2 < h1 -> {
                                        if (calendarEnd.timeInMillis <= currentTime) calendarEnd.add(java.util.Calendar.DAY_OF_MONTH, 1)
                                        calendarEnd[Calendar.HOUR_OF_DAY] = h2
                                        calendarEnd[Calendar.MINUTE] = m2
                                        calendarEnd[Calendar.SECOND] = 0
                                    }
                                    // Same hour with an earlier end minute, such as 10:45 to
                                    // 10:15, likewise.
                                    h2 == h1 && m1 > m2 -> {
                                        if (calendarEnd.timeInMillis <= currentTime) calendarEnd.add(java.util.Calendar.DAY_OF_MONTH, 1)
                                        calendarEnd[Calendar.HOUR_OF_DAY] = h2
                                        calendarEnd[Calendar.MINUTE] = m2
                                        calendarEnd[Calendar.SECOND] = 0
                                    }
                                    h2 == h1 && m2 > m1 && h2.equals("0") -> {
                                        calendarEnd.add(java.util.Calendar.DAY_OF_MONTH, 1)
                                        calendarEnd[Calendar.HOUR_OF_DAY] = h2
                                        calendarEnd[Calendar.MINUTE] = m2
                                        calendarEnd[Calendar.SECOND] = 0

                                    }
                                    else -> {
                                        // Start before end on the same day, as 09:00 to 17:00: the
                                        // end stays today at 17:00:00 with no day added.
                                        calendarEnd[Calendar.HOUR_OF_DAY] = h2
                                        calendarEnd[Calendar.MINUTE] = m2
                                        calendarEnd[Calendar.SECOND] = 0
                                        Log.d("6766756ghfgh67", "current day  ${calendarEnd.timeInMillis}")
                                    }
                                }
                                // totEndT is an offset from currentTime, but the trigger adds it
                                // to a fresh currentTimeMillis. The alarm therefore lands at
                                // calendarEnd plus the few milliseconds between the two reads.
                                val totEndT = calendarEnd.timeInMillis - currentTime
                                calendar1.set(
                                    AlarmManager.RTC_WAKEUP,
                                    (System.currentTimeMillis() + (totEndT)),
                                    pendingIntent
                                )
                                // The inside mode key is applied immediately, after the alarm for
                                // the period's end is registered.
                                owner.setBatteryMode(batterMode)
                            } else {
                                Log.d("fdssfgsfsf", "outside  Period triggered !! $batterMode1")
                                // toT was measured against currentTime, so here too the trigger is
                                // the start time plus the small gap between clock reads.
                                calendar1.set(
                                    AlarmManager.RTC_WAKEUP,
                                    (System.currentTimeMillis() + (toT)),
                                    pendingIntent
                                )
                                // The outside mode applies now, until the alarm at the period's
                                // start.
                                owner.setBatteryMode(batterMode1)


                            }

                            // popBackStack is asynchronous, so owner.context is still available
                            // for the preference writes that follow it.
                            owner.activity?.supportFragmentManager?.popBackStack()
                            // Turning schedule switching on clears the other automatic modes. Auto
                            // switch is set off, turning off when charging is disabled, the auto
                            // battery level is set to 0 and the low-battery mode to no.
                            SettingsStore.getInstance(owner.context!!)
                                .putBoolean("ScheduleSwitchModeOn", true)
                            SettingsStore.getInstance(owner.context!!)
                                .putBoolean("AutoSwitchModeOn", false)
                            val settingsContext = owner.context!!
                            Log.d("fssguioeryti", "yeah chal raha hai  253")
                            SettingsStore.getInstance(settingsContext).putBoolean("AutoSwitchModeOn", false)
                            SettingsStore.getInstance(settingsContext).putBoolean("TurnOffLowWhenCharging", false)
                            SettingsStore.getInstance(settingsContext).putInt("AutoPowerSavingBatteryLevel", 0)
                            SettingsStore.getInstance(settingsContext).putString("LowBatteryAutoSwitchMode", "no")

                        } else {
                            // Shown only for equal start and end; no alarm is set and no
                            // preference changes in that case.
                            Toast.makeText(
                                owner.context!!,
                                owner.getString(R.string.start_time_and_end_time_will_not_be_same), Toast.LENGTH_SHORT
                            ).show()
                        }

                        // This log runs for both accepted and rejected times and calls
                        // isTimeInPeriod again with the same binding pickers.
                        Log.d(
                            "6766756ghfgh67",
                            "here is value -> " + ScheduleSwitchFragment.isTimeInPeriod(
                                owner.binding.hourStart.value,
                                owner.binding.minuteStart.value,
                                owner.binding.hourEnd.value,
                                owner.binding.minuteEnd.value
                            )
                        )
                    }
                }
            }
        }
    }
}
