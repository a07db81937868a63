/*
 * Bundles the schedule editor's views: start and end hour and minute pickers, the two period rows
 * with their description texts, and the shared header. The constructor properties hold the views,
 * and the getters below expose the same objects under a second set of names.
 */
package app.binding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import batterysaver.phonecleaner.phonebooster.junkcleaner.services.NumberPicker

/**
 * Holds the schedule editor views (layout schedule_switch_layout); ScheduleSwitchFragment looks
 * them up and builds it with named arguments.
 */
class ScheduleSwitchBinding(
    val container: ConstraintLayout,
    val clOutsidePeriod: ConstraintLayout,
    val clWithInPeriod: ConstraintLayout,
    val header: HeaderBinding,
    val hourPickerVideoStart: NumberPicker,
    val hourPickerEndTime: NumberPicker,
    val minutePickerVideoStart: NumberPicker,
    val minutePickerEndTime: NumberPicker,
    val relativeLayout2: RelativeLayout,
    val tvOutsidePeriodDes: TextView,
    val tvWithInPeriodDes: TextView,
) {
    /**
     * root has no backing field; each read returns container.
     */
    val root: ConstraintLayout
        get() = container

    // The same views under the names ScheduleClickListener uses.
    val hourStart: NumberPicker get() = hourPickerVideoStart
    /**
     * Start getters map to the VideoStart pickers and end getters map to the EndTime pickers.
     */
    val minuteStart: NumberPicker get() = minutePickerVideoStart
    val hourEnd: NumberPicker get() = hourPickerEndTime
    val minuteEnd: NumberPicker get() = minutePickerEndTime
    val withinModeText: TextView get() = tvWithInPeriodDes
    val outsideModeText: TextView get() = tvOutsidePeriodDes
}
