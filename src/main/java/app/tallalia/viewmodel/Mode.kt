package app.tallalia.viewmodel

/**
 * A mode-change event: which trigger asks for it (LowerModeModeTrigger, ChargingModeTrigger,
 * ScheduleMode) and the mode key to apply (balancedBatteryMode, sleepBatteryMode, ...).
 */
class Mode(val modeToActive: String?, val mode: String)
