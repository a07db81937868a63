/*
 * Measures junk on shared storage by walking folders recursively and adding up file lengths. The
 * companion holds stateless size functions, each returning 0 for a missing or unlistable folder,
 * and the instance wrappers expose them on the scanner. scanDirectory instead adds its results
 * into the scanner's byte counters. The constructor stores the context and callback and then
 * launches JunkScanCoroutine on Dispatchers.IO with this scanner, so both are set before that
 * block can run.
 */
package app.junk

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Locale

public class JunkScanner(scope: LifecycleCoroutineScope, context: Context, callback: JunkScanListener) {
    val callback: JunkScanListener
    /**
     * Running byte totals, each starting at 0; scanDirectory adds only to apkBytes, mediaBytes and
     * downloadBytes.
     */
    var cacheBytes = 0L
    var tempBytes = 0L
    var residualBytes = 0L

    var downloadBytes = 0L
    var otherBytes = 0L

    var apkBytes = 0L
    var mediaBytes = 0L
    val rootFolder = File("storage/emulated/0/")
    /**
     * Set in init before the coroutine starts; readResidualJunkJson unwraps it with !!, so it must
     * stay non-null by then.
     */
    var appContext: Context?

    public companion object {
        /** Extensions of the large media and document files (over 10 MB) counted as media. */
        val mediaExtensions = arrayOf(
            ".flv",
            ".avi",
            ".mov",
            ".mp4",
            ".mpg",
            ".wmv",
            ".3gp",
            ".asf",
            ".rar",
            ".zip",
            ".docx",
            ".xlsx",
            ".pdf",
            ".ppt",
            ".xml",
            ".svg",
            ".txt",
            ".mp3",
            ".ogg",
            ".wav",
            ".aac",
            ".flac",
            ".png",
            ".jpg",
            ".jpeg",
            ".gif",
            ".tiff",
            ".psd",
            ".ai",
            ".raw",
            ".mkv",
            ".ts"
        )

        // Adds every regular file's length at any depth; a folder whose listFiles() returns null
        // adds 0.
        fun sumFileSizes(folder: File): Long {
            // Get all files and folders inside the given folder
            val files = folder.listFiles()
            var totalSize = 0L
            if (files != null) {
                for (file in folder.listFiles()!!) {
                    if (file.isFile) {
                        // Add the file size to the total
                        totalSize += file.length()
                        Log.i("ADDLOG", file.absolutePath + " == " + file.length())
                    } else {
                        // Recursively add the sizes of the files in the subfolder
                        totalSize += sumFileSizes(file)
                    }
                }
            }
            return totalSize
        }

        // Same recursive sum, but any entry named exactly ".Statuses" is skipped at every depth,
        // along with all it contains.
        fun sizeExcludingStatuses(folder: File): Long {
            var totalSize: Long = 0
            if (folder.listFiles() != null) {
                for (file in folder.listFiles()) {
                    // The match is case-sensitive, so ".statuses" is still counted.
                    if (file.absoluteFile.name != ".Statuses") {
                        if (file.isFile) {
                            totalSize += file.length()
                        } else {
                            totalSize += sizeExcludingStatuses(file)
                        }
                    }
                }
            }
            return totalSize
        }

        // Returns 0 if the folder is missing; any exception is caught and printed, and the total
        // summed so far is returned.
        fun sumLogFileSizes(folder: File): Long {
            // Check if the folder exists
            if (!folder.exists()) {
                return 0
            }

            // Recursively add the sizes of log and temp files within the folder
            var totalSize = 0L
            try {
                if (folder.listFiles() != null) {
                    for (subFolder in folder.listFiles()!!) {
                        Log.i("LOGFOOL", subFolder.absolutePath)
                        val pathString = subFolder.absolutePath
                        // parts[0] is the text before the first "/cache", which every path always
                        // contains, so any entry whose path holds "/cache" is excluded; for
                        // example, "/x/cache/a.log" is excluded and its subtree is not searched.
                        val parts = pathString.split("/cache").toTypedArray()
                        var exceptEmpty = false
                        // Check if the path contains "/cache"
                        if (pathString.contains("/cache")) {
                            if (subFolder.absolutePath.contains(parts[0])) {
                                // Exclude the entry from the sum
                                exceptEmpty = true
                                Log.i("LOGFOOL NO", parts[0] + "===????")
                            }
                        }
                        if (!exceptEmpty) {
                            if (subFolder.isFile) {
                                // Suffix matching is case-sensitive, so "a.log" counts but "A.LOG"
                                // and "a.tmp" do not.
                                if (subFolder.absoluteFile.name.endsWith(".log") || subFolder.absoluteFile.name.endsWith(
                                        ".temp"
                                    )
                                ) {
                                    totalSize += subFolder.length()
                                    Log.i("ADDLOG EXC", subFolder.absolutePath + " == " + subFolder.length())
                                }
                            } else {
                                // Add the whole folder if it is a log or temp folder, otherwise search inside it
                                if (subFolder.absoluteFile.name.lowercase(Locale.ROOT) == "logs" || subFolder.absoluteFile.name.lowercase(
                                        Locale.ROOT
                                    ) == "temp" || subFolder.absoluteFile.name.lowercase(Locale.ROOT) == "log"
                                ) {
                                    // A folder named logs, log or temp in any case is counted
                                    // whole through sumFileSizes, including files with any
                                    // extension.
                                    totalSize += sumFileSizes(subFolder)
                                    Log.i("LOGFOOL", subFolder.absolutePath)
                                } else {
                                    Log.d("LOGTEST", "LOG for folder" + subFolder.absolutePath)
                                    totalSize += sumLogFileSizes(subFolder)
                                }
                            }
                        }

                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return totalSize
        }

        // Sums all files except those in any entry whose name contains "obb" or "files". The rule
        // applies at every depth, so folders such as "profiles" are skipped too.
        fun measureFolder(folder: File): Long {
            // Get all files and folders inside the given folder
            println("Folder: " + folder.name)
            if (folder.exists()) {
                var totalSize = 0L
                val files = folder.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (!file.name.contains("obb") && !file.name.contains("files")) {
                            if (file.isDirectory) {
                                totalSize += measureFolder(file)
                            } else {
                                totalSize = totalSize +  file.length()

                                Log.d(
                                    "cachefileslist",
                                    "onStartCommand " + file.absolutePath
                                )
                            }
                        }
                    }
                }
                return totalSize

            } else {
                return 0L
            }
        }

        fun readResidualJunkJson(scanner: JunkScanner): String? {
            return try {
                val `is`: InputStream = scanner.appContext!!.assets.open("residualjunk.json")
                // The buffer is sized from available(), and a single read fills it before the
                // bytes are decoded as UTF-8. An IOException yields null.
                val size: Int = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                String(buffer, Charset.forName("UTF-8"))
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }


    }

    /** The companion's folder sizes, as JunkScanCoroutine calls them on the scanner. */
    fun sumFileSizes(folder: File): Long = Companion.sumFileSizes(folder)
    fun sumLogFileSizes(folder: File): Long = Companion.sumLogFileSizes(folder)
    fun measureFolder(folder: File): Long = Companion.measureFolder(folder)
    fun sizeExcludingStatuses(folder: File): Long = Companion.sizeExcludingStatuses(folder)

    /**
     * Walks every file below the directory and adds into the instance counters, so the totals grow
     * with each call and are never reset here.
     */
    fun scanDirectory(directory: File) {

        if (directory.listFiles() != null) {
            val files = directory.listFiles()

            for (file in files) {
                if (file.isFile) {
                    // Check if file is a junk file
                    // Check file extension and size
                    if (file.name.lowercase(Locale.ROOT).endsWith(".apk")) {
                        apkBytes += file.length()
                    }
                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes and the test is strict, so
                    // a file of exactly that size is not counted as media.
                    if (file.length() > 10 * 1024 * 1024) {
                        var isMediaFile = false

                        // The first matching extension ends the search. "Clip.MP4" lowercases to
                        // "clip.mp4" and matches ".mp4".
                        for (extension in mediaExtensions) {
                            if (file.name.lowercase(Locale.ROOT).endsWith(extension)) {
                                isMediaFile = true
                                break
                            }
                        }
                        // Get the total size of all large media and document files
                        if (isMediaFile) mediaBytes += file.length()
                    }

                    // Get the total size of all download files
                    if (file.absolutePath.contains("storage/emulated/0/Download")) {
                        // This is a substring test, so a large video under
                        // "/storage/emulated/0/Download/" adds to both mediaBytes and
                        // downloadBytes, and a "Downloads" folder also matches.
                        downloadBytes += file.length()
                    }

                } else {
                    scanDirectory(file)
                }
            }
        }

    }


    init {
        val arrayList = ArrayList<JunkItem>()
        val weakReference = WeakReference(context)
        appContext = context
        this.callback = callback
        // JunkScanCoroutine(this) serves as the coroutine body on the IO dispatcher. It gets the
        // scanner once callback and appContext are assigned above.
        scope.launch(
            Dispatchers.IO,
            block = JunkScanCoroutine(
                this@JunkScanner
            )
        )
    }
}
