/*
 * Shows one battery mode's detail screen and applies the device settings behind it. onViewCreated
 * reads the ComingFromType argument and fills each row with that mode's target. It also fills the
 * NFC, location and Bluetooth rows from live device state and keeps them current through a
 * receiver registered on the activity. A mode change shows a progress panel, and a handler swaps
 * in the result 2 s later. The usage-statistics overlay is built by an IO coroutine that merges
 * usage buckets per app. Settings screens opened with startActivityForResult report back through
 * onActivityResult, matched by request code.
 */
package app.ui

import android.app.AppOpsManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.text.format.DateUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import a6.b_2
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.populateAdView
import android.content.pm.IPackageStatsObserver
import app.binding.BatteryModesBinding
import app.boost.ui.AppInfoAdapter
import app.prefs.PrefsHelper
import app.tasks.MultiTaskRunnable
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is itself the click listener for the done-panel buttons. Other rows get separate
 * listener objects that hold this fragment and an index.
 */
class ModeDetailFragment : Fragment(),View.OnClickListener {
    /**
     * Set in onCreateView each time a view is created. Reading it before the first inflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BatteryModesBinding
    /**
     * Written only on the main thread, in startUsageSetting. JvmField exposes it to Java callers
     * as a plain field rather than through accessors.
     */
    @JvmField var usageStatsAdapter: AppInfoAdapter? = null
    /**
     * Holds only the latest scan, because a new launch overwrites it. Cancelling a job that has
     * already finished has no effect.
     */
    private var job: Job? = null
    /**
     * Created by checkUsageAccess. It is cancelled in onDestroyView and dismissed again in
     * onDestroy.
     */
    var usageAccessDialog: Dialog? = null
    /**
     * stopWatchingAppOps detaches this listener from AppOpsManager and then clears it. onDestroy
     * calls it.
     */
    var appOpsListener: AppOpsChangeListener? = null
    /**
     * A single receiver for location provider, NFC adapter and, from API 33, Bluetooth state
     * broadcasts. It is registered on the activity in onViewCreated.
     */
    private var stateReceiver: StateChangeReceiver? = null
    /**
     * Dismissed in both onDestroyView and onDestroy, so it cannot stay open after the view or the
     * fragment is gone.
     */
    var warningDialog: Dialog? = null
    /**
     * Holds the storage-permission dialog that the junk-clean button may show. onDestroy dismisses
     * it.
     */
    var permissionDialog: Dialog? = null
    /**
     * Registered each time the usage overlay opens. Closing the overlay in hideScanningOverlay, or
     * onDestroy, unregisters it.
     */
    private var packageRemovedReceiver: PackageRemovedReceiver? = null
    /**
     * Only showEnablingProgress sets this in the class, and nothing here sets it back to false.
     * Once a mode change has started, every later back press takes the queued-pop path.
     */
    var modeChanging = false
    /**
     * Views looked up by id. Cleared in onDestroyView so a recreated view never gets a view from
     * the old hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Request code for the notification policy settings screen that setRingerMode opens.
     * onActivityResult matches this value to retry the ringer change.
     */
    private val requestCode=99
    /**
     * Empty until onViewCreated picks a mode. It is written back to the header when the usage
     * overlay closes, and compared with the current-mode string to choose Bluetooth and button
     * styling.
     */
    var modeTitle=""
    /**
     * Bound to the main looper, so the delayed result step touches views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Each request code is checked in its own if, independently of the others. The outer context
     * check skips them all if the fragment was detached while the other screen was open.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(context!=null) {
            if (requestCode == 333) {
                var canWriteSetting = true
                // Settings.System.canWrite exists from API 23. Below that, write access is
                // assumed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canWriteSetting = Settings.System.canWrite(requireContext())
                }
                if (canWriteSetting) {
                    // Only the exact brands "GOOGLE" and "google" match here. The values are on
                    // the 0..255 scale that setScreenBrightness accepts.
                    if(Build.BRAND.equals("GOOGLE") || Build.BRAND.equals("google")){
                        setScreenBrightness(requireContext(),5)
                    }else if( AppUtils.isXiaomiDevice())
                        setScreenBrightness(requireContext(),200)
                    else
                        setScreenBrightness(requireContext(),67)
                }
            }
            // The ringer is retried only after Do Not Disturb access is confirmed. If the user
            // declined, nothing changes.
            if (requestCode == this.requestCode) {
                val mNotificationManager =
                    requireActivity().applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                var checkForRingerPermission = true
                // isNotificationPolicyAccessGranted exists from API 23. Below that, access is
                // assumed, so the ringer is changed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkForRingerPermission = mNotificationManager.isNotificationPolicyAccessGranted
                }
                if (checkForRingerPermission)
                    // onActivityResult calls toggleRingerMode only after this access check, and
                    // the method picks the ringer value from the API level.
                    toggleRingerMode(requireContext())
            }
            // Refreshes the location row from the providers' current state. Only the On branch
            // changes the icon, so the Off branch leaves whatever icon was there before.
            if (requestCode == 55) {
                // activity!! holds here because context is non-null only while the fragment is
                // attached to its host.
                val isFine = isLocationEnabled(activity!!)
                if (isFine) {
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvGpsDes).tvGpsDes).ivGps.setImageResource(R.drawable.ic_location_selected)
                } else {
                    binding.tvGpsDes.text=getString(R.string.off)
                }
            }
            // When usage access has now been granted, this runs the same steps as the granted
            // branch of checkUsageAccess: first the statistics title, then startUsageSetting.
            if(requestCode==90 && context!=null) {
                if (AppUtils.isUsageStatsGranted(context!!)) {
                    binding.headerLayout.tvTitle.setText(getString(R.string.batteryUsageStatistics))
                    startUsageSetting()
                }
            }
            // NFC row refresh. Unlike onViewCreated, a device without an adapter leaves the row
            // untouched here instead of showing Not found.
            if(requestCode==98){
                val nfcManager: NfcManager = requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager
                val adapter: NfcAdapter? = nfcManager.defaultAdapter
                if (adapter != null) {
                    if(adapter.isEnabled){
                        k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvNFCDes).tvNFCDes).ivNFC.setImageResource(R.drawable.ic_nfc_selected)
                    }else{
                        binding.tvNFCDes.text= getString(R.string.off)
                    }
                }
            }
            // setLightStatusBar(false) together with the blue bar color matches the blue header
            // that startUsageSetting and showEnablingProgress use.
            if(requestCode==96){
                activity?.window?.let { AppUtils.setLightStatusBar(it,false) }
                AppUtils.applyStatusBarColorLater(R.color.blue,activity)
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,

    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = BatteryModesBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Pending handler tasks are removed first, so the delayed task posted by showEnablingProgress
     * cannot run against a destroyed fragment. Receivers are unregistered through the activity
     * because that is where they were registered.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        job?.cancel(null)
        usageAccessDialog?.dismiss()
        warningDialog?.dismiss()
        permissionDialog?.dismiss()
        stateReceiver?.let {
            activity?.unregisterReceiver(it)
        }
       // This is null when hideScanningOverlay has already unregistered the receiver, so onDestroy
       // never unregisters it twice.
       packageRemovedReceiver?.let {
            activity?.unregisterReceiver(it)
        }
        // This runs before super.onDestroy, while activity can still be reached to look up
        // AppOpsManager.
        stopWatchingAppOps()
        super.onDestroy()
    }
    /**
     * Back handling. If the usage overlay is open, it only restores the light header, closes the
     * list and drops the package receiver. Otherwise it cancels the scan and pops this fragment.
     */
    fun hideScanningOverlay() {
        // The overlay counts as open while clRecyclerview is visible. startUsageSetting makes it
        // visible, and onViewCreated and this branch hide it again.
        if (binding.clRecyclerview.visibility == View.VISIBLE) {
            AppUtils.applyStatusBarColor(R.color.setting_bg, activity)
            binding.headerLayout.clHeader.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.setting_bg))
            binding.headerLayout.ivBack.setImageResource(R.drawable.iv_back_black)
            binding.headerLayout.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // A stored LIGHTMODE, or a light system theme, gets setLightStatusBar(true). In dark
            // system mode the bar is left alone, and only a log line is written.
            val prefsHelper = PrefsHelper.getInstance(activity!!)
            val valuee: String = prefsHelper.getString("THEMEMODESD")
            if (valuee != "LIGHTMODE") {
                if (AppUtils.isDarkMode(activity!!)) {
                    Log.d("fdslkjfslkf", "In dark mode ")
                } else {
                    activity?.window?.let { AppUtils.setLightStatusBar(it, true) }
                }
            } else {
                activity?.window?.let { AppUtils.setLightStatusBar(it, true) }
            }
            // The statistics title set when the list opened is replaced by the mode's own title.
            binding.headerLayout.tvTitle.text = modeTitle
            binding.clRecyclerview.visibility = View.GONE

            // Unregistered and nulled here so that onDestroy does not unregister it a second time.
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            packageRemovedReceiver?.let {
                activity?.unregisterReceiver(it)
            }
            packageRemovedReceiver = null
        } else {
            // Leaving the screen: the blue bar color is restored and any running scan is stopped
            // before the pop, so the scan cannot write into a view that is going away.
            AppUtils.applyStatusBarColor(R.color.blue, activity)
            job?.cancel(null)
            // activity!! throws if the fragment is detached. Popping happens only when there is an
            // entry, and the mode-change path re-checks the count before popping.
            if (activity?.supportFragmentManager!!.backStackEntryCount > 0) {
                if (modeChanging) {
                    AppUtils.uiChangeCallback?.invoke(true, "StatusBarChange")
                    if (activity?.supportFragmentManager!!.backStackEntryCount > 0)
                        activity?.supportFragmentManager?.popBackStack()
                } else {
                    // popBackStackImmediate runs the pop before returning, whereas popBackStack in
                    // the mode-change branch only queues it.
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            }
        }
    }
    /**
     * Runs for every view created. It preloads ads, styles the header, registers the state
     * receiver, fills the rows from the ComingFromType argument, and then wires the listeners.
     * modeTitle is set in the mode branch and is written to the header only after the Bluetooth
     * block.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ads are preloaded only when none is already held by the application.
        if (((context?.applicationContext)as MainApplication).interAdPair == null )
            ((context?.applicationContext)as MainApplication).loadInterstitialAd()
        // When no native ad is held, a load starts here so that showEnablingProgress may already
        // find one.
        if ((activity?.application as MainApplication).nativeAd == null)
            (activity?.application as MainApplication).loadNativeAd()
        val prefsHelper = PrefsHelper.getInstance(activity!!)
        val value: String = prefsHelper.getString("THEMEMODESD")
        // Light status bar unless the app follows a dark system theme
        if (value == "LIGHTMODE" || !AppUtils.isDarkMode(activity!!)) {
            activity?.window?.let { AppUtils.setLightStatusBar(it, true) }
            AppUtils.applyStatusBarColorLater(R.color.setting_bg, activity)
        }
        // The usage list starts hidden. hideScanningOverlay relies on this visibility to decide
        // between closing the overlay and leaving the screen.
        binding.clRecyclerview.visibility=View.GONE
        // onClick tells these buttons apart by view identity. A button that matches none of its
        // branches does nothing.
        binding.doneLayout.btnBatteryModes.setOnClickListener(this)
        binding.doneLayout.btnExtraFeature.setOnClickListener(this)
        binding.doneLayout.btnTallaLia.setOnClickListener(this)
        binding.doneLayout.btnAppManager.setOnClickListener(this)
        binding.doneLayout.btnCleaner.setOnClickListener(this)
        // The Bluetooth arrow appears only on API 33 and up, matching the Bluetooth action that is
        // added to the filter only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (viewCache[R.id.ivBlutoothArrow] ?: this.view?.findViewById<View>(R.id.ivBlutoothArrow)?.also { viewCache[R.id.ivBlutoothArrow] = it })!!
                .visibility = View.VISIBLE
        }
        // The same listener class also serves tvOptimization; the index argument tells the two
        // apart.
        binding.clBlutooth.setOnClickListener(ModeClickListener(this, 0))
        // Only construction is guarded. If the constructor throws, the stack trace is printed and
        // stateReceiver stays null.
        try {
            // Created once and kept across view recreation. It is unregistered only in onDestroy.
            if (stateReceiver == null)
                stateReceiver = StateChangeReceiver(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        intentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        // Registered on the activity, so it outlives this view until onDestroy unregisters it.
        activity?.registerReceiver(stateReceiver,intentFilter)

        if(context!=null){
            val prefsHelper = PrefsHelper.getInstance(requireContext())
            // Stored name of the mode that is currently active. When it matches the mode shown,
            // the button offers Disable instead of Enable.
            val value: String = prefsHelper.getString("ISAnyModeBAtterySaverEnabled")
            // The rows are filled only when the caller passed a ComingFromType argument. NFC and
            // location show live device state, and the other rows show the chosen mode's targets.
            if(arguments!=null && arguments?.get("ComingFromType")!=null){
                val nfcManager: NfcManager = requireActivity().getSystemService(android.content.Context.NFC_SERVICE) as NfcManager
                val adapter: NfcAdapter? = nfcManager.defaultAdapter
                if (adapter != null) {
                    if(adapter.isEnabled){
                        k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvNFCDes).tvNFCDes).ivNFC.setImageResource(R.drawable.ic_nfc_selected)
                    }else{
                        binding.tvNFCDes.text= getString(R.string.off)
                    }
                }else{
                    // A null default adapter means the device has no NFC hardware, so the row says
                    // Not found instead of Off.
                    binding.tvNFCDes.text= getString(R.string.notFound)
                }
                // activity!! holds here because context was checked just above and is non-null
                // only while the fragment is attached.
                val isFine = isLocationEnabled(activity!!)
                if (isFine) {
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvGpsDes).tvGpsDes).ivGps.setImageResource(R.drawable.ic_location_selected)
                } else {
                    binding.tvGpsDes.text=getString(R.string.off)
                }
                // Each branch fills the rows with that mode's target settings. For example, sleep
                // shows 25% brightness with a 30 s timeout, and standby shows 25% with 15 s.
                if(arguments?.get("ComingFromType")=="balancedBatteryMode"){
                    modeTitle=getString(R.string.balanced_mode)
                    // A mode shows Disable only when its own type string is the stored one.
                    // Otherwise updateEnableButton is not called, and the button text is left as
                    // it was.
                    if(value=="BalancedModeType"){
                        updateEnableButton(false)
                    }
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvAutoBrightnessDes).tvAutoBrightnessDes).ivAutoBrightness.setImageResource(R.drawable.ic_auto_britness_selected)
                    b_2.u(this, R.string.no_change, binding.tvBrightnessDes).tvScreenTimeDes.text= "30s"
                    k_2.l(this, R.color.btn_pressed,binding.tvScreenTimeDes).ivScreenTime.setImageResource(R.drawable.ic_screen_timeout_selected)
                    binding.tvSyncDes.text=getString(R.string.no_change)
                    // Balanced leaves brightness and sync at No change, uses a 30 s timeout, and
                    // turns auto brightness, sound and vibration On.
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvVolumeDes).tvVolumeDes).ivVolume.setImageResource(R.drawable.ic_sound_selected)
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvVibrationDes).tvVibrationDes).ivVibration.setImageResource(R.drawable.ic_vibration_selected)
                }else if(arguments?.get("ComingFromType")=="sleepBatteryMode"){
                    modeTitle=getString(R.string.sleep_mode)
                    if(value=="SleepModeType")
                        updateEnableButton(false)
                    // Sleep and standby mark Bluetooth Off as their target. From API 33 the
                    // live-state block below replaces this with the adapter's actual state.
                    b_2.u(this, R.string.off, binding.tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_bluetooth_selected)
                    b_2.u(this, R.string.no_change, k_2.l(this, R.color.btn_pressed,binding.tvBlutoothDes).tvAutoBrightnessDes).tvBrightnessDes.setText("25%")
                    k_2.l(this, R.color.btn_pressed,binding.tvBrightnessDes).ivBrightness.setImageResource(R.drawable.ic_brightness_selected)
                    binding.tvScreenTimeDes.text= "30s"
                    k_2.l(this, R.color.btn_pressed,binding.tvScreenTimeDes).ivScreenTime.setImageResource(R.drawable.ic_screen_timeout_selected)
                    k_2.l(this, R.color.btn_pressed, b_2.u(this, R.string.on, b_2.u(this, R.string.no_change, binding.tvSyncDes).tvVolumeDes).tvVolumeDes).ivVolume.setImageResource(R.drawable.ic_sound_selected)
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvVibrationDes).tvVibrationDes).ivVibration.setImageResource(R.drawable.ic_vibration_selected)
                }else if(arguments?.get("ComingFromType")=="standByBatteryMode"){
                    modeTitle=getString(R.string.standby_mode)
                    if(value=="StandByModeType")
                        updateEnableButton(false)
                    b_2.u(this, R.string.off, binding.tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_bluetooth_selected)
                    b_2.u(this, R.string.no_change, k_2.l(this, R.color.btn_pressed,binding.tvBlutoothDes).tvAutoBrightnessDes).tvBrightnessDes.setText("25%")
                    k_2.l(this, R.color.btn_pressed,binding.tvBrightnessDes).ivBrightness.setImageResource(R.drawable.ic_brightness_selected)
                    // Standby differs from sleep in two ways: a 15 s timeout and sync set to Off.
                    // Sleep leaves sync at No change.
                    binding.tvScreenTimeDes.text= "15s"
                    k_2.l(this, R.color.btn_pressed,binding.tvScreenTimeDes).ivScreenTime.setImageResource(R.drawable.ic_screen_timeout_selected)
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.off, binding.tvSyncDes).tvSyncDes).ivSync.setImageResource(R.drawable.ic_auto_sync_selected)
                    k_2.l(this, R.color.btn_pressed, b_2.u(this, R.string.on, binding.tvVolumeDes).tvVolumeDes).ivVolume.setImageResource(R.drawable.ic_sound_selected)
                    k_2.l(this, R.color.btn_pressed,b_2.u(this, R.string.on, binding.tvVibrationDes).tvVibrationDes).ivVibration.setImageResource(R.drawable.ic_vibration_selected)
                }else if(arguments?.get("ComingFromType")=="CURRENTMODEBatteryMode"){
                    modeTitle= getString(R.string.current_mode)
                    // Current mode always offers Enable, whatever is stored.
                    updateEnableButton(true)
                    // Below API 33, current mode shows Bluetooth as No change in iconsColor. From
                    // API 33 the live-state block below sets the row anyway.
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU){
                        b_2.u(this, R.string.no_change, binding.tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_blutooth)
                        binding.tvBlutoothDes.setTextColor(ContextCompat.getColor(requireContext(),R.color.iconsColor))
                    }
                    // Current mode's targets are auto brightness Off and brightness 50%. Every
                    // other row shows No change with an unselected icon in iconsColor.
                    b_2.u(this, R.string.off, binding.tvAutoBrightnessDes).tvBrightnessDes.setText("50%")
                    k_2.l(this,R.color.btn_pressed, binding.tvBrightnessDes).ivBrightness.setImageResource(R.drawable.ic_brightness_selected)
                    k_2.l(this, R.color.iconsColor,b_2.u(this, R.string.no_change,binding.tvScreenTimeDes).tvScreenTimeDes).ivScreenTime.setImageResource(R.drawable.ic_screen_timeout)
                    k_2.l(this, R.color.iconsColor,b_2.u(this, R.string.no_change,binding.tvSyncDes).tvSyncDes).ivSync.setImageResource(R.drawable.ic_auto_sync)
                    k_2.l(this, R.color.iconsColor, b_2.u(this, R.string.no_change, binding.tvVolumeDes).tvVolumeDes).ivVolume.setImageResource(R.drawable.ic_sound)
                    k_2.l(this, R.color.iconsColor,b_2.u(this, R.string.no_change,binding.tvVibrationDes).tvVibrationDes).ivVibration.setImageResource(R.drawable.ic_vibration)
                }
            }else {
                binding.headerLayout.tvTitle.text=getString(R.string.modes)
            }
        }

        // From API 33 the Bluetooth row shows the adapter's real state and is refreshed by the
        // receiver (Off on a device without Bluetooth). Below that it shows Off as the mode's
        // target, except for current mode.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            if(BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
                k_2.l(this, R.color.iconsColor,b_2.u(this, R.string.off, binding.tvBlutoothDes).tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_bluetooth)
            }else {
                binding.tvBlutoothDes.text=  getString(R.string.on)
                k_2.l(this, R.color.btn_pressed, binding.tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_bluetooth_selected)
            }
        }else{
            // modeTitle holds the localized string, so comparing it with R.string.current_mode is
            // how current mode is recognised here.
            if(modeTitle!= getString(R.string.current_mode)){
                binding.tvBlutoothDes.text= getString(R.string.off)
                k_2.l(this, R.color.btn_pressed, binding.tvBlutoothDes).ivBlutooth.setImageResource(R.drawable.ic_bluetooth_selected)
            }
        }
        // This is written after the mode branch, so the header shows the title chosen there.
        binding.headerLayout.tvTitle.text=modeTitle
        binding.cltextView14.setOnClickListener(ScreenClickHandler(2,this))
        binding.headerLayout.ivBack.setImageResource(R.drawable.iv_back_black)
        // context?.let guards the color lookups, which need a context, and skips them once the
        // fragment is detached.
        context?.let { binding.headerLayout.tvTitle.setTextColor(ContextCompat.getColor(it,R.color.black)) }
        context?.let { binding.headerLayout.clHeader.setBackgroundColor(ContextCompat.getColor(it, R.color.setting_bg)) }
        context?.let { binding.clMain.setBackgroundColor(ContextCompat.getColor(it, R.color.setting_bg)) }

        binding.clLocation.setOnClickListener(ScreenClickRouter(this, 3))
        binding.clNFC.setOnClickListener(ClickHandler(1,this))
        binding.headerLayout.ivBack.setOnClickListener(ClickDispatcher(this, 3))
        binding.tvOptimization.setOnClickListener(ModeClickListener(this, 1))
        try {
            val pManager = requireActivity().packageManager

            pManager.javaClass.getMethod(
                "getPackageSizeInfo", *arrayOf<Class<*>>(String::class.java, IPackageStatsObserver::class.java))
        } catch (ex: NoSuchMethodException) {
            ex.printStackTrace()
        }
        // Below API 29 the Wi-Fi arrow is hidden. From API 29 it keeps the visibility it was
        // inflated with.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            binding.ivWifiArrow.visibility=View.GONE
    }
    /**
     * true shows Enable, and uses the faded blue background only for current mode when no mode, or
     * current mode itself, is stored. false shows Disable.
     */
    fun updateEnableButton(change:Boolean) {
        if(change){
            if(context!=null) {
                // The stored mode is read again on every call, so the background follows the mode
                // saved most recently.
                val value = PrefsHelper.getInstance(requireContext()).getString("ISAnyModeBAtterySaverEnabled")
                binding.tvOptimization.text = getString(R.string.enable)
                // Example: current mode with SleepModeType stored shows Enable without the faded
                // background. With no or CurrentModeType stored, it gets bg_radius30bluefade.
                if (modeTitle == getString(R.string.current_mode) && (value == "no" || value=="CurrentModeType")) {
                    binding.tvOptimization.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_radius30bluefade
                        )
                }
            }
        }else
            binding.tvOptimization.text=getString(R.string.disable)
    }
    /**
     * Location counts as on if either the GPS or the network provider is enabled.
     */
    fun isLocationEnabled(hostActivity: FragmentActivity): Boolean {
        // Because || short-circuits, the network provider is checked only when GPS is off.
        val locationManager = hostActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER)
    }
    /**
     * Puts the done panel into its progress state for one mode change. text is the mode name
     * shown, and enable chooses between Enabling and Disabling.
     */
    fun showEnablingProgress(text:String,enable:Boolean) {
        // This flag makes hideScanningOverlay leave with an async popBackStack and first send the
        // status-bar callback.
        modeChanging=true
        // activity!! throws if this is called while detached, and the requireContext calls further
        // down also need the fragment to be attached.
        AppUtils.applyStatusBarColor(R.color.blue,activity!!)
        // Ads are shown only for non-premium users. A loaded native ad is shown and a replacement
        // is requested; if none is loaded, a load is started instead.
        if (context != null && !AppUtils.isPremium(requireContext()) && context!=null) {
            if ((activity?.application as MainApplication).nativeAd!=null) {
                val nativeAdView = activity?.let { inflateAdView(it,R.layout.ad_native_scanning_layout) }
                if (nativeAdView != null) {
                    // Previous ad views are removed first, so the container never holds more than
                    // one ad.
                    binding.doneLayout.adContainer.removeAllViews()
                    (activity?.application as MainApplication).nativeAd?.let {
                        populateAdView(
                            it,
                            nativeAdView
                        )
                    }
                    binding.doneLayout.adContainer.addView(nativeAdView)
                    binding.doneLayout.adContainer.visibility = View.VISIBLE
                   (activity?.application as MainApplication).loadNativeAd()
                }
            }else{
                (activity?.application as MainApplication).loadNativeAd()
            }
        }
        // While the panel is up, the header turns blue with a white back arrow and white title,
        // and headerAction is hidden.
        binding.headerLayout.headerAction.visibility=View.GONE
        binding.headerLayout.ivBack.setImageResource(R.drawable.iv_back_white)
        k_2.l(this, R.color.white_pure,binding.headerLayout.tvTitle).headerLayout.clHeader.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
        // Progress is visible and the result is hidden for now. showOptimizationResult swaps them
        // back.
        binding.doneLayout.donePanel.visibility=View.VISIBLE
        binding.doneLayout.progressLayout.visibility=View.VISIBLE
        binding.doneLayout.animationView.playAnimation()
        // The status text reads Enabling or Disabling depending on enable, and the mode name goes
        // in tvModeName below it.
        b_2.u(this, if(enable) R.string.enabling else R.string.disabling, binding.doneLayout.tvStatus).doneLayout.tvModeName.text=text
        binding.doneLayout.resultLayout.visibility=View.GONE
        // Clearing the queue before posting leaves at most one pending task, even after repeated
        // taps. The result step runs 2000 ms later.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(MultiTaskRunnable(this, enable, text,1),2000)
    }
    /**
     * enable shows the mode name as enabled. Otherwise it reports that the original settings were
     * restored. The progress views are hidden either way.
     */
    fun showOptimizationResult(text: String,enable: Boolean) {
        // If the fragment lost its context before the delayed step ran, nothing is updated.
        if(context!=null) {
            if (enable) {
                // Example: with text set to the sleep mode title, the status shows that title, and
                // the result shows the title, a line break, then the enabled string.
                binding.doneLayout.tvStatus.text= text ;binding.doneLayout.tvResult.text = "$text\n${getString(R.string.enabled)}"
            } else {
                binding.doneLayout.tvResult.text = getString(R.string.origionalSettingRestored)
            }
            binding.doneLayout.donePanel.visibility = View.VISIBLE
            binding.doneLayout.progressLayout.visibility = View.GONE
            // This stops the animation that showEnablingProgress started with playAnimation.
            binding.doneLayout.animationView.cancelAnimation()
            binding.doneLayout.progressDetails.visibility=View.GONE
            binding.doneLayout.resultLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Every action runs only when AppUtils.shouldAllowClick() permits it.
     */
    override fun onClick(view:View?) {
        // The junk-clean button is checked first. All other buttons share the else branch.
        if (view == binding.doneLayout.btnTallaLia) {
            if (AppUtils.shouldAllowClick()) {
                val hostActivity = activity!!
                if (context != null) {
                    val mFragment: Fragment
                    val bundle: Intent?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        mFragment = JunkScanFragment()
                        bundle = Intent()
                        switchFragment(mFragment, bundle)
                    } else {
                        // Having access resets the flag to false. Later, without access, a false
                        // flag opens the scan directly, and only a true flag shows the dialog.
                        if (AppUtils.hasStorageAccess(hostActivity)) {
                            val prefsHelper = PrefsHelper.getInstance(hostActivity)
                            prefsHelper.putBoolean("JUKNKDONOTASKPERMISSION", false)
                            mFragment = JunkScanFragment()
                            bundle = Intent()
                        } else {
                            val prefsHelper = PrefsHelper.getInstance(hostActivity)
                            // The !! throws if getBoolean returns null for this key.
                            val doNotAskAgain: Boolean = prefsHelper.getBoolean("JUKNKDONOTASKPERMISSION")!!
                            // return leaves onClick without calling switchFragment, so the dialog
                            // is shown instead of navigating.
                            if (doNotAskAgain) {
                                permissionDialog = AppUtils.createSimplePermissionDialog(
                                    hostActivity,
                                    getString(R.string.warning),
                                    getString(R.string.system_permission),
                                    getString(R.string.storage_permission_text),
                                    0,
                                    getString(R.string._continue),
                                    getString(R.string._continue),
                                    BatteryPermissionDialogListener(hostActivity, this)
                                )
                                return
                            }
                            mFragment = JunkScanFragment()
                            bundle = Intent()
                        }
                        switchFragment(mFragment, bundle)
                    }
                }
            }
        }else{
            // fragment and intent are assigned only in the branch that uses them, and Kotlin
            // accepts them unassigned until then.
            var fragment:Fragment;var intent: Intent
            if(view==binding.doneLayout.btnBatteryModes){
                if (AppUtils.shouldAllowClick()) {
                    fragment = BatteryModesFragment()
                    intent = Intent()
                    switchFragment(fragment, intent)
                }
            }else if(view==binding.doneLayout.btnCleaner){
                if (AppUtils.shouldAllowClick()) {
                    intent = Intent()
                    // Through switchFragment these extras become SimpleCloudScanFragment's
                    // arguments: the start time in milliseconds, two source tags and needscan set
                    // to true.
                    intent.putExtra("come_start_time",System.currentTimeMillis())
                    intent.putExtra("FROM","hiboard_click")
                    intent.putExtra("needscan",true)
                    intent.putExtra("come_from","button")
                    fragment =SimpleCloudScanFragment()
                    switchFragment(fragment, intent)
                }
            }else if(view==binding.doneLayout.btnAppManager){
                if (AppUtils.shouldAllowClick()) {
                    fragment =AppManagerFragment()
                    intent = Intent()
                    switchFragment(fragment, intent)
                }
            }
        }
    }
    /**
     * The current entry is popped first, so the target replaces this fragment instead of stacking
     * on top of it. Only the Intent's extras are passed on, and they are null for an Intent with
     * no extras.
     */
    fun switchFragment(mFragment: Fragment, bundle: Intent) {
        if (context != null) {
            if (activity?.supportFragmentManager!!.backStackEntryCount > 0)
                activity?.supportFragmentManager?.popBackStack()
            mFragment.arguments = bundle.extras
            val transactionForFragment = activity?.supportFragmentManager?.beginTransaction()
            // mainHonme is the container id. replace removes whatever fragment is currently in it.
            transactionForFragment?.replace(R.id.mainHonme, mFragment)
            // The transaction is queued after the pop above, so the pop runs first. addToBackStack
            // lets Back return from the new fragment.
            transactionForFragment?.addToBackStack(null);transactionForFragment?.commit()
        }
    }
    /**
     * Opens the statistics overlay. It shows the progress view and a blue header, registers the
     * package-removal receiver, then either starts a fresh scan or reuses the cached adapter.
     * checkUsageAccess and onActivityResult call it once usage access is granted.
     */
    fun startUsageSetting() {
        context?.let {

            binding.fmProgress.visibility = View.VISIBLE
            activity?.window?.let { window -> AppUtils.setLightStatusBar(window,false) }
            AppUtils.applyStatusBarColor(R.color.blue,activity)
            binding.headerLayout.clHeader.setBackgroundColor(ContextCompat.getColor(it,R.color.blue))
            binding.headerLayout.ivBack.setImageResource(R.drawable.iv_back_white)
            binding.headerLayout.tvTitle.setTextColor(ContextCompat.getColor(it, R.color.white_pure))
            binding.tvNothingTOShow.visibility = View.GONE
            binding.clRecyclerview.visibility = View.VISIBLE
            val intentFilter = IntentFilter()
            // ACTION_PACKAGE_REMOVED broadcasts carry a "package:" data URI, so the filter matches
            // nothing unless it also declares that scheme.
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            intentFilter.addDataScheme("package")
            // The receiver object is created once but registered on every call.
            // hideScanningOverlay unregisters it each time the overlay closes, which keeps
            // registrations paired.
            if (packageRemovedReceiver == null)
                packageRemovedReceiver = PackageRemovedReceiver(this)
            activity?.registerReceiver(packageRemovedReceiver, intentFilter)
            // The list is built only once per fragment instance. Later calls reuse the cached
            // adapter, so reopening the overlay shows the first result and does not rescan.
            if (usageStatsAdapter == null) {
                val appNameMap: MutableMap<String, String> = ArrayMap()
                val usageStats: ArrayList<UsageStats> = ArrayList()
                // Runs on IO and is cancelled from back navigation, onDestroyView and onDestroy,
                // because the tail of the coroutine writes to binding. The context checks make the
                // loop skip work once the fragment is detached and activity is null.
                job = CoroutineScope(Dispatchers.IO).launch {
                    val usage = activity?.getSystemService("usagestats") as UsageStatsManager
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.DAY_OF_MONTH, -1)
                    // The window is the last hour: 1000 * 60 * 60 = 3,600,000 ms back from now. A
                    // null result ends the coroutine without touching the UI, so the progress view
                    // stays shown.
                    val stats = usage.queryUsageStats(
                        UsageStatsManager.INTERVAL_BEST, System.currentTimeMillis() - 1000 * 60 * 60,
                        System.currentTimeMillis()
                    ) ?: return@launch
                    // One entry per package: later buckets for the same package are folded in with
                    // UsageStats.add, which sums their foreground time. For example, buckets of 10
                    // and 5 minutes become one entry of 15 minutes. System apps are skipped, and a
                    // package whose info can't be loaded is dropped through the caught
                    // NameNotFoundException.
                    val statsList: MutableMap<String, UsageStats> = ArrayMap<String, UsageStats>()
                    run {
                        var index = 0
                        val size = stats.size
                        while (index < size) {
                            if (context != null) {
                                try {
                                    val ai: ApplicationInfo =
                                        activity?.packageManager!!.getApplicationInfo(
                                            stats[index].packageName,
                                            0
                                        )
                                    // FLAG_SYSTEM is a bit flag, so the mask keeps only packages
                                    // without it. Updated system apps also carry the flag and are
                                    // skipped as well.
                                    if ((ai.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                                        appNameMap[stats[index].packageName] =
                                            ai.loadLabel(activity?.packageManager!!).toString()
                                        val existingStats = statsList[stats[index].packageName]
                                        if (existingStats == null) {
                                            statsList[stats[index].packageName] = stats[index]
                                        } else
                                            existingStats.add(stats[index])
                                    }
                                } catch (e: PackageManager.NameNotFoundException) { }
                            }
                            index++
                        }
                    }
                    // ArrayMap iterates in key-hash order, so the final list is not sorted by
                    // usage time or by last use.
                    usageStats.addAll(statsList.values)
                    val appInfoList: ArrayList<AppInfo> = ArrayList()
                    for (usageStat in usageStats) {
                        if (context != null) {
                            // An app uninstalled since the first pass is skipped.
                            val ai: ApplicationInfo = try {
                                activity?.packageManager!!.getApplicationInfo(usageStat.packageName, 0)
                            } catch (e: PackageManager.NameNotFoundException) { continue }
                            if (activity != null) {
                                activity?.packageManager?.let { pm ->
                                    val icon = ai.loadIcon(pm)
                                    val appName = ai.loadLabel(pm).toString()
                                    // ca holds the app's last-use time, and pre holds the same
                                    // moment one calendar day before now.
                                    val ca = Calendar.getInstance()
                                    ca.timeInMillis = usageStat.lastTimeUsed
                                    val pre = Calendar.getInstance()
                                    pre.add(Calendar.DATE, -1)
                                    // Only apps used within the last day
                                    if (!pre.time.after(ca.time)) {
                                        // formatElapsedTime takes seconds, so 95,000 ms becomes 95
                                        // s and shows as "01:35". Anything under one second
                                        // formats as "00:00" and is left out, as is this app's own
                                        // package.
                                        val usageTime = DateUtils.formatElapsedTime(usageStat.totalTimeInForeground / 1000)
                                        if (!usageStat.packageName.equals(activity?.packageName) && !usageTime.equals("00:00"))
                                            appInfoList.add(
                                                AppInfo(icon, appName, usageStat.packageName,
                                                    usageStat.lastTimeUsed, false, true, usageTime)
                                            )
                                    }
                                }
                            }
                        }
                    }
                    if (context != null)
                        // Adapter and views are touched only on the main thread. The context check
                        // before the switch skips the UI update if the fragment was detached
                        // during the scan.
                        withContext(Dispatchers.Main) {
                            // The adapter is stored even when the list is empty. The next call
                            // then takes the cached branch and shows the empty text without
                            // rescanning.
                            usageStatsAdapter = AppInfoAdapter(this@ModeDetailFragment, appInfoList)
                            if (appInfoList.size > 0) {
                                // it is the context captured by context?.let when
                                // startUsageSetting began.
                                binding.rcNotifications.layoutManager = LinearLayoutManager(it)
                                binding.rcNotifications.adapter = usageStatsAdapter
                                binding.rcNotifications.visibility = View.VISIBLE
                            } else {
                                binding.tvNothingTOShow.visibility = View.VISIBLE
                                b_2.u(this@ModeDetailFragment, R.string.no_App_running_in_Background, binding.tvNothingTOShow).tvOptimization.visibility = View.GONE
                            }
                            // The progress view hides whether or not any app qualified.
                            binding.fmProgress.visibility = View.GONE
                        }
                }

            }else {
                // The cached path applies the same display rules as the scan's main-thread step,
                // but without waiting for a scan.
                if (usageStatsAdapter!!.itemCount > 0) {
                    binding.rcNotifications.layoutManager = LinearLayoutManager(it)
                    binding.rcNotifications.adapter = usageStatsAdapter
                    binding.rcNotifications.visibility = View.VISIBLE
                } else {
                    binding.tvNothingTOShow.visibility = View.VISIBLE
                    b_2.u(this, R.string.no_App_running_in_Background, binding.tvNothingTOShow).tvOptimization.visibility=View.GONE
                }
                binding.fmProgress.visibility = View.GONE
            }
        }
    }
    /**
     * A SecurityException from changing the ringer is caught and only logged.
     */
    fun toggleRingerMode(context: Context) {
        // In the code shown, onActivityResult calls this only once Do Not Disturb access is
        // granted, or assumed below API 23.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                (context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode =
                    AudioManager.RINGER_MODE_SILENT
            } else {
                (context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode =
                    AudioManager.RINGER_MODE_NORMAL
            }
        } catch (ex: SecurityException) {
            Log.d("fdsfsfjlksf", "mute  Error $ex")
        }
    }
    /**
     * If automatic brightness is on, the mode is switched to manual before the level is written. A
     * failed mode read leaves -1 and takes the manual path. Levels outside 0..255 are ignored, and
     * write failures are only logged.
     */
    fun setScreenBrightness(context: Context,d: Int) {
        var mode = -1
        try {
            mode =
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (ex: Exception) {
        }
        // Example: d = 67 with automatic brightness on writes manual mode, then 67. d = 300 still
        // switches to manual mode but writes no level.
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            try {
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                val rangeOfBrightness = d in 0..255
                if (rangeOfBrightness) {
                    Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, d)
                }
            } catch (e: Exception) {
                Log.d("fdskfsjfsf", "Error -> $e")
            }

        } else {
            val rangeOfBrightness = d in 0..255
            if (rangeOfBrightness) {
                try {
                    val rangeOfBrightness = d in 0..255
                    if (rangeOfBrightness) {
                        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, d)
                    }
                } catch (e: Exception) {
                    Log.d("dsdfsdfsf", "Error $e")
                }
            }
        }
    }

    /**
     * Maps an index to milliseconds: 0→15 s, 1→30 s, 2→1 min, 3→2 min, 4→10 min and 5→30 min. Any
     * other index writes -1 unchanged.
     */
    fun setScreenTimeout(seconds: Int) {
        val screenTimeout: Int = when (seconds) {
            0->15000
            1->30000
            2->60000
            3->120000
            4->600000
            5->1800000
            else->-1
        }
        // From API 23, writing without write-settings access throws SecurityException. A null
        // activity gives a null resolver, and putInt then throws. Either exception is caught and
        // only logged.
        try {
            Settings.System.putInt(
                activity?.applicationContext?.contentResolver,
                Settings.System.SCREEN_OFF_TIMEOUT,
                screenTimeout
            )
        } catch (e: Exception) {
            Log.d("fsdsddsfsfd", "here screen timeout error -> $e")
        }
    }
    /**
     * Without usage access this shows the permission dialog. With access it opens the statistics
     * list straight away.
     */
    fun checkUsageAccess() {
        context?.let {
            if (!AppUtils.isUsageStatsGranted(it)) {
                activity?.let {
                    // The dialog is kept in usageAccessDialog so that onDestroyView and onDestroy
                    // can close it.
                    usageAccessDialog = AppUtils.createSimplePermissionDialog(it,
                        null,
                        getString(R.string.batteryUsage),
                        getString(R.string.usageAccessPermissionSettingDes),
                        2,
                        null,
                        null,
                        UsageAccessDialogListener(it,this)
                    )
                }
            } else {
             if(context!=null) {
                    binding.headerLayout.tvTitle.text = getString(R.string.batteryUsageStatistics)
                    startUsageSetting()
                }
            }
        }
    }
    /**
     * Sets the ringer (0 silent, 1 vibrate, 2 normal). Without Do Not Disturb access the change is
     * refused, and the notification policy settings open with request code 99 instead.
     */
    fun setRingerMode(mode: Int) {
        try {
            (requireContext().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = mode
        } catch (ex: SecurityException) {
            // requestCode here is the field, 99, which onActivityResult checks before retrying the
            // change.
            startActivityForResult(Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), requestCode, null)
        }
    }

    /** Turns Wi-Fi on or off where apps still may (below Android 10); failures are ignored. */
    fun setWifiEnabled(enabled: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                (requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = enabled
            } catch (ex: Exception) {
                Log.d("fdsfsfjlksf", "wifi  Error $ex")
            }
        }
    }

    /** A short vibration that confirms the mode change. */
    fun vibrate(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    /** ModeClickListener's name for showEnablingProgress. */
    fun updateModeState(text: String, enable: Boolean) = showEnablingProgress(text, enable)

    /** ModeClickListener's name for the shown mode's title. */
    val selectedMode: String get() = modeTitle

    /** Sets the empty-list text (LoadBackgroundAppsCoroutine) and hands back the binding. */
    fun showEmptyState(stringRes: Int, view: TextView): BatteryModesBinding = b_2.u(this, stringRes, view)

    /** Runs 200 ms after the usage-access settings open: the guide shown over that screen. */
    fun startBgSearch() {
        // Returns early when the fragment is detached, because both the intent and getString need
        // a context.
        val context = context ?: return
        val intent = Intent(context, VideoTutorialActivity::class.java)
        intent.putExtra("Title", getString(R.string.batteryUsage))
        intent.putExtra("Body", getString(R.string.usageAccessPermissionSettingDes))
        // REORDER_TO_FRONT brings an existing VideoTutorialActivity forward instead of starting a
        // second copy.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    /**
     * The listener is cleared after stopping, so calling this again does nothing.
     */
    fun stopWatchingAppOps() {
        // Casting to the nullable type yields null when activity is null, so AppOpsManager is not
        // called then.
        val usageStats = activity?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        val listener = appOpsListener
        if (listener != null && usageStats != null) {
            usageStats.stopWatchingMode(listener)
        }
        appOpsListener = null
    }
    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * The scan is cancelled because it writes to binding. The cache is cleared after super, so no
     * cached view survives into the next view.
     */
    override fun onDestroyView() {
        job?.cancel(null)
        // Unlike dismiss, cancel also fires the dialog's cancel listener, if one is set.
        usageAccessDialog?.cancel()
        warningDialog?.dismiss()
        super.onDestroyView()
        viewCache.clear()
    }

}
