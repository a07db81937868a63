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
import observer.PackageStatsObserver
import java.util.Locale

class AppManagerFragment {
    private class SetMaxProgressCoroutine(
        private val fragment: AppManagerFragment,
        private val packages: List<PackageInfo>
    ) {
        operator fun invoke() {
            // The bar's maximum is the package count, so each scanned package advances the
            // progress by one step.
            fragment.binding!!.scanLayout.progressBar.max = packages.size
        }
    }

    /**
     * Sets the app's size from the stats callback, which may arrive on a binder thread.
     */
    private class PackageSizeObserver(private val info: AppInfo) : PackageStatsObserver.Stub() {
        override fun onGetStatsCompleted(pStats: PackageStats) {
            synchronized(info) {
                // The size is code plus data plus cache. The write is locked on info, so readers
                // locking the same object see a finished value.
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
                // For example, progress 3 of 12 packages gives 25. The status bar colour changes
                // only when the percentage is exactly 0, 25 or 75, not at values in between.
                val progressPercentage = (progress.toDouble() / packages.size * 100).toInt()
                fragment.binding!!.scanLayout.tvPercent.text = progressPercentage.toString()
                fragment.binding!!.scanLayout.progressBar.progress = progress
                fragment.binding!!.scanLayout.tvPackageName.text = packageName
                when (progressPercentage) {
                    0 -> fragment.setStatusBarTheme(R.color.blue)
                    25 -> fragment.setStatusBarTheme(R.color.main_btn_warn)
                    75 -> fragment.setStatusBarTheme(R.color.red)
                }
            }
        }
    }

    private class SpaceUpdateCoroutine(
        private val fragment: AppManagerFragment
    ) {
        suspend operator fun invoke() {
            if (fragment.context == null) return
            fragment.binding!!.tvAvailableSpace.text = AppUtils.formatFileSize(fragment.availableBytes)
            // Dividing by a Float keeps the fraction. For example, a total of 64 GB with 16 GB
            // available gives 75. A zero total gives NaN, which fails both checks below and falls
            // through to red.
            val percentage = 100 * ((fragment.totalBytes - fragment.availableBytes) / fragment.totalBytes.toFloat())

            delay(100)

            // The colour is blue below 41, the warning colour from 41 up to 70, and red from 70
            // up.
            val color = when {
                percentage < 41f -> R.color.blue
                percentage < 70f -> R.color.main_btn_warn
                else -> R.color.red
            }
            fragment.setStatusBarTheme(color)

            fragment.binding!!.tvTotalSpace.text = fragment.getString(R.string.totalSpace) + " " + AppUtils.formatFileSize(fragment.totalBytes)
            fragment.isScanning = false
            fragment.binding!!.tvAppCount.text = fragment.getString(R.string.emptySpace) + fragment.appList.size
            val totalJunkSize = fragment.appList.size
            // This section runs only when startTime is positive. When it runs, it replaces the
            // total-space text set above.
            if (fragment.startTime > 0) {
                val relativeSizeSpanLarge = RelativeSizeSpan(0.3f)
                // Size in decimal units (1 KB = 1000 B)
                val size = fragment.startTime
                val kb = 1000L
                val mb = kb * 1000L
                val gb = kb * mb
                // For example, 1,500,000 gives "1.5 MB" and 150,000,000 gives "150 MB". Values
                // above 100 drop the decimal place.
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
                // Every format contains a space, so indexOf always finds it. The span shrinks the
                // unit to 30% size.
                spannableString.setSpan(
                    relativeSizeSpanLarge,
                    abbreviatedFileSize.indexOf(' '),
                    abbreviatedFileSize.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                fragment.binding!!.tvTotalSpace.text = StringBuilder().append(fragment.getString(R.string.emptySpace)).append(spannableString).toString()
            }

            // An empty list shows the no-app message instead of updating the adapter.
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

    private class ClearMainAppRunnable(
        private val fragment: AppManagerFragment,
        private val callback: () -> Unit
    ) : Runnable {
        override fun run() {
            (fragment.activity?.application as MainApplication).pendingAction = null
            callback()
        }
    }

    private class ClearMainAppCallback(
        private val fragment: AppManagerFragment
    ) : () -> Unit {
        override fun invoke() {
            (fragment.activity?.applicationContext as MainApplication).pendingTask = null
            if (fragment.context != null) {
                fragment.binding!!.resultLayout.doneLayout.visibility = View.VISIBLE
                fragment.binding!!.resultLayout.loadingLayout.visibility = View.GONE
                fragment.binding!!.resultLayout.animationView.e()
                fragment.binding!!.resultLayout.doneText.visibility = View.VISIBLE
                fragment.binding!!.contentLayout.visibility = View.GONE
                // Context is checked again inside the delayed block, because the fragment may
                // detach during the 200 ms wait.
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
}
