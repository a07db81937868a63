/*
 * Single-method callback interface, so Kotlin callers can pass a lambda for it.
 */
package app.ui

/** Set by the modes screen (AppUtils.brightnessListener); fired to turn the active saver mode off. */
fun interface BrightnessResultListener {
    fun onResult()
}
