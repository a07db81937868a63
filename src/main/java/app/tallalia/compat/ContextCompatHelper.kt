/*
 * Resolves a colour resource to an ARGB int through ContextCompat, which picks the lookup that
 * suits the API level.
 */
package app.tallalia.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** ContextCompat under the name AutoPowerSavingFragment calls. */
object ContextCompatHelper {
    fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
