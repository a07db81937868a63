/*
 * Deletes the files the user checked in each junk category of a JunkScanFragment, adds one summary
 * row per category to the fragment's displayedItems, then runs a timed progress sequence on the
 * main thread that slides those rows out and ends on the cleaned screen. The function reads the
 * fragment's selection lists and sizes, and it writes displayedItems, extraItems, scanCancelled
 * and hasStorageAccess. Cache files below Android 11 and residual files are removed on the calling
 * coroutine. The other categories are removed in jobs launched on scanScope with Dispatchers.IO,
 * so the progress sequence can start before those jobs finish. Rows are added in a fixed order,
 * and that order decides which list position each animation step targets.
 */
package app.ui

import android.media.MediaScannerConnection
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.junk.JunkItem

/**
 * Must be called from a coroutine. Only the final block switches to Dispatchers.Main itself, so
 * the deletions before it run on whatever dispatcher the caller uses. Each category follows the
 * same pattern: collect the checked paths, add a summary row if the category size is positive,
 * then delete.
 */
suspend fun startNextProcess(fragment: JunkScanFragment) {

    // Cache files are handled here only below API 30 (R). On R and later this whole block is
    // skipped and no cache row is added.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // extraItems is used as a scratch list of checked cache paths, so it is cleared first to
        // keep paths from an earlier call out of it.
        fragment.extraItems.clear()
        for (file in fragment.cacheFiles) if (file.checked) {
            // Set once any cache file is checked; this function never sets it back to false.
            fragment.scanCancelled = true
            file.path?.let { fragment.extraItems.add(it) }
        }
        // The row is added only while the fragment is attached, which getString also needs.
        fragment.context?.let { _ ->
            if (fragment.cacheSize > 0) {
                // Each category's row has its own type code: 1000 cache, 2000 residual, 4000
                // obsolete APKs, 5000 downloads, 3000 large files.
                val displayed = JunkItem(
                    title = fragment.getString(R.string.tab_cache),
                    size = fragment.cacheSize,
                    checked = true,
                    tag = "Hide",
                    iconRes = null,
                    type = 1000
                )
                fragment.displayedItems.add(displayed)
            }
        }
        if (fragment.extraItems.size > 0) {
            for (s in fragment.extraItems) {
                val file = File(s)
                // Only regular files are deleted here; a directory path is skipped and a failed
                // delete is ignored.
                if (file.isFile && file.exists()) {
                    file.absolutePath
                    file.delete()
                }
            }
        }
    }
    // A checked entry whose path is null throws NullPointerException here, before any residual
    // file is removed.
    val selectedResidualFiles = fragment.residualFiles
        .filter { it.checked }
        .map { it.path!! }

    // Both the row and the deletion sit inside this check, so a detached fragment leaves checked
    // residual files in place.
    fragment.context?.let { _ ->
        if (selectedResidualFiles.isNotEmpty()) {
            if (fragment.residualSize > 0) {
                val displayed = JunkItem(
                    title = fragment.getString(R.string.tab_residual),
                    size = fragment.residualSize,
                    checked = true,
                    tag = "Hide",
                    iconRes = null,
                    type = 2000
                )
                fragment.displayedItems.add(displayed)
            }
            // Directories go through deleteRecursive and plain files are deleted directly, all on
            // the caller's thread.
            for (path in selectedResidualFiles) {
                val file = File(path)
                if (file.exists()) {
                    if (file.isFile){
                        file.delete()
                    }else{
                        JunkScanFragment.deleteRecursive(file)
                    }
                }
            }
        }
    }

    // The checked powerful-junk paths serve only as the condition for the first branch below; that
    // branch deletes the entries of cachePathsExtra.
    val selectedPowerfulFiles =
        fragment.powerfulJunkFiles.filter { it.checked }.map { it.path!! }
    // Only one branch runs. For example, with two powerful-junk entries checked and five cache
    // files, cachePathsExtra is deleted and cachePaths is left untouched by this block.
    fragment.context?.let { _ ->
        when {
            selectedPowerfulFiles.isNotEmpty() ->
                fragment.scanScope.launch(Dispatchers.IO) {
                    for (i in 0 until fragment.cachePathsExtra.size) {
                        if (fragment.cachePathsExtra.size >= i) {
                            val file = File(fragment.cachePathsExtra[i])
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }

            fragment.cacheFiles.size > 0  && fragment.cachePaths.isNotEmpty() ->
                fragment.scanScope.launch(Dispatchers.IO) {
                    for (path in fragment.cachePaths) {
                        val file = File(path)
                        if (file.isFile && file.exists()) {
                            file.absolutePath
                            file.delete()
                        }
                    }
                }

            else -> Unit
        }
    }
    // Runs whether or not the fragment is attached, in its own IO job, and removes only regular
    // files.
    fragment.scanScope.launch(Dispatchers.IO) {

        if (fragment.selectedPaths.isNotEmpty()) {
            for (path in fragment.selectedPaths) {
                val file = File(path)
                if (file.isFile && file.exists()) {
                    file.delete()
                }
            }
        }
    }
    // The same null-path rule applies to checked obsolete APK entries.
    val obsleteFiles = fragment.obsoleteApkFiles.filter { it.checked }.map { it.path!! }
    fragment.context?.let { _ ->
        if (obsleteFiles.isNotEmpty()) {
            if (fragment.apkSize > 0) {
                val displayed = JunkItem(
                    title = fragment.getString(R.string.obseleteAPKs),
                    size = fragment.apkSize,
                    checked = true,
                    tag = "Hide",
                    iconRes = null,
                    type = 4000
                )
                fragment.displayedItems.add(displayed)
            }
            fragment.scanScope.launch(Dispatchers.IO) {
                for (path in obsleteFiles) {
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }


    val downloadsFiles = fragment.downloadFiles.filter { it.checked }.map { it.path!! }
    fragment.context?.let { _ ->
        if (downloadsFiles.isNotEmpty()) {
            if (fragment.downloadSize > 0) {
                // Download and large-file rows are created with checked = false, while the cache,
                // residual and APK rows use true.
                val displayed = JunkItem(
                    title = fragment.getString(R.string.downloadsFiles),
                    size = fragment.downloadSize,
                    checked = false,
                    tag = "Hide",
                    iconRes = null,
                    type = 5000
                )
                fragment.displayedItems.add(displayed)
            }
            fragment.scanScope.launch(Dispatchers.IO) {
                for (path in downloadsFiles) {
                    val file = File(path)
                    // Directories (or files that cannot be removed directly) are deleted recursively
                    if (file.exists() && !file.delete()) {
                        JunkScanFragment.deleteRecursive(file)
                    }
                }
            }
        }
    }
    val largeFiles = fragment.largeFiles.filter { it.checked }.map { it.path!! }

    fragment.context?.let { _ ->
        when {
            // A single-branch when, so nothing happens when no large file is checked.
            largeFiles.isNotEmpty() -> {
                //deletion of large files
                if (fragment.largeFilesSize > 0) {
                    val displayed = JunkItem(
                        title = fragment.getString(R.string.tab_largefiles),
                        size = fragment.largeFilesSize,
                        checked = false,
                        tag = "Hide",
                        iconRes = null,
                        type = 3000
                    )
                    fragment.displayedItems.add(displayed)
                }

                fragment.scanScope.launch(Dispatchers.IO) {
                    for (path in largeFiles) {
                        val file = File(path)
                        // Only files that were actually removed are passed to the media scanner,
                        // so the system media index can drop their entries.
                        if (file.exists() && file.delete()) {
                            val absolutePath = file.absolutePath
                            // Context is checked again inside the job because the fragment may
                            // detach while the IO work runs.
                            fragment.context?.let { context ->
                                MediaScannerConnection.scanFile(
                                    context,
                                    arrayOf(absolutePath),
                                    null,
                                    EmptyMediaScannerClient()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    withContext(Dispatchers.Main) {

        // The list refresh is done only when at least one row was added.
        if (fragment.displayedItems.size > 0) {
            fragment.resultAdapter?.notifyDataSetChanged()
        }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, and
        // this pause comes before any such lookup.
        delay(500L)
        var totalItems: Int

        // Each row gets 20 ticks, so 3 rows give 60. Zero rows or more than six give 1 tick. With
        // zero rows, tick 1 still looks up position 0, and the missing row sends control to the
        // catch block.
        when (fragment.displayedItems.size) {
            1 -> totalItems = 20
            2 -> totalItems = 40
            3 -> totalItems = 60
            4 -> totalItems = 80
            5 -> totalItems = 100
            6 -> totalItems = 120
            else -> totalItems = 1
        }
        fragment.binding.apply {
            progressBar.visibility = View.VISIBLE
            progressCount.visibility = View.VISIBLE
            progressLabel.visibility = View.VISIBLE
            stepCount.visibility = View.VISIBLE
            // progressBar.max matches the tick count, so the bar fills one step per tick.
            progressBar.max = totalItems
            // progressCount shows the number of rows, and stepCount below shows how many rows have
            // been animated so far.
            progressCount.text = fragment.displayedItems.size.toString()
        }
        var completedItems = 0
        val totalCounts = 1
        try {
            delay(20)
            // Ticks run from 1 to totalItems with about 20 ms between them. For example, 3 rows
            // give 60 ticks, roughly 1.2 s of progress.
            for(i in totalCounts until totalItems+1){
                // The first tick of each 20-tick block animates row (i-1)/20: tick 41 slides out
                // position 2. With 3 rows, only ticks 1, 21 and 41 are reached.
                if (i == 1 || i == 21 || i == 41|| i == 61|| i == 81|| i == 101) {
                    completedItems++
                    val animation = AnimationUtils.loadAnimation(
                        fragment.context,
                        android.R.anim.slide_out_right
                    )
                    animation.duration = 400
                    if (i == 1) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(0)!!.itemView.startAnimation(animation)
                        // A fresh Animation is loaded for each step. fillAfter keeps the row at
                        // its slid-out position once the animation ends.
                        animation.fillAfter = true
                    }
                    if (i == 21) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(1)!!.itemView.startAnimation(animation)
                        animation.fillAfter = true
                    }
                    if (i == 41) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(2)!!.itemView.startAnimation(animation)
                        animation.fillAfter = true
                    }
                    if (i == 61) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(3)!!.itemView.startAnimation(animation)
                        animation.fillAfter = true
                    }
                    if (i == 81) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(4)!!.itemView.startAnimation(animation)
                        animation.fillAfter = true
                    }
                    if (i == 101) {
                        fragment.binding.rvJunk.findViewHolderForAdapterPosition(5)!!.itemView.startAnimation(animation)
                        animation.fillAfter = true
                    }
                    fragment.binding.stepCount.text =completedItems.toString()


                }
                    fragment.binding.progressBar.progress = i
                // Completion runs on the last tick and only while the fragment is attached. The
                // results screen is shown after a further 2 s, and only if the fragment is still
                // attached.
                if (i == totalItems && fragment.context != null) {
                    JunkScanFragment.showExitAd(fragment)
                    fragment.hasStorageAccess = false
                    fragment.binding.cleanedView.cleanedTitle.text =
                        fragment.getString(R.string.your_device_has_been_cleaned)
                    fragment.binding.scanAnimation.pauseAnimation()
                    fragment.binding.scanAnimation.visibility = View.GONE
                    fragment.binding.cleanedView.cleanedIcon.visibility = View.VISIBLE
                    fragment.binding.cleanedView.cleanedAnimation.playAnimation()
                    fragment.binding.scanAnimation.visibility = View.GONE
                    fragment.binding.cleanedView.cleanedButton.visibility = View.VISIBLE
                    fragment.binding.footer.visibility = View.VISIBLE
                    fragment.binding.cleanedView.cleanedSubtitle.visibility = View.GONE

                    JunkScanFragment.scheduleProgress(fragment, R.color.blue)
                    delay(2000)
                    fragment.context?.let {
                        JunkScanFragment.showScanResults(fragment)
                    }
                }


                // Leaving the loop on the last tick skips the trailing 20 ms delay.
                if (i == totalItems) {
                    break
                }
                delay(20)
            }
        } catch (e: Exception) {
            // The completion UI is repeated here, so the screen still reaches the cleaned state if
            // any step in the loop throws, for example when a row is not present.
            // A cancelled scope (the screen is destroyed) is passed on instead.
            if (e is CancellationException) throw e
            // Mirrors the last-tick completion block, but runs only if the fragment is attached
            // when the failure is caught.
            fragment.context?.let {
                JunkScanFragment.showExitAd(fragment)
                fragment.hasStorageAccess = false
                fragment.binding.cleanedView.cleanedTitle.text =
                    fragment.getString(R.string.your_device_has_been_cleaned)
                fragment.binding.scanAnimation.pauseAnimation()
                fragment.binding.scanAnimation.visibility = View.GONE
                fragment.binding.cleanedView.cleanedIcon.visibility = View.VISIBLE
                fragment.binding.cleanedView.cleanedAnimation.playAnimation()
                fragment.binding.scanAnimation.visibility = View.GONE
                fragment.binding.cleanedView.cleanedButton.visibility = View.VISIBLE
                fragment.binding.footer.visibility = View.VISIBLE
                fragment.binding.cleanedView.cleanedSubtitle.visibility = View.GONE

                JunkScanFragment.scheduleProgress(fragment, R.color.blue)
                delay(2000)
                JunkScanFragment.showScanResults(fragment)

            }
        }
    }
}
