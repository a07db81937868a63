/*
 * A plain mutable record for one junk-list row, shared by category headers and their file or app
 * rows; the type decides which one it is. The checkbox listeners read id and isGroup from it.
 */
package app.junk

/**
 * One row of the junk list: a category header (type 100 or above, e.g. 100 cache, 200 residual,
 * 400 obsolete APKs, 500 downloads, 600 large files) or a file/app row under it (type 1 app,
 * 2/4 folder, 3/6 file, 5 apk). Headers whose tag starts with "Hide" show no arrow.
 */
class JunkItem(
    title: String,
    size: Long,
    checked: Boolean,
    tag: String?,
    iconRes: Any?,
    type: Int
) {
    @JvmField var title: String = title
    @JvmField var size: Long = size
    @JvmField var checked: Boolean = checked
    /**
     * A null tag is stored as "", so a check such as startsWith("Hide") never meets null.
     */
    @JvmField var tag: String = tag ?: ""
    @JvmField var iconUri: Any? = iconRes
    @JvmField var type: Int = type
    @JvmField var path: String? = null
    @JvmField var expanded: Boolean = false
    /** Reported to UpdateCheckboxListener.onUpdate; a header reports its type. */
    @JvmField var id: Int? = type
    /**
     * This is worked out once from the constructor's type. Type 200 gives true and type 5 gives
     * false. Assigning type later doesn't update isGroup or id.
     */
    @JvmField var isGroup: Boolean = type >= 100
}
