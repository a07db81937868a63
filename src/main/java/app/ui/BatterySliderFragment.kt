/*
 * Shows the battery screen. Each start measures the data partition and begins a background
 * package-size load that reports through a progress callback. Battery data comes from a view model
 * shared with the host activity, and two click handlers are attached once the view exists. The
 * binding is set in onCreateView, which runs before onViewCreated reads it. A helper shows a
 * stored interstitial ad before continuing, and a static helper swaps in another fragment.
 */
package app.ui

import android.content.Intent
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.tallalia.utils.TwoArgCallback
import app.tallalia.utils.PackageSizeLoader
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import app.binding.SliderBatteryFragmentBinding
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.BatteryViewModel
import com.google.android.gms.ads.FullScreenContentCallback

class BatterySliderFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, so every use must come after view
     * creation.
     */
    lateinit var binding: SliderBatteryFragmentBinding

    // region >>>>>>>>>>>>>>>>>>>>>>>>>> Property Delegates & Lateinit Variables <<<<<<<<<<<<<<<<<<<<<<<<<<<
    private val viewModel: BatteryViewModel by activityViewModels()
    // endregion >>>>>>>>>>>>>>>>>>>>>>>>>> Property Delegates & Lateinit Variables <<<<<<<<<<<<<<<<<<<<<<<<<<

    // region >>>>>>>>>>>>>>>>>>>>>>>>>> Overridden Functions <<<<<<<<<<<<<<<<<<<<<<<<<<<
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SliderBatteryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // Total capacity is block count times block size, for example 1,000,000 blocks of 4,096
        // bytes gives 4,096,000,000 bytes.
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        statFs.availableBlocksLong
        val blockCount = statFs.blockCountLong
        // Kept in a mutable holder so the progress updater and this method refer to the same
        // object.
        val totalSize = Ref.LongRef()
        totalSize.element = blockCount * blockSize
        val scope = lifecycleScope
        val context = requireContext()
        val callback = TwoArgCallback(ProgressUpdater(this, totalSize))
        val loadedSize = Ref.LongRef()
        ArrayList<Any>()
        val packageSizes = Ref.ObjectRef<ArrayList<AppInfo>?>()
        packageSizes.element = ArrayList()
        // Stays null when the lookup below fails; the background load is still launched with it.
        val method = Ref.ObjectRef<Method?>()
        // Hidden API, looked up by reflection
        try {
            val packageManager: PackageManager? = context.packageManager
            // Looked up on the runtime class of the package manager with a String and an
            // IPackageStatsObserver parameter; a missing method throws and is caught below.
            method.element = packageManager?.javaClass?.getMethod(
                "getPackageSizeInfo",
                String::class.java,
                IPackageStatsObserver::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled with the fragment's
        // lifecycle; each start launches a new load.
        scope.launch(Dispatchers.IO) { PackageSizeLoader.resultwithSize(context, method, loadedSize, callback, packageSizes) }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        viewModel.batteryData.observe(viewLifecycleOwner, MultiCallback(this))

        binding.llAppManager.setOnClickListener(ClickDispatcher2(7, this@BatterySliderFragment))
        binding.tvOptimizationBattery.setOnClickListener(ScreenClickHandler(6, this@BatterySliderFragment))
    }

    /**
     * With a stored ad, the callback runs only after the ad is cleared: when it is not loaded,
     * when showing returns false, or when it is dismissed. Without a stored ad, the callback runs
     * at once.
     */
    fun showInterstitialAd(callback: () -> Unit) {
        val interAd = (activity?.application as MainApplication).interAdPair
        if (interAd != null) {

            activity?.let {
                val clearAd = Runnable {
                    (activity?.application as? MainApplication)?.interAdPair = null
                    callback()
                }
                if (interAd.isLoaded()) {
                    val showAd = interAd.showAd(it, false);
                    if (showAd == false) {
                        activity?.runOnUiThread(clearAd)
                    }
                } else {
                    activity?.runOnUiThread(clearAd)
                }
                interAd?.interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        activity?.runOnUiThread(clearAd)
                    }

                    override fun onAdShowedFullScreenContent() {

                    }
                })
            }
        } else {
            callback()
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
    // endregion >>>>>>>>>>>>>>>>>>>>>>>>>> Overridden Functions <<<<<<<<<<<<<<<<<<<<<<<<<<<


    // region >>>>>>>>>>>>>>>>>>>>>>>>>> Helper Classes & Companion Object <<<<<<<<<<<<<<<<<<<<<<<<<<<

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun replaceFragment(context: BatterySliderFragment, fragment: Fragment, intent: Intent) {

            fragment.apply {
                arguments = intent.extras
            }

            // The extras become the new fragment's arguments, and the back stack entry lets Back
            // return to this screen.
            context.activity?.supportFragmentManager?.beginTransaction()!!.apply {
                replace(R.id.mainHonme, fragment)
                addToBackStack(null)
                commit()
            }
        }
    }

    // endregion >>>>>>>>>>>>>>>>>>>>>>>>>> Helper Classes & Companion Object <<<<<<<<<<<<<<<<<<<<<<<<<<<
}
