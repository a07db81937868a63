/*
 * Ends a junk scan for JunkScanFragment. It builds the category rows in displayedItems from the
 * fragment's size fields and sets the initial selected size. It then sorts each category's file
 * list and steps the progress from 51 to 100. Finally it shows either the result list, coloured by
 * storage use, or the cleaned screen. Because it suspends, the fragment can detach mid-run, which
 * is why context is checked again after each delay.
 */
package app.ui

import app.junk.JunkAdapter
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.tallalia.utils.AppUtils
import app.junk.JunkItem
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import kotlinx.coroutines.delay

suspend fun JunkScanFragment.scanned() {
    if (context == null) return

    // Clearing first keeps a repeated call from duplicating the rows.
    displayedItems.clear()
    binding.tvTotalSpace.text =
        getString(R.string.totalSpace) + " " + AppUtils.formatFileSize(totalBytes)

    // The cache category is only offered below Android 11
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        binding.rvJunk.visibility = View.VISIBLE
        displayedItems.add(
            JunkItem(getString(R.string.tab_cache), cacheSize, true, null, null, 100)
        )
        binding.rvJunk.visibility = View.VISIBLE
    }

    // Rows for residual files, obsolete APKs, downloads and large files are added on every Android
    // version.
    displayedItems.add(
        JunkItem(getString(R.string.tab_residual), residualSize, true, null, null, 200)
    )
    binding.rvJunk.visibility = View.VISIBLE
    binding.rvJunk.visibility = View.VISIBLE

    displayedItems.add(
        JunkItem(getString(R.string.obseleteAPKs), apkSize, true, null, null, 400)
    )
    binding.rvJunk.visibility = View.VISIBLE

    displayedItems.add(
        JunkItem(getString(R.string.downloadsFiles), downloadSize, false, null, null, 500)
    )
    binding.rvJunk.visibility = View.VISIBLE

    // Large Files Card
    displayedItems.add(
        JunkItem(getString(R.string.tab_largefiles), largeFilesSize, false, null, null, 600)
    )

    // The fragment itself handles btnClean clicks.
    binding.btnClean.setOnClickListener(this)
    binding.bottomLayout.visibility = View.VISIBLE

    // Calculate initial selected size
    addSelectedSize(cacheSize + residualSize + apkSize)

    updateTotals()

    // Sort the files of each category
    if (cacheFiles.isNotEmpty()) {
        cacheFiles.sortWith(SizeSortComparator<JunkItem>())
    }
    if (residualFiles.isNotEmpty()) {
        residualFiles.sortWith(SizeSortComparator<JunkItem>())
    }
    if (powerfulJunkFiles.isNotEmpty()) {
        powerfulJunkFiles.sortWith(SizeSortComparator<JunkItem>())
    }
    if (obsoleteApkFiles.isNotEmpty()) {
        obsoleteApkFiles.sortWith(DescendingAppComparator<JunkItem>())
    }
    if (downloadFiles.isNotEmpty()) {
        downloadFiles.sortWith(DescendingAppSizeComparator<JunkItem>())
    }
    if (largeFiles.isNotEmpty()) {
        largeFiles.sortWith(SizeDescendingComparator<JunkItem>())
    }

    // Fifty steps with a 100 ms delay each take about five seconds. scanStopped is set on every
    // step, and progress updates only while the fragment is attached.
    for (i in 51..100) {
        scanStopped = true
        if (context != null) {
            updateProgress(i)
        }
        delay(100)
    }

    // The progress view is hidden and the scan animator is paused before the results are shown.
    binding.scanningLayout.progressContainer.visibility = View.GONE
    getScanAnimator()?.pause()

    if (stopDialog != null && stopDialog?.isShowing == true) {
        stopDialog?.dismiss()
    }
    hasStorageAccess = false

    if (displayedItems.size > 0) {
        context?.let { ctx ->
            binding.rvJunk.layoutManager = LinearLayoutManager(ctx)
            resultAdapter = JunkAdapter(displayedItems, this)
            // The layout animation is set before the adapter so that the rows animate in as they
            // are first laid out.
            val controller = AnimationUtils.loadLayoutAnimation(ctx, R.anim.layout_animation)
            binding.rvJunk.layoutAnimation = controller
            binding.rvJunk.adapter = resultAdapter
            resultAdapter?.notifyDataSetChanged()
            updateTotals()

            // This is the used-storage percentage. For example, a 64 GB total with 20 GB free
            // gives 68.75, which takes the main_btn_warn colour. Below 41 the bar is blue, and 70
            // or more turns it red.
            val percentOc = ((totalBytes - freeBytes) / totalBytes.toFloat() * 100)
            if (percentOc < 41.0f) {
                updateProgressBarColor(R.color.blue)
            } else if (percentOc < 70.0f) {
                updateProgressBarColor(R.color.main_btn_warn)
            } else {
                updateProgressBarColor(R.color.red)
            }
        }
    } else {
        if (context == null) return
        // Shows the cleaned state with the done animation in place of the scan animation.
        showCleanedStatus(this)
        hasStorageAccess = false

        binding.cleanedLayout.tvCleanedMessage.text = getString(R.string.your_device_has_been_cleaned)
        binding.scanAnimation.pauseAnimation()

        binding.scanAnimation.visibility = View.GONE
        binding.cleanedLayout.ivDone.visibility = View.VISIBLE
        binding.cleanedLayout.tvDone.visibility = View.VISIBLE

        // For when completely clean (empty list)
        binding.layoutResult.visibility = View.VISIBLE
        binding.cleanedLayout.layoutSize.visibility = View.GONE
        binding.cleanedLayout.animationDone.playAnimation()

        binding.scanAnimation.visibility = View.GONE
        updateProgressBarColor(R.color.blue)

        // The done animation plays for two seconds before showResultsLayout, which is skipped if
        // the fragment has detached in the meantime.
        delay(2000)

        if (context != null) {
            showResultsLayout(this)
        }
    }
}
