/*
 * Shows junk, RAM and internal-storage gauges and leads on to the junk scan screen. When
 * onViewCreated finds no saved junk result, it starts a JunkScanner with this fragment as
 * listener. A saved result, or a later status delivered through AppUtils.onLongStringResult, swaps
 * the loading text for the result and pauses progressAnimator. animationPaused keeps that state so
 * onResume does not restart the animator. openNextScreen either opens JunkScanFragment or shows a
 * storage-permission dialog whose buttons call it again; showInterstitialAd runs its callback at
 * once or after the app-wide interstitial is cleared.
 */
package app.ui

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.junk.JunkScanner
import app.binding.SliderJunkFragmentBinding
import helpers.CoroutineUtils
import app.tallalia.utils.AppUtils
import kotlin.math.roundToInt as roundPercent
import app.prefs.PrefsHelper
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import app.junk.JunkScanListener
import com.google.android.gms.ads.FullScreenContentCallback

class PowerFragment : Fragment(), JunkScanListener {

    lateinit var binding: SliderJunkFragmentBinding

    /**
     * Storage-permission dialog created by openNextScreen; onPause dismisses it so it does not
     * outlive the visible screen.
     */
    private var permissionDialog: Dialog? = null


    // Animated "loading" text shown while the junk scan status is pending; made anew for each view
    var progressAnimator: ValueAnimator? = null

    /**
     * Set true once a junk result is displayed; onResume checks it so the paused loading animation
     * is not started again.
     */
    var animationPaused=false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


            val rootView =
            inflater.inflate(R.layout.slider_junk_fragment, container, false)


        binding = SliderJunkFragmentBinding.bind(rootView)


        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The callback registered in onViewCreated captures binding, so clearing this shared hook
        // stops status updates from reaching a destroyed view.
        AppUtils.onLongStringResult = null
    }


    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
        permissionDialog?.dismiss()
    }


    override fun onResume() {
        super.onResume()
        // start() plays the animator from its beginning, so it is skipped once a result has
        // replaced the loading text.
        if(!animationPaused){
            progressAnimator?.start()
        }

    }



    override fun onStart() {
        super.onStart()

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each view gets its own animator and starts without a result shown, so a view made again
        // after Back animates its own loading text.
        progressAnimator = AppUtils.createDotsAnimator(binding.tvScanningStatus, R.string.text_loading_scanJunkFragment)
        animationPaused = false

        val context = requireContext()
        val mPrefsHelper = PrefsHelper.getInstance(context)
        val junkFound=mPrefsHelper.getString("JunkFound")
        // A missing or blank saved result means no scan result is stored, so a scan is started in
        // the fragment's lifecycle scope with this fragment handed over as its listener.
        if (junkFound==null|| junkFound.trim().isEmpty()){
            JunkScanner(lifecycleScope, context, this)

        }else{
            val junkFoundString=mPrefsHelper.getString("JunkFound")
            val result =junkFoundString?.let { CoroutineUtils.clean(it) }!!
            // Only a cleaned value that parses to zero or more switches the page to the result;
            // otherwise the loading text keeps animating.
            if(result.isNotEmpty() && result.toDouble() >=0.0 ){
                binding.tvOptimization.visibility = View.VISIBLE
                binding.innerAnimationMain.visibility = View.GONE
                binding.tvScanningStatus2.text = junkFound.trim()
                binding.tvScanningStatus.visibility = View.GONE
                binding.tvScanningStatus2.visibility = View.VISIBLE
                binding.tvJunk.visibility = View.VISIBLE
                val prefs = mPrefsHelper.sharedPreferences
                val longValue = prefs.getLong("JunkFoundLong", 0)
                val sto: File = Environment.getDataDirectory()
                val bf = StatFs(sto.path)
                val blockSize = bf.blockSizeLong
                val totalBlocks = bf.blockCountLong
                val total = totalBlocks * blockSize
                // The gauge shows saved junk bytes as a percent of the data partition: 1 GB of
                // junk on a 64 GB partition gives 1/64 × 100 = 1.5625.
                val percent = (longValue.toFloat()) / total
                val p = percent * 100
                binding.circularProgressBar.progress = p
                animationPaused =true
                progressAnimator?.pause()
            }

        }


        val decimal = DecimalFormat("#")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Used RAM is total minus available. For example, 4,000 MB total with 1,000 MB free gives
        // 3,000 / 4,000 × 100 = 75.0, formatted as "75% ".
        val usedMem: Long = memoryInfo.totalMem - memoryInfo.availMem
        val totalManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val totalInfo = ActivityManager.MemoryInfo()
        totalManager.getMemoryInfo(totalInfo)
        val result = usedMem.toDouble() / totalInfo.totalMem * 100
        val percentageRam= String.format(Locale("en-GB"), "%d", result.roundPercent()) + "% "
        binding.tvRamPercentage.text =percentageRam
        // The bar gets the integer from the cleaned text, and only when it is not negative.
        if (CoroutineUtils.clean(percentageRam).toInt()>=0){
            binding.pbRam.progress=CoroutineUtils.clean(percentageRam).toInt()
        }


            updateStorageStatus()
        // Hook for later scan status text. It acts only when AppUtils.showSuccessScreen is true,
        // then repeats the saved-result display using the latest JunkFoundLong and also refreshes
        // the storage gauge.
        AppUtils.onLongStringResult = object : AppUtils.LongResultIntf {
            override fun onStatus(result: String?) {
                val success =AppUtils.showSuccessScreen
                if (success) {
                    binding.tvOptimization.visibility = View.VISIBLE
                    binding.innerAnimationMain.visibility = View.GONE
                    binding.tvScanningStatus2.text = result?.trim()
                    binding.tvScanningStatus.visibility = View.GONE
                    binding.tvScanningStatus2.visibility = View.VISIBLE
                    binding.tvJunk.visibility = View.VISIBLE
                    // If preferences are unavailable, the result text stays visible but the gauges
                    // are not updated.
                    val prefs = mPrefsHelper.sharedPreferences ?:return
                    val longValue = prefs.getLong("JunkFoundLong", 0)
                   updateStorageStatus()


                        val sto: File = Environment.getDataDirectory()
                        val bf = StatFs(sto.path)
                        val blockSize = bf.blockSizeLong
                        val totalBlocks = bf.blockCountLong
                        val total = totalBlocks * blockSize
                        val percent = (longValue.toFloat()) / total
                        val p = percent * 100
                        binding.circularProgressBar.progress = p
                    animationPaused =true
                    progressAnimator?.pause()



                }

            }
        }
        // Both the optimization label and the animation open the next screen.
        binding.tvOptimization.setOnClickListener {
            openNextScreen()


        }

        binding.animationMain.setOnClickListener {
            openNextScreen()

        }

    }
    companion object {
        const val START_VALUE = 0
    }

    /**
     * Reads the scan total stored under totalJunkSizeMain (0 if absent) and passes it with the
     * "Main" tag to PowerCoroutineCallback; a null context ends here.
     */
    override fun onScanComplete(context: Context?) {
        val prefs = PrefsHelper.getInstance(context ?: return).sharedPreferences
        PowerCoroutineCallback(this).invoke(prefs.getLong("totalJunkSizeMain", 0), "Main")
    }

    fun openNextScreen() {
        // An Intent with no extras gives a null Bundle, so JunkScanFragment is created without
        // arguments.
        val bundle = Intent().apply {

        }.extras
        // From Android 11 the scan screen opens without a storage check; below it, having storage
        // access resets the JUKNKDONOTASKPERMISSION flag before opening.
        val fragment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            JunkScanFragment().apply {
                arguments = bundle
            }
        } else {
            if (AppUtils.hasStorageAccess(requireActivity())) {
                PrefsHelper.getInstance(requireActivity())
                    .putBoolean("JUKNKDONOTASKPERMISSION", false)
                JunkScanFragment().apply {
                    arguments = bundle
                }
            } else {
                val mPrefsHelper = PrefsHelper.getInstance(requireContext())
                // Without access, a true flag shows the permission dialog and returns without
                // navigating, and both of its buttons call this method again. A false flag opens
                // the scan screen anyway.
                if(mPrefsHelper.getBoolean("JUKNKDONOTASKPERMISSION")!!){
                    val title = getString(R.string.warning)
                    val body = getString(R.string.permission_request)
                    val desc = getString(R.string.storage_permission_text)
                    val yes = getString(R.string._continue)
                    val no = getString(R.string._continue)
                    val mListener = SettingsDialogListener(this)
                    permissionDialog = AppUtils.createSimplePermissionDialog(requireActivity(), title, body, desc, 0, yes, no, mListener)
                    return
                }else{
                    JunkScanFragment().apply {
                        arguments = bundle
                    }
                }


            }
        }
        // A detached fragment skips navigation. The transaction goes on the back stack so Back
        // returns here and rebuilds this view.
        val activity = activity ?: return
        activity.supportFragmentManager.beginTransaction().apply {
            replace(R.id.mainHonme, fragment)
            addToBackStack(null)
            commit()
        }
    }

    // Shows the used share of internal storage
    fun updateStorageStatus() {
        val sto: File = Environment.getDataDirectory()
        val bf = StatFs(sto.path)
        val blockSize = bf.blockSizeLong
        val availableBlocks = bf.availableBlocksLong
        val availableMegs = availableBlocks * blockSize
        val percentAvail = (availableMegs.toFloat()) / (bf.blockCountLong * blockSize)
        // The free fraction is truncated to a whole percent before subtracting: 16 GB free of 64
        // GB gives 25, so the bar and label show 75%.
        val p = (percentAvail * 100).toInt()
        if (p>=0){
            binding.pbstorage.progress=100-p
            binding.tvStoragePercentage.text= (100-p).toString() + "%"
        }



    }
    /**
     * Clears the app-wide interAdPair and then runs callback; showInterstitialAd posts it to the
     * UI thread.
     */
    class JunkAdClearRunnable(
        private val owner: PowerFragment,
        private val callback: () -> Unit
    ) : Runnable {
        override fun run() {
            (owner.activity?.application as MainApplication).interAdPair = null
            callback()
        }
    }



    /**
     * Runs callback at once when no interstitial is held. When one is held and an activity is
     * present, an unloaded ad or a failed showAd clears it and continues through
     * JunkAdClearRunnable. Dismissal of a shown ad does the same through the full-screen callback.
     */
    fun showInterstitialAd(callback: () -> Unit) {
        val app = activity?.application as MainApplication
        val ad = app.interAdPair
        if (ad != null) {
            val currentActivity = activity
            if (currentActivity != null) {
                if (ad.isLoaded()) {
                    val adShown: Boolean = ad.showAd(currentActivity, false)
                    if (!adShown) {
                        activity?.runOnUiThread(JunkAdClearRunnable(this, callback))
                    }
                } else {
                    activity?.runOnUiThread(JunkAdClearRunnable(this, callback))
                }

                // The dismissal listener is set on interAM after showAd has already been called.
                ad.interAM?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {

                    }

                    override fun onAdDismissedFullScreenContent() {
                        activity?.runOnUiThread(JunkAdClearRunnable(this@PowerFragment, callback))
                    }
                })
            }
        } else {
            callback()
        }
    }


    /**
     * Both dialog buttons retry openNextScreen, which checks storage access again.
     */
    class SettingsDialogListener(private val owner: PowerFragment) : AppUtils.DialogListener {
        override fun onPositiveClick(dialogId: Int) {
            owner.openNextScreen()
        }
        override fun onNegativeClick(dialogId: Int) {
            owner.openNextScreen()
        }
    }

}
