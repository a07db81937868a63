/*
 * Builds the settings screen: it reads stored preferences through PrefsHelper and the default
 * SharedPreferences, sets the initial state of its switches and labels, and only then attaches
 * listeners, so restoring state does not fire them. The lock-screen switch drives
 * setLockScreenService, which either saves the flag and starts ScreenOnOffService or opens a
 * permission dialog. The overlay settings screen returns through onActivityResult with request
 * code 78, which re-checks the permissions and sets the switch and the flag to match. The two
 * alert switches store their flags and start or stop the low-battery and overheating services,
 * with a notification permission dialog on API 33 and above. The theme, temperature-unit and
 * language rows open dialogs that write back to preferences and refresh the labels, and all five
 * dialog fields are dismissed in onPause and onDestroyView.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.binding.SettingsBinding
import dialogs.DialogButtonListener
import app.tallalia.utils.applyStatusBarColorLater
import app.tallalia.utils.canDrawOverlays
import app.tallalia.utils.createBlack
import app.tallalia.utils.createSimplePermissionDialog
import app.tallalia.utils.getLanguageDisplayName
import app.tallalia.utils.getSystemLanguage
import app.tallalia.utils.isAutoStartAllowed
import app.tallalia.utils.isBackgroundPopupAllowed
import app.tallalia.utils.isDarkMode
import app.tallalia.utils.isNotLowRamDevice
import app.tallalia.utils.isNotificationPermissionGranted
import app.tallalia.utils.isPremium
import app.tallalia.utils.isXiaomiDevice
import app.tallalia.utils.onBoolStringResult
import app.tallalia.utils.setLightStatusBar
import app.tallalia.utils.AppUtils
import app.language.LanguageDialog
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.lockScreen.ScreenOnOffService
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Implements View.OnClickListener only for the header back icon, which setupHeader registers with
 * this; every other row gets a lambda or a separate listener object.
 */
class SettingsFragment : Fragment(), View.OnClickListener {

    /**
     * In-memory copy of the TemperatureUnitSave value. setTemperatureUnitUI rewrites it to "C"
     * when the stored value is empty or "C", and the first branch of each unit dialog puts it into
     * both option pairs.
     */
    lateinit var tempUnit: String
    /**
     * Last known THEMEMODESD value, exposed through the THEMEMODE getter; showThemeSelectionDialog
     * updates it together with the preference, while setupThemeModeUI reads the preference
     * directly.
     */
    lateinit var themeMode: String
    /**
     * Holds whichever permission dialog is current; showOverlayPermissionDialog and
     * onActivityResult each replace it, so later dismiss calls reach only the latest one.
     */
    @JvmField var permissionDialog: Dialog? = null
    /**
     * Language picker built by showLanguageSelectDialog; each click builds a new one and
     * overwrites this reference.
     */
    @JvmField var overlayDialog: LanguageDialog? = null
    /**
     * Shared by both temperature-unit openers; each dismisses the old dialog before assigning a
     * new one, so at most one unit dialog is referenced at a time.
     */
    @JvmField var optionDialog: Dialog? = null
    /**
     * Theme dialog; dismissed before a new one is built and again when a theme is picked.
     */
    @JvmField var saverDialog: Dialog? = null
    @JvmField var batteryDialog: Dialog? = null

    /**
     * Assigned in onCreateView; reading this lateinit before that throws, so every method that
     * touches binding depends on the view having been created.
     */
    lateinit var binding: SettingsBinding
    /**
     * Per-fragment copy of LANGUAGES, so setDefaultLocales can replace entry 0 with the system
     * language's name without changing the shared list.
     */
    @JvmField val languages = ArrayList(LANGUAGES)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false, leaving the fragment manager to add the returned view to
        // container.
        val view = inflater.inflate(R.layout.setting_layout, container, false)

        // bind wraps the view inflated above rather than inflating a second time.
        binding = SettingsBinding.bind(view)

        return binding.root
    }

    override fun onDestroy() {
        context?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        super.onDestroy()
    }

    /**
     * The dialogs are dismissed before super.onDestroyView; some of their callbacks write to
     * binding, which belongs to the view being torn down.
     */
    override fun onDestroyView() {
        saverDialog?.dismiss()
        overlayDialog?.dismiss()
        batteryDialog?.dismiss()
        permissionDialog?.dismiss()
        optionDialog?.dismiss()
        super.onDestroyView()

        cache.clear()
    }

    /**
     * Same five dismissals as onDestroyView, so leaving the screen, for example for a system
     * settings page, closes any open dialog.
     */
    override fun onPause() {
        super.onPause()
        // dismiss does not clear the fields, so permissionDialog is still non-null when
        // onActivityResult runs after the user returns from the overlay settings.
        overlayDialog?.dismiss()
        saverDialog?.dismiss()
        permissionDialog?.dismiss()
        batteryDialog?.dismiss()
        optionDialog?.dismiss()
    }

    /**
     * Runs on every return to the screen, including coming back from a settings page, so the
     * premium state is re-read each time.
     */
    override fun onResume() {
        super.onResume()
        checkPremiumStatus()
    }

    /**
     * Only hides the footer; making it visible is done in setupClickListeners, so the footer
     * reappears only when the view is rebuilt.
     */
    private fun checkPremiumStatus() {
        if (isPremium(requireContext()))
            binding.footerLayout.visibility = View.GONE
    }


    /**
     * Order matters: setDefaultLocales may force alert flags off and must run before
     * setupClickListeners reads them. setLockScreenPermission sets notificationSwitch before
     * setupClickListeners attaches its checked-change listener, so restoring the switch does not
     * call setLockScreenService.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setTouchListeners()
        setupThemeBasedColors()
        setDefaultLocales()
        // setTemperatureUnitUI reads the same key again two calls later and may set the in-memory
        // value to "C".
        tempUnit =
            PrefsHelper.getPrefsInstance(requireContext()).getString("TemperatureUnitSave")!!
        themeMode = PrefsHelper.getPrefsInstance(requireContext()).getString("THEMEMODESD")!!

        setupThemeModeUI()
        setTemperatureUnitUI()
        setupHeader()
        setLockScreenPermission()
        setupClickListeners()
    }

    private fun setTouchListeners() {
        binding.autoBoostSwitch.setOnTouchListener(MoveTouchListener2(1))
        binding.autoCleanSwitch.setOnTouchListener(MultiMoveTouchListener(2))
        binding.notificationSwitch.setOnTouchListener(MoveTouchListener())
    }

    /**
     * Applies the setting_bg status bar colour and a light status bar when the stored theme is
     * LIGHTMODE or isDarkMode() is false. Either condition is enough: stored DARKMODE with
     * isDarkMode() false still takes this path.
     */
    private fun setupThemeBasedColors() {
        if (PrefsHelper.getPrefsInstance(requireActivity()).getString("THEMEMODESD") == "LIGHTMODE" ||
            !requireActivity().isDarkMode()
        ) {
            applyStatusBarColorLater(R.color.setting_bg, activity)
            // The nested let calls skip the light status bar when the activity or its window is
            // null.
            activity?.let { activityOrNull -> activityOrNull.window?.let { window -> setLightStatusBar(window, true) } }

        }
    }

    /**
     * Replaces entry 0 ("Default") with the system language's display name in this fragment's copy
     * only.
     */
    private fun setDefaultLocales() {
        languages[0] = getLanguageDisplayName(getSystemLanguage())

        // Above API level S, a missing notification permission switches the lock-screen flag and
        // both alert flags off, so the switches read in setupClickListeners start unchecked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {

            if (!isNotificationPermissionGranted(context!!)) {
                PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ShouldShowOnLockScreen", false)

                // ShouldShowOnLockScreen goes through PrefsHelper, but these two keys are written
                // to the default SharedPreferences, while setupClickListeners reads them back
                // through PrefsHelper; keep both stores in mind when changing either key.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("ISLOWBATTERYAALERTENABLE", false).apply()

                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("ISOVERHEATINGALERTENABLED", false).apply()
            }
        }
    }


    /**
     * Sets the theme description from THEMEMODESD. "SCAN" in any letter case, an empty string or
     * DEFAULTMODE show the default label. DARKMODE and LIGHTMODE must match exactly, so "darkmode"
     * matches no branch and the text keeps its layout value.
     */
    @SuppressLint("SetTextI18n")
    private fun setupThemeModeUI() {
        // Nothing is set when the fragment has no context.
        context?.let { requiredContext ->
            val themeModeValue = PrefsHelper.getPrefsInstance(requiredContext).getString("THEMEMODESD")
            when {
                themeModeValue.equals("SCAN", ignoreCase = true) ||
                        themeModeValue.equals("", ignoreCase = true) ||
                        themeModeValue.equals("DEFAULTMODE") -> {
                    binding.descriptionText.text = getString(R.string.defaultMode)
                }

                themeModeValue.equals("DARKMODE") -> {
                    binding.descriptionText.text = getString(R.string.dark_mode)
                }

                themeModeValue.equals("LIGHTMODE") -> {
                    binding.descriptionText.text = getString(R.string.lightMode)
                }
            }
        }
    }

    /**
     * Stored "C" or "" gives the Centigrade label with tempUnit "C"; any other non-empty value
     * gives the Fahrenheit label. For example "F" shows "°F (" plus the Fahrenheit string plus
     * ")". For "" only the in-memory tempUnit becomes "C"; the preference is not rewritten.
     */
    @SuppressLint("SetTextI18n")
    private fun setTemperatureUnitUI() {
        tempUnit = PrefsHelper.getPrefsInstance(requireContext()).getString("TemperatureUnitSave")
        // Invokes AppUtils.temperatureUnitCallback, if one is set, with "Yes" before the label is
        // rebuilt; this happens on every call, including after each unit dialog choice.
        AppUtils.temperatureUnitCallback?.invoke("Yes")
        val tempUnitLabel = if (tempUnit.isNotEmpty() && tempUnit != "C") {
            "F (${getString(R.string.Fahrenheit)})"
        } else {
            tempUnit = "C"
            "C (${getString(R.string.Centigrade)})"
        }
        // The degree sign is added here, so the two labels above carry only the unit letter and
        // name.
        binding.versionText.text = "°$tempUnitLabel"
    }

    @SuppressLint("SetTextI18n")
    private fun setupHeader() {
        // Header text, back icon and background colours are set in code, so the header always
        // shows black text on setting_bg, whichever theme is stored.
        binding.header.moduleNameText.text = resources.getText(R.string.setting)
        binding.header.backIcon.setImageResource(R.drawable.iv_back_black)
        binding.header.moduleNameText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        binding.header.headerLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.setting_bg
            )
        )
        binding.extraContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.setting_bg
            )
        )

        // An empty stored language shows the literal "Default"; a null value is passed straight to
        // the TextView, and any other value is shown as stored.
        val currentLocale = PrefsHelper.getPrefsInstance(context!!).getString("current_language")
        binding.titleText.text = if (currentLocale?.isEmpty() == true) "Default" else currentLocale
        // Registers this fragment for the back icon; onClick handles no other view.
        binding.header.backIcon.setOnClickListener(this)
    }

    /**
     * Can only turn the switch on. When ShouldShowOnLockScreen is not true, the switch keeps its
     * layout state. Below M, or when isNotLowRamDevice() is false, the flag alone decides.
     * Otherwise overlay permission is also required, so a revoked permission shows the switch off
     * while the stored flag stays true.
     */
    private fun setLockScreenPermission() {
        if (PrefsHelper.getPrefsInstance(requireContext()).getBoolean("ShouldShowOnLockScreen") == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context!!.isNotLowRamDevice()) {
                    binding.notificationSwitch.isChecked = canDrawOverlays(requireContext())
                } else {
                    binding.notificationSwitch.isChecked = true
                }
            } else {
                binding.notificationSwitch.isChecked = true
            }
        }
    }

    private fun setupClickListeners() {
        // Opens the language picker.
        binding.cpuRow.setOnClickListener { showLanguageSelectDialog() }

        // Every change, whether from the user or from code, goes through setLockScreenService.
        // Assigning notificationSwitch.isChecked later, in the permission dialog and in
        // onActivityResult, re-runs it whenever the value actually changes.
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            setLockScreenService(isChecked)
        }
        // The footer's visibility is set both ways here; onResume can only hide it later.
        if (!isPremium(requireContext()))
            binding.footerLayout.visibility = View.VISIBLE
        else
            binding.footerLayout.visibility = View.GONE

        binding.footerLayout.setOnClickListener(ThemeSettingsClickListener(this, 1))

        binding.thirdSettingRow.setOnClickListener {
            showRateDialog()
        }



        val anyBoolPerformance =
            PrefsHelper.getPrefsInstance(requireContext()).getString("ISAnyModeBAtterySaverEnabled")

        val autoCleanChecked =
            PrefsHelper.getPrefsInstance(requireContext()).getBoolean("ISLOWBATTERYAALERTENABLE")
        // Both initial states are set before the listeners below are attached, so restoring them
        // does not start or stop any service. The !! throws when getBoolean yields null for the
        // key.
        binding.autoCleanSwitch.isChecked = autoCleanChecked!!

        val autoCleanChecked2 =
            PrefsHelper.getPrefsInstance(requireContext()).getBoolean("ISOVERHEATINGALERTENABLED")
        binding.autoBoostSwitch.isChecked = autoCleanChecked2!!

        // The flag is written first and corrected afterwards if notification access is missing.
        // Below TIRAMISU there is no runtime notification check, and the service starts directly.
        binding.autoCleanSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ISLOWBATTERYAALERTENABLE", isChecked)
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val isNotificationEnabled = isNotificationPermissionGranted(requireContext())
                    val isNotificationEnabled2 =
                        isAppNotificationEnabled(requireContext())
                    // Both checks must pass. For example, a granted runtime permission with
                    // isAppNotificationEnabled false still reverts the switch and opens the
                    // dialog.
                    if (!isNotificationEnabled || !isNotificationEnabled2) {

                        // Setting isChecked to false runs this listener again with false, which
                        // writes the flag and stops the service before the lines below do the
                        // same.
                        buttonView.isChecked = false
                        PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                            "ISLOWBATTERYAALERTENABLE",
                            false
                        )

                        BatteryInfoUtils.stopLowBatteryService(requireContext())

                        // The outcome is handled only in isToggleClick: true turns the switch, the
                        // flag and the service on, and false keeps them off. isClick does nothing.
                        showNotificationPermissionDialog(
                            requireActivity(),
                            "Low Battery Alert", "Enable the using of this feature by allowing notifications", isClick = {
                                // No action required
                            }, isToggleClick = {
                                if (it) {
                                    // Checking the switch runs this listener again with true,
                                    // which repeats the permission test before the explicit writes
                                    // and start below.
                                    buttonView.isChecked = true
                                    PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                        "ISLOWBATTERYAALERTENABLE",
                                        true
                                    )
                                    BatteryInfoUtils.startLowBatteryService(requireContext())
                                } else {
                                    buttonView.isChecked = false
                                    PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                        "ISLOWBATTERYAALERTENABLE",
                                        false
                                    )
                                    BatteryInfoUtils.stopLowBatteryService(requireContext())

                                }
                            }
                        )
                    } else {
                        BatteryInfoUtils.startLowBatteryService(requireContext())
                    }
                } else {
                    BatteryInfoUtils.startLowBatteryService(requireContext())

                }
            } else {
                BatteryInfoUtils.stopLowBatteryService(requireContext())

            }

        }

        // Opens the system privacy settings screen.
        binding.securityRow.setOnClickListener {
            startActivity(Intent(Settings.ACTION_PRIVACY_SETTINGS))
        }

        binding.boostRow.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=${requireContext().packageName}")
            }
            try {
                startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                val webUri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                )
                startActivity(Intent(Intent.ACTION_VIEW, webUri))
            }
        }

        // Works like autoCleanSwitch for the overheating flag and service, with one difference:
        // when a notification check fails, the switch and the stored flag stay on while the dialog
        // is open, and only isToggleClick turns them off or starts the service.
        binding.autoBoostSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ISOVERHEATINGALERTENABLED", isChecked)

            if (isChecked) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val isNotificationEnabled = isNotificationPermissionGranted(requireContext())
                    val isNotificationEnabled2 =
                        isAppNotificationEnabled(requireContext())
                    // The dialog appears when either check fails. Only if both pass does the
                    // service start at once, with the switch and preference on.
                    if (!isNotificationEnabled || !isNotificationEnabled2) {
                        // The title and detail text come from resources here, whereas the
                        // low-battery dialog passes fixed English strings.
                        showNotificationPermissionDialog(
                            requireActivity(), buttonView.resources.getString(R.string.Notification),
                            buttonView.resources.getString(R.string.heating_Notification_Detail),
                            isClick = {


                            }, isToggleClick = {
                                if (it) {
                                    buttonView.isChecked = true
                                    PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                        "ISOVERHEATINGALERTENABLED",
                                        true
                                    )
                                    BatteryInfoUtils.startOverHeatingService(requireContext())
                                } else {
                                    buttonView.isChecked = false
                                    PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                        "ISOVERHEATINGALERTENABLED",
                                        false
                                    )
                                    BatteryInfoUtils.stopOverHeatingService(requireContext())
                                }
                            }
                        )
                    } else {
                        BatteryInfoUtils.startOverHeatingService(requireContext())
                    }
                } else {
                    BatteryInfoUtils.startOverHeatingService(requireContext())
                }
            } else {
                BatteryInfoUtils.stopOverHeatingService(requireContext())

            }
        }

        // Opens this app's page in the system application details settings, addressed by a package
        // URI.
        binding.junkRow.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            })
        }

        // These two rows are looked up through binding.root rather than binding fields; each
        // listener object receives this fragment and an index argument.
        binding.root.findViewById<View>(R.id.privacyPolicyRow).setOnClickListener(SettingsClickListener(this, 0))
        binding.root.findViewById<View>(R.id.shareRow).setOnClickListener(ShareOrPermissionClickListener(this, 0))

        // Does nothing below TIRAMISU or when both notification checks pass. Otherwise the row is
        // disabled while the dialog is up and re-enabled only from isToggleClick, whatever value
        // it receives.
        binding.fourthSettingRow.setOnClickListener { row ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (!isNotificationPermissionGranted(requireContext()) || !isAppNotificationEnabled(requireContext())) {

                    row.isEnabled = false

                    showNotificationPermissionDialog(
                        requireActivity(),
                        row.resources.getString(R.string.Notification),
                        row.resources.getString(R.string.heating_Notification_Detail),
                        isClick = {


                        },
                        isToggleClick = {

                            row.isEnabled = true
                        }
                    )

                }
            }


        }


        // The second and fifth rows open the same temperature-unit choice through two methods; the
        // first row opens the theme dialog.
        binding.secondSettingRow.setOnClickListener { showAdjustTempDialog() }
        binding.fifthSettingRow.setOnClickListener { showChangeModeDialog() }
        binding.firstSettingRow.setOnClickListener {
            showThemeSelectionDialog()
        }
    }

    /**
     * Runs on the header back press. createBlack is called first. Then, only when the back stack
     * is non-empty, the fragment is popped through ad, either at once or after the interstitial.
     * With an empty back stack nothing is popped. The !! throws if the activity is gone.
     */
    private fun showInterstitialAd() {
        createBlack(R.color.white, activity)

        if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {

            // ad sends onBoolStringResult true with "StatusBarChange" before popping, and it is
            // the only way the branches below leave the screen.
            val ad: () -> Unit = {
                onBoolStringResult?.invoke(true, "StatusBarChange")
                activity?.supportFragmentManager?.popBackStackImmediate()
            }

            val mainApplication = activity?.application as MainApplication

            val interAdPair = mainApplication.interAdPair
            // No ad pair pops at once. An ad that is not loaded pops on the UI thread. A loaded ad
            // whose showAd returns false also pops at once. When showAd returns true, the pop
            // waits for the callback registered below.
            if (interAdPair != null) {
                activity?.let { fragmentActivity ->
                    if (interAdPair.isLoaded()) {
                        if (!interAdPair.showAd(fragmentActivity, false)) {
                            activity?.runOnUiThread { ad() }
                        }
                    } else {
                        activity?.runOnUiThread { ad() }
                    }
                    // After a shown ad, this callback is what pops the fragment.
                    interAdPair.interAM?.setAdCallback { ad() }
                }
            } else {
                ad()
            }
        }
    }

    /**
     * With s true, success saves ShouldShowOnLockScreen and starts ScreenOnOffService. When
     * isXiaomiDevice() is true, overlay, background popup and auto-start are all required;
     * otherwise only overlay is. A missing permission opens showOverlayPermissionDialog instead.
     * With s false, the flag is saved false and the same service is still started.
     */
    fun setLockScreenService(s: Boolean) {
        if (s) {

            if (isXiaomiDevice()) {

                if (!canDrawOverlays(requireContext()) || !isBackgroundPopupAllowed(requireContext()) ||
                    !isAutoStartAllowed(requireContext())
                ) {
                    // The early return skips the flag write, so the preference keeps its previous
                    // value and the switch stays checked until a dialog button or onActivityResult
                    // sets them.
                    showOverlayPermissionDialog()
                    return
                }
                PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ShouldShowOnLockScreen", true)
                activity?.startService(
                    Intent(
                        requireContext(),
                        ScreenOnOffService::class.java
                    )
                )
            } else {
                if (!canDrawOverlays(requireContext())) {
                    showOverlayPermissionDialog()
                    return
                }
                PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ShouldShowOnLockScreen", true)
                activity?.startService(
                    Intent(
                        requireContext(),
                        ScreenOnOffService::class.java
                    )
                )
            }
        } else {
            // Turning the switch off also starts ScreenOnOffService; only the saved flag differs
            // from the enabled path.
            PrefsHelper.getPrefsInstance(requireContext()).setBoolean("ShouldShowOnLockScreen", false)
            activity?.startService(
                Intent(requireContext(), ScreenOnOffService::class.java)
            )
        }
    }


    /**
     * Has two paths. With overlay granted and isXiaomiDevice() true (reached when background popup
     * or auto-start is missing), a read-only checklist shows the three permission states, and OK
     * opens the auto-start settings. With overlay missing, a simple permission dialog leads to the
     * overlay settings. With overlay granted and isXiaomiDevice() false, nothing is shown.
     */
    private fun showOverlayPermissionDialog() {
        if (canDrawOverlays(requireContext())) {
            if (isXiaomiDevice()) {

                // permissionDialog is assigned at once, so onPause, onDestroyView and
                // onActivityResult can reach this dialog.
                val dialog = Dialog(requireContext(), R.style.UsageGuideTheme)
                permissionDialog = dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.permission_dialog)

                val window = dialog.window!!
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Clears the margins of the home frame; the cast requires its parent to supply
                // MarginLayoutParams.
                dialog.findViewById<FrameLayout>(R.id.home).apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    layoutParams = params
                }

                val ivAllow = dialog.findViewById<ImageView>(R.id.iv_allow)
                val tvName = dialog.findViewById<TextView>(R.id.tv_name)
                val tvDesc = dialog.findViewById<TextView>(R.id.tv_desc)
                val btnOk = dialog.findViewById<Button>(R.id.btn_ok_pdf)
                val ivCross = dialog.findViewById<ImageView>(R.id.iv_cross)

                val background = dialog.findViewById<RadioButton>(R.id.cbBackground)
                val lockScreen = dialog.findViewById<RadioButton>(R.id.cbLockScreen)
                val popWindow = dialog.findViewById<RadioButton>(R.id.cbPopWindow)
                val cLBackground = dialog.findViewById<ConstraintLayout>(R.id.cLBackground)

                // Set visibility and states
                cLBackground.visibility = View.VISIBLE
                // cbBackground shows background popup, cbLockScreen shows auto-start and
                // cbPopWindow shows overlay, each read when the dialog is built.
                background.isChecked = isBackgroundPopupAllowed(requireContext())
                lockScreen.isChecked = isAutoStartAllowed(requireContext())
                popWindow.isChecked = canDrawOverlays(requireContext())

                // Make them non-interactive
                background.isClickable = false
                lockScreen.isClickable = false
                popWindow.isClickable = false

                // Hide name, show description
                tvName.visibility = View.GONE
                tvDesc.text = getString(R.string.Enabletheusing)

                // Set image
                ivAllow.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_setting_permission
                    )
                )

                // Listeners
                ivCross.setOnClickListener {
                    dialog.dismiss()
                }

                // The auto-start intent from AutoStartPermissionHelper is started without a
                // request code, so onActivityResult is not involved in this path; the switch and
                // the flag are left as they are.
                btnOk.setOnClickListener {

                    val context = requireActivity()
                    startActivity(
                        Intent(
                            AutoStartPermissionHelper.getXiaomiAutoStartIntentNewMethod(
                                context
                            )
                        )
                    )
                    dialog.dismiss()
                }

                // These calls come after setCancelable(true) above, so the shown dialog ignores
                // back presses and outside touches; only the cross or OK closes it.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        } else {
            // isOutside is written true before the dialog opens.
            activity?.let { fragmentActivity ->

                PrefsHelper.getPrefsInstance(requireContext()).setBoolean("isOutside", true)
                permissionDialog = fragmentActivity.createSimplePermissionDialog(
                    null,
                    getString(R.string.screenOverlayPermission),
                    getString(R.string.ovelayPermissionDes),
                    3,
                    null,
                    null,
                    object : DialogButtonListener {
                        override fun onButtonClick(dialog: Dialog, view: View) {
                            when (view.id) {
                                R.id.btn_ok_pdf -> {
                                    permissionDialog?.dismiss()
                                    dialog.dismiss()
                                    // The package: URI opens the overlay settings page for this
                                    // app directly.
                                    val intent = Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:${fragmentActivity.packageName}")
                                    )
                                    // If the launch throws, the handler logs and returns, so the
                                    // service start, the switch and the flag below are all
                                    // skipped.
                                    try {
                                        // 78 is the overlay permission request code
                                        startActivityForResult(
                                            intent,
                                            78
                                        )


                                    } catch (e: java.lang.Exception) {
                                        Log.d("adsajdklda", "Error ${e.message}")
                                        return
                                    }
                                    // The service start is posted 200 ms later on the main looper;
                                    // requireActivity() is evaluated then, so the fragment must
                                    // still be attached at that moment.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        requireActivity().startService(
                                            Intent(
                                                requireContext(),
                                                ScreenOnOffService::class.java
                                            )
                                        )
                                    }, 200)

                                    // The switch and the flag are set on before the user has
                                    // granted anything; onActivityResult with code 78 re-checks
                                    // and turns both off if overlay is still missing.
                                    binding.notificationSwitch.isChecked = true
                                    PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                        "ShouldShowOnLockScreen",
                                        true
                                    )
                                    dialog.dismiss()
                                }

                                // Unchecking the switch fires its listener, so
                                // setLockScreenService(false) also stores the flag false and
                                // starts the service.
                                R.id.iv_cross -> {
                                    dialog.dismiss()
                                    permissionDialog?.dismiss()
                                    binding.notificationSwitch.isChecked = false
                                }
                            }
                        }
                    })
            }
        }
    }


    /**
     * Handles only request code 78, and only while a context exists. With isXiaomiDevice() true:
     * all three permissions turn the switch, the flag and the service on; overlay without the
     * other two turns them off and shows a new checklist; no overlay on M and above turns them
     * off. Otherwise overlay alone decides. Below M on that path nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (context != null) {
            if (requestCode == 78) {
                if (isXiaomiDevice()) {
                    PrefsHelper.getPrefsInstance(requireContext())
                    if (canDrawOverlays(requireContext())) {
                        if (canDrawOverlays(requireContext()) && isBackgroundPopupAllowed(
                                requireContext()
                            ) && isAutoStartAllowed(requireContext())
                        ) {
                            // The switch is normally already checked from the permission dialog,
                            // so this assignment does not fire its listener again.
                            binding.notificationSwitch.isChecked = true

                            PrefsHelper.getPrefsInstance(requireContext())
                                .setBoolean("ShouldShowOnLockScreen", true)

                            permissionDialog?.dismiss()
                            activity?.startService(
                                Intent(
                                    requireContext(),
                                    ScreenOnOffService::class.java
                                )
                            )


                        } else {

                            // Runs only when permissionDialog is non-null. onPause dismisses
                            // dialogs without clearing the field, so the dialog from before the
                            // settings visit is normally still referenced here.
                            permissionDialog?.let {
                                val background =
                                    it.findViewById<RadioButton>(R.id.cbBackground)
                                val lockScreen =
                                    it.findViewById<RadioButton>(R.id.cbLockScreen)
                                val popwindow = it.findViewById<RadioButton>(R.id.cbPopWindow)

                                val isBackgroundAllowed = isBackgroundPopupAllowed(requireContext())
                                val isAutoStartAllowed = isAutoStartAllowed(requireContext())
                                val isOverlayAllowed = canDrawOverlays(requireContext())

                                if (!isBackgroundAllowed && !isAutoStartAllowed && !isOverlayAllowed) {
                                    permissionDialog?.dismiss()

                                } else {
                                    background.isChecked = isBackgroundAllowed
                                    lockScreen.isChecked = isAutoStartAllowed
                                    popwindow.isChecked = isOverlayAllowed
                                }

                                // The lock-screen feature stays off until all three permissions
                                // are present; setting the switch false also runs
                                // setLockScreenService(false) through its listener.
                                binding.notificationSwitch.isChecked = false
                                PrefsHelper.getPrefsInstance(requireContext())
                                    .setBoolean("ShouldShowOnLockScreen", false)

                                // A new checklist dialog replaces the reference, built as in
                                // showOverlayPermissionDialog: the radios show the states just
                                // read, and OK again opens the auto-start settings.
                                val dialog = Dialog(requireContext(), R.style.UsageGuideTheme)
                                permissionDialog = dialog
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setCancelable(true)
                                dialog.setContentView(R.layout.permission_dialog)

                                val window = dialog.window!!
                                window.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                dialog.findViewById<FrameLayout>(R.id.home).apply {
                                    val params = layoutParams as ViewGroup.MarginLayoutParams
                                    params.setMargins(0, 0, 0, 0)
                                    layoutParams = params
                                }

                                val ivAllow = dialog.findViewById<ImageView>(R.id.iv_allow)
                                val tvName = dialog.findViewById<TextView>(R.id.tv_name)
                                val tvDesc = dialog.findViewById<TextView>(R.id.tv_desc)
                                val btnOk = dialog.findViewById<Button>(R.id.btn_ok_pdf)
                                val ivCross = dialog.findViewById<ImageView>(R.id.iv_cross)

                                val newBackground = dialog.findViewById<RadioButton>(R.id.cbBackground)
                                val newLockScreen = dialog.findViewById<RadioButton>(R.id.cbLockScreen)
                                val popWindow = dialog.findViewById<RadioButton>(R.id.cbPopWindow)
                                val cLBackground = dialog.findViewById<ConstraintLayout>(R.id.cLBackground)

                                // Set visibility and states
                                cLBackground.visibility = View.VISIBLE
                                newBackground.isChecked = isBackgroundPopupAllowed(requireContext())
                                newLockScreen.isChecked = isAutoStartAllowed(requireContext())
                                popWindow.isChecked = canDrawOverlays(requireContext())

                                // Make them non-interactive
                                newBackground.isClickable = false
                                newLockScreen.isClickable = false
                                popWindow.isClickable = false

                                // Hide name, show description
                                tvName.visibility = View.GONE
                                tvDesc.text = getString(R.string.Enabletheusing)

                                // Set image
                                ivAllow.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_setting_permission
                                    )
                                )

                                // Listeners
                                ivCross.setOnClickListener {
                                    dialog.dismiss()
                                }

                                btnOk.setOnClickListener {

                                    val context = requireActivity()
                                    startActivity(
                                        Intent(
                                            AutoStartPermissionHelper.getXiaomiAutoStartIntentNewMethod(
                                                context
                                            )
                                        )
                                    )
                                    dialog.dismiss()
                                }

                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.show()
                            }
                        }

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Overlay is still missing: the switch and the flag go off, and through
                        // the switch listener the service is started with the flag false.
                        PrefsHelper.getPrefsInstance(requireContext())
                            .setBoolean("ShouldShowOnLockScreen", false)
                        binding.notificationSwitch.isChecked = false
                    }
                } else {
                    // Without isXiaomiDevice(), overlay permission alone decides between on, with
                    // the service started, and off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (canDrawOverlays(requireContext())) {
                            binding.notificationSwitch.isChecked = true
                            PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                "ShouldShowOnLockScreen",
                                true
                            )
                            activity?.startService(
                                Intent(
                                    requireContext(),
                                    ScreenOnOffService::class.java
                                )
                            )
                        } else {
                            PrefsHelper.getPrefsInstance(requireContext()).setBoolean(
                                "ShouldShowOnLockScreen",
                                false
                            )

                            binding.notificationSwitch.isChecked = false
                        }
                    }
                }
            }
        }
    }

    /**
     * A new LanguageDialog is built on each click from this fragment's languages list, whose first
     * entry holds the system language name.
     */
    private fun showLanguageSelectDialog() {
        overlayDialog = LanguageDialog(requireActivity(), languages, LanguageSelectAction(this))

        overlayDialog?.show()

    }

    /**
     * Stores the language through localeManager, finishes every activity in the task and starts
     * MainActivity. finishAffinity only requests the finish, so requireContext() still works for
     * the final startActivity; both transition arguments are fade_in.
     */
    private fun restartWithLanguage(langCode: String) {

        MainApplication.localeManager.setLanguage(requireContext(), langCode)

        activity?.finishAffinity()

        activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_in)

        startActivity(Intent(requireContext(), MainActivity::class.java))
    }

    private val cache = LinkedHashMap<Any, Any>()

    /**
     * Joins leadingText and suffixText, each wrapped in its own ForegroundColorSpan over its full
     * length, with both colours from R.color.black. For example ("25", "°C") yields "25°C" with
     * spans over 0..2 and 2..4. The !! throws when the fragment is detached.
     */
    fun buildColoredText(leadingText: String, suffixText: String): SpannableStringBuilder {
        val normalTextColor = context?.resources?.getColor(R.color.black)!!
        val leadingTextColor = context?.resources?.getColor(R.color.black)!!

        return SpannableStringBuilder().apply {
            val leadingSpan = SpannableString(leadingText).apply {
                setSpan(
                    ForegroundColorSpan(normalTextColor),
                    0,
                    length,
                    0
                )
            }
            append(leadingSpan)

            val colorSpan = SpannableString(suffixText).apply {
                setSpan(
                    ForegroundColorSpan(leadingTextColor),
                    0,
                    length,
                    0
                )
            }
            append(colorSpan)
        }
    }

    /**
     * Builds the rating dialog only when the rate text resolves, which needs a context. The EMAIL
     * button leads to a mailto intent, and the RATE submit leads to goToAppStore; other button
     * types do nothing. The dialog is shown under a fixed tag in childFragmentManager unless it is
     * already added.
     */
    private fun showRateDialog() {

        val animationIds = arrayOf(
            R.raw.empty_state
        )

        context?.resources?.getString(R.string.rate_our_app_on_google_play_store)?.let { it1 ->
            getRateItDialog(
                requireContext(), getString(
                    R.string.rate_issue
                ),
                animationIds, false, resources.getString(R.string.i_love_it), false, true, false,
                getString(R.string.email_developers), it1,

                ).also {

                if (it != null) {
                    it.setRatingDialogListener(object : StarRatingListener {
                        override fun onClickedButton(
                            buttonType: StarRatingNeutralButtonAction,
                            rating: Int
                        ) {
                            if (buttonType == StarRatingNeutralButtonAction.EMAIL) {
                                // Subject and body are URI-encoded. For example, package "a.b"
                                // gives the subject "App Issues a.b", which Uri.encode turns into
                                // "App%20Issues%20a.b".
                                val subject = "App Issues ${context?.applicationInfo?.packageName}"
                                val body = "Please Describe Your Issue Briefly:…"
                                val mailTo =
                                    "mailto:support@mail.example" + "?subject=" + Uri.encode(
                                        subject
                                    ) + "&body=" + Uri.encode(body)
                                requireContext().emailDeveloper(mailTo)
                            }
                        }

                        override fun onSubmit(buttonType: StarRatingNeutralButtonAction) {
                            if (buttonType == StarRatingNeutralButtonAction.RATE) {
                                goToAppStore(requireContext())
                            }
                        }
                    })
                }
                if (it != null) {
                    // The isAdded check keeps the dialog fragment from being added twice.
                    if (!it.isAdded) it.show(childFragmentManager, "PREV_NEW_ADS_DIALOG_FRAGMENT")

                }
            }
        }
    }

    /**
     * Takes the first dialog when the stored theme is not LIGHTMODE and isDarkMode() is false;
     * stored LIGHTMODE, or isDarkMode() true, takes the second, which also passes true. For
     * example, stored DARKMODE with isDarkMode() false takes the first branch, whose two pairs
     * both start with tempUnit, such as "C".
     */
    private fun showChangeModeDialog() {
        requireContext()?.apply {
            if (PrefsHelper.getPrefsInstance(this).getString("THEMEMODESD") != "LIGHTMODE" && !isDarkMode()) {
                // The previous dialog is dismissed before the field is overwritten; otherwise it
                // would stay on screen with no reference left for onPause to dismiss.
                optionDialog?.dismiss()
                optionDialog = getBottomDialog(Pair("$tempUnit", getString(
                    R.string.Centigrade)), Pair("$tempUnit", getString(
                    R.string.Fahrenheit)
                )
                ) {
                    // Any result other than SUCCESS stores "F". setTemperatureUnitUI then reads the
                    // stored unit back into tempUnit and the label.
                    if (it == AlertBtnType.SUCCESS) {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "C")
                        }

                    } else {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "F")
                        }
                    }
                    setTemperatureUnitUI()
                }

                optionDialog?.show()
            } else {
                optionDialog?.dismiss()
                // Second-branch pairs: (Centigrade, Centigrade) and (Fahrenheit + " >" +
                // Fahrenheit, Fahrenheit), with the extra true argument.
                optionDialog = getBottomDialog(Pair(resources.getString(
                    R.string.Centigrade)
                    , getString(
                        R.string.Centigrade)), Pair(resources.getString(
                    R.string.Fahrenheit) +" >" + getString(
                    R.string.Fahrenheit)
                , getString(
                    R.string.Fahrenheit)), true
                ) {
                    if (it == AlertBtnType.SUCCESS) {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "C")
                        }
                    } else {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "F")
                        }
                    }
                    setTemperatureUnitUI()
                }
                optionDialog?.show()
            }

            // Runs after show() for whichever branch ran, stretching the dialog to the full screen
            // width.
            optionDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    }

    /**
     * The initial selection is normalised: only DARKMODE and LIGHTMODE pass through, and SCAN,
     * empty or any other stored value is offered as DEFAULTMODE.
     */
    private fun showThemeSelectionDialog() {

        saverDialog?.dismiss()
        saverDialog = requireContext().getThemeSelectionDialog(
            when (PrefsHelper.getPrefsInstance(requireContext()).getString("THEMEMODESD")) {
                "DARKMODE" -> "DARKMODE"
                "LIGHTMODE" -> "LIGHTMODE"
                else -> "DEFAULTMODE"
            }
        ) {
            // On a pick, the dialog closes, themeMode is refreshed from storage, and the chosen
            // mode is stored before its apply method runs; an unrecognised value only refreshes
            // themeMode.
            saverDialog?.dismiss()

            themeMode = PrefsHelper.getPrefsInstance(requireContext()).getString("THEMEMODESD").toString()

            when (it) {

                "DEFAULTMODE" -> {
                    PrefsHelper.getPrefsInstance(requireContext()).setString("THEMEMODESD", "DEFAULTMODE")
                    themeMode = "DEFAULTMODE"
                    setDefaultMode()
                }

                "LIGHTMODE" -> {
                    // Above API level Q, the status bar flag changes with the theme: false for
                    // LIGHTMODE, true for DARKMODE; DEFAULTMODE leaves it alone.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        activity?.setLightStatusBar(false)
                    PrefsHelper.getPrefsInstance(requireContext()).setString("THEMEMODESD", "LIGHTMODE")
                    themeMode = "LIGHTMODE"
                    setlightMode()

                }

                "DARKMODE" -> {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        activity?.setLightStatusBar(true)
                    PrefsHelper.getPrefsInstance(requireContext()).setString("THEMEMODESD", "DARKMODE")
                    themeMode = "DARKMODE"
                    setdarkmode()
                }
            }
        }
        saverDialog?.show()

    }


    /**
     * Same branching, pairs and storage as showChangeModeDialog: SUCCESS stores "C", anything else
     * "F", and setTemperatureUnitUI refreshes tempUnit and the label. Both methods share
     * optionDialog, so opening one replaces the other.
     */
    private fun showAdjustTempDialog() {
        requireContext()?.apply {
            if (PrefsHelper.getPrefsInstance(this).getString("THEMEMODESD") != "LIGHTMODE" && !isDarkMode()) {
                optionDialog?.dismiss()

                optionDialog = getBottomDialog(Pair("$tempUnit", getString(
                    R.string.Centigrade)), Pair("$tempUnit", getString(
                    R.string.Fahrenheit)
                )
                ) {
                    if (it == AlertBtnType.SUCCESS) {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "C")
                        }

                    } else {
                        context?.let { _ ->
                            PrefsHelper.getPrefsInstance(requireContext())
                                .setString("TemperatureUnitSave", "F")
                        }
                    }
                    setTemperatureUnitUI()
                }
                optionDialog?.show()
            } else {
                optionDialog?.dismiss()

                optionDialog =
                    getBottomDialog(
                        Pair(resources.getString(
                            R.string.Centigrade)
                            , getString(
                                R.string.Centigrade)), Pair(resources.getString(
                            R.string.Fahrenheit) + " >" + getString(
                            R.string.Fahrenheit)
                        , getString(
                            R.string.Fahrenheit)), true
                    ) {
                        if (it == AlertBtnType.SUCCESS) {
                            context?.let { _ ->
                                PrefsHelper.getPrefsInstance(requireContext())
                                    .setString("TemperatureUnitSave", "C")
                            }

                        } else {
                            context?.let { _ ->
                                PrefsHelper.getPrefsInstance(requireContext())
                                    .setString("TemperatureUnitSave", "F")
                            }
                        }
                        setTemperatureUnitUI()
                    }


                optionDialog?.show()
            }

            optionDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        }


    }

    /**
     * Compares by view identity; clicks from any view other than the header back icon are ignored.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.header.backIcon -> {
                showInterstitialAd()
            }
        }
    }

    /** Names the Java row listeners use for members of this screen. */
    val THEMEMODE: String get() = themeMode
    /**
     * Public wrappers for the coloured-text builder and the lock-screen logic.
     * applyLockScreenSetting runs the same permission checks as the switch; on success it saves
     * the flag and starts the service without updating notificationSwitch.
     */
    fun buildUnitText(leadingText: String, suffixText: String) = buildColoredText(leadingText, suffixText)
    fun applyLockScreenSetting(on: Boolean) = setLockScreenService(on)

    companion object {
        const val ZERO: Int = 0
        @JvmField var initFlag: Int = 0
        @JvmField var requestCode: Int = 0

        /** The language labels in list order (also the first-run choice); "Default" is the system language. */
        @JvmField val LANGUAGES = listOf(
            "Default", "English (USA)", "Arabic (العربية)", "Bangla (বাংলা)", "Chinese (汉语)",
            "French (française)", "German (Deutsch)", "Hindi (हिंदी)", "Indonesia (Indonesian)",
            "Italian (Italiano)", "Malaysian (Melayu)", "Nederlands (Dutch)", "Russian (Русский)",
            "Korean (한국어)", "Spanish (Español)", "Turkish (Türkçe)", "Ukrainian (українська)",
            "Portuguese (Português)", "Thai (ไทย)", "Japanese (日本語)", "Vietnamese (Tiếng Việt)"
        )

        // Static entry point to the private restartWithLanguage, callable from Java as
        // SettingsFragment.restartWithLanguage(fragment, code).
        @JvmStatic
        fun restartWithLanguage(fragment: SettingsFragment, langCode: String) = fragment.restartWithLanguage(langCode)
    }

}
