/*
 * A process-wide singleton shared by every screen. Its mutable callback fields are set by the
 * screen that wants a result and invoked by the one that produces it, so each slot holds one
 * listener and a later set replaces the earlier one. Most other members are stateless helpers over
 * Android services and PrefsHelper; shouldAllowClick keeps lastClickTime. switchMode saves ringer,
 * Bluetooth and sync under the BEFOREMODE keys that FragmentUtils.applyCurrentMode reads back. It
 * stores the active mode under ISAnyModeBAtterySaverEnabled, which noModeOn reads. The top-level
 * functions after the object delegate to the same members.
 */
package app.tallalia.utils

import android.Manifest
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.PrefsHelper
import app.tallalia.system.FragmentUtils
import app.locale.LocaleManager
import app.ui.BrightnessResultListener
import helpers.CoroutineUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity
import dialogs.DialogButtonListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/** App-wide helpers: permission checks, dialogs, status bar, formatting, intents and the callbacks screens set and fire. */
object AppUtils {

    /** Time of the last accepted click (SystemClock.elapsedRealtime), shared by every click throttle. */
    @JvmField
    var lastClickTime: Long = 0L

    /** A screen was left: (true, "StatusBarChange") asks the host to restore its status bar. */
    @JvmField
    var onBoolStringResult: ((Boolean, String) -> Unit)? = null

    /** A saver mode was turned on or off: (mode label, on). */
    @JvmField
    var onStringBooleanResult: ((String, Boolean) -> Unit)? = null

    /** A saver-mode estimate was worked out: (estimate text, percent label). */
    @JvmField
    var estimateTimeListener: ((String?, String) -> Unit)? = null

    /** A mode screen changed the active mode ("Yes Changed"). */
    @JvmField
    var modeChangeListener: ((String) -> Unit)? = null

    /** Asks the host to request the notification permission; the argument names the asking screen ("setting", "outside"). */
    @JvmField
    var permissionRequestCallback: ((String) -> Unit)? = null

    /** Tells the permission screen that a permission may have changed, so it refreshes its rows. */
    @JvmField
    var permissionCallback: ((String) -> Unit)? = null

    /** The temperature unit was changed ("Yes"). */
    @JvmField
    var temperatureUnitCallback: ((String) -> Unit)? = null

    /** Premium was bought (true). */
    @JvmField
    var onBooleanResult: ((Boolean) -> Unit)? = null

    /** A saver mode result: (key, Triple(extended time ms, freed RAM MB, closed apps)). */
    @JvmField
    var onStringPairResult: ((String, Triple<Long, Long, Long>) -> Unit)? = null

    /** Junk status text for the dashboard page, read while [showSuccessScreen] is true. */
    @JvmField
    var onLongStringResult: LongResultIntf? = null

    @JvmField
    var showSuccessScreen: Boolean = false

    /** Asks the modes screen to turn the active mode off. */
    @JvmField
    var brightnessListener: BrightnessResultListener? = null

    /** Callbacks of the modes screen, cleared when it pauses or loses its view. */
    @JvmField
    var activeScreenCallback: ((String) -> Unit)? = null

    @JvmField
    var modesScreenCallback: ((String) -> Unit)? = null

    // Other names that callers use for the callbacks above (same storage).
    var statusBarCallback: ((Boolean, String) -> Unit)?
        get() = onBoolStringResult
        set(value) { onBoolStringResult = value }
    var uiChangeCallback: ((Boolean, String) -> Unit)?
        get() = onBoolStringResult
        set(value) { onBoolStringResult = value }
    /**
     * These three names and onStringBooleanResult share one field, so setting any of them drops
     * the listener set under another name; the same holds for the other alias groups.
     */
    var modeChangeCallback: ((String, Boolean) -> Unit)?
        get() = onStringBooleanResult
        set(value) { onStringBooleanResult = value }
    var modeChangedListener: ((String, Boolean) -> Unit)?
        get() = onStringBooleanResult
        set(value) { onStringBooleanResult = value }
    var onModeStateChanged: ((String, Boolean) -> Unit)?
        get() = onStringBooleanResult
        set(value) { onStringBooleanResult = value }
    var permissionRequester: ((String) -> Unit)?
        get() = permissionRequestCallback
        set(value) { permissionRequestCallback = value }
    var messageCallback: ((String) -> Unit)?
        get() = permissionRequestCallback
        set(value) { permissionRequestCallback = value }
    var messageCallback9: ((String) -> Unit)?
        get() = permissionRequestCallback
        set(value) { permissionRequestCallback = value }

    /**
     * The dashboard's junk status receiver; the text passed to onStatus may be null.
     */
    interface LongResultIntf {
        fun onStatus(result: String?)
    }

    /** Two-button dialog listener; as a [DialogButtonListener] btn_ok_pdf is the positive and iv_cross the negative click (both dismiss). */
    interface DialogListener : DialogButtonListener {
        /**
         * dialogId receives view.id from onButtonClick, so it is R.id.btn_ok_pdf or R.id.iv_cross,
         * not an id of the dialog.
         */
        fun onPositiveClick(dialogId: Int)
        fun onNegativeClick(dialogId: Int)

        override fun onButtonClick(dialog: Dialog, view: View) {
            // Clicks from any other view fall through, which leaves the dialog open and calls
            // neither method.
            when (view.id) {
                R.id.btn_ok_pdf -> {
                    // The dialog is dismissed before the callback, so the callback runs with this
                    // dialog already closing.
                    dialog.dismiss()
                    onPositiveClick(view.id)
                }
                R.id.iv_cross -> {
                    dialog.dismiss()
                    onNegativeClick(view.id)
                }
            }
        }
    }

    /** Click throttle: false when the last accepted click is less than a second ago. */
    @JvmStatic
    fun shouldAllowClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A zero value means no click has been accepted yet. For example, a click accepted at
        // 10,000 ms blocks one at 10,600 ms, which doesn't move the window, and allows one at
        // 11,000 ms.
        if (lastClickTime != 0L && now - lastClickTime < 1000L) return false
        // Only accepted clicks restart the one-second window. Because the timestamp is shared, a
        // tap on one button also blocks any other button for that second, and isToggleEnabled uses
        // up the slot too.
        lastClickTime = now
        return true
    }

    /** Other name of [shouldAllowClick]. */
    @JvmStatic
    fun isToggleEnabled(): Boolean = shouldAllowClick()

    // ---- permissions and app-ops ----

    @JvmStatic
    fun canWriteSettings(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)

    /**
     * Before M the overlay permission is granted at install, so true is returned without asking.
     */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * The comparison ignores case, and Redmi-branded devices count as Xiaomi.
     */
    @JvmStatic
    fun isXiaomiDevice(): Boolean =
        Build.MANUFACTURER.equals("xiaomi", true) || Build.BRAND.equals("xiaomi", true) || Build.BRAND.equals("redmi", true)

    /** MIUI "display pop-up windows while running in the background" (app-op 10021); true off MIUI. */
    @JvmStatic
    fun isBackgroundPopupAllowed(context: Context): Boolean = isMiuiOpAllowed(context, 10021)

    /** MIUI "show on lock screen" (app-op 10020), the lock-screen row of the checklist; true off MIUI. */
    @JvmStatic
    fun isAutoStartAllowed(context: Context): Boolean = isMiuiOpAllowed(context, 10020)

    /**
     * The public checkOpNoThrow takes a String op. The int-op overload needed for these MIUI op
     * numbers is not in the public SDK, so it is looked up by reflection.
     */
    private fun isMiuiOpAllowed(context: Context, op: Int): Boolean {
        // Other makers get true without any lookup, so these checks never block them.
        if (!isXiaomiDevice()) return true
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, gives false.
            method.invoke(ops, op, Process.myUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // A missing method, blocked reflective access or a non-Int result all count as
            // allowed.
            true
        }
    }

    @JvmStatic
    fun isUsageStatsGranted(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        // MODE_DEFAULT means the app op defers to the PACKAGE_USAGE_STATS permission itself, so
        // that permission decides.
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else mode == AppOpsManager.MODE_ALLOWED
    }

    /** All-files access on R and later, read and write external storage before. */
    @JvmStatic
    fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Opens the all-files-access settings (R and later) or requests storage permission; request code 35 either way. */
    @JvmStatic
    fun requestAllFilesAccess(context: Context, fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The "package:" URI opens this app's own toggle page directly.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName))
            try {
                fragment.startActivityForResult(intent, 35)
            } catch (e: ActivityNotFoundException) {
                // This is used when no activity handles the per-app page; it opens the general
                // all-files-access list, where the user must find the app.
                fragment.startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 35)
            }
        } else {
            // Below R these are runtime permissions. The answer arrives in the fragment's
            // onRequestPermissionsResult with request code 35.
            fragment.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 35
            )
        }
    }

    /** POST_NOTIFICATIONS granted (always true before Android 13). */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED

    /** Other names of [hasNotificationPermission]. */
    @JvmStatic
    fun hasRequiredPermission(context: Context): Boolean = hasNotificationPermission(context)

    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = hasNotificationPermission(context)

    @JvmStatic
    fun isNotLowRamDevice(context: Context): Boolean =
        !(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /**
     * getBoolean returns false for an unset key, and == true unboxes the result without a null
     * risk.
     */
    @JvmStatic
    fun isPremium(context: Context): Boolean = PrefsHelper.getInstance(context).getBoolean("is_premium") == true

    /** No ads for premium users or without a network. */
    @JvmStatic
    fun shouldHideAds(context: Context): Boolean = isPremium(context) || !isNetworkConnected(context)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // The as? cast makes a missing connectivity service count as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no active network, activeNetwork is null and no capabilities come back, so the
            // result is false.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            // NET_CAPABILITY_INTERNET means the network claims internet access, not that a request
            // will succeed.
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Before M, only the deprecated NetworkInfo gives the connection state.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    // ---- status bar and theme ----

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** light = true: dark status-bar icons for a light bar; false: light icons. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        // The light-status-bar flag exists only from M on, so older versions keep their default
        // icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic
    fun applyStatusBarColor(colorRes: Int, activity: Activity?) {
        // A null activity or window makes this a no-op, so callers may pass a detached fragment's
        // activity.
        val window = activity?.window ?: return
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** As [applyStatusBarColor], once the window's current layout pass is done. */
    @JvmStatic
    fun applyStatusBarColorLater(colorRes: Int, activity: Activity?) {
        val window = activity?.window ?: return
        // The post runs the colour change on the UI thread after the messages already queued for
        // the decor view.
        window.decorView.post { applyStatusBarColor(colorRes, activity) }
    }

    /** Status bar in the given (light) colour with black icons. */
    @JvmStatic
    fun createBlack(colorRes: Int, activity: Activity?) {
        val window = activity?.window ?: return
        // The bar colour is set first, then the flag turns the icons dark so they stay readable on
        // it.
        applyStatusBarColor(colorRes, activity)
        setLightStatusBar(window, true)
    }

    // ---- dialogs and text ----

    /**
     * Shows the permission dialog (layout dialog_simple_permission): title tv_title = [icon] (hidden when null), heading,
     * description, btn_ok_pdf labelled [buttonText] and iv_cross labelled [buttonColor] (defaults when null).
     * Both buttons go to [listener], which decides whether to dismiss; Back and a touch outside count as iv_cross,
     * and every dismissal reports tv_title. [dialogHeight] is the caller's dialog kind.
     */
    @JvmStatic
    fun createSimplePermissionDialog(
        activity: Activity,
        icon: String?,
        headingText: String,
        description: String,
        dialogHeight: Int,
        buttonText: String?,
        buttonColor: String?,
        listener: DialogButtonListener
    ): Dialog {
        val dialog = Dialog(activity, R.style.BaseDialog)
        dialog.setContentView(R.layout.dialog_simple_permission)
        // The width must be set after setContentView, because the window's layout is measured from
        // that content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        // A null icon hides tv_title, but the view is still handed to DismissListener below.
        if (icon == null) title.visibility = View.GONE else title.text = icon
        dialog.findViewById<TextView>(R.id.tv_permission_heading).text = headingText
        dialog.findViewById<TextView>(R.id.tv_permission_des).text = description
        val ok = dialog.findViewById<TextView>(R.id.btn_ok_pdf)
        val cross = dialog.findViewById<TextView>(R.id.iv_cross)
        if (buttonText != null) ok.text = buttonText
        if (buttonColor != null) cross.text = buttonColor
        // Both buttons go through the same onButtonClick, so a DialogListener tells them apart by
        // view id.
        ok.setOnClickListener { listener.onButtonClick(dialog, it) }
        cross.setOnClickListener { listener.onButtonClick(dialog, it) }
        dialog.setOnKeyListener(KeyBackListener(headingText, listener, cross, dialog))
        dialog.window?.decorView?.setOnTouchListener(OutsideTouchListener(dialog, listener, cross))
        dialog.setOnDismissListener(DismissListener(listener, title, dialog))
        // Since the dialog is not cancelable, Back and outside touches don't dismiss it by
        // themselves; they reach the listener only through the key and touch listeners set above.
        dialog.setCancelable(false)
        // A finishing activity gets the dialog built but not shown; it is still returned, so
        // callers must not take it for visible.
        if (!activity.isFinishing) dialog.show()
        return dialog
    }

    /** Loops "text", "text.", "text..", "text..." on [textView]; callers start and pause it. */
    @JvmStatic
    fun createDotsAnimator(textView: TextView, textRes: Int): ValueAnimator {
        // The string is resolved once here, so a later language change doesn't reach a running
        // animator.
        val text = textView.context.getString(textRes)
        // Values 0 to 4 run over 1,600 ms. The value 4 appears only at the end of a cycle and is
        // capped to three dots, and the default interpolator makes the steps last unequal times.
        return ValueAnimator.ofInt(0, 4).apply {
            duration = 1600L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { textView.text = text + ".".repeat((it.animatedValue as Int).coerceAtMost(3)) }
        }
    }

    /** Makes each given substring of the text clickable, calling its listener. */
    @JvmStatic
    fun setClickableLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        // Only the plain characters are kept, so spans already on the TextView are dropped.
        val text = textView.text.toString()
        val spannable = SpannableString(text)
        for ((part, onClick) in links) {
            // Only the first occurrence of each substring becomes clickable, and a substring that
            // isn't found is skipped.
            val start = text.indexOf(part)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick.onClick(widget)
            }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // ClickableSpan reacts to taps only when the TextView has LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * FROM_HTML_MODE_LEGACY gives the same block spacing as the pre-N single-argument call.
     */
    @JvmStatic
    fun fromHtmlCompat(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        else @Suppress("DEPRECATION") Html.fromHtml(html)

    /** Other name of [formatFileSize]. */
    @JvmStatic
    fun formatSize(size: Long): String = formatFileSize(size)

    /** The number part of a size text ("12.5 MB" -> "12.5"), as helpers.CoroutineUtils.getNumberFromString. */
    @JvmStatic
    fun formatValue(text: String): String = CoroutineUtils.getNumberFromString(text)

    /** "0 B", "512 B", "12.5 MB", "1.2 GB" (dot decimals, so the number part parses back). */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        // Each step divides by 1024 up to TB. For example, 1,572,864 gives 1536 KB and then 1.5
        // MB, printed as "1.5 MB", while 5,000 TB stays "5000.0 TB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Bytes print as the exact integer; larger units use Locale.US, so the decimal separator
        // is always a dot.
        return if (unit == 0) "$size B" else String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** "HH h MM m", e.g. 5,400,000 ms -> "01 h 30 m". */
    @JvmStatic
    fun formatMillisecondsToReadableTime(millis: Long): String {
        // Whole minutes are truncated, so 59,999 ms gives "00 h 00 m". Hours above 99 print in
        // full, since %02d only pads.
        val minutes = millis / 60000
        return String.format(Locale.getDefault(), "%02d h %02d m", minutes / 60, minutes % 60)
    }

    /**
     * Milliseconds that one battery percent lasts (plugged = 0) or takes to charge (BatteryManager plugged
     * type), the figure every battery-time estimate is built on.
     */
    @JvmStatic
    fun getTimeoutMillis(plugged: Int, fastCharging: Boolean): Int = when {
        // The branch order matters: fast charging is checked before the plug type, so fast
        // charging over USB gives 45,000. Wireless and other plug types get 108,000.
        plugged <= 0 -> 360_000
        fastCharging -> 45_000
        plugged == BatteryManager.BATTERY_PLUGGED_AC -> 72_000
        plugged == BatteryManager.BATTERY_PLUGGED_USB -> 144_000
        else -> 108_000
    }

    /** Time the battery lasts at its current level, as "HH h MM m ". */
    @JvmStatic
    fun estimateRemainingTime(context: Context): String {
        // With a null receiver, registerReceiver returns the last sticky battery broadcast and
        // registers nothing.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
        // A missing broadcast or bad scale counts as 0 %, which makes the text "00 h 00 m ".
        // Integer division drops fractions: level 57 on scale 200 gives 28 %.
        val percent = if (level < 0 || scale <= 0) 0 else level * 100 / scale
        // For example, 50 % × 360,000 ms is 18,000,000 ms, which prints as "05 h 00 m ".
        return formatMillisecondsToReadableTime(getTimeoutMillis(0, false).toLong() * percent) + " "
    }

    /** Stores the chosen language name (read back as "current_language"). */
    @JvmStatic
    fun saveLanguage(context: Context, language: String) {
        // This is written with apply(), so a read straight after sees the new name in memory.
        PrefsHelper.getInstance(context).putString("current_language", language)
    }

    /** "English (English)", "Vietnamese (Tiếng Việt)": the name in English, then in the language itself. */
    @JvmStatic
    fun getLanguageDisplayName(code: String): String {
        val locale = Locale(code)
        // Titlecasing with the language's own locale keeps its casing rules, such as the Turkish
        // dotted i.
        val native = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        return locale.getDisplayLanguage(Locale.ENGLISH) + " (" + native + ")"
    }

    // ---- intents ----

    /** Opens the page in the browser. */
    @JvmStatic
    fun openCustomTab(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A context that isn't an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // With no app to handle the link, nothing happens and the error is swallowed.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Other name of [openCustomTab]. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = openCustomTab(context, url)

    /** Opens the app's store page (market app, else the web page). */
    @JvmStatic
    fun rateApp(context: Context) {
        val id = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
        if (context !is Activity) market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // The web fallback goes through openCustomTab, which swallows the case where no
            // browser exists either.
            openCustomTab(context, "https://play.google.com/store/apps/details?id=$id")
        }
    }

    /** Opens a mail app with the feedback address and subject. */
    @JvmStatic
    fun sendFeedbackEmail(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // ACTION_SENDTO with a bare "mailto:" limits the choice to mail apps, and EXTRA_EMAIL must
        // be an array of addresses.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.feedback_subject))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Opens the modify-system-settings guide over the settings screen just launched. */
    @JvmStatic
    fun showPermissionGuide(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, VideoTutorialActivity::class.java)
        intent.putExtra("Title", activity.getString(R.string.modifySystemSettings))
        intent.putExtra("Body", activity.getString(R.string.modifySystemSetting))
        // REORDER_TO_FRONT brings an existing guide instance forward instead of stacking a second
        // one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(intent)
    }

    // ---- installed apps ----

    /** Counts the user-installed apps (not system, not this app) off the main thread and hands the count to [callback] on it. */
    @JvmStatic
    fun launchWithCallback(scope: CoroutineScope, activity: Activity?, callback: (Int) -> Unit) {
        // Only the application context is captured, so the IO work doesn't keep the activity
        // alive. A null activity returns before anything runs, and callback is never called.
        val context = activity?.applicationContext ?: return
        scope.launch(Dispatchers.IO) {
            val count = getInstalledPackageInfos(context).count {
                val info = it.applicationInfo
                // Updated system apps keep FLAG_SYSTEM and are not counted, and packages without
                // ApplicationInfo are skipped.
                info != null && info.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName
            }
            // If the scope is cancelled before this switch, the callback doesn't run.
            withContext(Dispatchers.Main) { callback(count) }
        }
    }

    @JvmStatic
    fun getInstalledPackageInfos(context: Context): List<PackageInfo> =
        try {
            // getInstalledPackages can throw when the package list is too large for one binder
            // transaction, and any exception falls through to the shell listing.
            context.packageManager.getInstalledPackages(0)
        } catch (e: Exception) {
            listInstalledPackagesViaShell(context)
        }

    /** Installed packages listed by the shell's "pm list packages" (for old systems whose package query fails). */
    @JvmStatic
    fun listInstalledPackagesViaShell(context: Context): List<PackageInfo> =
        shellPackageNames().mapNotNull {
            try {
                // Each shell name is looked up on its own. Names that fail, such as an app removed
                // meanwhile, are dropped by mapNotNull.
                context.packageManager.getPackageInfo(it, 0)
            } catch (e: Exception) {
                null
            }
        }

    /** Installed applications; when the package query fails, those that the shell lists. */
    @JvmStatic
    fun getInstalledApplicationsOrShell(context: Context): List<ApplicationInfo> =
        try {
            context.packageManager.getInstalledApplications(0)
        } catch (e: Exception) {
            shellPackageNames().mapNotNull {
                try {
                    context.packageManager.getApplicationInfo(it, 0)
                } catch (e: Exception) {
                    null
                }
            }
        }

    private fun shellPackageNames(): List<String> =
        try {
            // Each output line looks like "package:com.example.app". The prefix is stripped and
            // whitespace trimmed, and lines without the prefix are ignored.
            val process = Runtime.getRuntime().exec("pm list packages")
            process.inputStream.bufferedReader().useLines { lines ->
                lines.filter { it.startsWith("package:") }.map { it.substringAfter("package:").trim() }.toList()
            }.also { process.waitFor() }
        } catch (e: Exception) {
            // Any failure gives an empty list, so the fallback callers return no apps at all.
            emptyList()
        }

    // ---- saver modes ----

    /**
     * Applies the saver mode stored as [modeType] (BalancedModeType, SleepModeType, StandByModeType, CurrentModeType)
     * from outside the mode screens, as AutoPowerSavingFragment.applyBatteryMode does: saves ringer, Bluetooth and sync (only
     * while no mode is on), turns them down, sets brightness, stores the mode and reports it through [onStringBooleanResult].
     */
    /** True while no saver mode is on (none stored, "no", or Current Mode): the user's own settings may be saved. */
    @JvmStatic
    fun noModeOn(context: Context): Boolean =
        PrefsHelper.getInstance(context).getString("ISAnyModeBAtterySaverEnabled").let { it == "" || it == "no" || it == "CurrentModeType" }

    @JvmStatic
    fun switchMode(context: Context, modeType: String?) {
        // A null or unknown modeType returns here before any setting changes, and no callback
        // fires.
        val labelRes = when (modeType) {
            "SleepModeType" -> R.string.sleep_mode
            "StandByModeType" -> R.string.standby_mode
            "BalancedModeType" -> R.string.balanced_mode
            "CurrentModeType" -> R.string.current_mode
            else -> return
        }
        val prefs = PrefsHelper.getInstance(context)
        // Current Mode stores itself first, then FragmentUtils.applyCurrentMode puts back the
        // values saved when a mode was last applied.
        if (modeType == "CurrentModeType") {
            prefs.putString("ISAnyModeBAtterySaverEnabled", modeType)
            FragmentUtils.applyCurrentMode(context)
        } else {
            val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // The user's own settings are saved only while no mode is on, so a switch from one mode to another keeps them.
            if (noModeOn(context)) {
                // Without the Bluetooth permission, isEnabled throws SecurityException. The
                // previous saved value is kept then, while the ringer and sync are still saved.
                try {
                    if (bluetoothAdapter != null) prefs.putBoolean("BLUTOOTHENABLESTATUSBEFOREMODE", bluetoothAdapter.isEnabled)
                } catch (e: SecurityException) {
                }
                prefs.putInt("RINGTONEENABLESTATUSBEFOREMODE", audioManager.ringerMode)
                prefs.putBoolean("SYNENABLESTATUSBEFOREMODE", ContentResolver.getMasterSyncAutomatically())
            }
            try {
                // A SecurityException, for example when the app lacks the right to change the
                // ringer, leaves the ringer as it was.
                audioManager.ringerMode =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) AudioManager.RINGER_MODE_SILENT else AudioManager.RINGER_MODE_VIBRATE
            } catch (e: SecurityException) {
            }
            // From API 33, apps can no longer turn Bluetooth off, so the adapter is left alone
            // there.
            if (Build.VERSION.SDK_INT < 33) {
                try {
                    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) bluetoothAdapter.disable()
                } catch (e: SecurityException) {
                }
            }
            // Balanced sets a 30 s timeout and leaves brightness and sync untouched. Sleep also
            // gets 30 s, and Standby gets 15 s.
            if (modeType == "BalancedModeType") {
                FragmentUtils.setBrightnessMode(context, 1)
            } else {
                FragmentUtils.setBrightnessMode(context, if (modeType == "SleepModeType") 1 else 0)
                // The brightness level is chosen by brand, with separate values for Google and
                // Xiaomi devices.
                FragmentUtils.setBrightnessLevel(
                    context,
                    if (Build.BRAND == "GOOGLE" || Build.BRAND == "google") 5 else if (isXiaomiDevice()) 200 else 67
                )
                try {
                    // Only Sleep and Standby turn sync off. applyCurrentMode turns it back on only
                    // if it was saved as on.
                    ContentResolver.setMasterSyncAutomatically(false)
                } catch (e: Exception) {
                }
            }
            // The new mode is stored last, so the noModeOn check above still saw the previous
            // value. If this line moved up, the first switch from no mode would not save the
            // user's settings.
            prefs.putString("ISAnyModeBAtterySaverEnabled", modeType)
        }
        // The callback gets the localized label and true for every known mode, Current Mode
        // included.
        onStringBooleanResult?.invoke(context.getString(labelRes), true)
    }
}

// The forms that SettingsFragment imports from app.tallalia.utils: the same members of AppUtils.
fun applyStatusBarColorLater(colorRes: Int, activity: Activity?) = AppUtils.applyStatusBarColorLater(colorRes, activity)

fun canDrawOverlays(context: Context): Boolean = AppUtils.canDrawOverlays(context)

fun createBlack(colorRes: Int, activity: Activity?) = AppUtils.createBlack(colorRes, activity)

fun Activity.createSimplePermissionDialog(
    icon: String?, headingText: String, description: String, dialogHeight: Int,
    buttonText: String?, buttonColor: String?, listener: DialogButtonListener
): Dialog = AppUtils.createSimplePermissionDialog(this, icon, headingText, description, dialogHeight, buttonText, buttonColor, listener)

fun getLanguageDisplayName(code: String): String = AppUtils.getLanguageDisplayName(code)

fun getSystemLanguage(): String = LocaleManager.getSystemLanguage()

fun isAutoStartAllowed(context: Context): Boolean = AppUtils.isAutoStartAllowed(context)

fun isBackgroundPopupAllowed(context: Context): Boolean = AppUtils.isBackgroundPopupAllowed(context)

/**
 * These extension forms call the AppUtils members with the receiver as the context.
 */
fun Context.isDarkMode(): Boolean = AppUtils.isDarkMode(this)

fun Context.isNotLowRamDevice(): Boolean = AppUtils.isNotLowRamDevice(this)

fun isNotificationPermissionGranted(context: Context): Boolean = AppUtils.hasNotificationPermission(context)

fun isPremium(context: Context): Boolean = AppUtils.isPremium(context)

fun isXiaomiDevice(): Boolean = AppUtils.isXiaomiDevice()

/**
 * This reads and writes the same AppUtils field, so a listener set here replaces one set through
 * any of its aliases.
 */
var onBoolStringResult: ((Boolean, String) -> Unit)?
    get() = AppUtils.onBoolStringResult
    set(value) { AppUtils.onBoolStringResult = value }

fun setLightStatusBar(window: Window, light: Boolean) = AppUtils.setLightStatusBar(window, light)

fun Activity.setLightStatusBar(light: Boolean) {
    // A null window, as before the activity is attached, makes this a no-op.
    window?.let { AppUtils.setLightStatusBar(it, light) }
}
