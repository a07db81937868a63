/*
 * Measures reclaimable storage into the counters of the shared JunkScanner, then stores their
 * total and notifies the scanner's callback. Only tempBytes is reset here, so apkBytes,
 * mediaBytes, downloadBytes and otherBytes keep adding onto whatever the scanner already held.
 * Below API 30 a residual pass sums log and temp entries at the top of rootFolder plus each
 * installed app's Android/data cache into residualBytes. It also sums the paths listed in the
 * residual junk JSON into otherBytes. On every API level a second pass sorts top-level files into
 * apk, large media and download totals and hands subdirectories to scanDirectory. The final sum
 * and the callback run on the main dispatcher.
 */
package app.junk

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.tallalia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.prefs.PrefsHelper
import java.io.File
import java.util.Locale

/**
 * Implementing the suspend function type lets an instance be passed directly as a coroutine
 * builder's block.
 */
class JunkScanCoroutine(val scanner: JunkScanner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.scanner.tempBytes = 0L
        var systemInstalledApps: List<ApplicationInfo> = ArrayList()
        // When the package manager throws, the fallback list is fetched only on API 22 and below;
        // on newer levels the list stays empty and the per-app loop below adds nothing.
        val installedApps: List<ApplicationInfo> = try {
            this.scanner.appContext!!.packageManager.getInstalledApplications(
                PackageManager.GET_META_DATA
            )
        } catch (exception: Exception) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                systemInstalledApps = AppUtils.getInstalledApplicationsOrShell(
                    this.scanner.appContext!!
                )
            }
            exception.printStackTrace()
            systemInstalledApps
        }


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            // The root folder is only measured once, on the first app
            var residualFilePath = false
            for (sub_app_info in installedApps) {
                // The root pass sits inside the per-app loop, so an empty app list skips it
                // entirely.
                if (!residualFilePath) {
                    try {
                        var remaining_path = 0L
                        if (this.scanner.rootFolder.exists() && this.scanner.rootFolder.isDirectory) {
                            val mainarray = this.scanner.rootFolder.listFiles()

                            // listFiles returns null for an unreadable folder; the !! then throws
                            // into the catch below, and the flag is still set, so the root pass is
                            // not retried for later apps.
                            for (optimal_found in mainarray!!) {
                                // A substring test, so it also skips any sibling whose name merely
                                // starts with "Android".
                                if (optimal_found.absoluteFile.toString()
                                        .contains("storage/emulated/0/Android")
                                ) {
                                    continue
                                }
                                // Directories named logs, temp or log (compared in the default
                                // locale) count in full through sumFileSizes, any other directory
                                // goes through sumLogFileSizes, and a top-level file counts only
                                // with a case-sensitive .log or .temp suffix, so "a.LOG" is
                                // ignored.
                                if (!optimal_found.isFile) {
                                    if (optimal_found.absoluteFile.name.lowercase(
                                            Locale.getDefault()
                                        ) == "logs"
                                    ) {
                                        remaining_path += this.scanner.sumFileSizes(
                                            optimal_found
                                        )
                                        Log.i("LOGFOOL", optimal_found.absolutePath)
                                    } else if (optimal_found.absoluteFile.name.lowercase(
                                            Locale.getDefault()
                                        ) == "temp"
                                    ) {
                                        remaining_path += this.scanner.sumFileSizes(
                                            optimal_found
                                        )
                                        Log.i(
                                            "LOGFOOL",
                                            optimal_found.absolutePath
                                        )
                                    } else if (optimal_found.absoluteFile.name.lowercase(
                                            Locale.getDefault()
                                        ) == "log"
                                    ) {
                                        remaining_path += this.scanner.sumFileSizes(
                                            optimal_found
                                        )
                                        Log.i(
                                            "LOGFOOL",
                                            optimal_found.absolutePath
                                        )
                                    } else {
                                        Log.d("LOGTEST", "LOG for folder" + optimal_found.absolutePath)

                                        remaining_path += this.scanner.sumLogFileSizes(
                                            optimal_found
                                        )
                                    }
                                } else if (optimal_found.absoluteFile.name
                                        .endsWith(".log") || optimal_found.absoluteFile.name
                                        .endsWith(
                                            ".temp"
                                        )
                                ) {
                                    remaining_path += optimal_found.length()
                                }
                            }
                        }
                        // The sum is added only after the whole listing finishes; an exception
                        // partway through discards the partial total.
                        this.scanner.tempBytes += remaining_path
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    residualFilePath = true
                }
                try {
                    // Adds each app's Android/data/<package>/cache size; a failure for one app is
                    // logged and the loop continues with the next.
                    this.scanner.tempBytes += if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) this.scanner.measureFolder(
                                                    File(
                                                        "storage/emulated/0/Android/data/" + sub_app_info.packageName + "/cache"
                                                    )
                                                ) else 0L
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // residualBytes is assigned only on this pre-R path; on API 30 and up it keeps
            // whatever value the scanner already had.
            this.scanner.residualBytes = this.scanner.tempBytes
        }
        try {
            if (this.scanner.rootFolder.exists() && this.scanner.rootFolder.isDirectory) {
                Log.i("testing", "apk start")
                val mainarray2 = this.scanner.rootFolder.listFiles()
                // Only the data and obb folders are excluded here, so other Android children reach
                // scanDirectory, unlike in the residual pass.
                for (optimal_found in mainarray2!!) {
                    if (optimal_found.absoluteFile.toString()
                            .contains("storage/emulated/0/Android/data")
                        || optimal_found.absoluteFile.toString()
                            .contains("storage/emulated/0/Android/obb")
                    ) {
                        continue
                    }
                    Log.i("ONBK", optimal_found.absolutePath)
                    if (optimal_found.isFile) {
                        // One file can add to several counters, for example a 12 MB file with a
                        // media extension whose path contains the Download folder adds to both
                        // mediaBytes and downloadBytes.
                        if (optimal_found.name.lowercase().endsWith(".apk")) {
                            this.scanner.apkBytes += optimal_found.length()
                        }
                        // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes, and a file of
                        // exactly that size is not counted as media.
                        if (optimal_found.length() > 10 * 1024 * 1024L) {
                            if (JunkScanner.mediaExtensions.any {
                                        optimal_found.name.lowercase().endsWith(it)
                                    }
                            ) {
                                this.scanner.mediaBytes += optimal_found.length()
                            }
                        }
                        if (optimal_found.absolutePath.contains("storage/emulated/0/Download")) {
                            this.scanner.downloadBytes += optimal_found.length()
                        }
                    } else {

                        // This loop inspects only top-level files itself; each subdirectory is
                        // left entirely to scanDirectory.
                        this.scanner.scanDirectory(optimal_found)

                    }
                }
            }
        } catch (exception2: Exception) {
            exception2.printStackTrace()
        }


        // cacheBytes is overwritten, not added to, so any earlier value is dropped in favour of
        // downloadBytes.
        this.scanner.cacheBytes = this.scanner.downloadBytes
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            try {
                // A null JSON string fails the !!, and a non-string entry in "paths" fails the
                // cast; either one is caught and stops the remaining entries, keeping what was
                // already added.
                val jsonObject: JSONObject =
                    JSONObject(JunkScanner.readResidualJunkJson(this.scanner)!!)
                val arrt = jsonObject.getJSONArray("paths")
                for (i in 0 until arrt.length()) {
                    val pre: Any = arrt.get(i)
                    val file = File(pre as String)
                    if (file.exists()) {
                        this.scanner.otherBytes += this.scanner.sizeExcludingStatuses(file)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The preference write and the callback happen on the main thread after all the I/O above.
        withContext(Dispatchers.Main) {
            // For example, residual 5,000 + other 2,000 + cache 1,000 + apk 3,000 + media 0 stores
            // 11,000; tempBytes reaches the total only through residualBytes.
            val total = scanner.residualBytes + scanner.otherBytes + scanner.cacheBytes + scanner.apkBytes + scanner.mediaBytes
            PrefsHelper.getInstance(scanner.appContext!!).putLong("totalJunkSizeMain", total)
            scanner.callback.onScanComplete(scanner.appContext)
        }
    }

}
