/*
 * One click listener class that serves three SettingsFragment controls, chosen by action. The unit
 * branch builds a full-width dialog, highlights the current tempUnit and wires its rows and its
 * button to listeners that share the Ref holders created here. The overheating branch checks
 * notification permission, stores the alert flags and starts ScreenOnOffService. The remaining
 * branch sets isOutside, launches the MIUI permission editor, and 200 ms later refreshes the
 * optimization dot from the install mark.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService
import kotlin.jvm.internal.Ref
import app.prefs.PrefsHelper

/**
 * action picks the behaviour: 0 opens the temperature unit dialog, 1 toggles the overheating
 * alert, any other value opens the permission editor.
 */
class TemperatureOrPermissionClickListener(private val fragment: SettingsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (action) {
            0 -> {
                // The overlay dialog is dismissed first so it doesn't stay open behind the unit
                // dialog.
                fragment.overlayDialog?.dismiss()
                // Stored on the fragment, not in a local, so anything holding the fragment can
                // reach and close this dialog.
                fragment.batteryDialog = Dialog(fragment.requireContext(), R.style.UsageGuideTheme)
                // requestWindowFeature must come before setContentView, or Android throws.
                fragment.batteryDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                fragment.batteryDialog?.setContentView(R.layout.temperature_unit_dialog)
                val window = fragment.batteryDialog?.window

                // !! turns a missing window into NullPointerException.
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Each as-cast throws if temperature_unit_dialog lacks that id, so the layout and
                // these ids must stay in step.
                val dialog_content = fragment.batteryDialog?.findViewById<FrameLayout>(R.id.home) as FrameLayout
                val params = dialog_content.layoutParams as ViewGroup.MarginLayoutParams
                // Zero margins on the root let the content fill the full width set on the window
                // above.
                params.setMargins(0, 0, 0, 0)
                dialog_content.layoutParams = params

                val clCenti = fragment.batteryDialog?.findViewById<ConstraintLayout>(R.id.clCentigrade) as ConstraintLayout
                val clFarenheit = fragment.batteryDialog?.findViewById<ConstraintLayout>(R.id.clFahrenheit) as ConstraintLayout

                val tvCenti = fragment.batteryDialog?.findViewById<TextView>(R.id.tv_centigrade) as TextView
                val tvFarenheit = fragment.batteryDialog?.findViewById<TextView>(R.id.tv_fahrenheit) as TextView

                val rbCenti = fragment.batteryDialog?.findViewById<RadioButton>(R.id.radioButtonCentigrade) as RadioButton
                val rbFarenheit = fragment.batteryDialog?.findViewById<RadioButton>(R.id.radioButtonFarenheit) as RadioButton

                val tvClear = fragment.batteryDialog?.findViewById<TextView>(R.id.tv_Clean) as TextView
                // The radio buttons ignore taps; only the row listeners below change their checked
                // state.
                rbCenti.setClickable(false)
                rbFarenheit.setClickable(false)
                // These holders are shared with the listeners below, which can change the label
                // texts and the chosen unit; selectedUnit starts with no value.
                val centiStrImg = Ref.ObjectRef<CharSequence>()
                // trim drops leading and trailing whitespace before the label is cut at "(".
                centiStrImg.element = tvCenti.text.trim()
                val f = Ref.ObjectRef<CharSequence>()
                f.element = tvFarenheit.text.trim()
                val selectedUnit = Ref.ObjectRef<String>()
                // Read once, so only the tempUnit at the time of the tap sets the initial
                // highlight.
                val uil = fragment.tempUnit

                // Each label must contain "(" with at least one character before it, or
                // subSequence throws. For "Ab (x)", indexOf gives 3 and the kept text is "Ab". A
                // tempUnit other than "C" or "F" leaves both labels as laid out and neither button
                // checked.
                if (uil == "C") {
                    tvFarenheit.text = fragment.buildColoredText(
                        f.element.subSequence(0, f.element.indexOf("(") - 1).toString(),
                        " (" + fragment.getString(R.string.Fahrenheit) + ")"
                    )
                    // t is the centigrade label up to the character before "(", trimmed again when
                    // it is wrapped in the HTML.
                    val t = centiStrImg.element.subSequence(0, centiStrImg.element.indexOf("(") - 1).toString()
                    // The selected unit is written fully in #4687f0; the other one goes through
                    // buildColoredText.
                    tvCenti.text = Html.fromHtml(
                        "<font color=#4687f0>" + t.trim() + "</font>" + " <font color=#4687f0> (" + fragment.getString(
                            R.string.Centigrade
                        ) + ")" + "</font>"
                    )
                    // In either branch, exactly one radio button ends up checked.
                    rbCenti.isChecked = true
                    rbFarenheit.isChecked = false
                } else if (uil == "F") {
                    val s = f.element.subSequence(0, f.element.indexOf("(") - 1).toString()
                    tvFarenheit.text = Html.fromHtml(
                        "<font color=#4687f0>" + s.trim() + "</font>" + " <font color=#4687f0> (" + fragment.getString(
                            R.string.Fahrenheit
                        ) + ")" + "</font>"
                    )
                    tvCenti.text = fragment.buildColoredText(
                        centiStrImg.element.subSequence(0, centiStrImg.element.indexOf("(") - 1).toString(),
                        " (" + fragment.getString(R.string.Centigrade) + ")"
                    )
                    rbCenti.isChecked = false
                    rbFarenheit.isChecked = true
                }

                // tv_Clean gets MultiClickListener kind 0 with the shared selectedUnit, which
                // still holds null unless a row has been tapped.
                tvClear.setOnClickListener(MultiClickListener(0, fragment, selectedUnit))
                // Both row listeners receive the same Ref holders, so a tap can update the labels
                // and selectedUnit that the tv_Clean listener also holds.
                clCenti.setOnClickListener(CelsiusOrDarkModeClickListener(rbCenti, rbFarenheit, tvFarenheit, tvCenti, fragment, selectedUnit, f, centiStrImg))
                clFarenheit.setOnClickListener(TemperatureUnitClickListener(rbCenti, rbFarenheit, tvFarenheit, tvCenti, fragment, selectedUnit, f, centiStrImg))
                // Back and an outside tap close the dialog; no cancel listener is set here.
                fragment.batteryDialog?.setCancelable(true)
                fragment.batteryDialog?.setCanceledOnTouchOutside(true)
                fragment.batteryDialog?.show()
            }

            1 -> {
                // A switch toggles itself before its click listener runs, so isChecked is already
                // the state the user asked for.
                val isOverHeatingalertEnabled: Boolean = fragment.binding.overheatSwitch.isChecked
                // On versions newer than S the alert needs notification permission; without it the
                // switch is cleared, the callback gets "setting", and nothing is stored.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    if(!AppUtils.hasNotificationPermission(fragment.requireContext())){
                        fragment.binding.overheatSwitch.isChecked = false
                        // messageCallback9 is nullable; if nothing is registered, the switch is
                        // just reset.
                        AppUtils.messageCallback9?.invoke("setting")
                        return
                    }
                }

                // Stored first; clearing the issued flag and starting the service both follow it.
                PrefsHelper.getInstance(fragment.requireContext()).putBoolean(
                    "ISOVERHEATINGALERTENABLED", isOverHeatingalertEnabled
                )
                // Turning the alert off also resets the issued flag.
                if (!isOverHeatingalertEnabled) {

                    PrefsHelper.getInstance(fragment.requireContext()).putBoolean(
                        "BATTERYHEATINGALERTISUUED", false
                    )
                }
                // Writes back the value read above, leaving the switch as the user set it.
                fragment.binding.overheatSwitch.isChecked = isOverHeatingalertEnabled
                // If the fragment detached after the flags were saved, the flags stay stored but
                // the service is not started.
                val context = fragment.context ?: return

                // The service is started only after the flags above are stored.
                val serviceIntent = Intent(fragment.requireContext(), ScreenOnOffService::class.java)
                // Starting a service that is already running only delivers another start command.
                context.startService(serviceIntent)
            }

            else -> {
                // Opens the MIUI permission editor for this app
                try {
                    // isOutside is stored before the launch, so it stays set even when the launch
                    // throws.
                    PrefsHelper.getInstance(fragment.requireContext()).putBoolean("isOutside", true)
                    // MIUI-only action; setClassName makes the intent explicit, so only that
                    // security center activity can receive it.
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", fragment.context?.packageName)
                    // Any exception, such as no activity matching this intent, is swallowed; a
                    // result comes back to the fragment under request code 78.
                    fragment.startActivityForResult(intent,78)
                } catch (ignored: Exception) {
                }
                // The dot is refreshed 200 ms later on the main thread whether or not the launch
                // worked; it shows until the install mark is set.
                val handler = Handler(Looper.getMainLooper())
                // requireContext inside the delayed block throws IllegalStateException if the
                // fragment detached during the 200 ms.
                handler.postDelayed({
                    // A fresh AppPreferences is created on each run to read the stored mark.
                    val installmark = AppPreferences(fragment.requireContext()).getInstallmark()
                    fragment.binding.batteryOptiDot.visibility =
                        if (!installmark) View.VISIBLE else View.GONE
                }, 200)
            }
        }
    }
}
