/*
 * Shows a permissions screen with rows for file access, usage access, overlay, modify settings,
 * Bluetooth and notifications; each row swaps its enable label for a checked radio button and a
 * blue icon once an AppUtils check reports the grant. onViewCreated sets the first row states and
 * the click listeners. refreshPermissionState applies the checks again on every onResume, on every
 * onActivityResult and whenever AppUtils.permissionCallback runs. Clicking an enable label starts
 * a system settings screen or a runtime request, mostly after storing "isOutside". On the
 * isXiaomiDevice path, overlay also needs background popup and auto start, which overlayDialog
 * shows as a checklist that is updated or dismissed as grants change.
 */
package app.ui

import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.PermissionsBinding
import app.tallalia.utils.AppUtils
import dialogs.DialogButtonListener
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication

/**
 * Listens for clicks on the header back icon and on each enable label, and for app-ops changes on
 * the write-settings op, which onResume starts watching.
 */
class PermissionFragment : Fragment(), View.OnClickListener, AppOpsManager.OnOpChangedListener {

    /**
     * Assigned in onCreateView; every method that touches rows reads it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: PermissionsBinding
    /**
     * Created on the first onResume. Once it is non-null, later resumes skip registration, even if
     * startWatchingMode threw. onDestroy stops watching through it.
     */
    var appOpsManager: AppOpsManager? = null
    val viewCache: MutableMap<Any?, Any?> = mutableMapOf()
    /**
     * Holds the latest checklist dialog, built either in onActivityResult or in
     * showOverlayPermissionDialog; onActivityResult reads isShowing to choose between building and
     * updating it, and onDestroy dismisses it.
     */
    var overlayDialog: Dialog? = null

    companion object {
        /**
         * Passed to DelayedActionRunnable on the SDK 30+ storage click;
         * showOverlayPermissionDialog passes 1 instead.
         */
        const val defaultCode = 0
    }

    /**
     * Any change to the watched op for this package starts MainActivity; a null package name or
     * another package is ignored. requireActivity throws if the fragment is detached when the
     * callback arrives.
     */
    override fun onOpChanged(op: String?, packageName: String?) {

        if (packageName != null && packageName == activity?.packageName) {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the container attaches the returned root itself.
        binding = PermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every result refreshes all rows first, whatever its request code (200, 90, 333, 210 and
     * others get nothing more). Code 78, which showOverlayPermissionDialog uses for the overlay
     * settings screen, gets extra handling: on the isXiaomiDevice path the overlay row is marked
     * only once overlay, background popup and auto start are all granted; elsewhere overlay alone
     * suffices.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Stops when detached, since the later steps call requireContext, which would throw.
        val context = context ?: return



        refreshPermissionState()


        // Outcomes for code 78: no dialog showing, so build one if overlay is now granted and
        // return; dialog showing with a grant missing, so update or dismiss it and return; dialog
        // showing with all three granted, so dismiss it and mark the row below.
        if (requestCode == 78) {

            if (AppUtils.isXiaomiDevice()) {
                // No dialog showing (none yet, or the last one dismissed): build it only if
                // overlay was just granted. Either way return here, so the row itself is left to
                // refreshPermissionState.
                if (overlayDialog?.isShowing != true) {
                    // Overlay still denied after returning from settings: no dialog is built and
                    // the row stays unmarked.
                    if (AppUtils.canDrawOverlays(requireContext())) {


                        // Same set-up as in showOverlayPermissionDialog: a titleless dialog at
                        // full width and content height, with three read-only checkmarks for
                        // background popup, auto start and overlay.
                        overlayDialog = Dialog(requireContext(), R.style.UsageGuideTheme)
                        overlayDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                        overlayDialog?.setCancelable(true)
                        overlayDialog?.setContentView(R.layout.permission_dialog)
                        // setLayout comes after setContentView so the window is sized once content
                        // exists; window is force-unwrapped.
                        overlayDialog?.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Remove margins
                        val mainLayout = overlayDialog?.findViewById<FrameLayout>(R.id.home) as FrameLayout
                        // The cast requires the root FrameLayout's layout params to be
                        // MarginLayoutParams.
                        val constraint = mainLayout.layoutParams as ViewGroup.MarginLayoutParams
                        constraint.setMargins(0, 0, 0, 0)
                        mainLayout.layoutParams = constraint

                        // Each view is cast with as, so a layout that lacks one of these ids makes
                        // the cast throw before the dialog shows.
                        val iv_allow = overlayDialog?.findViewById<ImageView>(R.id.iv_allow) as ImageView
                        val tv_name = overlayDialog?.findViewById<TextView>(R.id.tv_name) as TextView
                        val tv_desc = overlayDialog?.findViewById<TextView>(R.id.tv_desc) as TextView
                        val btn_ok = overlayDialog?.findViewById<Button>(R.id.btn_ok_pdf) as Button
                        val iv_cross = overlayDialog?.findViewById<ImageView>(R.id.iv_cross) as ImageView
                        val cbBackground = overlayDialog?.findViewById<RadioButton>(R.id.cbBackground) as RadioButton
                        val cbLockScreen = overlayDialog?.findViewById<RadioButton>(R.id.cbLockScreen) as RadioButton
                        val cbPopWindow = overlayDialog?.findViewById<RadioButton>(R.id.cbPopWindow) as RadioButton
                        val cLBackground = overlayDialog?.findViewById<ConstraintLayout>(R.id.cLBackground) as ConstraintLayout

                        // cLBackground is shown explicitly, so the background row is part of this
                        // checklist.
                        cLBackground.visibility=View.VISIBLE
                        cbBackground.isChecked = AppUtils.isBackgroundPopupAllowed(requireContext())
                        cbLockScreen.isChecked = AppUtils.isAutoStartAllowed(requireContext())
                        cbPopWindow.isChecked = AppUtils.canDrawOverlays(requireContext())

                        // Not clickable, so the marks only mirror the AppUtils checks and the user
                        // cannot toggle them.
                        cbBackground.isClickable = false
                        cbLockScreen.isClickable = false
                        cbPopWindow.isClickable = false

                        tv_name.visibility = View.GONE
                        tv_desc.text = getString(R.string.Enabletheusing)
                        iv_allow.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_setting_permission))

                        // The close icon does not dismiss directly; 1000 ms later it checks the
                        // grants again. With background popup and auto start granted it stores
                        // ShouldShowOnLockScreen true and leaves the dialog open. With all three
                        // missing it dismisses and stores false. Any other mix only refreshes the
                        // marks; for example, overlay granted but the other two missing keeps the
                        // dialog open.
                        iv_cross.setOnClickListener {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (AppUtils.isBackgroundPopupAllowed(requireContext()) && AppUtils.isAutoStartAllowed(requireContext()))
                                    PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", true)
                                else if (!AppUtils.isBackgroundPopupAllowed(requireContext()) && !AppUtils.isAutoStartAllowed(requireContext()) && !AppUtils.canDrawOverlays(requireContext())){
                                    overlayDialog?.dismiss()
                                    PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", false)
                                } else{
                                    cbBackground.isChecked = AppUtils.isBackgroundPopupAllowed(requireContext())
                                    cbLockScreen.isChecked = AppUtils.isAutoStartAllowed(requireContext())
                                    cbPopWindow.isChecked = AppUtils.canDrawOverlays(requireContext())
                                }

                            }, 1000)
                        }
                        // OK dismisses without writing ShouldShowOnLockScreen.
                        btn_ok.setOnClickListener {
                            overlayDialog?.dismiss()
                        }
                        // These override the setCancelable(true) above, so back and outside taps
                        // cannot close it; only OK or the close-icon path can.
                        overlayDialog?.setCancelable(false)
                        overlayDialog?.setCanceledOnTouchOutside(false)
                        overlayDialog?.show()

                    }
                    return
                }
                // Ensure the preferences instance exists
                PrefsHelper.getInstance(context)
                // The dialog is showing and at least one of the three grants is still missing. Keep
                // it open with updated checkmarks unless all three are gone, and store false for
                // lock screen.
                if (!AppUtils.canDrawOverlays(requireContext()) ||
                    !AppUtils.isBackgroundPopupAllowed(requireContext()) ||
                    !AppUtils.isAutoStartAllowed(requireContext())) {

                    // Found again by id because the views from the building branch were locals of
                    // that block.
                    val cbBackground = overlayDialog?.findViewById<RadioButton>(R.id.cbBackground) as RadioButton
                    val cbLockScreen = overlayDialog?.findViewById<RadioButton>(R.id.cbLockScreen) as RadioButton
                    val cbPopWindow = overlayDialog?.findViewById<RadioButton>(R.id.cbPopWindow) as RadioButton

                    val backgroundAllowed = AppUtils.isBackgroundPopupAllowed(requireContext())
                    val autoStartAllowed = AppUtils.isAutoStartAllowed(requireContext())
                    val overlayAllowed = AppUtils.canDrawOverlays(requireContext())

                    // Example: only overlay granted means not all are missing, so the marks update
                    // and the dialog stays; false is stored in either case.
                    if (!backgroundAllowed && !autoStartAllowed && !overlayAllowed) {
                        overlayDialog?.dismiss()
                    } else{
                        cbBackground.isChecked = backgroundAllowed
                        cbLockScreen.isChecked = autoStartAllowed
                        cbPopWindow.isChecked = overlayAllowed
                    }

                    PrefsHelper.getInstance(context).putBoolean("ShouldShowOnLockScreen", false)

                    return
                }
                // Reached only with the dialog showing and all three grants present; control falls
                // through to mark the overlay row.
                overlayDialog?.dismiss()

            } else if (!AppUtils.canDrawOverlays(context)) {
                return
            }

            // Repeats what refreshPermissionState already set for overlay on this path.
            binding.tvDisplayOverOtherAppsEnable.visibility = View.GONE
            binding.DisplayOverOtherAppsRadioButton.visibility = View.VISIBLE
            binding.ivDisplayOverOtherAppsP.setImageResource(R.drawable.ic_overlay_apps_background_blue)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing permissionCallback stops AppUtils from calling refreshPermissionState on a
        // destroyed fragment.
        overlayDialog?.dismiss()
        AppUtils.permissionCallback = null

        // Errors from stopWatchingMode are only printed, so teardown continues.
        appOpsManager?.let {
            try {
                it.stopWatchingMode(this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * grantResults is ignored; each branch checks the live permission state itself. Request codes
     * other than 35 and 210 do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            35 -> {
                // Still without storage access: the row is left as it is, and only the preference
                // below is written on SDK 23 and above.
                if (!AppUtils.hasStorageAccess(requireContext())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val showWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        val showReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        // No rationale for either permission means the user asked not to be asked again
                        PrefsHelper.getInstance(requireContext())
                            .putBoolean("JUKNKDONOTASKPERMISSION", !showWriteRationale && !showReadRationale)
                    }
                    return
                }
                // Granted: the same three row changes refreshPermissionState makes for storage.
                binding.tvFileAccessPEnable.visibility = View.GONE
                binding.storageRadioButton.visibility = View.VISIBLE
                binding.ivFileAccessP.setImageResource(R.drawable.ic_file_background_blue)
            }
            // The Bluetooth row is handled only on SDK 31 and 32. Any other SDK hides it.
            210 -> {
                // Denied on 31 or 32: the row stays visible and keeps its enable label.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT in 31..32
                ) {
                    binding.clBluetoothPermission.visibility = View.VISIBLE
                    return
                }
                if (Build.VERSION.SDK_INT !in 31..32) {
                    binding.clBluetoothPermission.visibility = View.GONE
                    return
                }
                // Granted on 31 or 32: the label is hidden, the checked button and blue icon are
                // shown.
                binding.tvBluetoothPermissionEnable.visibility = View.GONE
                binding.BluetoothPermissionButton.visibility = View.VISIBLE
                binding.clBluetoothPermission.visibility = View.VISIBLE
                binding.ivBluetoothPermission.setImageResource(R.drawable.ic_blutooth_background_blue)
            }
        }
    }

    /**
     * Watcher registration comes before the refresh, and both come before super.onResume; the
     * refresh re-reads every grant so a change made in a settings screen shows on return.
     */
    override fun onResume() {
        if (appOpsManager == null) {
            appOpsManager = requireActivity().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            try {
                appOpsManager!!.startWatchingMode(
                    AppOpsManager.OPSTR_WRITE_SETTINGS, requireActivity().packageName,
                    this
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        refreshPermissionState()
        super.onResume()
    }

    /**
     * Storage, usage access and overlay rows are only moved to the granted look here, so a grant
     * withdrawn later does not reset them. The modify-settings row is set both ways, and the
     * notification state goes to NotificationIconUpdater.
     */
    fun refreshPermissionState() {
        val context = context ?: return //Returns if context is not available

        if (AppUtils.hasStorageAccess(context)) {
            binding.tvFileAccessPEnable.visibility = View.GONE
            binding.storageRadioButton.visibility = View.VISIBLE
            binding.ivFileAccessP.setImageResource(R.drawable.ic_file_background_blue)
        }


        // On SDK 31 and 32 the row is visible and shows its state, as onViewCreated shows it. On
        // any other SDK it is hidden.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT in 31..32
        ) binding.clBluetoothPermission.visibility = View.VISIBLE
        else if (Build.VERSION.SDK_INT in 31..32) {
            binding.tvBluetoothPermissionEnable.visibility = View.GONE
            binding.BluetoothPermissionButton.visibility = View.VISIBLE
            binding.clBluetoothPermission.visibility = View.VISIBLE
            binding.ivBluetoothPermission.setImageResource(R.drawable.ic_blutooth_background_blue)
        }
        else binding.clBluetoothPermission.visibility = View.GONE
        // Both branches set all three views, so this row also returns to its enable label if the
        // permission is withdrawn.
        if (AppUtils.canWriteSettings(context)) {
            binding.tvModifySettingEnable.visibility = View.GONE
            binding.ModifySettingRadioButton.visibility = View.VISIBLE
            binding.ivModifySettingP.setImageResource(R.drawable.ic_modify_setting_background_blue)
        }
        else {
            binding.tvModifySettingEnable.visibility = View.VISIBLE
            binding.ModifySettingRadioButton.visibility = View.GONE
            binding.ivModifySettingP.setImageResource(R.drawable.ic_modify_setting_background)
        }

        // Marked when overlay is allowed and either isXiaomiDevice is false or background popup
        // and auto start are also allowed. Example: overlay granted, auto start missing,
        // isXiaomiDevice true means the row is unchanged.
        if (AppUtils.canDrawOverlays(requireContext())) {
            if (!AppUtils.isXiaomiDevice()||(AppUtils.canDrawOverlays(requireContext()) && AppUtils.isBackgroundPopupAllowed(requireContext()) && AppUtils.isAutoStartAllowed(requireContext())) ){
                binding.tvDisplayOverOtherAppsEnable.visibility = View.GONE
                binding.DisplayOverOtherAppsRadioButton.visibility = View.VISIBLE
                binding.ivDisplayOverOtherAppsP.setImageResource(R.drawable.ic_overlay_apps_background_blue)
            }

        }

        if (AppUtils.isUsageStatsGranted(context)) {
            binding.tvUsageAccessPEnable.visibility = View.GONE
            binding.UsageAccessRadioButton.visibility = View.VISIBLE
            binding.ivUsageAccessP.setImageResource(R.drawable.ic_usage_access_background_blue)
        }
        // A new NotificationIconUpdater is made with this fragment on every refresh and given the
        // current notification grant.
        NotificationIconUpdater(this).invoke(AppUtils.hasNotificationPermission(context))

    }


    /**
     * Runs once per view: theme, header, first row states, SDK-dependent rows and listeners. The
     * row checks repeat refreshPermissionState, except that the notification row is set directly
     * here and the Bluetooth range is written as version > 30 && version < 33, which is the same
     * 31..32.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // activity!! throws if detached. The light status bar applies when the stored theme is
        // LIGHTMODE or AppUtils reports no dark mode.
        val isLightMode = PrefsHelper.getInstance(activity!!).getString("THEMEMODESD") == "LIGHTMODE"
        if (isLightMode || !AppUtils.isDarkMode(activity!!)) {
            activity?.window?.let { window ->
                AppUtils.setLightStatusBar(window,true)
            }

            // Apply status bar color later
            AppUtils.applyStatusBarColorLater(R.color.setting_bg, activity)
        }


        // Lets AppUtils request a refresh from outside this fragment; onDestroy sets it back to
        // null.
        AppUtils.permissionCallback = {
            refreshPermissionState()
        }

        // The radio buttons get no listener; only the back icon and the enable labels get this
        // fragment as listener below.
        binding.storageRadioButton.setOnClickListener(null)
        binding.UsageAccessRadioButton.setOnClickListener(null)
        binding.DisplayOverOtherAppsRadioButton.setOnClickListener(null)
        binding.ModifySettingRadioButton.setOnClickListener(null)
        binding.BluetoothPermissionButton.setOnClickListener(null)
        binding.NotificationPermissionButton.setOnClickListener(null)
        binding.headerLayout.moduleNameText.text = requireContext().resources.getText(R.string.manage_permissions)

        binding.headerLayout.backIcon.setImageResource(R.drawable.iv_back_black)
        binding.headerLayout.moduleNameText.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
        binding.headerLayout.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.setting_bg))
        binding.headerLayout.backIcon.setOnClickListener(this)
        if (AppUtils.isUsageStatsGranted(requireContext())) {
            binding.tvUsageAccessPEnable.visibility = View.GONE
            binding.UsageAccessRadioButton.visibility = View.VISIBLE
            binding.ivUsageAccessP.setImageResource(R.drawable.ic_usage_access_background_blue)
        }

        if (AppUtils.canDrawOverlays(requireContext())) {
            if (!AppUtils.isXiaomiDevice()||(AppUtils.canDrawOverlays(requireContext()) && AppUtils.isBackgroundPopupAllowed(requireContext()) && AppUtils.isAutoStartAllowed(requireContext())) ){
                binding.tvDisplayOverOtherAppsEnable.visibility = View.GONE
                binding.DisplayOverOtherAppsRadioButton.visibility = View.VISIBLE
                binding.ivDisplayOverOtherAppsP.setImageResource(R.drawable.ic_overlay_apps_background_blue)
            }

        }


        if (AppUtils.hasStorageAccess(requireContext())) {
            binding.tvFileAccessPEnable.visibility = View.GONE
            binding.storageRadioButton.visibility = View.VISIBLE
            binding.ivFileAccessP.setImageResource(R.drawable.ic_file_background_blue)
        }

        if (AppUtils.canWriteSettings(requireContext())) {
            binding.tvModifySettingEnable.visibility = View.GONE
            binding.ModifySettingRadioButton.visibility = View.VISIBLE
            binding.ivModifySettingP.setImageResource(R.drawable.ic_modify_setting_background_blue)
        }

        val version = Build.VERSION.SDK_INT

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_DENIED && version > 30 && version < 33
        ) {
            binding.clBluetoothPermission.visibility = View.VISIBLE
        } else if (version > 30 && version < 33) {
            binding.tvBluetoothPermissionEnable.visibility = View.GONE
            binding.BluetoothPermissionButton.visibility = View.VISIBLE
            binding.clBluetoothPermission.visibility = View.VISIBLE
            binding.ivBluetoothPermission.setImageResource(R.drawable.ic_blutooth_background_blue)
        } else binding.clBluetoothPermission.visibility = View.GONE

        // The notification row exists only above SDK 31. Denied shows it with its enable label,
        // granted shows the checked state, and lower SDKs hide it.
        if (!AppUtils.hasNotificationPermission(requireContext()) && Build.VERSION.SDK_INT > 31) {
            binding.clNotificationPermission.visibility = View.VISIBLE
        } else if (Build.VERSION.SDK_INT > 31) {
            binding.tvNotificationPermissionEnable.visibility = View.GONE
            binding.NotificationPermissionButton.visibility = View.VISIBLE
            binding.clNotificationPermission.visibility = View.VISIBLE
            binding.ivNotificationPermission.setImageResource(R.drawable.notification_icon_blue)
        } else binding.clNotificationPermission.visibility = View.GONE

        // From SDK 30 the file row uses the all-files wording, and below it the storage-permission
        // wording, matching the SDK split in onClick.
        if (Build.VERSION.SDK_INT >= 30){
            binding.tvFilesAccessP.text = getString(R.string.permission_request)
            binding.tvDesFilesAccessP.text = getString(R.string.fileAccessDes)
        }else{
            binding.tvFilesAccessP.text = getString(R.string.storagePermission)
            binding.tvDesFilesAccessP.text = getString(R.string.fileAccessDesBellowEleven)
        }

        binding.tvFileAccessPEnable.setOnClickListener(this);

        binding.tvUsageAccessPEnable.setOnClickListener(this);
        binding.tvDisplayOverOtherAppsEnable.setOnClickListener(this);
        binding.tvModifySettingEnable.setOnClickListener(this);
        binding.tvBluetoothPermissionEnable.setOnClickListener(this);
        binding.tvNotificationPermissionEnable.setOnClickListener(this);
        // The root becomes focusable in touch mode and takes focus so that its key events reach
        // the NoOpKeyListener.
        binding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(NoOpKeyListener())
        }
    }

    /**
     * Acts only when the activity back stack has entries. count!! throws if there is no activity.
     * The pop runs directly if MainApplication.interAdPair is null, if the ad is not loaded, or if
     * showAd returns false; otherwise it waits for the ad callback.
     */
    fun showInterstitialAd() {
        // check the count

        val count=activity?.supportFragmentManager?.backStackEntryCount


        if (count!! > 0) {

            // The pop runs 100 ms later and checks the activity and the back stack count again
            // first, so a detached fragment or an empty stack pops nothing.
            val proceedToNextActivity: () -> Unit = proceedToNextActivity@{
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity != null &&
                        requireActivity().supportFragmentManager.backStackEntryCount>0
                    ) {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                }, 100)
            }

            // With no ad holder, the pop is scheduled and the method returns before any callback
            // is set.
            val adManager = (activity?.application as MainApplication).interAdPair ?: run {
                proceedToNextActivity()
                return
            }


            activity?.let { safeActivity ->
                if (adManager.isLoaded()) {
                    if (!adManager.showAd(safeActivity, false)) {
                        activity?.runOnUiThread { proceedToNextActivity() }
                    }
                } else {
                    activity?.runOnUiThread {
                        proceedToNextActivity()
                    }
                }

                // Set after every branch of the block, including one that already scheduled a pop;
                // the stack check inside proceedToNextActivity keeps a second call from popping an
                // empty stack.
                adManager.setAdCallback {
                    proceedToNextActivity()
                }
            }
        }
    }

    /**
     * Matches the clicked view against binding views: the back icon goes to showInterstitialAd,
     * and each enable label starts its own permission flow.
     */
    override fun onClick(v: View) {
        if (v == binding.headerLayout.backIcon) {
            showInterstitialAd()

            return
        }
        if (v === binding.tvFileAccessPEnable) {
            // isOutside is stored before the granted check, so it is written even when the click
            // then returns.
            PrefsHelper.getInstance(requireContext()).putBoolean("isOutside", true)
            if (AppUtils.hasStorageAccess(requireContext())) return
            // SDK 30 and up: AppUtils.requestAllFilesAccess, then DelayedActionRunnable with
            // defaultCode after 200 ms.
            if (Build.VERSION.SDK_INT >= 30) {
                AppUtils.requestAllFilesAccess(requireContext(),this)
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(this, defaultCode), 200)

            } else {
                // Below SDK 30: if JUKNKDONOTASKPERMISSION is true, as onRequestPermissionsResult
                // sets it for code 35, a dialog offers the app details screen with request code
                // 200; otherwise AppUtils.requestAllFilesAccess is called again.
                val isStoragePermission = PrefsHelper.getInstance(requireContext()).getBoolean("JUKNKDONOTASKPERMISSION")
                if (isStoragePermission!!) {
                    AppUtils.createSimplePermissionDialog(requireActivity(), getString(R.string.warning), getString(R.string.storagePermission),getString(R.string.storage_permission_text),0, getString(R.string._continue),getString(R.string._continue), object : DialogButtonListener {
                        override fun onButtonClick(dialog: Dialog, view: View) {
                            // Only btn_ok_pdf and iv_cross reach dismiss; any other view id
                            // returns with the dialog left open.
                            when (view.id) {
                                R.id.btn_ok_pdf -> {
                                    PrefsHelper.getInstance(requireContext()).putBoolean("isOutside",true)
                                    val myAppSettings = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                    myAppSettings.data = Uri.fromParts("package", activity?.packageName, null)
                                    startActivityForResult(myAppSettings, 200)

                                }
                                R.id.iv_cross -> {

                                }
                                else -> return
                            }
                            dialog.dismiss()
                        }
                    })


                    return

                } else {
                    AppUtils.requestAllFilesAccess(requireContext(),this)
                }
            }
        } else if (v == binding.tvUsageAccessPEnable) {

            // Already granted returns. Otherwise usage access settings open with request code 90,
            // and PermissionTutorialRunnable(6, this) is posted after 200 ms.
            if (AppUtils.isUsageStatsGranted(requireContext())) return
            if (context != null) {
                PrefsHelper.getInstance(requireContext()).putBoolean("isOutside",true)
                val usageAccess = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivityForResult(usageAccess, 90)
            }
            Handler(Looper.getMainLooper()).postDelayed(PermissionTutorialRunnable(6, this), 200)

        } else if (v == binding.tvDisplayOverOtherAppsEnable) {
            // isXiaomiDevice path: with all three grants present, store ShouldShowOnLockScreen
            // true and stop; otherwise showOverlayPermissionDialog builds the checklist if overlay
            // is granted or opens overlay settings. Elsewhere overlay alone decides.
            if (AppUtils.isXiaomiDevice()) {
                PrefsHelper.getInstance(requireContext()).putBoolean("isOutside",true)
                if (AppUtils.canDrawOverlays(requireContext()) && AppUtils.isBackgroundPopupAllowed(
                        requireContext()
                    ) && AppUtils.isAutoStartAllowed(requireContext())
                ) {
                    PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", true)
                    return
                }
                showOverlayPermissionDialog()

            } else if (AppUtils.canDrawOverlays(requireContext())) {

                PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", true)
                return


            } else {
                showOverlayPermissionDialog()
            }
        } else if (v == binding.tvModifySettingEnable) {
            // Already granted returns before isOutside is stored, unlike the storage row.
            if (AppUtils.canWriteSettings(requireContext())) return
            val permitApp = PrefsHelper.getInstance(requireContext())
            permitApp.putBoolean("isOutside",true)

            // Check if Android version is Marshmallow or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:${activity?.packageName}")
                // Request code 333 comes back through onActivityResult, which refreshes the rows
                // for it.
                startActivityForResult(intent, 333)
            } 
            // Posted whatever the SDK, even when no settings intent was started.
            Handler(Looper.getMainLooper()).postDelayed(ActionRunner(1, this), 200)
        } else if (v === binding.tvBluetoothPermissionEnable) {

            // BLUETOOTH_CONNECT exists from SDK 31 (S). When already
            // granted, or below S, the click does nothing.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {

                // BLUTOOTHPERMISSION is read but not written in this class. Below 2, the runtime
                // request is made through the activity with code 202, so its result goes to the
                // activity rather than to this fragment's onRequestPermissionsResult. At 2 or
                // more, a dialog leads to app details instead.
                val bluetoothPermissionCount = PrefsHelper.getInstance(requireContext()).getInt("BLUTOOTHPERMISSION")!!
                if (bluetoothPermissionCount < 2) {
                    ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 202)
                    return
                }
                PrefsHelper.getInstance(requireContext()).putBoolean("isOutside", true)
                AppUtils.createSimplePermissionDialog(requireActivity(), getString(R.string.warning), getString(R.string.BluetoothPermission),getString(R.string.BlutoothPermissionDes),0, getString(R.string._continue),getString(R.string._continue), object : DialogButtonListener {
                    override fun onButtonClick(dialog: Dialog, view: View) {
                        when (view.id) {
                            R.id.btn_ok_pdf -> {

                                val myAppSettings = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                myAppSettings.data = Uri.fromParts("package", activity?.packageName, null)
                                // Code 210 from this screen returns through onActivityResult,
                                // whose refresh updates the Bluetooth row.
                                startActivityForResult(myAppSettings, 210)


                            }
                            R.id.iv_cross -> {

                            }
                            else -> return
                        }
                        dialog.dismiss()
                    }
                })


            }
        } else if (v == binding.tvNotificationPermissionEnable) {
            // Only above SDK 31 and while denied; the request goes to
            // AppUtils.permissionRequestCallback with "outside", and nothing happens if that
            // callback is null.
            if (!AppUtils.hasNotificationPermission(requireContext()) && Build.VERSION.SDK_INT > 31) {
                AppUtils.permissionRequestCallback?.invoke("outside")
            }
        }
    }


    /**
     * Overlay granted with isXiaomiDevice true: build and show the checklist dialog. Overlay
     * granted otherwise: nothing. Not granted: store isOutside, open overlay settings for this
     * package with request code 78, which onActivityResult handles, then post
     * DelayedActionRunnable(this, 1) after 200 ms; if starting the intent throws, the error is
     * logged and nothing is posted.
     */
    fun showOverlayPermissionDialog() {
        if (AppUtils.canDrawOverlays(requireContext())) {

            if (AppUtils.isXiaomiDevice()) {
                // Each call assigns a new dialog to overlayDialog; the checklist set-up matches
                // the one in onActivityResult.
                overlayDialog = Dialog(requireContext(), R.style.UsageGuideTheme)
                overlayDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                overlayDialog?.setCancelable(true)
                overlayDialog?.setContentView(R.layout.permission_dialog)
                overlayDialog?.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Remove margins
                val mainLayout = overlayDialog?.findViewById<FrameLayout>(R.id.home) as FrameLayout
                val constraint = mainLayout.layoutParams as ViewGroup.MarginLayoutParams
                constraint.setMargins(0, 0, 0, 0)
                mainLayout.layoutParams = constraint

                val iv_allow = overlayDialog?.findViewById<ImageView>(R.id.iv_allow) as ImageView
                val tv_name = overlayDialog?.findViewById<TextView>(R.id.tv_name) as TextView
                val tv_desc = overlayDialog?.findViewById<TextView>(R.id.tv_desc) as TextView
                val btn_ok = overlayDialog?.findViewById<Button>(R.id.btn_ok_pdf) as Button
                val iv_cross = overlayDialog?.findViewById<ImageView>(R.id.iv_cross) as ImageView
                val cbBackground = overlayDialog?.findViewById<RadioButton>(R.id.cbBackground) as RadioButton
                val cbLockScreen = overlayDialog?.findViewById<RadioButton>(R.id.cbLockScreen) as RadioButton
                val cbPopWindow = overlayDialog?.findViewById<RadioButton>(R.id.cbPopWindow) as RadioButton
                val cLBackground = overlayDialog?.findViewById<ConstraintLayout>(R.id.cLBackground) as ConstraintLayout

                cLBackground.visibility=View.VISIBLE
                cbBackground.isChecked = AppUtils.isBackgroundPopupAllowed(requireContext())
                cbLockScreen.isChecked = AppUtils.isAutoStartAllowed(requireContext())
                cbPopWindow.isChecked = AppUtils.canDrawOverlays(requireContext())

                cbBackground.isClickable = false
                cbLockScreen.isClickable = false
                cbPopWindow.isClickable = false

                tv_name.visibility = View.GONE
                tv_desc.text = getString(R.string.Enabletheusing)
                iv_allow.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_setting_permission))

                // Same delayed close-icon rules as the dialog built in onActivityResult: both
                // extra grants store true, all three missing dismisses and stores false, any other
                // mix refreshes the marks.
                iv_cross.setOnClickListener {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (AppUtils.isBackgroundPopupAllowed(requireContext()) && AppUtils.isAutoStartAllowed(requireContext()))
                            PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", true)
                        else if (!AppUtils.isBackgroundPopupAllowed(requireContext()) && !AppUtils.isAutoStartAllowed(requireContext()) && !AppUtils.canDrawOverlays(requireContext())){
                            overlayDialog?.dismiss()
                            PrefsHelper.getInstance(requireContext()).putBoolean("ShouldShowOnLockScreen", false)
                        } else{
                            cbBackground.isChecked = AppUtils.isBackgroundPopupAllowed(requireContext())
                            cbLockScreen.isChecked = AppUtils.isAutoStartAllowed(requireContext())
                            cbPopWindow.isChecked = AppUtils.canDrawOverlays(requireContext())
                        }

                    }, 1000)
                }
                btn_ok.setOnClickListener {
                    overlayDialog?.dismiss()        }
                // Non-cancelable as in onActivityResult; OK or the close-icon path are the only
                // ways out.
                overlayDialog?.setCancelable(false)
                overlayDialog?.setCanceledOnTouchOutside(false)
                overlayDialog?.show()
            }
        } else {
            if (activity != null) {
                PrefsHelper.getInstance(requireContext()).putBoolean("isOutside", true)

                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity?.packageName}")
                )
                    try {
                        startActivityForResult(intent, 78)

                    } catch (e: Exception) {
                        Log.d("adsajdklda", "Error ${e.message}")
                        return
                    }
                Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(this, 1), 200)
            }
        }
    }
}
