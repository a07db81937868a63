/*
 * A mutable record whose fields Java code reaches as plain fields. Until a reader sets them, the
 * numbers stay 0 and the text fields stay null, so display code must treat null as not yet known.
 */
package app.battery

/**
 * One battery reading, filled from an ACTION_BATTERY_CHANGED broadcast (BatteryStatusReceiver) and
 * handed to the screens through BatteryViewModel.batteryData.
 */
class BatteryInfo(@JvmField var level: Int) {
    @JvmField var percentage: Int = 0
    /** BatteryManager.EXTRA_PLUGGED: 0 while running on battery. */
    @JvmField var plugged: Int = 0
    @JvmField var health: Int = 0
    @JvmField var status: Int = 0
    @JvmField var technology: String? = null
    @JvmField var temperature: String? = null
    @JvmField var voltage: String? = null
    @JvmField var current: String? = null
    @JvmField var chargingTime: String? = null
    @JvmField var remainingTime: String? = null
}
