/*
 * Handles a click from the settings screen in one of two ways, chosen by the action code given at
 * construction. Action 0 closes the fragment's overlay dialog and builds a full-width theme
 * picker, stored in the fragment's optionDialog. The picker highlights the row that matches the
 * fragment's THEMEMODE and gives each row, and the bottom text view, its own listener. Any other
 * action code opens PremiumActivity. All four picker listeners receive the same Ref.ObjectRef mode
 * holder rather than separate copies.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PremiumActivity
import kotlin.jvm.internal.Ref

/**
 * fragment supplies the dialogs, the THEMEMODE value and the context. For example, action 0 builds
 * the picker, while 1 or any other value opens PremiumActivity.
 */
class ThemeSettingsClickListener(private val fragment: SettingsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (action) {
            0 -> {
                // Dismissed before the picker is built; the safe call does nothing when
                // overlayDialog is null.
                fragment.overlayDialog?.dismiss()
                // A new Dialog is created on each click and replaces the fragment's previous
                // reference; the older dialog is not dismissed here.
                fragment.optionDialog = Dialog(fragment.requireContext(), R.style.UsageGuideTheme)
                fragment.optionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                fragment.optionDialog?.setContentView(R.layout.theme_modes_layout)
                val w = fragment.optionDialog?.window

                // The !! throws if the dialog has no window. Width fills the screen while height
                // follows the content.
                w!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Each cast like this throws if the id is missing from theme_modes_layout, since
                // findViewById then yields null.
                val layout = fragment.optionDialog?.findViewById<FrameLayout>(R.id.home2) as FrameLayout
                val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                layout.layoutParams = params

                val clDarkMode = fragment.optionDialog?.findViewById<ConstraintLayout>(R.id.clDarkMode) as ConstraintLayout
                val clDefaultMode = fragment.optionDialog?.findViewById<ConstraintLayout>(R.id.clDefaultMode) as ConstraintLayout

                val clLightMode = fragment.optionDialog?.findViewById<ConstraintLayout>(R.id.clLightMode) as ConstraintLayout
                val tvDarkMode = fragment.optionDialog?.findViewById<TextView>(R.id.tvDarkMode) as TextView
                val tvLightMode = fragment.optionDialog?.findViewById<TextView>(R.id.tvLightMode) as TextView
                val tvDefaultMode = fragment.optionDialog?.findViewById<TextView>(R.id.tvDefaultMode) as TextView


                val rbDarkMode = fragment.optionDialog?.findViewById<RadioButton>(R.id.radioButtonDarkMode) as RadioButton
                val rbLightMode = fragment.optionDialog?.findViewById<RadioButton>(R.id.radioButtonLightMode) as RadioButton
                val rbDefaultMode = fragment.optionDialog?.findViewById<RadioButton>(R.id.radioButtonDefaultMode) as RadioButton

                val tvClear = fragment.optionDialog?.findViewById<TextView>(R.id.tv_Clean) as TextView
                // The radio buttons only display state; clicks go to the surrounding rows instead.
                rbDarkMode.setClickable(false)
                rbLightMode.setClickable(false)
                rbDefaultMode.setClickable(false)
                // Holds the mode chosen in the dialog. If the fragment has no activity, the let
                // block is skipped, element stays null and no row is highlighted.
                val modeString = Ref.ObjectRef<String>()
                fragment.activity?.let{
                    // E.g. THEMEMODE "DARKMODE" colours tvDarkMode with btn_pressed and checks
                    // rbDarkMode, while any value other than LIGHTMODE or DARKMODE falls to the
                    // default row.
                    if(fragment.THEMEMODE == "LIGHTMODE") {
                        modeString.element = "LIGHTMODE"
                        tvLightMode.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.btn_pressed
                            )
                        )
                        rbLightMode.isChecked = true
                    }else if(fragment.THEMEMODE == "DARKMODE") {
                        modeString.element = "DARKMODE"
                        tvDarkMode.setTextColor(ContextCompat.getColor(it, R.color.btn_pressed))
                        rbDarkMode.isChecked = true
                    }else {
                        modeString.element = "DEFAULTMODE"
                        tvDefaultMode.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.btn_pressed
                            )
                        )
                        rbDefaultMode.isChecked = true
                    }
                }

                // tv_Clean receives the same holder as the three row listeners, together with the
                // code 1.
                tvClear.setOnClickListener(MultiClickListener(1, fragment, modeString))
                clDarkMode.setOnClickListener(CelsiusOrDarkModeClickListener(fragment,modeString,tvDarkMode,tvLightMode,tvDefaultMode,rbLightMode,rbDarkMode,rbDefaultMode))
                clLightMode.setOnClickListener(TemperatureUnitClickListener(fragment,modeString,tvDarkMode,tvLightMode,tvDefaultMode,rbLightMode,rbDarkMode,rbDefaultMode))
                clDefaultMode.setOnClickListener(ThemeModeClickListener(fragment,modeString,tvDarkMode,tvLightMode,tvDefaultMode,rbLightMode,rbDarkMode,rbDefaultMode))

                // A back press or a touch outside the dialog closes it.
                fragment.optionDialog?.setCancelable(true)
                fragment.optionDialog?.setCanceledOnTouchOutside(true)
                fragment.optionDialog?.show()

            }

            else -> {
                // Every action code other than 0 ends here, starting the activity from the
                // fragment's context.
                fragment.startActivity(Intent(fragment.context, PremiumActivity::class.java))
            }
        }
    }
}
