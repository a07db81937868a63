/*
 * Lists the battery modes (standby, sleep, balanced, current) and shows the same estimated
 * remaining battery time on each. Tapping a mode card or its switch records the mode key in
 * comingFromType, then opens ModeDetailFragment if the app can already write system settings.
 * Otherwise it shows a permission dialog that registers an AppOps watcher and sends the user to
 * the system write-settings screen. When that screen returns, onActivityResult either opens the
 * detail screen for the recorded mode or unchecks all switches. Static AppUtils callbacks are set
 * in onViewCreated and cleared in onPause and onDestroyView.
 */
package app.ui

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.BatterySmartSaverModesLayoutBinding
import app.tallalia.utils.AppUtils
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Links the startActivityForResult call in the permission dialog to the check in onActivityResult;
 * both must use this value.
 */
private const val WRITE_SETTINGS_REQUEST_CODE = 333

class BatterySmartSaverModesFragment : Fragment(), View.OnClickListener {
    lateinit var binding: BatterySmartSaverModesLayoutBinding
    private var dialog: Dialog? = null
    /**
     * Last mode key chosen in onClick, kept so onActivityResult can pass it on after the settings
     * screen returns; empty until the first card or switch click.
     */
    @JvmField var comingFromType: String = ""
    /**
     * Has its own Job and is never cancelled here, so its work is not bound to the view lifecycle;
     * its coroutines run on the main thread.
     */
    @JvmField val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Non-null only between registration in the dialog's OK handler and stopWatchingSettings; the
     * null checks keep it from being registered twice.
     */
    private var settingsWatcher: WriteSettingsOpListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.battery_smart_saver_modes_layout, container, false)
        binding = BatterySmartSaverModesLayoutBinding.bind(view)

        // Starts the application's initialization lazily when it has not run yet; the cast
        // requires the application object to be a MainApplication.
        if ((context?.applicationContext as MainApplication).initializer == null) {
            (context?.applicationContext as MainApplication).initialize()
        }


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Only activeScreenCallback is dropped on pause; the other AppUtils callbacks live until
        // onDestroyView.
        AppUtils.activeScreenCallback = null
    }
    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was built for. The settings
        // watcher stays on while the write-settings screen pauses this fragment, and ends here.
        dialog?.dismiss()
        stopWatchingSettings()
        AppUtils.modesScreenCallback = null
        AppUtils.brightnessListener = null
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.applyStatusBarColorLater(R.color.blue, activity)
        // Each switch gets a different touch listener, all built with NO_MODE.
        binding.swStandbyMode.setOnTouchListener(MoveTouchListener2(NO_MODE))
        binding.swSleepMode.setOnTouchListener(ButtonMoveTouchListener(NO_MODE))
        binding.swBalancedMode.setOnTouchListener(MultiMoveTouchListener(NO_MODE))

        // The navigation to the second modes screen is wrapped in throttleClick with a 1500 ms
        // argument.
        binding.btnSetAdvanceMood.setOnClickListener { throttleClick(1500L) {
            findNavController().navigate(R.id.action_batteryModes_to_batteryModes2)
        } }

        binding.clStandbyMode.setOnClickListener(this)
        binding.clSleepMode.setOnClickListener(this)
        binding.clBalancedMode.setOnClickListener(this)
        binding.clCurrentMode.setOnClickListener(this)

        // Runs whenever the brightness callback fires; cleared with the view, and skipped if the
        // fragment is detached by then.
        AppUtils.brightnessListener = BrightnessResultListener {

            context?.let { applyBrightnessSetting(it, "ISAnyModeBAtterySaverEnabled") }
        }
        // Stays registered until onDestroyView clears it.
        AppUtils.modesScreenCallback = EstimateRefreshHandler(this)
        // One estimate is computed and written to all four labels, so the modes show identical
        // times.
        coroutineScope.launch(Dispatchers.Main) {
            // Show the estimated remaining battery time for every mode
            val estimateTimeText = AppUtils.estimateRemainingTime(requireContext())
            binding.tvCurrentModeEstimateDuration.text = estimateTimeText
            binding.tvStandbyModeEstimateDuration.text = estimateTimeText
            binding.tvBalancedModeEstimateDuration.text = estimateTimeText
            binding.tvSleepModeEstimateDuration.text = estimateTimeText
        }

        // The switches route to the same handler as their cards, so both behave alike.
        // The balanced switch, unchecked, turns its active mode off (ClickHandler case 0).
        binding.swBalancedMode.setOnClickListener(ClickHandler(0, this))
        // These switches forward to onClick with their card view, so they follow exactly the card
        // path, permission dialog included.
        binding.swSleepMode.setOnClickListener { onClick(binding.clSleepMode) }
        binding.swStandbyMode.setOnClickListener { onClick(binding.clStandbyMode) }

    }

    /**
     * Resets the saver state and fixes screen brightness at 125 on the platform's 0 to 255 scale.
     * The stored key is always "ISAnyModeBAtterySaverEnabled", whatever mKey is; mKey only goes to
     * onModeStateChanged. Write failures are logged, not thrown, so the listener call and hiding
     * the advance button still happen.
     */
    fun applyBrightnessSetting(
        context: Context,
        mKey: String
    ) {
        PrefsHelper.getInstance(context)
            .putString("ISAnyModeBAtterySaverEnabled", "no")
        // Uses the fragment's own context, not the parameter, so the restore coroutine is skipped
        // once the fragment is detached.
        this.context?.let { fragmentContext ->
            CoroutineScope(Dispatchers.Main).launch {
                ModeRestoreCoroutine(fragmentContext, this@BatterySmartSaverModesFragment)
            }
        }

        // Stays -1 when the read fails, which sends control to the else branch and writes only the
        // brightness level.
        var currentMode = -1
        try {
            currentMode = android.provider.Settings.System.getInt(
                context.contentResolver, "screen_brightness_mode"
            )

        } catch (e: Exception) {
        }

        // In automatic mode the mode is switched to manual before the level is written, so the
        // fixed value of 125 takes effect.
        if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            try {
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    125
                )

            } catch (e: Exception) {
                Log.d("fdskfsjfsf", "Error -> $e")
            }

        } else {
            try {
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 125
                )

            } catch (e: Exception) {
                Log.d("dsdfsdfsf", "Error $e")
            }

        }
        // A safe call, so nothing happens when no listener is set.
        AppUtils.onModeStateChanged?.invoke(mKey, false)
        binding.btnSetAdvanceMood.visibility = View.GONE
    }



    /**
     * Copies the intent's extras as the fragment's arguments and swaps it into the activity's
     * mainModes container, adding a back-stack entry named "BatteryInformation". It does nothing
     * when the fragment has no context or activity.
     */
    fun navigateToFragment(fragment: Fragment, intent: Intent) {
        context?.let {
            fragment.arguments = intent.extras
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.mainModes, fragment)
                ?.addToBackStack("BatteryInformation")
                ?.commit()
        }
    }

    /**
     * The result code is not consulted; the permission is read again, since only its current state
     * decides the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WRITE_SETTINGS_REQUEST_CODE) {
            context?.let {
                if (AppUtils.canWriteSettings(it)) {
                    val intent = Intent()
                    intent.putExtra("ComingFromType", comingFromType)
                    navigateToFragment(ModeDetailFragment(), intent)
                } else {
                    // Unchecks all three switches, the same reset the dialog's close button
                    // performs.
                    binding.swStandbyMode.isChecked = false
                    binding.swBalancedMode.isChecked = false
                    binding.swSleepMode.isChecked = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        requireActivity().registerReceiver(null, ifilter)
    }

    override fun onStop() {
        super.onStop()
    }








    /**
     * Example: tapping the sleep card without permission sets comingFromType to "sleepBatteryMode"
     * and falls through to the dialog; after the user grants access, onActivityResult opens the
     * detail screen with that key. With permission, each branch navigates and returns before the
     * dialog. Views not listed return without showing anything.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.clBalancedMode -> {
                comingFromType = "balancedBatteryMode"
                if (AppUtils.canWriteSettings(requireContext())) {
                    val intent = Intent()
                    intent.putExtra("ComingFromType", "balancedBatteryMode")
                    navigateToFragment(ModeDetailFragment(), intent)
                    return
                }
            }

            binding.clCurrentMode -> {
                comingFromType = "CURRENTMODEBatteryMode"
                if (AppUtils.canWriteSettings(requireContext())) {
                    val intent = Intent()
                    intent.putExtra("ComingFromType", "CURRENTMODEBatteryMode")
                    navigateToFragment(ModeDetailFragment(), intent)
                    return
                }
            }

            binding.clSleepMode -> {
                comingFromType = "sleepBatteryMode"
                if (AppUtils.canWriteSettings(requireContext())) {
                    val intent = Intent()
                    intent.putExtra("ComingFromType", "sleepBatteryMode")
                    navigateToFragment(ModeDetailFragment(), intent)
                    return
                }
            }

            binding.clStandbyMode -> {
                comingFromType = "standByBatteryMode"
                if (AppUtils.canWriteSettings(requireContext())) {
                    val intent = Intent()
                    intent.putExtra("ComingFromType", "standByBatteryMode")
                    navigateToFragment(ModeDetailFragment(), intent)
                    return
                }
            }

            else -> return
        }
        showWriteSettingsDialog()
    }


    /**
     * Keeps the dialog in a field so onDestroyView can dismiss it.
     */
    fun showWriteSettingsDialog() {
        activity?.let {
            dialog = AppUtils.createSimplePermissionDialog(
                activity = it,
                icon = null,
                headingText = getString(R.string.modifysystemSettings),
                description = getString(R.string.modifysettingDes),
                dialogHeight = 0,
                buttonText = null,
                buttonColor = null,
                listener = { clickedDialog, view ->
                    when (view.id) {
                        R.id.btn_ok_pdf -> {
                            if (activity != null) {
                                // The watcher is checked both before and inside the activity
                                // block, so repeated OK taps register at most one watcher.
                                if (settingsWatcher == null) {
                                    // Register a watcher that will be notified when the setting changes
                                    activity?.let { watchActivity ->
                                        if (settingsWatcher == null) {
                                            settingsWatcher = WriteSettingsOpListener(
                                                watchActivity,
                                                this@BatterySmartSaverModesFragment
                                            )

                                            try {
                                                val appOps =
                                                    watchActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                                                if (appOps != null && settingsWatcher != null) {
                                                    // Watches the write-settings app-op for this package
                                                    // only; any failure is printed and the flow still
                                                    // continues to the settings screen.
                                                    appOps.startWatchingMode(
                                                        AppOpsManager.OPSTR_WRITE_SETTINGS,
                                                        watchActivity.packageName, settingsWatcher!!
                                                    )
                                                }
                                            } catch (ignored: Throwable) {
                                                ignored.printStackTrace()
                                            }
                                        }
                                    }
                                }
                                val preferencesHelper: PrefsHelper =
                                    PrefsHelper.getInstance(requireContext())
                                // Sets the "isOutside" flag before the user leaves the app for the
                                // system screen.
                                preferencesHelper.putBoolean("isOutside", true)
                                // The settings screen opens only on API 23 and above; below that,
                                // the dialog is still dismissed and the guide is still shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    val intent =
                                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    intent.data = Uri.parse(
                                        "package:" + activity?.packageName
                                    )
                                    startActivityForResult(
                                        intent,
                                        WRITE_SETTINGS_REQUEST_CODE,
                                        null
                                    )
                                }
                                clickedDialog.dismiss()
                                // Posted 200 ms later on the main looper; activity is read when
                                // the runnable runs, so it may be null by then.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    AppUtils.showPermissionGuide(activity)
                                }, 200)

                            }
                        }

                        // Closing the dialog counts as refusal: all switches are unchecked so none
                        // stays on without permission.
                        R.id.iv_cross -> {
                            clickedDialog.dismiss()
                            binding.swBalancedMode.isChecked = false
                            binding.swSleepMode.isChecked =
                                false
                            binding.swStandbyMode.isChecked = false
                        }
                    }

                })

        }
    }
    /**
     * Unregisters the watcher and clears the field, so later calls do nothing. If the activity is
     * gone, the unregister call is skipped but the field is still cleared.
     */
    fun stopWatchingSettings() {
        if (settingsWatcher != null) {
            val appOps = activity?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            settingsWatcher?.let {
                appOps?.stopWatchingMode(it)
            }
            settingsWatcher = null
        }
    }

    companion object {
        /**
         * Passed to each switch's touch listener in onViewCreated.
         */
        const val NO_MODE = 0
    }


}
