/*
 * A callback run when a junk scan ends; the context may be null.
 */
package app.junk

import android.content.Context

/** Receives the end of a junk scan (app.junk.JunkScanner): the totals are in the scanner and in the prefs. */
interface JunkScanListener {
    fun onScanComplete(context: Context?)
}
