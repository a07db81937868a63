/*
 * Scans installed packages for the app manager screen, fills AppInfo entries and updates the scan
 * progress views on the main thread. loadAppList lists the packages and resets the fragment's size
 * total. For each user app other than the host app, it fills an AppInfo and requests the app's
 * size through pkgSizeMethod with a PackageStatsObserver, which adds the result to the shared
 * lists. fragment.counter counts visited packages, and when it reaches packages.size the loop or
 * the last observer launches AppScanResultCoroutine to show the result. AppListLoader wraps
 * loadAppList as a suspend block.
 */
package app.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun loadAppList(fragment: AppManagerFragment) {
    // A detached fragment has no context, so nothing is scanned or shown.
    val ctx = fragment.context ?: return

    val infoList = arrayListOf<AppInfo>()
    var packages = emptyList<PackageInfo>()
    // If listing throws, API 22 or lower falls back to the shell listing; otherwise the list stays
    // empty and the empty result is shown.
    try {
        val pm = fragment.packageManager
        packages = pm?.getInstalledPackages(0) ?: emptyList()
    } catch (ex: Exception) {
        if (Build.VERSION.SDK_INT <= 22) packages = AppUtils.listInstalledPackagesViaShell(ctx)
        ex.printStackTrace()
    }

    // Reset before any observer adds code sizes, so the total covers only this scan.
    fragment.totalAppsSize = 0L
    try {
        val path: File = Environment.getExternalStorageDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        // Total external bytes are the block count times the block size, e.g. 1,000,000 blocks of
        // 4096 bytes give 4,096,000,000; if this fails, the previous value is kept.
        fragment.externalTotalBytes = stat.blockCount * blockSize
    } catch (e: Exception) {
        e.printStackTrace()
    }


    // With no packages, show the empty result and return; AppScanResultCoroutine is not called on this
    // path.
    if (packages.isEmpty()) {
        withContext(Dispatchers.Main) {
            if (fragment.context != null) {
                fragment.isScanning = false
                fragment.binding.scanLayout.scanContainer.visibility = View.GONE
                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    fragment.dialog?.dismiss()
                }
                fragment.binding.resultLayout.resultHeader.visibility = View.VISIBLE
                fragment.binding.resultLayout.resultContent.visibility = View.VISIBLE
                fragment.binding.resultLayout.resultAnimation.playAnimation()
                fragment.binding.emptyLayout.visibility = View.VISIBLE
                fragment.binding.resultLayout.resultList.visibility = View.GONE
                fragment.binding.resultLayout.resultMessage.text = fragment.getString(R.string.no_app_found)
                if (fragment.context != null) AppManagerFragment.attachNativeAd(fragment)
                // Two seconds later, every pending callback and message on dialogHandler is
                // dropped.
                val mRunnable = Runnable {
                    if (fragment.dialogHandler != null) {
                        fragment.dialogHandler!!.removeCallbacksAndMessages(null)
                    }
                }
                fragment.dialogHandler?.postDelayed(mRunnable, 2000)
            }
        }
        return
    } else {
        for (packageInfo in packages) {
            // If the fragment detaches mid-scan, the package is skipped without being counted.
            val context = fragment.context ?: continue
            val it = AppInfo()
            val flags = packageInfo.applicationInfo.flags
            // A package counts as a user app when FLAG_SYSTEM is unset.
            it.isUserApp = (flags and ApplicationInfo.FLAG_SYSTEM) == 0

            // Counted for every package, user app or not, because the finish checks compare this
            // with packages.size.
            fragment.counter++

            if (!it.isUserApp || packageInfo.packageName == fragment.activity?.packageName) {
            } else {
                val pm = fragment.packageManager
                if (pm != null) it.appIcon = packageInfo.applicationInfo.loadIcon(pm)
                it.uid = packageInfo.applicationInfo.uid
                // inRom is true when FLAG_EXTERNAL_STORAGE is unset.
                it.inRom = (flags and ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0
                if (pm != null) it.appName = packageInfo.applicationInfo.loadLabel(pm).toString()
                it.packname = packageInfo.packageName
                it.version = packageInfo.versionName

                withContext(Dispatchers.Main) {
                    // Each user app switches to the main thread and waits 1 ms before the progress
                    // views change. The percent is the package's position over the total, e.g.
                    // index 5 of 20 gives 25.
                    delay(1)
                    if (fragment.context != null) {
                        val i = packages.indexOf(packageInfo)
                        val percent = (i.toDouble() / packages.size.toDouble() * 100).toInt()
                        fragment.binding.scanLayout.percentText.text = percent.toString()
                    fragment.binding.scanLayout.progressBar.progress = percent
                    fragment.binding.scanLayout.packageNameText.text = it.packname
                    }
                }

                // The package size is delivered asynchronously to the observer
                if (it.isUserApp) {
                    // The observer adds the app to infoList and the fragment's list once its size
                    // arrives.
                    fragment.pkgSizeMethod?.invoke(
                        context.packageManager,
                        it.packname,
                        PackageStatsObserver(it, fragment, packages, infoList)
                    )
                }
                // User apps skip the finish check here, because their observer runs it after the
                // size arrives.
                continue
            }


            // When the last counted package is one that was skipped, the result is shown from
            // here.
            if (fragment.counter == packages.size) {
                CoroutineScope(Dispatchers.Main).launch {
                    AppScanResultCoroutine(fragment).showResult()
                }
            }

        }
    }

}

/** The app manager's scan as a coroutine block (UiTask kind 2 launches it): runs loadAppList. */
class AppListLoader(private val fragment: AppManagerFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAppList(fragment)
}
