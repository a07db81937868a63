package app.junk

/**
 * One row of the junk list: a category header (type 100 or above, e.g. 100 cache, 200 residual,
 * 400 obsolete APKs, 500 downloads, 600 large files) or a file/app row under it (type 1 app,
 * 2/4 folder, 3/6 file, 5 apk). Headers whose tag starts with "Hide" show no arrow.
 */
class JunkItem(
    title: String,
    points: Long,
    isCompleted: Boolean,
    tintCode: String?,
    iconRes: Any?,
    xpRequired: Int
) {
    @JvmField var title: String = title
    @JvmField var size: Long = points
    @JvmField var checked: Boolean = isCompleted
    @JvmField var tag: String = tintCode ?: ""
    @JvmField var iconUri: Any? = iconRes
    @JvmField var type: Int = xpRequired
    @JvmField var path: String? = null
    @JvmField var expanded: Boolean = false
    /** Reported to UpdateCheckboxListener.onUpdate; a header reports its type. */
    @JvmField var id: Int? = xpRequired
    @JvmField var isGroup: Boolean = xpRequired >= 100
}
