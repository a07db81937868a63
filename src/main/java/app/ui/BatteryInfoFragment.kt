/*
 * Shows the device's brand, model, Android release and board on a battery information screen. When
 * opened with FROM set to "Splash", it also runs a scan progress animation in a coroutine held in
 * loadJob. In that mode the optimize button goes through handleBackPress, which either asks before
 * stopping the scan or marks the screen for leaving and pops it once showInterstitialThen has run
 * its action. The done screen's buttons go through onClick to navigateTo, which swaps this entry
 * for the chosen fragment. The dialog field holds whichever dialog was created last, and
 * handleBackPress treats a showing dialog as blocking.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import app.binding.BatteryInfoBinding
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dialogs.DialogButtonListener
import observers.ModeObserver
import app.prefs.PrefsHelper
import app.tallalia.utils.AppUtils
import viewmodel.BatteryViewModel

class BatteryInfoFragment : Fragment(), View.OnClickListener {
    lateinit var binding: BatteryInfoBinding
    /**
     * Set to true just before the deferred leave action is queued in handleBackPress; that action
     * reads it to choose between popping the back stack and only flushing pending transactions.
     */
    var returnToHome = false
    /**
     * Comes from the FROM argument. When it is null the device fields stay unfilled, when it is
     * "Splash" the scan starts, and any other value shows the plain info screen.
     */
    var fromScreen: String? = null

    private val viewModel: BatteryViewModel by activityViewModels()
    /**
     * Set in onViewCreated; handleBackPress and the optimize button only take the
     * stop-confirmation path once it is true.
     */
    var viewCreated = false
    /**
     * Launched on a standalone Main-dispatcher scope that is not tied to the fragment lifecycle,
     * so the scan ends only through the explicit cancel calls in this class.
     */
    var loadJob: Job? = null

    /**
     * Holds either the stop-processing dialog or the storage-permission dialog, whichever was
     * created most recently.
     */
    var dialog: Dialog? = null
    var isLoadingAd = false

    /**
     * Created in onCreateView for each new binding, so it always animates the current view.
     */
    var progressAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.batery_information_layout, container, false)
        binding = BatteryInfoBinding.bind(view)
        // The animator is built after binding because it targets the new binding's scanning text
        // view.
        progressAnimator = AppUtils.createDotsAnimator(binding.scanProgress.scanningText, R.string.analyzing)
        return view
    }

    override fun onDestroyView() {
        // Dismisses the last created dialog together with the view; on a dialog that is not
        // showing, dismiss has no effect.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelled here rather than in onDestroyView, so the scan job is kept across a view
        // teardown while the fragment itself lives on.
        loadJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        // ValueAnimator.start begins again from the first frame, so after a pause the dots restart
        // rather than continue.
        progressAnimator?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        activity?.let {
            it.window?.let { window -> AppUtils.setLightStatusBar(window, false) }
            AppUtils.applyStatusBarColor(R.color.blue, it)
        }
        // Initializes the application object lazily, only when its initializer has not been set
        // yet.
        if ((context?.applicationContext as MainApplication).initializer == null) {
            (context?.applicationContext as MainApplication).initialize()
        }

        // Writes the flag as true each time this view is created.
        context?.let { it1 ->
            PrefsHelper.getIntance(it1).putBoolean("1stTimeLanguageSelection", true)
        }


        binding.header.backIcon.setOnClickListener(ScreenClickHandler(1, this))
        fromScreen = arguments?.getString("FROM")

        binding.header.moduleNameText.text = getString(R.string.battery_info);


        binding.doneScreen.boostDoneText.setOnClickListener(this)
        binding.doneScreen.cpuDoneText.setOnClickListener(this)
        binding.doneScreen.cleanDoneText.setOnClickListener(this)
        binding.doneScreen.appManagerDoneText.setOnClickListener(this)
        binding.doneScreen.securityDoneText.setOnClickListener(this)

        // Device details are filled only when a source screen was given and the fragment is
        // attached to a context.
        if (fromScreen != null && context != null) {
            binding.brandNameText.text = Build.BRAND
            binding.modelText.text = Build.MODEL
            binding.versionText.text = getString(R.string.android) + Build.VERSION.RELEASE
            binding.boardText.text = Build.BOARD
            if (fromScreen == "Splash") {
                binding.scanProgress.rootLayout.visibility = View.VISIBLE
                binding.scanProgress.progressBar.max = 100
                binding.scanProgress.rootLayout.visibility = View.VISIBLE
                binding.scanProgress.animationForEachSpecial.setAnimation(R.raw.battery_information)
                binding.scanProgress.animationForEachSpecial.visibility = View.VISIBLE
                binding.scanProgress.animationForEach.visibility = View.GONE
                binding.scanProgress.progressUpdateText.visibility = View.GONE
                binding.scanProgress.animationForEachSpecial.setSpeed(0.6f)
                // Cancels any earlier job first, so a recreated view never runs two animate loops
                // at once.
                loadJob?.cancel()
                loadJob = CoroutineScope(Dispatchers.Main).launch { ProgressAnimationCoroutine(this@BatteryInfoFragment).animate() }
                binding.optimizeButton.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.VISIBLE
            } else {
                // For sources other than the splash screen there is no scan; the button is
                // relabelled and only acknowledges the screen.
                binding.optimizeButton.visibility = View.VISIBLE
                binding.optimizeButton.text = requireContext().resources.getText(R.string.got_it)
            }
        }




        binding.optimizeButton.setOnClickListener {
            // In splash mode the button asks before stopping the scan; in every other case the
            // click is passed to ScreenClickRouter.
            if ("Splash" == fromScreen && viewCreated) handleBackPress() else ScreenClickRouter(this, 1).onClick(it)
        }


        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed, while the
        // activity-scoped view model lives on.
        viewModel.state.observe(viewLifecycleOwner, ModeObserver(2, this))
    }

    // While the splash scan runs, asks before stopping it; otherwise leaves the screen after the interstitial.
    fun handleBackPress() {
        // Drops clicks that come too quickly in a row, before any dialog or navigation work is
        // done.
        if (!AppUtils.shouldAllowClick()) {
            return
        }
        // Builds the stop dialog only in splash mode when no dialog is showing. If a dialog is
        // showing, the else branch below also does nothing, so repeated clicks never stack
        // dialogs.
        if ("Splash" == fromScreen && viewCreated && (dialog == null || dialog?.isShowing == false)) {
            activity?.let {
                dialog = AppUtils.createSimplePermissionDialog(
                    it,
                    getString(R.string.warning),
                    getString(R.string.stop_processing),
                    getString(R.string.stopProcessAreYourSure),
                    3,
                    getString(R.string.stop),
                    getString(R.string._continue),
                    object : DialogButtonListener {
                        override fun onButtonClick(dialog: Dialog, view: View) {
                            when (view.id) {
                                R.id.btn_ok_pdf -> {
                                    // Stopping the scan cancels the job and restores the blue
                                    // status bar. The exit action runs after the interstitial, and
                                    // only when the back stack has an entry.
                                    loadJob?.cancel()
                                    dialog.dismiss()
                                    AppUtils.applyStatusBarColor(R.color.blue, activity)
                                    if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
                                        showInterstitialThen(BatteryInfoExitAction(this@BatteryInfoFragment))
                                    }
                                }

                                // The cross only closes the dialog and leaves the scan running.
                                R.id.iv_cross -> dialog.dismiss()
                            }
                        }
                    }
                )
            }
        } else {
            val d = this.dialog
            if (d == null || d.isShowing.not()) {
                // Back leaves this screen: the action below pops it once the interstitial is done.
                returnToHome = true
                loadJob?.cancel()
                // With an empty back stack nothing is popped; only the flag and the job cancel
                // take effect.
                if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
                    showInterstitialThen {
                        // The status bar is restored when the screen came from the splash screen
                        // or the done screen is visible.
                        if ("Splash" == fromScreen || binding.doneScreen.rootLayout.visibility == View.VISIBLE) {
                            AppUtils.applyStatusBarColor(R.color.blue, activity)
                            AppUtils.statusBarCallback?.invoke(true, "StatusBarChange")
                        }
                        if (returnToHome) {
                            AppUtils.statusBarCallback?.invoke(true, "StatusBarChange")
                            // The count is checked again because the action runs later, after the
                            // interstitial, when the stack may have changed.
                            if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        } else {
                            activity?.supportFragmentManager?.executePendingTransactions()
                        }
                    }
                }
            }
        }
    }

    // Runs the action once the interstitial is skipped or has finished.
    fun showInterstitialThen(action: () -> Unit) {
        // With no interstitial pair on the application, the action runs at once on the current
        // thread.
        val interAdPair = (activity?.application as MainApplication).interAdPair
        if (interAdPair != null) {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                // A loaded ad that fails to show, or an ad that is not loaded, hands the action to
                // the runnable right away on the UI thread.
                if (interAdPair.isLoaded()) {
                    val shown = interAdPair.showAd(fragmentActivity, false)
                    if (!shown) {
                        activity?.runOnUiThread(AdDismissRunnable(this, action))
                    }
                } else {
                    activity?.runOnUiThread(AdDismissRunnable(this, action))
                }

                // The callback is registered after showAd is called. It hands over the action when
                // the ad reports it was shown, and a dismissal does nothing here.
                interAdPair.interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {}
                    override fun onAdShowedFullScreenContent() {
                        activity?.runOnUiThread(AdDismissRunnable(this@BatteryInfoFragment, action))
                    }
                })
            }
        } else {
            action.invoke()
        }
    }

    /**
     * Clears the application's interstitial pair before running onDone, so a later
     * showInterstitialThen call with no new pair runs its action straight away.
     */
    private inner class AdDismissRunnable(
        private val fragment: BatteryInfoFragment,
        private val onDone: () -> Unit
    ) : Runnable {
        override fun run() {
            (fragment.activity?.application as? MainApplication)?.interAdPair =
                null
            onDone()
        }


    }
    /**
     * The boost and app manager branches fall through to the shared navigateTo at the end. The
     * clean and security branches navigate inside their own blocks and return, and any other view
     * is ignored.
     */
    override fun onClick(v: View?) {
        val targetFragment: Fragment
        val intent = Intent()

        when (v) {
            binding.doneScreen.boostDoneText -> {
                if(!AppUtils.shouldAllowClick()) return
                targetFragment = BatteryModesFragment()
            }

            binding.doneScreen.cleanDoneText -> {
                if (AppUtils.shouldAllowClick()) {
                    activity!!.let {
                        // On API 30 and above the junk scan always opens. Below that, storage
                        // access clears the do-not-ask flag and opens the scan. For example, on
                        // API 29 with no access and the flag set, the settings dialog is shown and
                        // nothing is opened.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            targetFragment = JunkScanFragment()
                        } else if (AppUtils.hasStorageAccess(it)) {
                            PrefsHelper.getIntance(it).putBoolean("JUKNKDONOTASKPERMISSION", false)
                            targetFragment = JunkScanFragment()
                        } else if (PrefsHelper.getIntance(it)
                                .getBoolean("JUKNKDONOTASKPERMISSION")!!
                        ) {
                            dialog = AppUtils.createSimplePermissionDialog(
                                it,
                                getString(R.string.warning),
                                getString(R.string.system_permission),
                                getString(R.string.storage_permission_text),
                                0,
                                getString(R.string._continue),
                                getString(R.string._continue),
                                SettingsDialogClickListener(it, this)
                            )
                            return
                        } else {
                            targetFragment = JunkScanFragment()
                        }
                        navigateTo(targetFragment, intent)
                    }
                }
                return
            }

            binding.doneScreen.securityDoneText -> {
                if (AppUtils.shouldAllowClick()) {
                    // These extras reach the cloud scan fragment as its arguments through
                    // intent.extras in navigateTo.
                    intent.putExtra("come_start_time", System.currentTimeMillis())
                    intent.putExtra("FROM", "hiboard_click")
                    intent.putExtra("needscan", true)
                    intent.putExtra("come_from", "button")
                    targetFragment = SimpleCloudScanFragment()
                    navigateTo(targetFragment, intent)
                }
                return
            }

            binding.doneScreen.appManagerDoneText -> {
                if (!AppUtils.shouldAllowClick()) return
                targetFragment = AppManagerFragment()
            }

            else -> return
        }

        navigateTo(targetFragment, intent)
    }

    fun navigateTo(fragment: Fragment, intent: Intent) {
        // Pops the current top entry and then commits a replace of the main container with a new
        // back stack entry, so the target takes this screen's place instead of stacking on it.
        // Both actions are queued on the fragment manager and run in order.
        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0) {
            activity?.supportFragmentManager?.popBackStack()
        }
        // An Intent that was given no extras returns null here, so the boost, clean and app
        // manager targets get null arguments.
        fragment.arguments = intent.extras
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.mainHonme, fragment)
            addToBackStack(null)
            commit()
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
