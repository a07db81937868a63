/*
 * Runs an app security scan screen: setupViews starts AppScanManager with a ScanCallback, which
 * spaces progress out into uiHandler messages, and ScanMessageCallback updates the progress bar
 * and collects apps with a risk value of 6 or more into foundApps and uninstallQueue. Completion
 * shows those apps through AppListAdapter. Uninstalls then run one at a time through
 * startActivityForResult and are advanced from onActivityResult using uninstallIndex and
 * uninstallOffset. startScan, despite its name, switches to the done screen and posts follow-up
 * work. Exits go through runAfterAd so that an interstitial held in MainApplication.interAdPair
 * can show first; the small Runnable and function classes serve as callbacks for these steps.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import app.binding.CloudScanBinding
import app.boost.ui.ActionClickListener
import app.boost.ui.CheckBoxClickListener
import app.tasks2.UiTask
import app.ads.wrappers.inflateAdView
import app.ads.wrappers.loadNativeAd
import app.ads.wrappers.populateAdView
import app.prefs.PrefsHelper
import app.junk.DialogClickListener

import batterysaver.dev.bytes.adsmanager.ADUnitPlacements
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainActivity

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.trustlook.sdk.cloudscan.AppScanManager
import com.trustlook.sdk.data.AppInfo

import java.util.AbstractList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Clears interAdPair before running the callback, so the callback sees no pending tasks.
 */
class ApplicationResetRunnable(
    private val fragment: SimpleCloudScanFragment,
    private val callback: () -> Unit
) : Runnable {
    /**
     * Reaches MainApplication through activity.application, so with a detached fragment the reset
     * is skipped but the callback still runs.
     */
    override fun run() {
        val application = fragment.activity?.application as? MainApplication
        application?.interAdPair = null
        callback()
    }

}

/**
 * Notifies the AppUtils.onBoolStringResult listener, if one is set, of a "StatusBarChange" and
 * then pops the top back-stack entry. StatusBarRefreshSecond and StatusBarRefreshThird do exactly
 * the same and differ only in which caller uses them.
 */
class StatusBarRefreshFirst(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.onBoolStringResult?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}
/**
 * Used by handleBackPress when the user leaves before the done actions are shown.
 */
class StatusBarRefreshSecond(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.onBoolStringResult?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}
/**
 * Used by finishToHome.
 */
class StatusBarRefreshThird(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        AppUtils.onBoolStringResult?.invoke(true, "StatusBarChange")
        fragmentManager.popBackStack()
    }
}

/**
 * Clears interAdPair first. The result views are shown only while the fragment is attached, and a
 * follow-up step runs 200 ms later on the main thread.
 */
class ContentRevealAction(private val fragment: SimpleCloudScanFragment) : () -> Unit {
    /**
     * Reaches MainApplication through activity.applicationContext, so without an activity the
     * reset is skipped. The follow-up, ScanFragmentRunnable with argument 1, is posted only when
     * the views were actually switched.
     */
    override fun invoke() {
        val application = fragment.activity?.applicationContext as? MainApplication
        application?.interAdPair = null

        if (fragment.context != null) {
            fragment.binding.loadingLayout.contentView.visibility = View.VISIBLE
            fragment.binding.loadingLayout.progressView.visibility = View.GONE
            fragment.binding.loadingLayout.animationView.pauseAnimation()
            fragment.binding.loadingLayout.resultView.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(ScanFragmentRunnable(fragment, 1),
                200L)
        }
    }
}
/**
 * Runs once the slide-out animation from uninstallAppsOneByOne ends. It removes the row at
 * uninstallOffset from foundApps and rebinds the adapter with a full refresh. uninstallOffset is
 * not advanced after a successful uninstall, so the next kept app moves into that position.
 */
class RemoveItemRunnable(private val fragment: SimpleCloudScanFragment) : Runnable {
    override fun run() {
        if (fragment.context != null && fragment.foundApps.size > 0) {
            fragment.foundApps.removeAt(fragment.uninstallOffset)
            (fragment.appAdapter)?.items = fragment.foundApps
            (fragment.appAdapter)?.notifyDataSetChanged()
        }
    }
}


/**
 * Also acts as the click listener for the done-screen cards wired in setupViews; the public fields
 * are read and written by the helper runnables and listeners declared around it.
 */
class SimpleCloudScanFragment : Fragment() , View.OnClickListener {
    var totalAppsText: TextView? = null
    var totalAppsCountText: TextView? = null
    lateinit var binding: CloudScanBinding
    private var statusBarLayout: ConstraintLayout? = null
    /**
     * Set only by the force-finish message; showResults turns it into the "timeOut" end reason.
     */
    var isTimedOut = false

    private var appRecyclerView: RecyclerView? = null
    /**
     * Becomes true once a progress message with progress above 0 has been shown. startScan and the
     * finish step of uninstallAppsOneByOne read it.
     */
    private var hasProgressStarted = false
    private var statusText: TextView? = null
    private var scanStartTime = 0L
    /**
     * Apps in the result list. It is cleared at scan start, filled by ScanMessageCallback without
     * duplicate package names, and shortened by RemoveItemRunnable as uninstalls succeed.
     */
    @JvmField var foundApps: ArrayList<ScanAppItem?> = ArrayList()
    @JvmField var appAdapter: AppListAdapter? = null
    private var rocketAnimation: LottieAnimationView? = null
    private var resultAnimation: LottieAnimationView? = null
    /**
     * Comes from the "needscan" argument, default true; false skips the SDK scan and goes straight
     * to the done screen.
     */
    private var needScan = false
    /**
     * One-shot flags consumed by RepeatAnimationListener on the next loop of the scan animation;
     * each flag is cleared as it is handled.
     */
    private var noThreatsFound = false
    private var hasLowLevelApps = false // 触发黄光
    private var hasHighLevelApps = false // 触发红光
    private lateinit var btnUninstall: Button
    /**
     * End colors for animateProgress, loaded in loadProgressColors; the warn and red colors are
     * always reached from the start color.
     */
    private var progressStartColor = 0
    private var progressWarnColor = 0
    private var progressRedColor = 0
    private var contentContainer: FrameLayout? = null
    private var resultLayout: ConstraintLayout? = null
    var isScanStarted = false
    private var scanProgressBar: ProgressBar? = null
    @JvmField var stopDialog: Dialog? = null
    private var appContext: Context? = null
    /**
     * Set from the size of the completed list; the progress handler divides by it.
     */
    private var totalScanCount = 0
    /**
     * Highest risk band reached so far: 0, 6 or 8. It only rises, so the low and the high flag are
     * each raised at most once per scan, and low is never raised once 8 is reached.
     */
    private var riskLevel = 0
    /**
     * Starts at STAGE_2. It becomes 3 or 4 in showResults, 5 before a direct startScan, 6 when the
     * done animation or the scan-done message ends, and 7 in ScanFinishRunnable. Only 7 is saved
     * by onSaveInstanceState, and only a value other than 7 lets setupViews start work.
     */
    private var scanStage = STAGE_2
    /**
     * Package names loaded from the "file_security" preferences; apps in this set are never added
     * to the results.
     */
    private var whiteAppSet = LinkedHashSet<String>()
    /**
     * Carries the delayed ProcessResultRunnable or UiTask. Each post is preceded by removing all
     * its pending callbacks, so at most one such step is queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Distinct packages seen in progress callbacks; its size is the scanned count in the result
     * description.
     */
    private val scannedPackages = ArrayList<String>()
    /**
     * Captures scanStage at the first scan start only, because scanStage never returns to
     * STAGE_NONE here.
     */
    private var previousScanStage = STAGE_NONE
    private var scanCallback = ScanCallback()
    /**
     * True while resultAnimation is playing. onPause uses it to rewind the animation and mark it
     * for a replay in onResume.
     */
    private var isRocketAnimating = false
    /**
     * uninstallIndex points into uninstallQueue at the app being uninstalled. uninstallOffset
     * points into foundApps at that app's row, and it moves only when an uninstall is not
     * completed, because a removed row shifts the next one into its place.
     */
    @JvmField var uninstallIndex = 0
    @JvmField var uninstallOffset = 0
    private var scanState = STATE_IDLE
    private val scanFinishRunnable = ScanFinishRunnable()
    private var isResultShown = false
    /**
     * Guards registerReceiver and unregisterReceiver so that each runs once per registration.
     */
    private var isReceiverRegistered = false
    private val packageRemovedReceiver = ScanResultReceiver()
    /**
     * Set by onPause when it rewinds resultAnimation; onResume then replays the animation from the
     * start.
     */
    private var isRocketResumePending = false
    /**
     * Apps to uninstall, in order. Each found app gets its own ScanAppItem here, so removing rows
     * from foundApps does not shift this list.
     */
    @JvmField var uninstallQueue: ArrayList<ScanAppItem?> = ArrayList()
    /**
     * Once true, the end of the done animation and the scan-done message go home through
     * finishToHome instead of finishing the scan stage.
     */
    @JvmField var isReturningHome = false
    /**
     * Time base, in uptime milliseconds, for spacing progress messages 200 ms apart.
     */
    private var lastUpdateTime = 0L
    /**
     * Main-thread handler whose messages ScanMessageCallback dispatches, using the CODE_ values as
     * the what field.
     */
    @JvmField val uiHandler = Handler(Looper.getMainLooper(), ScanMessageCallback())

    private var scanManager: AppScanManager? = null
    /**
     * lastUninstallSucceeded decides whether the next step animates pbBoosting and removes a row.
     * hasUninstalled records whether any app was removed, and so chooses ProcessResultRunnable 1
     * over 0 at the end.
     */
    private var lastUninstallSucceeded = false
    private var hasUninstalled = false

    /**
     * The current main-thread coroutine. Each new launch cancels the previous one first, and
     * onDestroyView cancels it as well.
     */
    @JvmField var uninstallJob: Job? = null
    /**
     * The consent dialog from onViewCreated, kept so that onDestroy can dismiss it.
     */
    private var exitDialog: Dialog? = null
    /**
     * Set by h and cleared by l. While it is true, progress messages are neither queued by k nor
     * handled by ScanMessageCallback.
     */
    private var hasPendingReset = false
    /**
     * Created on first use, in onResume; it reads binding, so it must not be touched before
     * onCreateView.
     */
    private val dotsAnimator by lazy {
        AppUtils.createDotsAnimator(
            binding.splashForEach.tvLoading,
            R.string.text_loading_scanJunkFragment
        )
    }
    /**
     * Lets the first progress callback cancel the 15-second force-finish message; later callbacks
     * skip that step.
     */
    private var hasFirstResult = false


    /**
     * STAGE_ values are the steps of scanStage, and CODE_ values are the uiHandler message codes.
     * comeFrom and isScanPaused are shared by every instance.
     */
    companion object {
        private const val STAGE_NONE = 0
        private const val STAGE_2 = 2
        private const val STAGE_3 = 3
        private const val STAGE_4 = 4
        private const val STAGE_5 = 5
        private const val STAGE_6 = 6
        private const val STAGE_7 = 7
        const val CODE_PROCESSING = 0
        const val CODE_SCANNING_COMPLETE = 1
        const val CODE_SCAN_DONE = 2
        const val CODE_FORCE_FINISH = 3
        @JvmField var comeFrom = ""
        /**
         * Reset to false in setupViews. When true, the end of the done animation or the scan-done
         * message goes home instead.
         */
        var isScanPaused = false
        private const val STATE_IDLE = 0
        private const val STATE_SCANNING = 1
    }

    /**
     * Empty list passed to showResults when there is no scan list; with a size of 0, iteration
     * yields nothing.
     */
    private inner class EmptyAppList : AbstractList<AppInfo>() {
        override val size: Int = 0
        override fun get(index: Int): AppInfo? = null
    }

    /**
     * Listener handed to AppScanManager.startScan. h, i and j remove the pending force-finish
     * message 3, k does so only on its first call, and l does not.
     */
    private inner class ScanCallback : aa.c_2() {
        /**
         * Marks a pending reset, so progress is neither queued nor shown until l runs again.
         */
        override fun h() {
            hasPendingReset = true
            uiHandler.removeMessages(3)
        }

        /**
         * Goes straight to the done screen through startScan, with an empty status line and no
         * result list.
         */
        override fun i(str: String) {
            uiHandler.removeMessages(3)
            scanState = STATE_IDLE
            statusText?.text = ""
            startScan()
        }

        /**
         * Queues the full list as message 1 at lastUpdateTime + 2200, which is 200 ms after the
         * last progress message k scheduled, so the final progress is drawn before showResults
         * runs. Example: with lastUpdateTime at 3,400, the last progress arrives at 5,400 and the
         * results at 5,600.
         */
        override fun j(list: List<AppInfo>) {
            uiHandler.removeMessages(3)
            scanState = STATE_IDLE
            totalScanCount = list.size
            val message = uiHandler.obtainMessage(1, list)
            uiHandler.sendMessageAtTime(message, lastUpdateTime + 200 + 2000)
        }

        /**
         * Progress messages are spaced 200 ms apart. If the previous one was less than 200 ms ago,
         * this one is scheduled for lastUpdateTime + 200, pushed a further 2000 ms, and
         * lastUpdateTime moves up by 200. Example: lastUpdateTime 1,000 and now 1,100 give a send
         * at 3,200 and lastUpdateTime 1,200; a call at 1,150 then goes out at 3,400. uptimeMillis
         * is the clock sendMessageAtTime uses.
         */
        override fun k(progress: Int, total: Int, appInfo: AppInfo) {
            if (!scannedPackages.contains(appInfo.m)) {
                scannedPackages.add(appInfo.m)
            }
            if (!hasFirstResult) {
               uiHandler.removeMessages(3)
                hasFirstResult = true

            }
            val now = SystemClock.uptimeMillis()
            if (!hasPendingReset) {
                val msg = uiHandler.obtainMessage(0, appInfo)
                msg.arg1 = progress
                msg.arg2 = total
                if (now - lastUpdateTime < 200) {
                    val next = lastUpdateTime + 200
                    uiHandler.sendMessageAtTime(msg, next + 2000)
                    lastUpdateTime += 200
                } else {
                    lastUpdateTime = now
                    msg.sendToTarget()
                }
            }
        }

        /**
         * Scan start: clears earlier results and sets lastUpdateTime to now, so the spacing of the
         * first progress message is measured from here.
         */
        override fun l() {
            hasPendingReset = false
            if (this@SimpleCloudScanFragment.scanState != STATE_SCANNING) {
                this@SimpleCloudScanFragment.scanState = STATE_SCANNING
            }
            foundApps.clear()
            lastUpdateTime = SystemClock.uptimeMillis()
            if (previousScanStage == STAGE_NONE) {
                previousScanStage = scanStage
            }
        }
    }

    /**
     * Registered for package-removed broadcasts with the package data scheme in setupViews, and
     * unregistered in onDestroy.
     */
    private inner class ScanResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

        }
    }



    /**
     * Shows the rows of items. showResults sets items to foundApps itself, so changes to foundApps
     * appear after notifyDataSetChanged.
     */
    inner class AppListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var items: ArrayList<ScanAppItem?>? = null

        /**
         * Icons load through Glide with the ALL disk cache strategy and a default placeholder. The
         * divider is hidden on the last row, judged by foundApps.size, which matches items while
         * both refer to the same list.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val appHolder = holder as AppViewHolder
            val item = items?.get(position)
            val ctx = requireContext()
            Glide.with(ctx).load(item?.icon).apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            ).placeholder(R.drawable.ic_default_android).into(appHolder.icon)
            appHolder.title.text = item?.label
            appHolder.checkBox.isChecked = item != null && item.checked
            if (foundApps.size - 1 == position) {
                appHolder.divider.visibility = View.GONE
            } else {
                appHolder.divider.visibility = View.VISIBLE
            }
            // The checkbox is wrapped in one Ref, so the row click listener and the checked-change
            // listener act on the same view.
            var checkRef = Ref.ObjectRef<CheckBox>()
            checkRef.element = appHolder.checkBox
            appHolder.itemView.setOnClickListener(
                CheckBoxClickListener(checkRef,this@SimpleCloudScanFragment,item,1)
            )
            appHolder.checkBox.setOnCheckedChangeListener(
               SmoothCheckListener(this@SimpleCloudScanFragment,checkRef,item)
            )
        }

        /**
         * Inflates with appContext, which setupViews sets. Passing the parent with attach false
         * gives the row the parent's layout params without adding it.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v =
                LayoutInflater.from(appContext)
                    .inflate(R.layout.item_app_cloudscan_result, viewGroup, false)
            return AppViewHolder(v)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        private inner class AppViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var icon: ImageView = v.findViewById(R.id.icon)
            var title: TextView = v.findViewById(R.id.title)
            var level: TextView = v.findViewById(R.id.level)
            var checkBox: CheckBox = v.findViewById(R.id.uninstall)
            var divider: View = v.findViewById(R.id.viewSparetor)
        }
    }
    /**
     * binding is assigned here, so every member that uses it needs the view to exist first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val itemView = inflater.inflate(R.layout.activity_cloud_scan, container, false)
        this.binding = CloudScanBinding.bind(itemView)
        return this.binding.root
    }

    /**
     * Drops pending handler work and the scan manager's pending apps, unregisters the receiver if
     * it is registered, and dismisses the consent dialog, so no queued step runs against a
     * destroyed fragment.
     */
    override fun onDestroy() {
        val manager = scanManager
        mainHandler.removeCallbacksAndMessages(null)
        manager?.clearPendingApps()

        uiHandler.removeCallbacksAndMessages(null)
        if (isReceiverRegistered) {
            isReceiverRegistered = false
            requireContext().unregisterReceiver(packageRemovedReceiver)
        }
        exitDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Cancels the uninstall or final coroutine, which touches binding, before the view goes away.
     */
    override fun onDestroyView() {
        uninstallJob?.cancel(null)
        this.stopDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * A playing done animation is stopped, rewound to frame 0 and marked, so that onResume replays
     * it from the start.
     */
    override fun onPause() {
        dotsAnimator?.pause()
        super.onPause()
        if (this.isRocketAnimating && this.resultAnimation != null) {
            resultAnimation?.cancelAnimation()
            resultAnimation?.setFrame(0)
            isRocketResumePending = true
        }
    }

    override fun onResume() {
        dotsAnimator?.start()
        super.onResume()
        if (this.isRocketResumePending && this.resultAnimation != null) {
            resultAnimation?.playAnimation()
            isRocketAnimating = true
        }
    }
    /**
     * Shows the scan layout and reads the come_from argument and the needscan argument (default
     * true). setupViews, which starts the real work, runs only when ISAGREETOANTIVIRUS is true;
     * otherwise the scan layout is hidden and a consent dialog comes first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.headerLayout.toolbar.visibility = View.VISIBLE
        binding.splashForEach.tvStatus.text = getString(R.string.gettingReadyForScanning)
        binding.splashForEach.scanLayout.visibility = View.VISIBLE
        binding.doneLayout.layoutDone.visibility = View.GONE
        binding.splashForEach.animationScan.setAnimation(R.raw.security)
        val args = this.arguments
        this.isScanStarted = true
        activity?.window?.also {
            AppUtils.setLightStatusBar(it, false)
        }
        AppUtils.applyStatusBarColor(R.color.blue, this.requireActivity())
        if (args != null) {
            comeFrom = args.getString("come_from", "")
            this.needScan = args.getBoolean("needscan", true)
            args.getLong("come_start_time", 0L)
        }
        binding.headerLayout.tvTitle.setText(R.string.security)
        val isAgreed = PrefsHelper.getInstance(requireContext()).getBoolean("ISAGREETOANTIVIRUS")!!
        if (isAgreed) {
            this.setupViews()
        } else {
            binding.splashForEach.scanLayout.visibility = View.GONE
            val p = context ?: return
            val storedActionHandler = AntivirusAgreeHandler(this@SimpleCloudScanFragment)
            // The dialog is built inside a Ref so that both button listeners receive the same
            // holder. It cannot be cancelled by back or by touches outside, so only its two
            // buttons close it, and its description gets a clickable link handled by
            // TermsLinkHandler.
            val dialogRef = run {
                val dialog = Dialog(p, R.style.BaseDialog)
                Ref.ObjectRef<Dialog>().apply {
                    element = dialog
                    dialog.setContentView(R.layout.dialog_scaning_exit)
                    val leftBtn = dialog.findViewById<TextView>(R.id.tv_dialog_left_actioin)
                    val rightBtn = dialog.findViewById<TextView>(R.id.tv_dialog_right_actioin)
                    val descText = dialog.findViewById<TextView>(R.id.tv_dialog_exit_des)
                    rightBtn.setOnClickListener(ActionClickListener(2, this@apply, storedActionHandler))
                    leftBtn.setOnClickListener(DialogClickListener(1, this@apply, storedActionHandler))
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    AppUtils.setClickableLinks(
                        descText,
                        Pair("http://www.trustlook.com/privacy-policy", TermsLinkHandler(7, p))
                    )
                    dialog.show()
                }
            }
            exitDialog = dialogRef.element
        }
    }

    fun handleBackPress() {
        Log.d("fsdfslkjfsfs","here is ${binding.emptyView.visibility}    ${binding.doneLayout.layoutDone.visibility}   ")
        // Back is ignored while emptyView is visible; startScan and the uninstall finish step show
        // it during the switch to the done screen.
        if (binding.emptyView.visibility == View.GONE) {
            // On the done screen, leaving goes through runAfterAd and StatusBarRefreshFirst, and
            // the pop happens only when there is a back-stack entry.
            if (binding.doneLayout.layoutDone.visibility == View.VISIBLE) {
                val dialog2 = this.stopDialog
                if (dialog2 != null && dialog2.isShowing) {
                    this.stopDialog?.dismiss()
                }
                activity?.let { hostActivity ->
                    AppUtils.applyStatusBarColor(R.color.blue, this.activity)
                    hostActivity.supportFragmentManager.also { fm ->
                        if (fm.backStackEntryCount > 0) {
                            runAfterAd(StatusBarRefreshFirst(fm))
                        }
                    }
                }
                isReturningHome = true
            } else {
                // While the scan is marked as started and no stop dialog is showing, back builds a
                // new stop dialog and returns.
                if (this.isScanStarted) {
                    val dialog = this.stopDialog
                    if (dialog == null || !dialog.isShowing) {
                        val hostActivity = this.activity
                        if (hostActivity != null) {
                            val dialogField = AppUtils.createSimplePermissionDialog(
                                    hostActivity, getString(R.string.warning), getString(R.string.stop_processing),
                                    getString(R.string.stopProcessAreYourSure), 3, getString(R.string.stop),
                                    getString(R.string._continue)
                                ) { clickedDialog, clickedView ->

                                    if (clickedView.id != R.id.btn_ok_pdf) {
                                        if (clickedView.id == R.id.iv_cross) {
                                            clickedDialog.dismiss()
                                        }
                                    } else {
                                            runAfterAd(DialogDismissAction(this@SimpleCloudScanFragment,clickedDialog,hostActivity))
                                    }
                                }
                            stopDialog = dialogField
                        }

                        return
                    }
                }

                // The condition reduces to "a stop dialog exists and is showing"; in that case
                // back does nothing more.
                val r1 = this.stopDialog
                if ((r1 == null || r1.isShowing) && this.stopDialog != null) {
                    return
                }

                // Leaving mid-scan cancels uninstallJob and sets isReturningHome before any ad, so
                // a done animation that ends later goes home instead of finishing.
                activity?.let {
                    AppUtils.applyStatusBarColor(R.color.blue, it)
                    uninstallJob?.cancel(null)
                    isReturningHome = true
                    it.supportFragmentManager.also { fm ->
                        if (fm.backStackEntryCount > 0) {
                            runAfterAd(StatusBarRefreshSecond(fm))
                        }
                    }
                }
            }
        }
    }

    /**
     * isReturningHome is set only when an activity is attached, and the pop is skipped when the
     * back stack is empty.
     */
    fun finishToHome() {
        activity?.let { hostActivity ->
            AppUtils.applyStatusBarColor(R.color.blue, hostActivity)
            hostActivity.supportFragmentManager.also { fm ->
                if (fm.backStackEntryCount > 0) {
                    runAfterAd(StatusBarRefreshThird(fm))
                }
            }
            isReturningHome = true
        }
    }

    /**
     * With no interstitial, onDone runs at once and interAdPair is left as it is. Otherwise onDone
     * runs through ApplicationResetRunnable, which clears interAdPair first: right away when the
     * ad is not loaded or showAd returns false, and on dismissal when the ad is shown. The cast to
     * MainApplication needs an attached activity.
     */
    fun runAfterAd(onDone: () -> Unit) {

        val mainApplication = this.activity?.application as MainApplication
        val ad = mainApplication.interAdPair
        if (ad != null) {
                this.activity?.let { hostActivity ->
                    if (ad.isLoaded()) {
                        if (!ad.showAd(hostActivity,false)) {
                            activity?.runOnUiThread(ApplicationResetRunnable(this@SimpleCloudScanFragment,onDone))
                        }
                    } else {
                        activity?.runOnUiThread(ApplicationResetRunnable(this@SimpleCloudScanFragment,onDone))
                    }
                    // The dismissal callback is attached after showAd has been called; it runs on
                    // the UI thread.
                    ad.interAM?.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {}
                        override fun onAdDismissedFullScreenContent() {
                            activity?.runOnUiThread(ApplicationResetRunnable(this@SimpleCloudScanFragment,onDone))
                        }
                    })
                }
        } else {
            onDone()
        }
    }

    /** Leaves the scan screen (consent declined); the action runs after any exit ad. */
    fun exitWithAction(action: () -> Unit) {
        isReturningHome = true
        runAfterAd(action)
    }

    /**
     * The outcome comes from foundApps. With none found, noThreatsFound and stage 4 are set, and
     * RepeatAnimationListener turns that into startScan on the next animation loop; otherwise
     * stage 3 shows the list.
     */
    fun showResults(list: List<AppInfo>) {
        statusText?.text = ""
        if (foundApps.size <= 0) {
            noThreatsFound = true
            scanStage = STAGE_4
        } else {
            scanStage = STAGE_3
            // Fades the four done-screen views from alpha 1 to 0 over 800 ms while the list
            // appears.
            ValueAnimator.ofFloat(0F, 1F).apply {
                duration = 800L
                addUpdateListener {
                    binding.doneLayout.cardAppManager.alpha = (1 - animatedValue as Float)
                    binding.doneLayout.cardMore.alpha = (1 - animatedValue as Float)
                    binding.doneLayout.cardBatteryModes.alpha = (1 - animatedValue as Float)
                    binding.layoutProgressInit.alpha = (1 - animatedValue as Float)
                }
                start()
            }
            appRecyclerView?.layoutManager = LinearLayoutManager(context)
            appAdapter = AppListAdapter()
            foundApps.distinctBy { it?.packageName }
            appAdapter!!.items = foundApps
            appRecyclerView?.adapter = appAdapter
            binding.splashForEach.scanLayout.visibility = View.GONE
            resultLayout?.visibility = View.VISIBLE
            val max = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                    8f, appContext?.resources?.displayMetrics
            )
            max.roundToInt()
           if (context != null) {
                // The title counts the found apps and the description counts the distinct scanned
                // packages, for example 3 found and 142 scanned.
                totalAppsText?.text = (foundApps.size.toString() + " " + getString(R.string.av_result_title))
               totalAppsCountText?.text = (scannedPackages.size.toString() + " " + getString(R.string.av_result_des))
           }
        }

        // Scan time in seconds with one decimal, for example 12,345 ms gives "12.3"; end_reason is
        // "timeOut" after a forced finish.
        val timeSpent = (System.currentTimeMillis() - scanStartTime) / 1000f
        val hashMap = HashMap<String, String>()
        hashMap["end_reason"] = if (isTimedOut) "timeOut" else "normal"
            hashMap["duration"] = String.format(Locale.ENGLISH, "%.1f", timeSpent)

    }



    /**
     * A repeat count of -1 makes the scan animation loop without end, so RepeatAnimationListener
     * is called on every loop, which is where the threat flags take effect.
     */
    fun startRocketAnimation() {
        statusText?.visibility = View.VISIBLE
        rocketAnimation?.setRepeatCount(-1)
        rocketAnimation?.let { animation ->
            animation.addAnimatorListener(this@SimpleCloudScanFragment.RepeatAnimationListener())
        }
        rocketAnimation?.playAnimation()
    }
    inner class RepeatAnimationListener : AnimatorListenerAdapter() {
        /**
         * The flags are checked in the order no threats, low, high, and one is handled per loop.
         * Each is cleared as it is handled, so each color change happens once. When both risk
         * flags are set, the warn color appears on one loop and the red color on the next, each
         * animated from the start color.
         */
        override fun onAnimationRepeat(animation: Animator) {
            if (this@SimpleCloudScanFragment.noThreatsFound) {
                noThreatsFound = false
                scanStage = STAGE_5
                this@SimpleCloudScanFragment.startScan()
            } else if (this@SimpleCloudScanFragment.hasLowLevelApps) {
                hasLowLevelApps = false
                this@SimpleCloudScanFragment.animateProgress(progressStartColor, progressWarnColor)
            } else if (this@SimpleCloudScanFragment.hasHighLevelApps) {
                hasHighLevelApps = false

                this@SimpleCloudScanFragment.animateProgress(progressStartColor, progressRedColor)
            }
        }
    }

    /**
     * Every card goes through AppUtils.shouldAllowClick before navigating, so fast repeated taps
     * do not open several screens.
     */
    override fun onClick(view: View) {
        if (view == binding.doneLayout.cardTallaLia) {
            if (!AppUtils.shouldAllowClick()) {
                return
            }
            activity?.let { hostActivity ->
                val intent = Intent()
                // On API 30 and above junk scan opens directly. Below that, without storage
                // access, a stored "JUKNKDONOTASKPERMISSION" of true shows a permission dialog and
                // stays here, while false opens junk scan anyway. With storage access the flag is
                // reset to false.
                val destinationFragment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    JunkScanFragment()
                } else if (!AppUtils.hasStorageAccess(hostActivity)) {
                    val junkStatus = PrefsHelper.getInstance(hostActivity).getBoolean("JUKNKDONOTASKPERMISSION")!!
                    if (junkStatus) {
                        stopDialog = AppUtils.createSimplePermissionDialog(
                            hostActivity,
                            getString(R.string.warning),
                            getString(R.string.system_permission),
                            getString(R.string.storage_permission_text),
                            0,
                            getString(R.string._continue),
                            getString(R.string._continue),
                            CloudScanSettingsDialogListener(hostActivity, this@SimpleCloudScanFragment)
                        )
                        return
                    } else {
                        JunkScanFragment()
                    }
                } else {
                    PrefsHelper.getInstance(hostActivity).putBoolean("JUKNKDONOTASKPERMISSION", false)
                    JunkScanFragment()
                }
                this@SimpleCloudScanFragment.navigateTo(destinationFragment, intent)
            }
        } else if (view == binding.doneLayout.cardBatteryModes) {
            if (!AppUtils.shouldAllowClick()) {
                return
            }
            val modesFragment = BatteryModesFragment()
            val extras = Intent()
            this@SimpleCloudScanFragment.navigateTo(modesFragment, extras)
        } else if (view == binding.doneLayout.cardSecurity) {
            if (AppUtils.shouldAllowClick()) {
                // Reopens this screen as a fresh instance; the extras become its arguments, and
                // needscan true makes it scan again.
                val cleanerFragment = SimpleCloudScanFragment()
                val cleanerArgs = Intent().apply {
                    putExtra("come_start_time", System.currentTimeMillis())
                    putExtra("FROM", "hiboard_click")
                    putExtra("needscan", true)
                    putExtra("come_from", "button")
                }
                this@SimpleCloudScanFragment.navigateTo(cleanerFragment, cleanerArgs)
            }
        } else if (view == binding.doneLayout.cardAppManager) {
            if (!AppUtils.shouldAllowClick()) {
                return
            }
            val appManagerFragment = AppManagerFragment()
            val appManagerArgs = Intent()
            this@SimpleCloudScanFragment.navigateTo(appManagerFragment, appManagerArgs)
        }
    }

    /**
     * Pops the current entry, then replaces mainHonme with the target and adds that to the back
     * stack, so back from the target skips this screen. The Intent only carries extras; when none
     * were put, intent.extras is null and the fragment gets no arguments.
     */
    fun navigateTo(apps: Fragment , intent: Intent) {

        activity?.let {
            activity?.supportFragmentManager?.popBackStack()
            apps.arguments = intent.extras
            activity?.supportFragmentManager?.also { fm ->
                fm.beginTransaction().also { transaction ->
                    transaction.replace(R.id.mainHonme,apps)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }

        }
    }

    /**
     * Despite its name, this ends scanning: the scan animation stops and hides, the done layout
     * appears with emptyView over its actions, a native ad loads, and ProcessResultRunnable with 0
     * is posted 2 s later. The branches differ only in that the first also hides animationRocket
     * once progress has started.
     */
    fun startScan(){
        this.rocketAnimation?.cancelAnimation()
        rocketAnimation?.let { it.removeAllAnimatorListeners() }
        rocketAnimation?.visibility = View.INVISIBLE
        if (this.hasProgressStarted) {
            binding.animationRocket.pauseAnimation()
            binding.animationRocket.visibility = View.GONE
            scheduleResultCheck()
            binding.doneLayout.layoutDone.visibility = View.VISIBLE
            binding.doneLayout.layoutResult.visibility = View.VISIBLE
            binding.doneLayout.animationDone.playAnimation()
            binding.emptyView.visibility = View.VISIBLE
            binding.doneLayout.layoutActions.visibility =  View.GONE
            if (this.context != null) {
                loadNativeAd()
            }
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(ProcessResultRunnable(this, 0), 2000L)


        } else {
            binding.animationRocket.pauseAnimation()
            scheduleResultCheck()
            binding.doneLayout.layoutDone.visibility = View.VISIBLE
            binding.doneLayout.layoutResult.visibility = View.VISIBLE
            binding.doneLayout.animationDone.playAnimation()
            binding.emptyView.visibility =  View.VISIBLE
            binding.doneLayout.layoutActions.visibility =  View.GONE
            if (this.context != null) {
                this.loadNativeAd()
            }
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(ProcessResultRunnable(this, 0), 2000L)

        }
        // EndAnimationListener is added on each call, and resultAnimation is marked as playing so
        // that onPause can rewind it.
        val lengthAnim = this.resultAnimation
        if (lengthAnim != null) {
            lengthAnim.addAnimatorListener(EndAnimationListener())
        }
        this.resultAnimation?.playAnimation()
        this.isRocketAnimating = true
    }

    inner class EndAnimationListener : AnimatorListenerAdapter() {
        /**
         * A normal end moves to stage 6 and posts scanFinishRunnable, which sets stage 7; a paused
         * or leaving screen goes home instead.
         */
        override fun onAnimationEnd(animation: Animator) {
            isRocketAnimating = false
            if (!isScanPaused && !this@SimpleCloudScanFragment.isReturningHome) {
                scanStage = STAGE_6
                uiHandler.postDelayed(scanFinishRunnable, 0L)
                return
            }
            this@SimpleCloudScanFragment.finishToHome()
        }
    }
    /**
     * Shows message s, then on the main thread either shows an interstitial, when not premium with
     * an ad present and a network connected, with CloseAdCallback as the follow-up, or reveals the
     * done actions and possibly the rating prompt. In both cases it then hides the rocket and
     * starts FinalCalculationsCoroutine.
     */
    fun showInterstitialAd(s: String) {
        binding.doneLayout.tvDoneMessage.text = (s)
        if (this.isAdded) {
            uninstallJob?.cancel(null)
            uninstallJob = CoroutineScope(Dispatchers.Main).launch {
                if (activity != null) {

                    if (activity != null) {
                        val shouldShowAd = (activity?.applicationContext as MainApplication).premium == false && (activity?.applicationContext as MainApplication).interAdPair != null && AppUtils.isNetworkConnected(requireContext())
                        if (shouldShowAd) {
                            val storedActionHandler = CloseAdCallback(this@SimpleCloudScanFragment)
                            val ad = (activity?.applicationContext as MainApplication).interAdPair
                            if (ad != null) {
                                this@SimpleCloudScanFragment.context?.let { adContext ->
                                    if (!ad.isLoaded() || !ad.showAd(adContext,false)) {
                                        storedActionHandler()
                                    }
                                    ad.interAM?.setFullScreenContentCallback(AdCloseListener(storedActionHandler))
                                }
                            } else {
                                storedActionHandler()
                            }
                        } else if (this@SimpleCloudScanFragment.context != null) {
                            binding.doneLayout.layoutDone.visibility = View.VISIBLE
                            binding.doneLayout.layoutResult.visibility = View.GONE
                            binding.doneLayout.animationDone.pauseAnimation()
                            binding.doneLayout.layoutActions.visibility =  View.VISIBLE
                            binding.emptyView.visibility = View.GONE
                            val ratingContext = this@SimpleCloudScanFragment.context
                            if (ratingContext != null) {
                                // The rating prompt needs ShouldShowRAtUs to be true through
                                // PrefsHelper; the flag is then written false through the default
                                // shared preferences.
                                if (PrefsHelper.getInstance(ratingContext).getBoolean("ShouldShowRAtUs")!!) {
                                    val hostActivity = this@SimpleCloudScanFragment.activity as MainActivity
                                     hostActivity.showRatingDialog("ssss")
                                    PreferenceManager.getDefaultSharedPreferences(ratingContext).edit().putBoolean("ShouldShowRAtUs",false).apply()
                                }
                            }
                        }
                    }
                    if (this@SimpleCloudScanFragment.stopDialog?.isShowing == true) {
                        this@SimpleCloudScanFragment.stopDialog?.dismiss()
                    }
                    binding.animationRocket.pauseAnimation()
                    binding.animationRocket.visibility = View.GONE

                    val job = this@SimpleCloudScanFragment
                    // This launch replaces uninstallJob from inside the running job, so a later
                    // cancel reaches the final calculation.
                    job.uninstallJob = CoroutineScope(Dispatchers.Main).launch {
                        FinalCalculationsCoroutine(this@SimpleCloudScanFragment, null).invoke(this, null)
                    }
                }

            }
        }
    }

    /**
     * Each call performs one step. After a successful uninstall it first animates pbBoosting from
     * 0 to 100, about half a second at 5 ms a step, and slides out the removed row. Then it either
     * finishes or starts the uninstall at uninstallIndex. onActivityResult advances the indices
     * and calls back in, so the loop handles one app per system dialog.
     */
    fun uninstallAppsOneByOne() {
        if (context != null) {
            uninstallJob?.cancel(null)
            uninstallJob = CoroutineScope(Dispatchers.Main).launch {
                if (lastUninstallSucceeded) {
                    binding.pbBoosting.visibility = View.VISIBLE
                    for (progress in 0..100) {
                        delay(5L)
                        binding.pbBoosting.progress = progress
                        // slide the just removed app out of the result list
                        if (progress == 0 && foundApps.size > 0 && uninstallIndex > 0) {
                            val animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
                            animation.duration = 400L
                            // After a success, the row at uninstallOffset is still the removed
                            // app's row, and RemoveItemRunnable deletes it once the 400 ms
                            // animation ends. When that row has no view holder, for example off
                            // screen, no removal is posted.
                            val itemView = binding.appList.findViewHolderForAdapterPosition(uninstallOffset)?.itemView
                            if (itemView != null) {
                                itemView.startAnimation(animation)
                                animation.fillAfter = true
                                Handler(Looper.getMainLooper())
                                    .postDelayed(RemoveItemRunnable(this@SimpleCloudScanFragment), animation.duration)
                            }
                        }
                    }
                }
                // Once every queued app has been handled, the done screen shows and, 2 s later,
                // ProcessResultRunnable runs with 1 if any uninstall succeeded and 0 if none did,
                // or UiTask 5 runs when no scan progress was ever shown.
                if (uninstallQueue.size == uninstallIndex) {
                    val runnable: Runnable
                    if (hasProgressStarted) {
                        if (hasUninstalled) {
                            binding.animationRocket.pauseAnimation()
                            scheduleResultCheck()
                            binding.doneLayout.layoutDone.visibility = View.VISIBLE
                            binding.doneLayout.layoutResult.visibility = View.VISIBLE
                            binding.doneLayout.animationDone.playAnimation()
                            binding.emptyView.visibility = View.VISIBLE
                            binding.doneLayout.layoutActions.visibility = View.GONE
                            if (context != null) {
                                loadNativeAd()
                            }
                            mainHandler.removeCallbacksAndMessages(null)
                            runnable = ProcessResultRunnable(this@SimpleCloudScanFragment, 1)
                        } else {
                            binding.animationRocket.pauseAnimation()
                            binding.animationRocket.visibility = View.GONE
                            scheduleResultCheck()
                            binding.doneLayout.layoutDone.visibility = View.VISIBLE
                            binding.doneLayout.layoutResult.visibility = View.VISIBLE
                            binding.doneLayout.animationDone.playAnimation()
                            binding.emptyView.visibility = View.VISIBLE
                            binding.doneLayout.layoutActions.visibility = View.GONE
                            if (context != null) {
                                loadNativeAd()
                            }
                            mainHandler.removeCallbacksAndMessages(null)
                            runnable = ProcessResultRunnable(this@SimpleCloudScanFragment, 0)
                        }
                    } else {
                        binding.animationRocket.pauseAnimation()
                        binding.animationRocket.visibility = View.GONE
                        scheduleResultCheck()
                        binding.doneLayout.layoutDone.visibility = View.VISIBLE
                        binding.doneLayout.layoutResult.visibility = View.VISIBLE
                        binding.doneLayout.animationDone.playAnimation()
                        binding.emptyView.visibility = View.VISIBLE
                        binding.doneLayout.layoutActions.visibility = View.GONE
                        if (context != null) {
                            loadNativeAd()
                        }
                        mainHandler.removeCallbacksAndMessages(null)
                        runnable = UiTask(5, this@SimpleCloudScanFragment)
                    }
                    mainHandler.postDelayed(runnable, 2000L)
                    updateStatusColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    return@launch
                }
                // The counter is 1-based, so uninstallIndex 0 shows 1.
                binding.tvsSelectedAppsSizeProgress.text = (uninstallIndex + 1).toString()
                binding.tvTotalAppsCount.text = uninstallQueue[uninstallIndex]?.label
                try {
                    val packageName = uninstallQueue[uninstallIndex]?.packageName
                    // The system uninstaller is asked to return a result, so onActivityResult
                    // receives request code 1. "isOutside" is set before leaving the app, and the
                    // launch is skipped if the fragment was removed during the 100 ms delay.
                    val intent = Intent("android.intent.action.UNINSTALL_PACKAGE")
                    intent.data = Uri.parse("package:$packageName")
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true)
                    PrefsHelper.getInstance(requireContext()).putBoolean("isOutside", true)
                    delay(100L)
                    if (isAdded && !isDetached) {
                        startActivityForResult(intent, 1, null)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * RESULT_OK (-1) counts as removed: uninstallIndex moves on but uninstallOffset stays, because
     * that row will be deleted. Codes 0 and 1 count as kept, and both indices move on so the row
     * is passed over. Any other code returns without calling uninstallAppsOneByOne. Example: for A
     * removed, B cancelled and C removed, index and offset go 1/0, 2/1, 3/1, and C sits at row 1
     * once A's row is gone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode != -1) {
                if (resultCode != 0 && resultCode != 1) {
                    return
                }
                lastUninstallSucceeded = false
                uninstallIndex++
                uninstallOffset++
            } else {
                lastUninstallSucceeded = true
                uninstallIndex++
                hasUninstalled = true
            }
            uninstallAppsOneByOne()
        }
    }

    /**
     * Only stage 7, the finished result, is recorded as "result_page_show".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val stage = this.scanStage
        if (stage != STAGE_NONE && stage == STAGE_7) {
            outState.putBoolean("result_page_show", true)
        }
    }

    /**
     * ArgbEvaluator interpolates each color channel separately, so over the 1600 ms the color
     * blends through in-between shades instead of counting through raw integer values.
     */
    @SuppressLint("RestrictedApi")
    fun animateProgress(fromColor: Int, toColor: Int) {
        val animator = ValueAnimator.ofInt(fromColor, toColor)
        animator.setEvaluator(ArgbEvaluator.getInstance())
        animator.duration = 1600L
        animator.addUpdateListener(ProgressColorListener())
        animator.start()
    }

    inner class ProgressColorListener : ValueAnimator.AnimatorUpdateListener {
        /**
         * Each frame paints contentContainer and the status colors. contentContainer is set in
         * setupViews, so this must not run before it.
         */
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            val intValue = valueAnimator.animatedValue as Int
            this@SimpleCloudScanFragment.contentContainer!!.setBackgroundColor(intValue)
            this@SimpleCloudScanFragment.updateStatusColor(intValue)
        }
    }

    /**
     * Needs an attached activity; the status bar and the three background views are painted
     * together so they match.
     */
    fun updateStatusColor(color: Int) {
        if (activity != null) {
            activity?.window?.statusBarColor = color
            binding.resultCl.setBackgroundColor(color)
            binding.headerLayout.headerRoot.setBackgroundColor(color)
            binding.splashForEach.scanLayout.setBackgroundColor(color)
        }
    }


    /**
     * Shows a native ad only for non-premium users, and only when MainApplication already holds
     * one. After showing it, a new native ad is requested and stored in nativeAd for the next
     * screen. With no cached ad, the container is left cleared and empty.
     */
    private fun loadNativeAd() {
        if (!AppUtils.isPremium(requireContext())) {
            val hostActivity = activity
            var adView: NativeAdView? = null
            if (hostActivity != null) {
                adView = inflateAdView(hostActivity, R.layout.ad_native_scanning_layout)
            }

            binding.doneLayout.adContainer.removeAllViews()
            if (adView != null) {
                if ((activity?.applicationContext as MainApplication).nativeAd != null) {
                    (activity?.applicationContext as MainApplication).nativeAd?.let {
                        populateAdView(it, adView)
                    }
                    binding.doneLayout.adContainer.addView(adView)
                    binding.doneLayout.adContainer.visibility = View.VISIBLE
                    activity?.let {
                        loadNativeAd(it, ADUnitPlacements.MM_Direct_Native_AD, null) { nativeAdManager ->
                                if (activity?.applicationContext != null) {
                                    (activity?.applicationContext as MainApplication).nativeAd =
                                        nativeAdManager
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once consent is given. It wires the cards and back button, caches the view references,
     * loads the whitelist, registers the receiver, and then starts the scan or the no-scan path.
     * The view caches are set before the scan starts because the message handler and
     * animateProgress read them.
     */
    fun setupViews() {
        binding.splashForEach.scanLayout.visibility =  View.VISIBLE
        binding.doneLayout.cardBatteryModes.setOnClickListener(this)
        binding.doneLayout.cardMore.setOnClickListener(this)
        binding.doneLayout.cardTallaLia.setOnClickListener(this)
        binding.doneLayout.cardAppManager.setOnClickListener(this)
        binding.doneLayout.cardSecurity.setOnClickListener(this)
        binding.doneLayout.layoutTips.visibility =  View.GONE
        binding.scanResultLayout.visibility =  View.GONE
        binding.splashForEach.scanLayout.visibility =  View.VISIBLE
        appContext = requireContext()
        isScanPaused = false
        val hostContext = context
        // Starts loading an interstitial when none is held, so that one may be ready when
        // runAfterAd or showInterstitialAd runs.
        if ((hostContext?.applicationContext as MainApplication).interAdPair == null) {
            (context?.applicationContext as MainApplication).loadInterstitialAd()
        }
        if (this.context != null) {
            if (!AppUtils.isPremium(requireContext())) {
                val hostActivity = activity
                var adView: NativeAdView? = null
                if (hostActivity != null) {
                    adView = inflateAdView(hostActivity, R.layout.ad_native_scanning_layout)
                }
                // Same native-ad pattern as loadNativeAd, applied to the scan layout's container.
                binding.splashForEach.adContainer.removeAllViews()
                if (adView != null) {
                    if ((activity?.applicationContext as MainApplication).nativeAd != null) {
                        (activity?.applicationContext as MainApplication).nativeAd?.let {
                            populateAdView(it, adView)
                        }
                        binding.splashForEach.adContainer.addView(adView)
                        binding.splashForEach.adContainer.visibility = View.VISIBLE
                        activity?.let { adActivity -> loadNativeAd(adActivity,ADUnitPlacements.MM_Direct_Native_AD,null, { callBack ->
                                if (activity?.applicationContext != null) {
                                    (activity?.applicationContext as MainApplication).nativeAd =  callBack
                                }
                        }) }
                    }
                }
            }
        }
        loadProgressColors()
        binding.headerLayout.ivBack.setOnClickListener(ClickDispatcher2(6, this))
        this.statusBarLayout = binding.layoutProgressInit
        this.resultAnimation = binding.doneLayout.animationDone
        this.scanProgressBar = binding.splashForEach.progressScan
        this.contentContainer = binding.rootContainer
        this.resultLayout = binding.scanResultLayout
        this.statusText = binding.splashForEach.tvStatus
        this.appRecyclerView = binding.appList
        this.totalAppsText = binding.resultTitle
        this.totalAppsCountText = binding.resultDes
        this.rocketAnimation = binding.splashForEach.animationScan
        this.btnUninstall = binding.btnUninstall
        binding.liRadioButton.setOnClickListener(ScreenClickRouter(this,6))
        binding.radioButton.setOnCheckedChangeListener(SelectAllCheckListener(this))
        btnUninstall.setOnClickListener(ClickDispatcher(this,6))

        // The stored whitelist is copied into whiteAppSet, so later changes to the stored set do
        // not affect this scan.
        whiteAppSet.clear()
        val securityPrefs = requireContext().getSharedPreferences("file_security",0)
        val set = securityPrefs.getStringSet("key_white_app_list",null) ?: HashSet()
        whiteAppSet.addAll(set)
        // Guarded by isReceiverRegistered so that a second setupViews call does not register the
        // receiver twice.
        if (!isReceiverRegistered) {
            isReceiverRegistered = true
            val filter = IntentFilter("android.intent.action.PACKAGE_REMOVED").apply {
                addDataScheme("package")
            }
            requireContext().registerReceiver(packageRemovedReceiver, filter)
        }

        val scanContext = requireContext()
        scanManager = AppScanManager.getInstance(scanContext)
        scanStartTime = System.currentTimeMillis()

        // The condition is true for every stage except 7, so work starts unless the finished
        // result was already reached.
        if (this.scanStage == STAGE_NONE || this.scanStage != STAGE_7) {
            if (this.needScan) {
                // force finish if the scan reports no progress within 15 seconds
                uiHandler.sendEmptyMessageDelayed(3, 15000L)
                // The scan starts after the timeout message is queued, so an early callback can
                // remove it.
                scanManager?.startScan(scanCallback)
                    val sharedPreferences = appContext?.getSharedPreferences("oneboost",0)
                    val safetyCount =
                        sharedPreferences?.getInt("security_counts",0)
                    if (safetyCount == 0) {
                        if (this.statusBarLayout != null) {
                            statusBarLayout?.visibility = View.GONE
                        }
                } else {
                    if (this.statusBarLayout != null) {
                        statusBarLayout?.visibility = View.GONE
                    }
                }
                startRocketAnimation()
            } else {
                // Without a scan, showResults with no found apps marks no threats, and startScan
                // then goes straight to the done screen, with stage 5 set in between.
                this.showResults(EmptyAppList())
                this.scanStage = STAGE_5
                this.startScan()
            }

            val analyticsMap = HashMap<String, String>()
            analyticsMap["scene"] = comeFrom
            analyticsMap["function"] = "security"
        }

        if (this.context != null) {
            if (!AppUtils.isPremium(requireContext())) {
                val hostActivity = activity
                var adView: NativeAdView? = null
                if (hostActivity != null) {
                    adView = inflateAdView(hostActivity, R.layout.ad_unified_exit)
                }
                // The exit-ad container on the done screen uses the same native-ad pattern.
                binding.doneLayout.exitAdContainer.removeAllViews()
                if (adView != null) {
                    if ((activity?.applicationContext as MainApplication).nativeAd != null) {
                        (activity?.applicationContext as MainApplication).nativeAd?.let {
                            populateAdView(it, adView)
                        }
                        binding.doneLayout.exitAdContainer.addView(adView)
                        binding.doneLayout.exitAdContainer.visibility = View.VISIBLE
                        activity?.let {
                                act -> loadNativeAd(act,ADUnitPlacements.MM_Direct_Native_AD,null,{ listener ->
                                if (activity?.applicationContext != null) {
                                    (activity?.applicationContext as MainApplication).nativeAd = listener
                                }
                        } )
                        }
                    }
                }
            }
        }
        // The scroll listener is attached only on API 23 and above.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.doneLayout.scrollView.setOnScrollChangeListener(CloudScanScrollElevationListener(this))
            }
        } catch (e: NoSuchMethodException) {}
    }

    private fun loadProgressColors() {
        this.progressStartColor = requireContext().resources.getColor(R.color.blue)
        this.progressWarnColor = requireContext().resources.getColor(R.color.main_btn_warn)
        this.progressRedColor = requireContext().resources.getColor(R.color.red)
    }
    /**
     * Sets the final stage 7, which onSaveInstanceState records; isResultShown is set on the first
     * run only.
     */
    private inner class ScanFinishRunnable : Runnable {
        override fun run() {
            this@SimpleCloudScanFragment.scanStage = STAGE_7
            if (!this@SimpleCloudScanFragment.isResultShown) {
                this@SimpleCloudScanFragment.isResultShown = true

            }
        }
    }
     /**
      * Posts ResultCheckRunnable on the main looper after 1 ms, and any exception from posting is
      * ignored.
      */
     fun scheduleResultCheck() {
        try {
            Handler(Looper.getMainLooper()).postDelayed(ResultCheckRunnable(this), 1L)
        }catch (e: Exception){}
    }

    /**
     * Always returns true, so the Handler treats each message as handled and does not call its own
     * handleMessage.
     */
    inner class ScanMessageCallback: Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                CODE_PROCESSING -> {
                    if (!hasPendingReset) {
                        val progress = msg.arg1
                        val appInfo = msg.obj as AppInfo
                        val totalCount = totalScanCount.toDouble()
                        // The percent is progress over totalScanCount, truncated: 37 of 150 gives
                        // 24. With totalScanCount at 0, a positive progress gives infinity, which
                        // toInt turns into Int.MAX_VALUE, so the bar and text are not updated;
                        // progress 0 gives NaN, which becomes 0.
                        val percent = ((progress.toDouble() / totalCount) * 100).toInt()
                        if (!TextUtils.isEmpty(appInfo.m)) {
                            statusText?.text = appInfo.m
                            val riskValue = appInfo.o
                            val packageName = appInfo.m

                            // An app is reported when o is 6 or more, its package is not
                            // whitelisted and the fragment is attached; a package already in
                            // foundApps is not added again.
                            if (riskValue >= 6 && !whiteAppSet.contains(packageName) && !isDetached && isAdded) {
                                var isExists = false
                                for (item in foundApps) {
                                    if (item?.packageName == packageName) {
                                        isExists = true
                                        break
                                    }
                                }
                                if (! isExists) {
                                    foundApps.add(ScanAppItem(packageName, requireContext()))
                                    uninstallQueue.add(ScanAppItem(packageName, requireContext()))
                                    binding.tvsSelectedAppsSize.text = uninstallQueue.size.toString()
                                    binding.tvTotalApps.text = (foundApps.size.toString())
                                    binding.radioButton.isChecked = (true)
                                    // Example of the risk bands: a first app with o of 7 sets
                                    // riskLevel 6 and raises the low flag, a later app with 9 sets
                                    // 8 and raises the high flag, and after that neither flag is
                                    // raised again.
                                    if (riskValue >= 8 && riskLevel < 8) {
                                        riskLevel = 8
                                        hasHighLevelApps = true
                                    } else if (riskLevel < 6) {
                                        riskLevel = 6
                                        hasLowLevelApps = true
                                    }
                                }
                            }
                        } else {
                            // When m is empty, l is shown as the status instead, provided l is not
                            // empty.
                            val label = appInfo.l
                            if (!TextUtils.isEmpty(label)) {
                                statusText?.text = label
                            }
                        }
                        if (percent <= 100) {
                            scanProgressBar?.progress = progress
                            binding.splashForEach.tvPercent.text = percent.toString()
                            if (progress > 0) {
                                hasProgressStarted = true
                            }
                        }
                        scanProgressBar?.max = totalScanCount
                    }
                }
                CODE_SCANNING_COMPLETE -> {
                    showResults(msg.obj as List<AppInfo>)
                }
                // Same handling as EndAnimationListener: go home when paused or leaving, otherwise
                // move to stage 6 and post scanFinishRunnable.
                CODE_SCAN_DONE -> {
                    if (isScanPaused || isReturningHome) {
                        finishToHome()
                        return true
                    } else {
                        scanStage = STAGE_6
                        uiHandler.post(scanFinishRunnable)
                    }
                }
                // Queued by setupViews 15 s after the scan starts, unless a callback removed it.
                // The scan is stopped, its pending apps are cleared, an empty result is shown and
                // the done screen follows, with isTimedOut recording why.
                CODE_FORCE_FINISH -> {
                    isTimedOut = true
                    statusBarLayout!!.visibility = View.GONE
                        scanManager!!.stopScan()
                        scanManager!!.clearPendingApps()
                        showResults(EmptyAppList())
                        scanStage = STAGE_5
                        startScan()

                }
            }

            return true
        }

    }

}
