/*
 * Zero-pads picker values through String.format: 7 gives "07", while 123 stays "123". The digits
 * follow the default locale.
 */
package app.picker

import batterysaver.phonecleaner.phonebooster.junkcleaner.services.NumberPicker

/** Two-digit formatter of the schedule editor's minute picker (7 shows as "07"). */
class MinuteFormatter(private val kind: Int) : NumberPicker.Formatter {
    override fun formatTwoDigits(value: Int): String = String.format("%02d", value)
}
