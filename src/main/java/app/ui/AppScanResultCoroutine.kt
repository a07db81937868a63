/*
 * Applies a finished app scan to an AppManagerFragment from a coroutine. It fills the storage
 * texts, waits 100 ms, then picks the status bar colour from the used-storage share. It then
 * either hands the app list to the adapter or switches to the empty state with a native ad and a
 * delayed toast. Every step reads and writes the fragment's fields and views, so it has to run on
 * the main thread, and each block first checks that the fragment still has an activity.
 */
package app.ui

import android.view.View
import app.tallalia.utils.AppUtils
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import kotlinx.coroutines.delay

class AppScanResultCoroutine(private val fragment: AppManagerFragment) {

    /**
     * Suspending because of the 100 ms delay; the caller's coroutine is paused there, not blocked.
     */
    suspend fun showResult() {
        if (fragment.activity != null) {
            // The free-space text is set before the delay, while the colour waits until after it.
            fragment.binding.tvAvailableSpace.text = AppUtils.formatFileSize(fragment.availableBytes)
            val usedMem = fragment.totalBytes - fragment.availableBytes
            // Used share in percent: 64 GB total with 16 GB free gives 75, so red. A totalBytes of
            // 0 gives NaN, which fails both checks below and also picks red.
            val usedData: Float = usedMem.toFloat() / fragment.totalBytes.toFloat() * 100
            delay(100)
            // Below 41 is blue, 41 up to 70 the warning colour, 70 and above red.
            if (usedData < 41) {
                fragment.setStatusBarTheme(R.color.blue)
            } else {
                fragment.setStatusBarTheme(if (usedData < 70) R.color.main_btn_warn else R.color.red)
            }

            fragment.binding.tvTotalSpace.text =
                fragment.getString(R.string.totalSpace) + " " + AppUtils.formatFileSize(fragment.totalBytes)

        }
        // Checked again because the fragment can lose its activity during the delay.
        if (fragment.activity != null) {
            // isScanning is cleared only when the fragment is still attached; otherwise it stays
            // true.
            fragment.isScanning = false
            // The count is appended straight after the label, so 12 apps show as the label
            // followed by 12.
            fragment.binding.tvAppCount.text= fragment.getString(R.string.emptySpace)+ fragment.appList.size
            val size = fragment.appList.size
            if (fragment.externalTotalBytes > 0) {
                fragment.binding.tvAppCount.text= fragment.getString(R.string.emptySpace)+ fragment.appList.size
                val size2 = fragment.appList.size
            }
            if (fragment.appList.size > 0) {
                // With no adapter set the list is not shown, though the loading layout below is
                // still hidden.
                fragment.adapter?.updateData(fragment.appList)
                AppUtils.formatFileSize(fragment.totalAppsSize)
            } else {
                fragment.binding.scanAnimation.pauseAnimation()
                // The empty state always switches to blue, overriding the colour chosen from the
                // storage share.
                fragment.setStatusBarTheme(R.color.blue)
                fragment.binding.emptyLayout.emptyContainer.visibility=View.VISIBLE
                fragment.binding.emptyLayout.emptyIcon.visibility=View.VISIBLE
                fragment.binding.emptyLayout.emptyAnimation.playAnimation()
                // Without this the empty layout, which lies inside the result container, would
                // stay hidden.
                fragment.binding.resultContainer.visibility = View.VISIBLE
                fragment.binding.emptyLayout.progressView.visibility = View.GONE
                fragment.binding.emptyLayout.tvEmptyMessage.text= fragment.getString(R.string.no_app_found)

                if (fragment.activity != null) {
                    fragment.attachNativeAd()
                }
                // Pending callbacks are cleared so only this toast is queued, shown after 2 s.
                fragment.dialogHandler.removeCallbacksAndMessages(null)
                fragment.dialogHandler.postDelayed({
                    fragment.showToast(R.string.notificationsuggesstion)
                }, 2000L)
            }
            // Hidden on both paths, so the loading view never stays over the results or the empty
            // state.
            fragment.binding.loadingLayout.loadingContainer.visibility=View.GONE

            // Dismissed only when showing, so an absent or already closed dialog is left alone.
            if (fragment.dialog?.isShowing == true) {
                fragment.dialog?.dismiss()
            }
            // The animator is paused, not cancelled, so it keeps its current state.
            fragment.animator?.pause()
        }
    }

}
