/*
 * Turns each battery-changed broadcast into on-screen text and a new BatteryInfo, then posts that
 * BatteryInfo to the activity's viewModel.batteryData. State is shared through the activity's
 * fields: batteryInfo, batteryTechnology, temp, batteryLevel and pluggedState are overwritten on
 * every call. Temperature, voltage and current are formatted and written both to the binding views
 * and into batteryInfo. Level, plug state, health and status come from the intent extras. A time
 * estimate is derived from AppUtils.getTimeoutMillis and stored as either charging or remaining
 * time.
 */
package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log
import app.battery.BatteryInfo
import app.tallalia.utils.AppUtils
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import java.text.DecimalFormat

/**
 * BroadcastReceiver for battery status changes.
 * Updates temperature, voltage, current, etc.
 */
class BatteryStatusReceiver(val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // batteryInfo is replaced before the action check, so a broadcast with any other action
        // leaves the activity holding an empty BatteryInfo(0), and nothing is posted.
        activity.batteryInfo = BatteryInfo(0)
        
        val action = intent.action
        if (action == null || action != Intent.ACTION_BATTERY_CHANGED) return

        // The !! throws NullPointerException when the intent carries no technology extra.
        val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)!!
        activity.batteryTechnology = technology
        
        activity.batteryInfo?.technology = activity.batteryTechnology

        // EXTRA_TEMPERATURE is reported in tenths of a degree Celsius, so 315 becomes 31.5.
        val rawTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() / 10
        activity.temp = rawTemp.toString()

        // Creates the shared PrefsHelper on first use and caches it in PrefsHelper.instance for
        // later calls.
        var prefIns = PrefsHelper.instance
        if (prefIns == null) {
            prefIns = PrefsHelper(activity)
            PrefsHelper.instance = prefIns
        }
        
        val savedUnit = prefIns.getString("TemperatureUnitSave")!!
        // An empty or "C" unit is shown here as Celsius. Any other saved unit is handed to
        // MainActivity.updateTemperatureUnit, and this branch then leaves batteryInfo.temperature
        // unset.
        if (savedUnit.isNotEmpty() && savedUnit != "C") {
            MainActivity.updateTemperatureUnit(activity, true)
        } else {
            val tempStr = "${activity.temp}\u00b0C"
            activity.binding.tvTemperature.text = tempStr
            activity.batteryInfo?.temperature = tempStr
        }

        // Voltage
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        val decimalFormat = DecimalFormat("#.#")
        try {
            // EXTRA_VOLTAGE is in millivolts. For example, 4123 becomes 4.123, which "#.#" formats
            // as "4.1", giving "4.1 Volt".
            if (voltage > 1000) {
                var s = decimalFormat.format(voltage * 0.001)
                s = s.replace(",", ".")
                val vStr = "${s.toDouble()} Volt"
                activity.binding.tvVoltage.text = vStr
                activity.batteryInfo?.voltage = vStr
            } else {
                // Readings of 1000 or less are formatted without scaling. For example, 850 gives
                // "850" and then "850.0 Volt".
                var s = decimalFormat.format(voltage)
                s = s.replace(",", ".'")
                val vStr = "${s.toDouble()} Volt"
                activity.binding.tvVoltage.text = vStr
                activity.batteryInfo?.voltage = vStr
            }
        } catch (e: Exception) {
            val fallbackS = decimalFormat.format(voltage * 0.001)
            val chars = fallbackS.toCharArray()
            val sb = StringBuilder()
            for (c in chars) {
                if (Character.isDigit(c)) {
                    sb.append(Character.getNumericValue(c))
                } else if (c == '\u066b') {
                    sb.append(".")
                } else {
                    sb.append(c)
                }
            }
            val vStr = "${sb.toString().toDouble()} Volt"
            activity.binding.tvVoltage.text = vStr
            activity.batteryInfo?.voltage = vStr
        }

        // Current
        val batteryManager = activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val currentNow = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        
        // Readings longer than four characters, minus sign included, are microamperes and are
        // divided by 1000, so -123456 shows as "-123 mA" and 850000 as "850 mA".
        val currentText = if (currentNow.toString().length > 4) {
             "${currentNow / 1000} mA"
        } else {
             "$currentNow mA"
        }
        activity.binding.tvCurrent.text = currentText
        activity.batteryInfo?.current = currentText

        activity.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        activity.pluggedState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)

        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // The percentage comes from level over scale. For example, level 180 with scale 200 gives
        // 90.
        val percentage = ((level / scale.toFloat()) * 100).toInt()

        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)

        activity.batteryInfo?.let {
            it.plugged = activity.pluggedState
            it.percentage = percentage
            it.health = health
            it.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        }

        activity.batteryInfo?.level = activity.batteryLevel

        Log.e("987gfdgtbftber", "setData called  ${activity.pluggedState}")

        // Time remaining calculations
        val timeoutMs = AppUtils.getTimeoutMillis(activity.pluggedState, false)
        // When plugged, the estimate covers the percent still to charge (level 30 gives 70). When
        // unplugged, it covers the level itself.
        val effectiveLevel = if (activity.pluggedState > 0) 100 - activity.batteryLevel else activity.batteryLevel
        // For example, a timeoutMs of 60000 times 70 gives 4200000 ms. Integer division then
        // yields 1 hour with 600000 ms left, or 10 minutes, so the text is "01 h 10 m ".
        val totalMs = timeoutMs * effectiveLevel

        val hours = totalMs / 3600000
        val minutes = (totalMs % 3600000) / 60000
        
        var timeString = ""
        timeString += String.format(java.util.Locale.getDefault(), "%02d", hours)
        timeString += " h "
        timeString += String.format(java.util.Locale.getDefault(), "%02d", minutes)
        timeString += " m "

        Log.d("fdsklfjslf", "normal time -> $timeString")

        // Only one of the two fields is written per broadcast. The other keeps the value
        // BatteryInfo(0) gave it.
        if (activity.pluggedState != 0) {
            activity.batteryInfo?.chargingTime = timeString
        } else {
            activity.batteryInfo?.remainingTime = timeString
        }

        // Observers of batteryData receive the object filled above.
        activity.batteryInfo?.let {
            activity.viewModel.batteryData.value = it
        }
    }
}
