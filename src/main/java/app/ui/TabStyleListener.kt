/*
 * Styles tab titles in a BatteryModesFragment's TabLayout: the selected tab's R.id.tab_title text
 * turns white_pure at 16sp, an unselected one turns white_50 at 14sp, and reselection changes
 * nothing.
 */
package app.ui

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat as ContextCompatHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import com.google.android.material.tabs.TabLayout

class TabStyleListener(private val owner: BatteryModesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(t: TabLayout.Tab?) {}

    override fun onTabSelected(t: TabLayout.Tab?) {
        // The cast requires the tab view to be a LinearLayout, and a null tab makes the cast
        // throw; a missing title view is skipped by the safe calls.
        val title = (t?.view as LinearLayout).findViewById<TextView>(R.id.tab_title)
        // Colors are resolved through the host activity, so requireActivity throws if the fragment
        // is detached.
        val context = owner.requireActivity()
        title?.setTextColor(ContextCompatHelper.getColor(context, R.color.white_pure))
        title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    override fun onTabUnselected(t: TabLayout.Tab?) {
        val title = (t?.view as LinearLayout).findViewById<TextView>(R.id.tab_title)
        val context = owner.requireActivity()
        title?.setTextColor(ContextCompatHelper.getColor(context, R.color.white_50))
        title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}
