/*
 * Scans the device's installed apps and their sizes, shows data-partition storage use, and lets
 * the user pick apps to uninstall one after another through the system uninstaller. onViewCreated
 * wires the listeners, looks up the package-size method by reflection and calls startScan.
 * startScan reads StatFs, resets the selection and starts a pulsing animation. Small callable
 * classes each take the fragment and write one stage of the scan (progress, finished totals, empty
 * message, done state) to its views. appList, selectedApps, selectedSize and uninstallIndex are
 * shared state: onItemChecked keeps the selection total in step, and onActivityResult advances
 * through selectedApps before rescanning.
 */
package app.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageStats
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import kotlinx.coroutines.delay
import android.content.pm.IPackageStatsObserver
import java.util.Locale
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.wrappers.loadNativeAd
import app.binding.AppManagerBinding
import app.boost.ui.PhoneBoostAdapter
import app.prefs.PrefsHelper
import app.tasks2.UiTask
import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.dev.bytes.adsmanager.NativeAdPair
import callbacks.AppActionListener
import kotlinx.coroutines.Job
import java.lang.reflect.Method

class AppManagerFragment : Fragment(), AppActionListener {
    /**
     * Sets the bar's maximum to the package count, so later progress values (a package index) fill
     * the bar directly; an empty list gives a maximum of 0.
     */
    private class SetMaxProgressCoroutine(
        private val fragment: AppManagerFragment,
        private val packages: List<PackageInfo>
    ) {
        operator fun invoke() {
            fragment.binding!!.scanLayout.progressBar.max = packages.size
        }
    }

    /**
     * Gets the result of the reflective getPackageSizeInfo call and stores code plus data plus
     * cache size, for example 10 MB + 4 MB + 1 MB gives 15 MB. The write holds info's monitor, so
     * readers that also lock on info see a whole value.
     */
    private class PackageSizeObserver(private val info: AppInfo) : IPackageStatsObserver.Stub() {
        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
            synchronized(info) {
                info.pkgSize = pStats.codeSize + pStats.dataSize + pStats.cacheSize
            }
        }
    }

    private class ProgressUpdateCoroutine(
        private val fragment: AppManagerFragment,
        private val progress: Int,
        private val packages: List<PackageInfo>,
        private val packageName: String
    ) {
        operator fun invoke() {
            if (fragment.context != null) {
                // For example, progress 3 of 12 packages gives 25. The status bar is blue below 25,
                // the warning colour from 25 and red from 75.
                val progressPercentage = (progress.toDouble() / packages.size * 100).toInt()
                fragment.binding!!.scanLayout.tvPercent.text = progressPercentage.toString()
                fragment.binding!!.scanLayout.progressBar.progress = progress
                fragment.binding!!.scanLayout.tvPackageName.text = packageName
                // A percentage outside 0..100 matches no branch, so the status colour stays as it
                // was.
                when (progressPercentage) {
                    in 0 until 25 -> fragment.setStatusBarTheme(R.color.blue)
                    in 25 until 75 -> fragment.setStatusBarTheme(R.color.main_btn_warn)
                    in 75..100 -> fragment.setStatusBarTheme(R.color.red)
                }
            }
        }
    }

    /**
     * Finishes a scan on screen. It writes free and total space, colours the theme by used space
     * and shows the app count. It then fills the adapter or shows the empty message, hides the
     * scan overlay, pauses the pulse and reveals the result container. Because of the delay, it
     * must be called from a coroutine.
     */
    private class SpaceUpdateCoroutine(
        private val fragment: AppManagerFragment
    ) {
        suspend operator fun invoke() {
            if (fragment.context == null) return
            fragment.binding!!.tvAvailableSpace.text = AppUtils.formatFileSize(fragment.availableBytes)
            // Used space as a percentage, with a float divisor to avoid integer division: 64 GB
            // total with 16 GB free gives 75, which is red. If StatFs failed and both are 0, the
            // result is NaN, every comparison below is false, and the colour falls to red.
            val percentage = 100 * ((fragment.totalBytes - fragment.availableBytes) / fragment.totalBytes.toFloat())

            delay(100)

            // Below 41 is blue, 41 up to 70 is the warning colour, and 70 or more is red.
            val color = when {
                percentage < 41f -> R.color.blue
                percentage < 70f -> R.color.main_btn_warn
                else -> R.color.red
            }
            fragment.setStatusBarTheme(color)

            fragment.binding!!.tvTotalSpace.text = fragment.getString(R.string.totalSpace) + " " + AppUtils.formatFileSize(fragment.totalBytes)
            fragment.isScanning = false
            fragment.binding!!.tvAppCount.text = fragment.getString(R.string.emptySpace) + fragment.appList.size
            // This section runs only when externalTotalBytes is positive. When it runs, it
            // replaces the total-space text set above.
            if (fragment.externalTotalBytes > 0) {
                val relativeSizeSpanLarge = RelativeSizeSpan(0.3f)
                // Size in decimal units (1 KB = 1000 B)
                val size = fragment.externalTotalBytes
                val kb = 1000L
                val mb = kb * 1000L
                // gb is 1000 × 1000 × 1000 bytes.
                val gb = kb * mb
                // Examples: 2,500,000,000 gives "2.5 GB"; 150,000,000 gives 150 MB, which is over
                // 100 and so drops the decimal ("150 MB"); 5,500 gives "5.5 KB"; 999 gives "999
                // B".
                val abbreviatedFileSize = when {
                    size >= gb -> String.format(Locale("en-GB"), "%.1f GB", size.toFloat() / gb)
                    size >= mb -> {
                        val value = size.toFloat() / mb
                        String.format(Locale("en-GB"), if (value > 100f) "%.0f MB" else "%.1f MB", value)
                    }
                    size >= 1000L -> {
                        val value = size.toFloat() / 1000L
                        String.format(Locale("en-GB"), if (value > 100f) "%.0f KB" else "%.1f KB", value)
                    }
                    else -> String.format(Locale("en-GB"), "%d B", size)
                }
                val spannableString = SpannableStringBuilder(abbreviatedFileSize)
                // Shrinks everything from the space before the unit to the end, so "2.5 GB" shows
                // the unit at 30% size. Every format above contains a space, so indexOf finds one.
                spannableString.setSpan(
                    relativeSizeSpanLarge,
                    abbreviatedFileSize.indexOf(' '),
                    abbreviatedFileSize.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                fragment.binding!!.tvTotalSpace.text = SpannableStringBuilder(fragment.getString(R.string.totalSpace) + " ").append(spannableString)
            }

            // A non-empty result refreshes the adapter; otherwise only the no-app message is
            // shown.
            if (fragment.appList.size > 0) {
                (fragment.adapter)?.updateData(fragment.appList)
            } else {
                showResult(fragment, fragment.getString(R.string.no_app_found))
            }

            fragment.binding!!.scanLayout.scanContainer.visibility = View.GONE
            val scanDialog = fragment.scanDialog
            if (scanDialog != null && scanDialog.isShowing) {
                scanDialog.dismiss()
            }
            val progressAnimator = fragment.progressAnimator
            progressAnimator?.pause()

            fragment.isScanning = false
            val dialog = fragment.scanDialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            fragment.binding!!.resultLayout.resultContainer.visibility = View.VISIBLE
        }
    }

    private class EmptyListMessageCoroutine(
        private val fragment: AppManagerFragment
    ) {
        operator fun invoke() {
            showResult(fragment, fragment.getString(R.string.no_app_found))
        }
    }

    /**
     * Clears the application's interstitial pair and then runs the callback. showInterstitialAd
     * uses it both when the ad closes and when no ad is shown.
     */
    private class ClearMainAppRunnable(
        private val fragment: AppManagerFragment,
        private val callback: () -> Unit
    ) : Runnable {
        override fun run() {
            (fragment.activity?.application as? MainApplication)?.interAdPair = null
            callback()
        }
    }

    /**
     * Shows the done view and hides the content, then after 200 ms switches back to the loading
     * layout and dismisses the scan dialog. The posted block checks context again because the
     * fragment can detach during the wait.
     */
    private class ClearMainAppCallback(
        private val fragment: AppManagerFragment
    ) : () -> Unit {
        override fun invoke() {
            (fragment.activity?.applicationContext as? MainApplication)?.interAdPair = null
            if (fragment.context != null) {
                fragment.binding!!.resultLayout.doneLayout.visibility = View.VISIBLE
                fragment.binding!!.resultLayout.loadingLayout.visibility = View.GONE
                fragment.binding!!.resultLayout.animationView.pauseAnimation()
                fragment.binding!!.resultLayout.doneText.visibility = View.VISIBLE
                fragment.binding!!.contentLayout.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    if (fragment.context != null) {
                        fragment.binding!!.resultLayout.doneLayout.visibility = View.GONE
                        fragment.binding!!.resultLayout.loadingLayout.visibility = View.VISIBLE
                        fragment.binding!!.resultLayout.doneText.visibility = View.GONE
                        fragment.dismissScanDialog()
                    }
                }, 200)
            }
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppManagerBinding

    /**
     * The apps the user has checked; selectedSize always holds the sum of their pkgSize, and
     * startScan empties both.
     */
    @JvmField
    var selectedApps = ArrayList<AppInfo>()

    /**
     * Scan results; their count drives the app-count text and whether select-all appears checked.
     */
    @JvmField
    var appList = ArrayList<AppInfo>()

    @JvmField
    var adapter: PhoneBoostAdapter? = null

    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var isScanning = false

    /**
     * Position in selectedApps of the app now being uninstalled; onActivityResult advances it by
     * one per returned result.
     */
    @JvmField
    var uninstallIndex = 0

    @JvmField
    var selectedSize = 0L

    @JvmField
    var availableBytes = 0L

    /**
     * Filled from StatFs of the data directory in startScan. externalTotalBytes replaces the
     * total-space text only when it is positive.
     */
    var totalBytes = 0L
    var externalTotalBytes = 0L
    var totalAppsSize = 0L
    var counter = 0
    /**
     * Main-thread handler for the post-uninstall steps; onDestroyView removes everything queued on
     * it, so a pending rescan never runs on a destroyed view.
     */
    val dialogHandler = Handler(Looper.getMainLooper())
    var animator: ValueAnimator? = null
    val progressAnimator: ValueAnimator?
        get() = animator
    val scanDialog: Dialog?
        get() = dialog
    var slideAnimation: TranslateAnimation? = null
    var scanJob: Job? = null
    /**
     * Null when the reflective lookup in onViewCreated fails.
     */
    var pkgSizeMethod: Method? = null
    val packageManager: PackageManager?
        get() = activity?.packageManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching (false) because the fragment manager adds the returned root
        // itself.
        binding = AppManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow and the system back both run the same exit action. The back callback is
        // tied to viewLifecycleOwner, so it goes away with the view.
        binding.ivBack.setOnClickListener { AppManagerExitAction(this).invoke() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppManagerExitAction(this@AppManagerFragment).invoke()
            }
        })
        binding.contentLayout.scrollView.setOnScrollChangeListener(ScrollElevationListener(0, this))
        adapter = PhoneBoostAdapter(requireContext(), appList, this, true)
        binding.appRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.appRecyclerView.adapter = adapter
        binding.selectAllCheckBox.setOnCheckedChangeListener(CheckChangeListener(0, this))
        binding.btnUninstall.setOnClickListener { ActionRunnable(this, 0).run() }
        // getPackageSizeInfo is looked up by reflection, and any failure leaves pkgSizeMethod
        // null.
        pkgSizeMethod = try {
            PackageManager::class.java.getMethod("getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java)
        } catch (e: Exception) {
            null
        }
        startScan()
    }

    override fun onDestroyView() {
        // Stops the scan job, the pulse animator and queued handler work before the view is torn
        // down.
        scanJob?.cancel(null)
        animator?.cancel()
        dialogHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Scans the installed user apps with their sizes (UiTask kind 2 launches AppListLoader). */
    fun startScan() {
        try {
            // If StatFs throws, the byte counts keep their previous values, which are 0 on the
            // first scan.
            val stat = StatFs(Environment.getDataDirectory().path)
            totalBytes = stat.blockCountLong * stat.blockSizeLong
            availableBytes = stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Resets the counter, lists and selection totals, so a rescan after uninstalling starts
        // from nothing selected.
        counter = 0
        appList.clear()
        selectedApps.clear()
        selectedSize = 0L
        binding.tvSelectedCount.text = "0"
        binding.tvSelectedSize.text = ""
        AppUtils.launchWithCallback(lifecycleScope, activity) { AppCountUpdater(this).invoke(it) }
        isScanning = true
        setStatusBarTheme(R.color.blue)
        binding.scanLayout.scanContainer.visibility = View.VISIBLE
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.contentLayout.scrollView.visibility = View.VISIBLE
        binding.resultLayout.loadingLayout.visibility = View.GONE
        binding.scanAnimation.playAnimation()
        // Pulses the percent text between full and 40% opacity, 600 ms each way, until it is
        // cancelled in onDestroyView or paused when the scan finishes.
        animator = ObjectAnimator.ofFloat(binding.scanLayout.tvPercent, View.ALPHA, 1f, 0.4f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        UiTask(2, this).run()
        // Runs only if a slide animation has been assigned to the field.
        slideAnimation?.let { binding.scanLayout.tvPackageName.startAnimation(it) }
    }

    /** A row's checkbox (PhoneBoostAdapter): the selection, its count and size follow. */
    override fun onItemChecked(position: Int, appInfo: AppInfo) {
        // The contains check stops a row checked twice from being counted twice, and remove
        // returning false stops a double subtraction. Checking A (10 MB) and B (5 MB) gives 15 MB;
        // unchecking A leaves 5 MB.
        if (appInfo.isChecked) {
            if (!selectedApps.contains(appInfo)) {
                selectedApps.add(appInfo)
                selectedSize += appInfo.pkgSize
            }
        } else if (selectedApps.remove(appInfo)) {
            selectedSize -= appInfo.pkgSize
        }
        binding.tvSelectedCount.text = selectedApps.size.toString()
        binding.tvSelectedSize.text = AppUtils.formatFileSize(selectedSize)
        // The appList.isNotEmpty() check keeps an empty list from showing select-all as checked,
        // since 0 equals 0.
        binding.selectAllCheckBox.isChecked = appList.isNotEmpty() && selectedApps.size == appList.size
    }

    /** The system uninstaller returned (request 1, started by BatchUninstallListener): the next app, or the end. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of request 1 are handled, and only while attached.
        if (requestCode != 1 || context == null) return
        // The result code is not read, so the chain moves to the next app whether or not the
        // previous uninstall went ahead.
        uninstallIndex++
        if (uninstallIndex < selectedApps.size) {
            binding.currentIndexText.text = (uninstallIndex + 1).toString()
            binding.uninstallTitleText.text = getString(R.string.uninstall) + " " + selectedApps[uninstallIndex].appName
            PrefsHelper.getInstance(requireContext()).putBoolean("isOutside", true)
            val intent = Intent("android.intent.action.UNINSTALL_PACKAGE")
            intent.data = Uri.parse("package:" + selectedApps[uninstallIndex].packname)
            // RETURN_RESULT makes the uninstaller report back, so this method runs again for each
            // app. With three selected apps, indexes 1 and 2 are launched here, and index 3 ends
            // the chain.
            intent.putExtra("android.intent.extra.RETURN_RESULT", true)
            startActivityForResult(intent, 1, null)
        } else {
            // After the last app, the list header, action and bottom layouts come back, select-all
            // is re-enabled and unchecked, and the rows become checkable again.
            binding.uninstallProgressLayout.visibility = View.GONE
            binding.progressLabelLayout.visibility = View.GONE
            binding.listHeaderLayout.visibility = View.VISIBLE
            binding.scanStatusLayout.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.VISIBLE
            binding.bottomButtonLayout.visibility = View.VISIBLE
            binding.selectAllView.isClickable = true
            binding.selectAllView.isEnabled = true
            binding.selectAllCheckBox.isChecked = false
            adapter?.checkboxEnabled = true
            // Both steps go through dialogHandler, so onDestroyView can drop them. The rescan
            // follows 400 ms after the first step is posted.
            dialogHandler.post(ActionRunnable(this, 1))
            dialogHandler.postDelayed({ if (context != null) startScan() }, 400)
        }
    }

    /** The interstitial when one is loaded, then the done state (ClearMainAppRunnable / ClearMainAppCallback). */
    fun showInterstitialAd() {
        // With no activity nothing happens. A loaded ad runs done when its full-screen content
        // closes; if showAd returns false or no ad is loaded, done runs at once.
        val act = activity ?: return
        val done = ClearMainAppRunnable(this, ClearMainAppCallback(this))
        val ad = (act.application as? MainApplication)?.interAdPair
        if (ad != null && ad.isLoaded()) {
            ad.interAM?.setFullScreenContentCallback(FullScreenAdListener { done.run() })
            if (ad.showAd(act)) return
        }
        done.run()
    }

    /**
     * Applies one colour to the header, the scan overlay and the status bar; it does nothing while
     * detached.
     */
    fun setStatusBarTheme(colorRes: Int) {
        val ctx = context ?: return
        val color = androidx.core.content.ContextCompat.getColor(ctx, colorRes)
        binding.headerLayout.setBackgroundColor(color)
        binding.scanLayout.scanContainer.setBackgroundColor(color)
        AppUtils.applyStatusBarColor(colorRes, activity)
    }

    fun dismissScanDialog() {
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    fun attachNativeAd() = attachNativeAd(this)

    fun showToast(textRes: Int) {
        val ctx = context ?: return
        Toast.makeText(ctx, textRes, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Shows a native ad under the results when one loads (none does here). */
        @JvmStatic
        fun attachNativeAd(fragment: AppManagerFragment) {
            // The context is captured once. The load callback checks the fragment's context again
            // before filling adContainer, so a late ad is dropped after detach.
            val ctx = fragment.context ?: return
            loadNativeAd(ctx, ADUnitPlacements.MM_Direct_Native_AD, null) { nativeAd ->
                if (fragment.context != null) {
                    NativeAdPair(nativeAd).populate(ctx, R.layout.ad_unified_exit, fragment.binding.adContainer)
                    fragment.binding.adContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}

/** The empty-list message of the app manager. */
fun showResult(fragment: AppManagerFragment, message: String) {
    // Does nothing when the fragment is detached; otherwise it shows the empty container with the
    // given text.
    if (fragment.context == null) return
    fragment.binding.emptyLayout.emptyContainer.visibility = View.VISIBLE
    fragment.binding.emptyLayout.tvEmptyMessage.text = message
}
