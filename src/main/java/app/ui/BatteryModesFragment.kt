/*
 * Hosts the battery saver screen: a two-page ViewPager2 with linked tabs, a header with back and
 * info icons, and a results panel whose buttons open other tool screens. onViewCreated sets up the
 * pager, puts lambdas and listener objects into static AppUtils callback slots, and observes the
 * activity-scoped BatteryViewModel. onDestroyView empties those slots again, so AppUtils keeps no
 * callbacks that reach a destroyed view. Navigation replaces the fragment shown in the activity
 * container R.id.mainHonme. Going back may first show an interstitial held by MainApplication
 * before the back stack is popped.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding.ModesSwitchBinding
import app.boost.ui.FragmentTabAdapter
import app.tallalia.utils.AppUtils
import app.prefs.PrefsHelper
import viewmodel.BatteryViewModel
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class BatteryModesFragment : Fragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so other fragments of the same activity share its pendingAction
     * and batteryData.
     */
    private val viewModel: BatteryViewModel by activityViewModels()

    lateinit var binding: ModesSwitchBinding
    @JvmField var lastActionTime: Long = 0
    @JvmField var selectedTab = 0
    @JvmField var viewCreated = false

    /**
     * Work launched here runs on the main thread; with a plain Job, one failing child cancels the
     * whole scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Kept so onDestroyView can dismiss the storage warning dialog together with the view.
     */
    private var permissionDialog: Dialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = ModesSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog is dismissed first, then the three AppUtils slots are cleared, because their
        // lambdas capture this fragment and its binding.
        permissionDialog?.dismiss()
        AppUtils.onStringPairResult = null
        AppUtils.onStringBooleanResult = null
        AppUtils.estimateTimeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppUtils.applyStatusBarColor(R.color.blue, activity)
        viewCreated = true
        binding.header.moduleNameText.setText(getString(R.string.battery_saver))
        binding.header.infoIcon.visibility = View.VISIBLE

        binding.doneLayout.boostDoneText.setOnClickListener(this)
        binding.doneLayout.cpuDoneText.setOnClickListener(this)
        binding.doneLayout.cleanDoneText.setOnClickListener(this)
        binding.doneLayout.appManagerDoneText.setOnClickListener(this)
        binding.doneLayout.securityDoneText.setOnClickListener(this)
        binding.header.backIcon.setOnClickListener(this)
        // The info icon gets its own listener object, since onClick below has no branch for it.
        binding.header.infoIcon.setOnClickListener(ClickDispatcher2(1, this))

        val mContext = context

        // Pager setup runs only while a context is attached; page 0 is ModesNavHostFragment and
        // page 1 is ScheduleModesFragment, matching the tab titles.
        mContext?.let {
            val gVar = binding.viewPager
            // Built on childFragmentManager and this fragment's lifecycle, so the page fragments
            // are owned by this fragment and live with it.
            val adapter = FragmentTabAdapter(childFragmentManager, lifecycle)

            val powerSavingFragment = ModesNavHostFragment()
            adapter.appendFragments(powerSavingFragment)

            // Add second fragment
            val smartSaverFragment = ScheduleModesFragment()
            adapter.appendFragments(smartSaverFragment)

            gVar.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            //create tab layout programmatically
            val tabLayout = binding.tabLayout
            val tabOne = tabLayout.newTab()
            val tabTwo = tabLayout.newTab()
            tabOne.setText(getString(R.string.power_saving))
            // The select flag is true only while tabCount is 0, so tabOne becomes the selected tab
            // and tabTwo does not.
            tabLayout.addTab(tabOne, tabLayout.tabCount == 0)
            tabTwo.setText(getString(R.string.switch_mode))
            tabLayout.addTab(tabTwo, tabLayout.tabCount == 0)

            gVar.adapter = adapter
            tabLayout.addOnTabSelectedListener(TabStyleListener(this))
            // On attach the mediator rebuilds the tabs from the adapter, so the final titles come
            // from this lambda by page position.
            TabLayoutMediator(tabLayout, gVar) { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.power_saving)
                    1 -> tab.text = getString(R.string.switch_mode)
                }
            }.attach()
            // Moves the tab indicator to the pager's current page, which is 0 on a fresh pager.
            tabLayout.setScrollPosition(gVar.currentItem, 0f, true, true)

        }

        // Gets a key and a flag, refreshes the pager pages on the UI thread, then passes the same
        // pair to ModeChangeHandler.
        AppUtils.onStringBooleanResult = { itemPosition: String, itemClickCallBack: Boolean ->
            activity?.let { it.runOnUiThread { binding.viewPager.adapter?.notifyDataSetChanged() } }
            ModeChangeHandler(this).invoke(itemPosition, itemClickCallBack)
        }

        // Fills the results panel only when the key equals the literal checked below. first is a
        // duration in milliseconds, second gets an M suffix and third is a plain count; for
        // example, second 120 and third 5 show "120M" and "5". Any exception while setting the
        // views is swallowed.
        AppUtils.onStringPairResult = { itemPosition: String, itemClickCallBack: Triple<Long, Long, Long> ->
            activity?.let { _ ->
                if (itemPosition == "dsa") {
                    try {

                        binding.doneLayout.durationTv.setText(AppUtils.formatMillisecondsToReadableTime(itemClickCallBack.first))
                        binding.doneLayout.ramTv.setText("${(itemClickCallBack.second)}M")
                        binding.doneLayout.appsTv.setText("${(itemClickCallBack.third)}")


                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        // Each posted lambda runs when it is delivered, and only while the view lifecycle is at
        // least STARTED.
        viewModel.pendingAction.observe(viewLifecycleOwner, { action: () -> Unit -> action() })
        viewModel.batteryData.observe(viewLifecycleOwner, FirebaseCallbackHandler(0, this))
        AppUtils.estimateTimeListener = TextUpdater(this)

    }

    /**
     * When light mode applies and the screen was not opened from Main, restores the settings
     * status bar colour with dark icons. It then pops the back stack, first showing a loaded
     * interstitial if MainApplication holds one.
     */
    fun handleBackNavigation() {
        activity?.let {

            // Shared preferences helper, created once and reused
            val mSharedPrefrence = PrefsHelper.instance ?: PrefsHelper(it).also { helper -> PrefsHelper.instance = helper }
            val themePreferances = mSharedPrefrence.getString("THEMEMODESD")

            // Either the stored preference is LIGHTMODE or the system is not in dark mode; any
            // other stored value falls back to the system check.
            if (themePreferances == "LIGHTMODE" || (!AppUtils.isDarkMode(it))) {

                val bundle = arguments
                val LayoutId = bundle?.get("ComingFrom")
                // Without arguments or a ComingFrom entry, the status bar is left unchanged.
                if (bundle != null && LayoutId != null) {

                    if (LayoutId != "Main") {
                        AppUtils.applyStatusBarColor(R.color.setting_bg, activity)

                        activity?.let {
                            it.window?.let { window ->
                                AppUtils.setLightStatusBar(window, true)
                            }
                        }


                    }
                }


            } else {

                Log.d("fdslkjfslkf", "In dark mode ")
            }

            Log.d("fdsljkfsjklf", "called back ")
            // With an empty back stack, nothing is popped and no ad is shown.
            if (it.supportFragmentManager.backStackEntryCount > 0) {
                // The StatusBarChange signal is sent before popBackStackImmediate, which performs
                // the pop synchronously.
                val popBack: () -> Unit = {
                    Log.d("fdsljkfsjklf", "called back dubra")

                    AppUtils.onBoolStringResult?.invoke(true, "StatusBarChange")
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
                val adPair = (activity?.application as MainApplication).interAdPair
                // After this runs, interAdPair is null, so the next back press takes the direct
                // popBack path unless a new pair has been stored.
                val showAdCallback = Runnable {
                    (activity?.application as MainApplication).interAdPair = null
                    popBack()
                }

                // Show the interstitial if one is loaded, otherwise go back right away
                if (adPair != null) {
                    activity?.let {
                        // If the ad is not loaded or showAd returns false, the callback pops right
                        // away; when showAd returns true, the pop is left to the ad callback set
                        // below.
                        if (adPair.isLoaded()) {
                            if (adPair.showAd(it, false))
                            else it.runOnUiThread(showAdCallback)
                        } else it.runOnUiThread(showAdCallback)

                        // Registered on every back press that finds an ad pair; it pops whatever
                        // Boolean it receives and leaves interAdPair untouched.
                        adPair.interAM?.setAdCallback { _: Boolean ->
                            activity?.runOnUiThread {
                                popBack()
                            }
                        }
                    }
                } else popBack()
            }

        }
    }

    /**
     * Pops the top entry of the activity back stack, then replaces R.id.mainHonme with the given
     * fragment and adds that transaction to the back stack. The Intent serves only to carry
     * extras. Any exception, including one caused by a missing activity, is swallowed, and the
     * call then does nothing.
     */
    fun navigateTo(i: Fragment, data: Intent) {
        context?.let {
            try {
                val back_stack_count = activity?.supportFragmentManager?.backStackEntryCount
                if (back_stack_count!! > 0) {
                    activity?.supportFragmentManager?.popBackStack(null, 0)
                }
                // An Intent without extras returns null here, so the fragment gets no arguments.
                i.setArguments(data.getExtras())
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val trans: FragmentTransaction = fragmentManager.beginTransaction()
                    trans.replace(R.id.mainHonme, i)
                    trans.addToBackStack(null)
                    trans.commit()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Each results button returns early when AppUtils.shouldAllowClick() is false; the back icon
     * is not checked.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.header.backIcon -> handleBackNavigation()
            binding.doneLayout.boostDoneText -> {
                val i1 = Intent()
                if (!AppUtils.shouldAllowClick()) {
                    return
                }
                // Opens a new instance of this same screen.
                navigateTo(BatteryModesFragment(), i1)
            }

            binding.doneLayout.cleanDoneText -> {
                activity?.let { fragmentActivity ->
                    if (AppUtils.shouldAllowClick()) {
                        context?.let {
                            // From API 30 the junk scan opens directly, without any storage check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                navigateTo(JunkScanFragment(), Intent())
                            } else {
                                // Below API 30, with storage access the JUKNKDONOTASKPERMISSION
                                // flag is reset to false and the scan opens; without access, the
                                // stored flag decides what happens.
                                if (AppUtils.hasStorageAccess(fragmentActivity)) {
                                    val prefs = PrefsHelper.instance ?: PrefsHelper(fragmentActivity).also { helper -> PrefsHelper.instance = helper }
                                    prefs.putBoolean("JUKNKDONOTASKPERMISSION", false)
                                    navigateTo(JunkScanFragment(), Intent())
                                } else {
                                    val prefs = PrefsHelper.instance ?: PrefsHelper(fragmentActivity).also { helper -> PrefsHelper.instance = helper }
                                    val showSystemPermission = prefs.getBoolean("JUKNKDONOTASKPERMISSION")

                                    // A true flag shows the warning dialog, stored in
                                    // permissionDialog so it can be dismissed later; false opens
                                    // the scan anyway.
                                    if (showSystemPermission!!) {
                                        permissionDialog = AppUtils.createSimplePermissionDialog(
                                            fragmentActivity,
                                            getString(R.string.warning),
                                            getString(R.string.system_permission),
                                            getString(R.string.storage_permission_text),
                                            0,
                                            getString(R.string._continue),
                                            getString(R.string._continue),
                                            AppSettingsPermissionListener(fragmentActivity, this)
                                        )
                                    } else {
                                        navigateTo(JunkScanFragment(), Intent())
                                    }
                                }
                            }
                        }

                    }
                }
            }

            binding.doneLayout.securityDoneText -> {
                if (!AppUtils.shouldAllowClick()) {
                    return
                }
                val intent1 = Intent()
                // Extras for the scan screen: the current time in milliseconds, a source tag, a
                // scan request flag and an entry tag, which navigateTo hands over as the
                // fragment's arguments.
                intent1.putExtra("come_start_time", System.currentTimeMillis())
                intent1.putExtra("FROM", "hiboard_click")
                intent1.putExtra("needscan", true)
                intent1.putExtra("come_from", "button")
                navigateTo(SimpleCloudScanFragment(), intent1)
            }

            binding.doneLayout.appManagerDoneText -> {
                if (!AppUtils.shouldAllowClick()) {
                    return
                }
                navigateTo(AppManagerFragment(), Intent())
            }

        }
    }

}
