/*
 * Receives one app's package size, adds apps not signed with the platform key to the shared lists
 * and size total, then shows the scan result once the loader has counted every package.
 */
package app.ui

import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PackageStatsObserver(
    private val info: AppInfo,
    private val fragment: AppManagerFragment,
    private val packages: List<PackageInfo>,
    private val list: MutableList<AppInfo>
) :
    IPackageStatsObserver.Stub() {
    override fun onGetStatsCompleted(pStats: PackageStats?, succeeded: Boolean) {
        // Binder callbacks can arrive off the main thread, so the total and both lists are updated
        // under the fragment's lock.
        synchronized(fragment) {
            val packageName = info.packname
            if (packageName != null) {
                // Apps signed with the platform key are left out
                val isSystemApp =
                    fragment.activity?.packageManager?.checkSignatures(
                        "android",
                        packageName
                    ) == PackageManager.SIGNATURE_MATCH
                if (!isSystemApp) {
                    // A null PackageStats counts as 0 bytes for both the total and the app's size.
                    fragment.totalAppsSize += pStats?.codeSize ?: 0L
                    info.pkgSize = pStats?.codeSize ?: 0L
                    list.add(info)
                    fragment.appList.add(info)
                }
            }
        }

        // Checked on every callback, and true once the loader has visited every package.
        if (fragment.counter == packages.size) {
            CoroutineScope(Dispatchers.Main).launch {
                AppScanResultCoroutine(fragment).showResult()
            }
        }
    }

}
