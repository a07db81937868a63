/*
 * Runs a storage junk scan on one screen and lets the user clean what it found. onViewCreated
 * either asks for storage access below Android 11 or calls startScan, which launches
 * JunkScanViewCreatedCoroutine. runScan walks external storage on the IO dispatcher into per-group
 * lists, then JunkScanner totals them and calls back onScanComplete. The result rows live in
 * displayedItems, which onUpdate edits when a group is expanded or a checkbox changes, keeping
 * selectedSize and the clean button in step. All coroutines share scanScope, whose scanJob is
 * cancelled in onDestroy or when the user stops the scan.
 */
package app.ui

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.JunkScanBinding
import app.boost.ui.DeferredAction
import app.junk.JunkScanner
import app.prefs.PrefsHelper
import app.tallalia.utils.AppUtils
import batterysaver.dev.bytes.adsmanager.InterAdPair
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.MainApplication
import dialogs.DialogButtonListener
import app.junk.DialogClickListener
import app.junk.Events
import app.junk.JunkAdapter
import app.junk.UpdateCheckboxListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.junk.JunkScanListener
import app.junk.JunkItem

/**
 * The junk scan screen: below Android 11 it first asks for storage access, then scans with
 * progress (JunkScanViewCreatedCoroutine, JunkScanner), lists the junk by group (JunkAdapter),
 * cleans the selected items (startNextProcess) and shows the done screen.
 */
class JunkScanFragment : Fragment(), View.OnClickListener, UpdateCheckboxListener, JunkScanListener {
    /**
     * Set in onCreateView, so any view access before that throws.
     */
    lateinit var binding: JunkScanBinding

    @JvmField
    var stopDialog: Dialog? = null

    @JvmField
    val scanJob: Job = Job()

    @JvmField
    var appOpsListener: StoragePermissionOpListener? = null

    /**
     * Main dispatcher plus scanJob, so work started here runs on the UI thread unless it switches
     * context.
     */
    val scanScope = CoroutineScope(Dispatchers.Main + scanJob)
    /**
     * Rows of the result list. An expanded group is followed directly by its file rows, up to the
     * next group row.
     */
    val displayedItems = ArrayList<JunkItem>()
    val extraItems = ArrayList<String>()
    /**
     * Files for each junk group, filled by collectFiles and walk. filesOf maps a group row's type
     * code to one of these lists.
     */
    val cacheFiles = ArrayList<JunkItem>()
    val residualFiles = ArrayList<JunkItem>()
    val powerfulJunkFiles = ArrayList<JunkItem>()
    val obsoleteApkFiles = ArrayList<JunkItem>()
    val downloadFiles = ArrayList<JunkItem>()
    val largeFiles = ArrayList<JunkItem>()
    val cachePathsExtra = ArrayList<String>()
    val cachePaths = ArrayList<String>()
    val selectedPaths = ArrayList<String>()
    /**
     * Size and free space of external storage in bytes, from StatFs. Both stay 0 if StatFs throws.
     */
    var totalBytes = 0L
    var freeBytes = 0L
    /**
     * Group totals in bytes, set in onScanComplete.
     */
    var cacheSize = 0L
    var residualSize = 0L
    var apkSize = 0L
    var downloadSize = 0L
    var largeFilesSize = 0L
    /**
     * Bytes of checked junk. onUpdate recomputes it and updateTotals shows it.
     */
    var selectedSize = 0L
    /**
     * Set once the done screen shows, after which handleBack leaves without asking.
     */
    var scanStopped = false
    var scanCancelled = false
    /**
     * startScan sets this and checks it, so a scan starts only once. handleBack reads it to tell
     * that a scan has begun.
     */
    var hasStorageAccess = false
    var resultAdapter: JunkAdapter? = null
    private var animator: ValueAnimator? = null
    private var scanner: JunkScanner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = JunkScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.contentLayout.scrollView.setOnScrollChangeListener(ScrollElevationListener(1, this))
        // Tied to viewLifecycleOwner, so the back callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBack()
        })
        // The first colouring is posted to the main looper, so it runs after this method returns.
        scheduleProgress(this, R.color.blue)
        // The count arrives asynchronously, and the updater drops it if the fragment has lost its
        // context by then.
        AppUtils.launchWithCallback(lifecycleScope, activity) { JunkScanAppCountUpdater(this).invoke(it) }
        // Android 11 and later scan straight away. Below that, without access the scan waits for
        // the permission result or the return from settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !AppUtils.hasStorageAccess(requireContext())) {
            askStoragePermission()
        } else {
            startScan()
        }
    }

    override fun onDestroyView() {
        // Cancelling the infinitely repeating alpha animator keeps it from running on after the
        // view is gone.
        animator?.cancel()
        stopAppOpsWatch()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling the job stops any scan or cleaning coroutine still running in scanScope.
        scanJob.cancel(null)
        super.onDestroy()
    }

    /** Starts the scan once: progress 0..50 while the files are read, then the results (scanned). */
    fun startScan() {
        // A second call, for example from both a permission result and a settings return, ends
        // here.
        if (hasStorageAccess) return
        hasStorageAccess = true
        binding.scanAnimation.playAnimation()
        // The status text fades between alpha 1 and 0.4, 600 ms each way, until onDestroyView
        // cancels it.
        animator = ObjectAnimator.ofFloat(binding.scanLayout.tvScanStatus, View.ALPHA, 1f, 0.4f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        // Inside the launch this refers to the coroutine scope, so the fragment is passed as
        // this@JunkScanFragment.
        scanScope.launch { JunkScanViewCreatedCoroutine(this, this@JunkScanFragment).invoke() }
    }

    /** Storage dialog: the permission request, or the app settings once the user said "don't ask again". */
    fun askStoragePermission() {
        // A detached fragment shows no dialog.
        val act = activity ?: return
        // The flag is true once the system will no longer show the prompt, and then only the
        // settings route is offered. Comparing with true treats a missing value as false.
        if (PrefsHelper.getInstance(act).getBoolean("JUKNKDONOTASKPERMISSION") == true) {
            AppUtils.createSimplePermissionDialog(act, null, getString(R.string.storage_permission_title),
                getString(R.string.storage_settings_text), 3, getString(R.string.open_settings),
                getString(R.string.cancel), StorageDialogListener(act, this))
        } else {
            AppUtils.createSimplePermissionDialog(act, null, getString(R.string.storage_permission_title),
                getString(R.string.storage_permission_text), 3, getString(R.string.allow),
                getString(R.string.cancel), PermissionDialogListener(act, this))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes belong to other flows and are ignored here.
        if (requestCode != REQUEST_CODE) return
        // An empty grant array, as from a cancelled request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startScan()
        } else {
            // After a denial, a false rationale means the user chose not to be asked again. The
            // flag then becomes true, and the next dialog switches to the settings route.
            PrefsHelper.getInstance(requireContext()).putBoolean("JUKNKDONOTASKPERMISSION",
                !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            // The dialog comes back after every denial.
            askStoragePermission()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A detached fragment ignores the result.
        val ctx = context ?: return
        // Returning from settings rechecks access. The hasStorageAccess guard skips this once a
        // scan has started.
        if (requestCode == REQUEST_CODE && !hasStorageAccess) {
            if (AppUtils.hasStorageAccess(ctx)) startScan() else askStoragePermission()
        }
    }

    /** Stops watching the storage app-op that PermissionDialogListener registered. */
    fun stopAppOpsWatch() {
        // Nothing happens when no listener is registered.
        val listener = appOpsListener ?: return
        (activity?.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?)?.stopWatchingMode(listener)
        // Clearing the field makes a second call do nothing.
        appOpsListener = null
    }

    fun getScanAnimator(): Animator? = animator

    /** One progress step of the scan (ScanProgressCoroutine). */
    @Suppress("UNCHECKED_CAST")
    fun updateProgress(progress: Int) {
        // Each step launches its own ScanProgressCoroutine in scanScope, so cancelling scanJob
        // stops pending steps too.
        scanScope.launch(block = ScanProgressCoroutine(this, progress, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Colour changes go through the same posted DeferredAction as the first blue colouring.
     */
    fun updateProgressBarColor(colorRes: Int) = scheduleProgress(this, colorRes)

    fun addSelectedSize(size: Long) {
        // This only adds. onUpdate later rebuilds the total from the rows.
        selectedSize += size
    }

    /** Shows the selected junk on the clean button. */
    fun updateTotals() {
        if (context == null) return
        // The label is the clean string, a space, then the formatted selected size.
        binding.btnClean.text = getString(R.string.clean) + " " + AppUtils.formatFileSize(selectedSize)
    }

    /** Reads the files of each junk group, then lets JunkScanner total them; onScanComplete follows. */
    suspend fun runScan() {
        // The application context is taken before the IO work, so it stays usable if the fragment
        // detaches during the walk.
        val ctx = context?.applicationContext ?: return
        // Reading the files runs on the IO dispatcher, and runScan resumes on its caller's
        // dispatcher afterwards.
        withContext(Dispatchers.IO) { collectFiles(ctx) }
        // If the fragment detached during the walk, no scanner is made and onScanComplete never
        // fires.
        if (context == null) return
        // JunkScanner gets this fragment as its listener and later calls onScanComplete. The field
        // keeps it so that callback can read its totals.
        scanner = JunkScanner(lifecycleScope, ctx, this)
    }

    private fun collectFiles(ctx: Context) {
        val root = File("storage/emulated/0/")
        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            // Block count times block size gives bytes, so 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000.
            totalBytes = stat.blockCountLong * stat.blockSizeLong
            freeBytes = stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            // A StatFs failure is printed and the scan goes on with the sizes unchanged.
            e.printStackTrace()
        }
        // Per-app cache folders and the residual list are read only below Android 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (app in ctx.packageManager.getInstalledApplications(0)) {
                // Each installed package's cache folder under Android/data is collected
                // recursively as checked type 3 rows. A missing folder adds nothing.
                collect(File(root, "Android/data/" + app.packageName + "/cache"), cacheFiles, 3)
            }
            try {
                // The residualjunk.json asset holds a paths array. Each path that exists becomes a
                // checked type 4 row, sized by JunkScanner.sizeExcludingStatuses.
                val json = JSONObject(ctx.assets.open("residualjunk.json").bufferedReader().use { it.readText() })
                val paths = json.getJSONArray("paths")
                for (i in 0 until paths.length()) {
                    val file = File(paths.getString(i))
                    if (file.exists()) residualFiles.add(item(file, 4, JunkScanner.sizeExcludingStatuses(file), true))
                }
            } catch (e: Exception) {
                // A read or parse failure drops only the residual rows, and the walk below still
                // runs.
                e.printStackTrace()
            }
        }
        // The full walk runs on every API level.
        walk(root)
    }

    private fun walk(dir: File) {
        // listFiles returns null for a missing or unreadable folder, which ends that branch.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                // Folders under storage/emulated/0/Android are never entered, so app folders are
                // read only by collect.
                if (!file.absolutePath.contains("storage/emulated/0/Android")) walk(file)
                continue
            }
            val name = file.name.lowercase()
            // The first matching case wins, so an .apk in Download becomes an APK row, not a
            // download.
            when {
                name.endsWith(".apk") -> obsoleteApkFiles.add(item(file, 5, file.length(), true))
                file.absolutePath.contains("storage/emulated/0/Download") -> downloadFiles.add(item(file, 6, file.length(), false))
                // Large means over 10 MiB, 10,485,760 bytes, with a media extension. These rows
                // start unchecked, like downloads.
                file.length() > 10 * 1024 * 1024 && JunkScanner.mediaExtensions.any { name.endsWith(it) } -> largeFiles.add(item(file, 3, file.length(), false))
                // .log and .temp files count as cache only below Android 11, and any other file is
                // skipped.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R && (name.endsWith(".log") || name.endsWith(".temp")) ->
                    cacheFiles.add(item(file, 3, file.length(), true))
            }
        }
    }

    private fun collect(dir: File, list: MutableList<JunkItem>, type: Int) {
        // Adds every file below dir at any depth, all with the same type and all checked.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) collect(file, list, type) else list.add(item(file, type, file.length(), true))
        }
    }

    private fun item(file: File, type: Int, size: Long, checked: Boolean): JunkItem {
        // The row is named after the file and has its absolute path set on the model.
        val model = JunkItem(file.name, size, checked, null, null, type)
        model.path = file.absolutePath
        return model
    }

    /** JunkScanner finished: the group sizes come from its totals (Download from its rows), then the result list is built. */
    override fun onScanComplete(context: Context?) {
        // With no scanner there are no totals, so nothing happens.
        val scanner = scanner ?: return
        cacheSize = scanner.residualBytes
        residualSize = scanner.otherBytes
        apkSize = scanner.apkBytes
        downloadSize = downloadFiles.sumOf { it.size }
        largeFilesSize = scanner.mediaBytes
        // The sizes above are stored even without a context. Only the prefs write and the list
        // build are skipped.
        val ctx = context ?: return
        // For example, 2 MiB of cache and 3 MiB of APKs with the other groups at 0 give 5,242,880,
        // stored as JunkFoundLong and as formatted text under JunkFound.
        val total = cacheSize + residualSize + apkSize + downloadSize + largeFilesSize
        PrefsHelper.getInstance(ctx).putString("JunkFound", AppUtils.formatFileSize(total))
        PrefsHelper.getInstance(ctx).putLong("JunkFoundLong", total)
        // scanned runs in scanScope, so cancelling scanJob also stops the list build.
        scanScope.launch { scanned() }
    }

    /**
     * Maps a group row's type code to its file list. Unknown codes get a fresh empty list, so
     * edits to it are not kept.
     */
    private fun filesOf(type: Int): MutableList<JunkItem> = when (type) {
        100 -> cacheFiles
        200 -> residualFiles
        400 -> obsoleteApkFiles
        500 -> downloadFiles
        600 -> largeFiles
        else -> ArrayList()
    }

    /**
     * A row event of the result list. fromParent: expand or collapse the group at position; no
     * model: the group's checkbox (all its files follow); else one file's checkbox.
     */
    override fun onUpdate(id: Int?, position: Int, isChecked: Boolean, isGroup: Boolean, fromParent: Boolean, junkItem: JunkItem?) {
        // Positions outside the current rows are ignored.
        if (position < 0 || position >= displayedItems.size) return
        val row = displayedItems[position]
        if (fromParent) {
            if (row.expanded) {
                // Collapsing removes the file rows after the group, up to the next group row or
                // the end.
                while (position + 1 < displayedItems.size && !displayedItems[position + 1].isGroup) displayedItems.removeAt(position + 1)
            } else {
                // Expanding inserts the group's own file objects after it, so a check set in
                // either place is seen in both.
                displayedItems.addAll(position + 1, filesOf(row.type))
            }
            row.expanded = !row.expanded
        } else if (junkItem == null) {
            row.checked = isChecked
            // The group checkbox sets every one of its files.
            for (file in filesOf(row.type)) file.checked = isChecked
        } else {
            junkItem.checked = isChecked
            // The owning group is the nearest group row above the file.
            val group = displayedItems.subList(0, position).lastOrNull { it.isGroup }
            // The group is checked only while all its files are, so one unchecked file clears it.
            if (group != null) group.checked = filesOf(group.type).all { it.checked }
        }
        // The selected size is rebuilt from every group on each event rather than adjusted.
        selectedSize = 0L
        for (group in displayedItems) {
            if (!group.isGroup) continue
            val files = filesOf(group.type)
            // When every file is checked, the group row's own size counts, and only if the row is
            // checked. Otherwise the checked files are summed, so files of 4 and 6 MB with only
            // the 6 checked add 6 MB. An empty list passes all, so it adds the row size when
            // checked.
            selectedSize += if (files.all { it.checked }) {
                if (group.checked) group.size else 0L
            } else {
                files.filter { it.checked }.sumOf { it.size }
            }
        }
        updateTotals()
        resultAdapter?.notifyDataSetChanged()
    }

    /** A tap on a group's checkbox cover toggles the group's checkbox (rows marked "Hide" are results). */
    override fun listener(item: JunkItem, action: Int, child: JunkItem?, holder: JunkAdapter.OuterViewHolder, event: Events) {
        // Rows whose tag starts with "Hide" ignore the tap.
        if (item.tag.startsWith("Hide")) return
        // DialogClickListener of kind 0, with this holder and row, does the toggle as if the row's
        // checkbox had been clicked.
        DialogClickListener(0, holder, item).onClick(holder.binding.checkBox)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnClean -> {
                // With nothing selected, the tap does nothing.
                if (selectedSize <= 0L) return
                binding.bottomLayout.visibility = View.GONE
                // The list is emptied and the adapter refreshed before cleaning starts, so no row
                // can be edited while it runs.
                displayedItems.clear()
                resultAdapter?.notifyDataSetChanged()
                // startNextProcess runs in scanScope and stops if scanJob is cancelled.
                scanScope.launch { startNextProcess(this@JunkScanFragment) }
            }
            R.id.ivBack -> handleBack()
        }
    }

    /** Back: while the scan runs, ask before stopping; otherwise leave the screen. */
    fun handleBack() {
        val act = activity ?: return
        // A scan counts as running from startScan until the done screen sets scanStopped.
        if (hasStorageAccess && !scanStopped) {
            stopDialog = AppUtils.createSimplePermissionDialog(act, null, getString(R.string.stop_processing),
                getString(R.string.stopProcessAreYourSure), 3, getString(R.string.stop), getString(R.string.cancel),
                object : DialogButtonListener {
                    override fun onButtonClick(dialog: Dialog, view: View) {
                        // Every button dismisses the dialog, and only OK stops the scan.
                        dialog.dismiss()
                        if (view.id == R.id.btn_ok_pdf) {
                            // The job is cancelled before leaving, so the scan coroutines stop
                            // with the screen.
                            scanJob.cancel(null)
                            JunkScanExitAction(this@JunkScanFragment).invoke()
                        }
                    }
                })
        } else {
            JunkScanExitAction(this).invoke()
        }
    }

    companion object {
        /** Request code of the storage permission / app settings return. */
        const val REQUEST_CODE = 35

        /** Colours the screen (toolbar, header, status bar, theme) on the main thread. */
        @JvmStatic
        fun scheduleProgress(fragment: JunkScanFragment, colorRes: Int) {
            // Posting to the main looper defers the work to a later pass of the loop, even when
            // the call comes from the main thread.
            Handler(Looper.getMainLooper()).post(DeferredAction(colorRes, 1, fragment))
        }

        @JvmStatic
        fun deleteRecursive(file: File) {
            // Children go first because File.delete does not remove a folder that still has
            // entries. Failed deletes are not reported.
            if (file.isDirectory) file.listFiles()?.forEach { deleteRecursive(it) }
            file.delete()
        }

        /** The cleaned state, after the exit interstitial when one is loaded (ScanFinishedHandler either way). */
        @JvmStatic
        fun showExitAd(fragment: JunkScanFragment) {
            val activity = fragment.activity ?: return
            // The cleaned section shows at once, before any ad.
            showCleanedStatus(fragment)
            // ResetAndRunTask wraps ScanFinishedHandler as the single follow-up step.
            val done = ResetAndRunTask(fragment, ScanFinishedHandler(fragment))
            val ad: InterAdPair? = (activity.application as? MainApplication)?.interAdPair
            // A loaded ad gets the follow-up as its callback. If showAd returns true, the method
            // ends and the step waits for that callback.
            if (ad != null && ad.isLoaded()) {
                ad.setAdCallback { done.run() }
                if (ad.showAd(activity)) return
            }
            // The follow-up runs at once when the application is not a MainApplication, no ad is
            // loaded, or showAd returns false.
            done.run()
        }

        /** The done screen: the result cards with the suggestions. */
        @JvmStatic
        fun showScanResults(fragment: JunkScanFragment) {
            val ctx = fragment.context ?: return
            // The stored junk figures go back to empty text and 0 once the results show.
            PrefsHelper.getInstance(ctx).putString("JunkFound", "")
            PrefsHelper.getInstance(ctx).putLong("JunkFoundLong", 0L)
            // Setting scanStopped lets back leave without the stop dialog.
            fragment.scanStopped = true
            fragment.binding.apply {
                bottomLayout.visibility = View.GONE
                rvJunk.visibility = View.GONE
                progressBar.visibility = View.GONE
                progressCount.visibility = View.GONE
                progressLabel.visibility = View.GONE
                stepCount.visibility = View.GONE
                resultLayout.root.visibility = View.VISIBLE
                resultLayout.scanningView.visibility = View.GONE
                resultLayout.completedView.visibility = View.VISIBLE
                resultLayout.actionView.visibility = View.VISIBLE
            }
        }
    }
}

/** The done screen, as JunkScanDataLoader names it (= JunkScanFragment.showScanResults). */
fun showResultsLayout(fragment: JunkScanFragment) = JunkScanFragment.showScanResults(fragment)

/** Hides the scan and the list and shows the cleaned section. */
fun showCleanedStatus(fragment: JunkScanFragment) {
    // A fragment without a context is left unchanged.
    if (fragment.context == null) return
    fragment.binding.apply {
        scanLayout.progressContainer.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        rvJunk.visibility = View.GONE
        layoutResult.visibility = View.VISIBLE
        cleanedView.root.visibility = View.VISIBLE
    }
}
