/*
 * Receives battery readings and writes them into the owner's views, with kind choosing how owner
 * is cast. Only kind 2 is handled; every other kind ignores all updates. For kind 2 the owner is a
 * BatteryInfoFragment. Its text fields receive the level with a percent sign, the temperature,
 * voltage, current and technology strings as given, and a localized health label.
 */
package observers

import android.os.BatteryManager
import androidx.lifecycle.Observer
import app.battery.BatteryInfo
import app.ui.BatteryInfoFragment
import batterysaver.phonecleaner.phonebooster.junkcleaner.R

/**
 * Observer of BatteryViewModel.batteryData; kind picks the screen that owner is. Kind 2: the
 * battery details of BatteryInfoFragment.
 */
class ModeObserver(private val kind: Int, private val owner: Any) : Observer<BatteryInfo> {
    override fun onChanged(value: BatteryInfo) {
        when (kind) {
            2 -> {
                val fragment = owner as BatteryInfoFragment
                // A detached fragment has no context, and getString would then fail, so the update
                // is skipped.
                if (fragment.context == null) return
                val binding = fragment.binding
                binding.levelText.text = "${value.percentage}%"
                binding.temperatureText.text = value.temperature
                binding.voltageText.text = value.voltage
                binding.currentText.text = value.current
                binding.technologyText.text = value.technology
                binding.healthText.text = fragment.getString(
                    when (value.health) {
                        BatteryManager.BATTERY_HEALTH_GOOD -> R.string.battery_health_good
                        BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.battery_health_overheat
                        BatteryManager.BATTERY_HEALTH_DEAD -> R.string.battery_health_dead
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.battery_health_over_voltage
                        BatteryManager.BATTERY_HEALTH_COLD -> R.string.battery_health_cold
                        else -> R.string.battery_health_unknown
                    }
                )
            }
        }
    }
}
