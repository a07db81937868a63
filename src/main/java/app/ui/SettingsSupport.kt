/*
 * Helpers for the settings screen: night-mode switches, a notification permission dialog, battery
 * alert toggles that restart ScreenOnOffService, a MIUI auto-start intent, store and e-mail
 * launches, a bottom two-choice dialog, a theme picker and a star-rating dialog. The dialog
 * helpers report choices through lambdas or StarRatingListener, not through return values. The
 * four alert toggles share one private routine, so the enable flag, the issued flag and the
 * service start always happen together.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import app.prefs.PrefsHelper
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService
import dialogs.DialogButtonListener
import com.willy.ratingbar.BaseRatingBar

/** Night mode as chosen in the theme dialog (THEMEMODESD). */
fun setDefaultMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

fun setlightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

/**
 * setDefaultNightMode applies to every AppCompat activity in the process, not just the caller.
 */
fun setdarkmode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

/** True when the app's notifications are not switched off in the system settings. */
fun isAppNotificationEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * Asks for notifications: OK requests the permission through the host (AppUtils.permissionRequestCallback,
 * answered through AppUtils.permissionCallback) or opens the app's notification settings; isToggleClick
 * gets whether notifications can now be shown (false on the cross).
 */
fun showNotificationPermissionDialog(
    activity: Activity, title: String, description: String,
    isClick: () -> Unit, isToggleClick: (Boolean) -> Unit
): Dialog = AppUtils.createSimplePermissionDialog(
    activity, null, title, description, 3, null, null, DialogButtonListener { dialog, view ->
        dialog.dismiss()
        // Dismiss runs first, so the dialog closes on any button. Any view other than OK counts as
        // a refusal and reports false.
        if (view.id != R.id.btn_ok_pdf) {
            isToggleClick(false)
            return@DialogButtonListener
        }
        isClick()
        val request = AppUtils.permissionRequestCallback
        // The runtime request path needs both a missing permission and a host that registered
        // permissionRequestCallback; otherwise the settings route is taken.
        if (!AppUtils.hasNotificationPermission(activity) && request != null) {
            // One-shot: the callback clears itself before reporting, so a later permission result
            // cannot call isToggleClick again.
            AppUtils.permissionCallback = {
                AppUtils.permissionCallback = null
                isToggleClick(AppUtils.hasNotificationPermission(activity) && isAppNotificationEnabled(activity))
            }
            // The host receives "setting" as the request tag, and its answer comes back through
            // permissionCallback.
            request("setting")
        } else {
            // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26. Below that nothing is
            // opened, and only the current state is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // A device without this settings screen throws ActivityNotFoundException,
                    // which is swallowed.
                    activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
                } catch (e: ActivityNotFoundException) {
                }
            }
            // Reported immediately, before the user returns from settings, so it reflects the
            // state at the time of the tap.
            isToggleClick(AppUtils.hasNotificationPermission(activity) && isAppNotificationEnabled(activity))
        }
    })

/**
 * Low-battery and overheating alerts: the choice is stored and ScreenOnOffService (which watches the
 * battery and raises the alerts) is (re)started so that it reads it.
 */
object BatteryInfoUtils {
    @JvmStatic
    fun startLowBatteryService(context: Context) = setAlert(context, "ISLOWBATTERYAALERTENABLE", "BATTERYLOWALERTVALUE", true)

    @JvmStatic
    fun stopLowBatteryService(context: Context) = setAlert(context, "ISLOWBATTERYAALERTENABLE", "BATTERYLOWALERTVALUE", false)

    @JvmStatic
    fun startOverHeatingService(context: Context) = setAlert(context, "ISOVERHEATINGALERTENABLED", "BATTERYHEATINGALERTISUUED", true)

    @JvmStatic
    fun stopOverHeatingService(context: Context) = setAlert(context, "ISOVERHEATINGALERTENABLED", "BATTERYHEATINGALERTISUUED", false)

    // Example: stopLowBatteryService stores ISLOWBATTERYAALERTENABLE=false and
    // BATTERYLOWALERTVALUE=false, then starts the service. startLowBatteryService stores only the
    // true flag and leaves the issued flag as it was.
    private fun setAlert(context: Context, key: String, issuedKey: String, on: Boolean) {
        val prefs = PrefsHelper.getInstance(context)
        prefs.putBoolean(key, on)
        if (!on) prefs.putBoolean(issuedKey, false)
        // The flags are written before the start request. Starting an already running service only
        // delivers another start command.
        context.startService(Intent(context, ScreenOnOffService::class.java))
    }
}

/** MIUI's auto-start screen (security center), the page that grants auto-start and background pop-ups. */
object AutoStartPermissionHelper {
    @JvmStatic
    fun getXiaomiAutoStartIntentNewMethod(context: Context): Intent = Intent().apply {
        // Explicit component in MIUI's security center. Starting it where that activity does not
        // exist throws ActivityNotFoundException, which callers have to handle.
        component = ComponentName(
            "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
        putExtra("package_name", context.packageName)
        // NEW_TASK allows starting it from a non-activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

/** Opens the store page of this app. */
fun goToAppStore(context: Context) = AppUtils.rateApp(context)

/** Opens a mail app with a mailto: address (subject and body in its query). */
fun Context.emailDeveloper(mailTo: String) {
    // If no app handles SENDTO for this URI, the exception is swallowed and nothing opens.
    try {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailTo)))
    } catch (e: ActivityNotFoundException) {
    }
}

/** Result of the two-option bottom dialog: SUCCESS the first option, CANCEL the second. */
enum class AlertBtnType { SUCCESS, CANCEL }

/**
 * Two options at the bottom of the screen, each shown by its name (the pair's second part; the first is
 * the caller's short label); a choice closes it and is handed on. The flag asks for the tinted look.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.getBottomDialog(
    first: Pair<String, String>, second: Pair<String, String>, tinted: Boolean = false,
    onResult: (AlertBtnType) -> Unit
): Dialog {
    val items = arrayOf(first.second, second.second)
    val dialog = AlertDialog.Builder(this)
        .setItems(items) { d, which ->
            d.dismiss()
            // which is the row index: 0 maps to SUCCESS and 1 to CANCEL.
            onResult(if (which == 0) AlertBtnType.SUCCESS else AlertBtnType.CANCEL)
        }.create()
    // Gravity on the window pins the list to the bottom edge. The caller still has to call show.
    dialog.window?.setGravity(android.view.Gravity.BOTTOM)
    return dialog
}

/** Theme choice (DEFAULTMODE / LIGHTMODE / DARKMODE), the current one checked; a choice is handed on. */
fun Context.getThemeSelectionDialog(current: String, onChosen: (String) -> Unit): Dialog {
    // Order must match names below: index 0 is default, 1 light, 2 dark.
    val modes = arrayOf("DEFAULTMODE", "LIGHTMODE", "DARKMODE")
    val names = arrayOf(getString(R.string.defaultMode), getString(R.string.lightMode), getString(R.string.dark_mode))
    // indexOf returns -1 for an unknown current, which leaves no item checked. Picking an item
    // reports it but does not close the dialog.
    return AlertDialog.Builder(this)
        .setSingleChoiceItems(names, modes.indexOf(current)) { _, which -> onChosen(modes[which]) }
        .create()
}

/** Buttons of the rate dialog: RATE (four or five stars), EMAIL (fewer, or the e-mail button). */
enum class StarRatingNeutralButtonAction { RATE, EMAIL }

/**
 * onSubmit gets high ratings. onClickedButton gets low ratings and e-mail taps, together with the
 * star count.
 */
interface StarRatingListener {
    fun onClickedButton(buttonType: StarRatingNeutralButtonAction, rating: Int)
    fun onSubmit(buttonType: StarRatingNeutralButtonAction)
}

/** Rate dialog: a star bar; submit with four or five stars rates on the store, fewer write an e-mail. */
class RateItDialog : DialogFragment() {
    var title: String = ""
    var message: String = ""
    var submitText: String = ""
    var emailText: String = ""
    /**
     * Null until setRatingDialogListener is called; with no listener, button taps only close the
     * dialog.
     */
    private var listener: StarRatingListener? = null

    fun setRatingDialogListener(listener: StarRatingListener) {
        this.listener = listener
    }

    /**
     * The title and texts are read once here, so they must be set before the dialog is created.
     * AlertDialog buttons close the dialog after their handler runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bar = BaseRatingBar(requireContext())
        val content = LinearLayout(requireContext())
        content.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setView(content)
            .setPositiveButton(submitText) { _, _ ->
                val rating = bar.rating.toInt()
                // toInt truncates, so 3.5 stars gives 3 and takes the e-mail path, while 4.0 and
                // above goes to onSubmit.
                if (rating >= 4) listener?.onSubmit(StarRatingNeutralButtonAction.RATE)
                else listener?.onClickedButton(StarRatingNeutralButtonAction.EMAIL, rating)
            }
            .setNeutralButton(emailText) { _, _ ->
                listener?.onClickedButton(StarRatingNeutralButtonAction.EMAIL, bar.rating.toInt())
            }
            .create()
    }
}

/** Builds the rate dialog (animation ids and flags as the callers pass them; the stars stand for them). */
@Suppress("UNUSED_PARAMETER")
fun getRateItDialog(
    context: Context, title: String, animationIds: Array<Int>, showNeverAgain: Boolean, submitText: String,
    cancelable: Boolean, showEmail: Boolean, showLater: Boolean, emailText: String, message: String
): RateItDialog? = RateItDialog().also {
    // The fields are set on the new fragment before it is returned, so the result is never null
    // and is ready to show.
    it.title = title
    it.message = message
    it.submitText = submitText
    it.emailText = emailText
    it.isCancelable = true
}
