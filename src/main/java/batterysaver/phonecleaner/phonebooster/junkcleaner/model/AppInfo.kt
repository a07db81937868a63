/*
 * Mutable data for one app row. Every constructor parameter has a default, so a row can start as
 * AppInfo() and be filled in field by field. uid and inRom sit outside the constructor and start
 * at 0 and false.
 */
package batterysaver.phonecleaner.phonebooster.junkcleaner.model

import android.graphics.drawable.Drawable

/**
 * One installed app in the app lists. In the recent-usage list pkgSize holds the last-used time
 * (ms) and version the foreground time text.
 */
class AppInfo(
    var appIcon: Drawable? = null,
    var appName: String? = null,
    var packname: String? = null,
    var pkgSize: Long = 0L,
    var isChecked: Boolean = false,
    var isUserApp: Boolean = false,
    var version: String? = null
) {
    var uid: Int = 0
    var inRom: Boolean = false
}
