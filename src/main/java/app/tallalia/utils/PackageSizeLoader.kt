/*
 * Sums the storage size of installed non-system apps other than the calling one, and counts those
 * not signature-matched with the "android" package. On O and later each app's size is read inline
 * from its public source file. Before O, a reflected method is invoked for each package with a
 * PackageStatsObserver, which adds that package's sizes into the shared totalSize when its
 * callback arrives and then completes its done deferred. resultwithSize suspends until every
 * registered observer completes, then switches to the main dispatcher to hand the count and total
 * to onResult.
 */
package app.tallalia.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import android.util.Log
import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PackageSizeLoader {


    /**
     * Counts user-installed apps other than this one that are not signed with the platform key,
     * and adds their sizes onto whatever totalSize already holds. onResult runs on the main
     * dispatcher, before O only once every size callback has arrived.
     */
    suspend fun resultwithSize(
        context: Context,
        sizeMethod: Ref.ObjectRef<Method?>,
        totalSize: Ref.LongRef,
        onResult: (Int, Long) -> Unit,
        appList: Ref.ObjectRef<ArrayList<AppInfo>?>
    ) {
        // Its size is the count reported before O.
        val unUsedList = ArrayList<PackageInfo>()
        // Only observers whose invoke call returned without throwing are kept, so the await loop
        // waits on just those.
        val observers = ArrayList<PackageStatsObserver>()
        val installedPackages = AppUtils.getInstalledPackageInfos(context)

        for (packageInfo in installedPackages) {
            val applicationInfo = packageInfo.applicationInfo
            // A preinstalled app with FLAG_SYSTEM set is left out of both the size and the count.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                packageInfo.packageName != context.packageName
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val dir: String? =
                        context.packageManager.getApplicationInfo(packageInfo.packageName, 0).publicSourceDir
                    // On this path only the file at publicSourceDir is measured, so cache and data
                    // sizes are not included, unlike the pre-O observer path.
                    totalSize.element += java.io.File(dir).length()
                } else {
                    try {
                        // Before O, sizes come from the reflected method passed in, and the
                        // observer adds to totalSize when its callback arrives; onResult waits for
                        // the observers of successful calls. Any exception, including a null
                        // method, is logged and the package is still counted.
                        val observer = PackageStatsObserver(packageInfo, totalSize)
                        sizeMethod.element!!.invoke(
                            context.packageManager,
                            packageInfo.packageName,
                            observer
                        )
                        observers.add(observer)
                    } catch (exception: Exception) {
                        Log.d("lksflsf","here is exception -> $exception")
                    }
                }

                val packageManager = context.packageManager
                // A null package manager counts as no match, so the package is still added to
                // unUsedList.
                val hasSignatures =
                    packageManager != null && packageManager.checkSignatures(
                        "android",
                        packageInfo.packageName
                    ) == PackageManager.SIGNATURE_MATCH

                if (!hasSignatures) {
                    unUsedList.add(packageInfo)
                }
            }
        }

        // The deferreds are awaited one after another; with three observers this resumes only once
        // all three callbacks have added their sizes, so totalSize is complete when read below.
        observers.forEach { it.done.await() }
        withContext(Dispatchers.Main) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                onResult(unUsedList.size, totalSize.element)
            } else {
                try {
                    appList.element = ArrayList()
                    val filteredList = ArrayList<AppInfo>()

                    // On O and later the count is rebuilt by rerunning the same filters over
                    // installedPackages; only the size of filteredList reaches onResult.
                    for (info in installedPackages) {
                        if ((info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                            info.packageName != context.packageName
                        ) {
                            val packageManager = context.packageManager
                            val isSystem =
                                packageManager != null && packageManager.checkSignatures("android",
                                    info.packageName) == PackageManager.SIGNATURE_MATCH
                            if (!isSystem) {
                                filteredList.add(AppInfo())
                            }
                        }
                    }
                    onResult(filteredList.size, totalSize.element)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each instance serves one package's stats request and adds into the totalSize it shares with
     * the other observers.
     */
    class PackageStatsObserver constructor(
        private val info: PackageInfo,
        private val totalSize: Ref.LongRef,
    ) : IPackageStatsObserver.Stub() {
        val done = CompletableDeferred<Unit>()

        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {

                // Callbacks for several packages can arrive on different threads, so each add
                // locks the shared LongRef; cache 2 MB, code 10 MB and data 5 MB add 17 MB.
                synchronized(totalSize) {
                    totalSize.element += pStats.cacheSize + pStats.codeSize + pStats.dataSize
                }
                // done is completed whatever succeeded says, so the await in resultwithSize
                // resumes for failed requests too.
                done.complete(Unit)

        }
    }
}
