/*
 * Binds a flat list of junk entries to a RecyclerView. Entries with type 100 or above are drawn as
 * group headers, and all others as rows whose icon depends on the entry type and, for file
 * entries, on the file name suffix. getItemViewType maps each entry to view type 0 or 1,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in the title,
 * formatted size, checkbox state and separator from the entry at that position. Taps and checkbox
 * changes are handed to listener objects built from the holder and the entry, and the header
 * checkbox cover calls the update listener directly. The adapter keeps no selection state of its
 * own, so the checked and expanded looks come only from the JunkItem values at bind time.
 */
package app.junk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InnerJunkBinding
import app.binding.OuterJunkBinding
import app.boost.ui.ActionClickListener
import app.tallalia.utils.AppUtils
import app.ui.JunkScanFragment
import batterysaver.phonecleaner.phonebooster.junkcleaner.R
import com.bumptech.glide.Glide
import java.io.File

/**
 * Adapter for a flat list of JunkItem rows. Entries with type 100 or above draw as outer
 * group headers and all others as inner rows. The caller passes a JunkScanFragment, which is
 * stored as the UpdateCheckboxListener that receives every click and checkbox event.
 */
class JunkAdapter(
    list: ArrayList<JunkItem>,
    listener: JunkScanFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by position in getItemViewType and onBindViewHolder, and its size is the
     * item count. Every call reads it afresh, so a replaced list takes effect on the next layout
     * pass that the RecyclerView is told about.
     */
    var items: List<JunkItem> = list

    /**
     * Handed to each holder when the holder is created. The header bind code calls the holder's
     * own copy, so a value assigned here later reaches only header holders built afterwards, not
     * ones that already exist.
     */
    var listener: UpdateCheckboxListener = listener

    class OuterViewHolder(@JvmField val binding: OuterJunkBinding, @JvmField var listener: UpdateCheckboxListener) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * View type returned for headers. Rows use 1, and onCreateViewHolder treats every
             * value other than this one as a row.
             */
            const val TYPE_OUTER = 0
        }
    }

    /**
     * Picks the binding only by view type and passes the adapter's current listener into the new
     * holder. Inflating with attachToRoot false lets RecyclerView attach the view itself while
     * parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than TYPE_OUTER builds an inner InnerJunkViewHolder.
            OuterViewHolder.TYPE_OUTER -> {
                OuterViewHolder(
                    OuterJunkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),listener
                )
            }
            else -> {
                InnerJunkViewHolder(
                    InnerJunkBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
            }
        }
    }

    /**
     * The count follows items directly, so an empty list shows nothing and no bind takes place.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: an entry of type 100 or 150 gives 0, a header. Types 1 to 6, and also 0 or negative
     * values, give 1, a row.
     */
    override fun getItemViewType(position: Int): Int {
        val listItem = items[position]
        return if (listItem.type >= 100) {
            OuterViewHolder.TYPE_OUTER
        } else {
            return 1
        }
    }

    /**
     * Switches on the holder's view type rather than on the entry's type, so each cast below
     * matches what onCreateViewHolder built for that view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            OuterViewHolder.TYPE_OUTER -> {
                (holder as JunkAdapter.OuterViewHolder).apply {
                    // Compared with position below to drop the separator under the final entry.
                    // With 5 entries, only position 4 hides it.
                    val listSize = getItemCount()
                    val item = items[position]
                    binding.tvAppNameOuter.text = item.title
                    binding.tvMemorySize.text = AppUtils.formatFileSize(item.size)
                    // Ends any running checkbox drawable animation, so a recycled view shows its
                    // state at once instead of animating from the previous entry's state.
                    binding.downloadCheckbox.jumpDrawablesToCurrentState()
                    binding.downloadCheckbox.isChecked = item.checked
                    // The arrow direction is set only through rotation: 0 degrees for a collapsed
                    // header and 180 for an expanded one. It is set again on every bind because
                    // the view may be recycled from another header.
                    if (!item.expanded) {
                        binding.ivArrowOuter.rotation = 0f
                    } else {
                        binding.ivArrowOuter.rotation = 180f

                    }
                    if (listSize - 1 == position) {

                        binding.viewSeperator.visibility = View.GONE
                    } else {
                        binding.viewSeperator.visibility = View.VISIBLE
                    }
                    // A tap on the header body goes to ActionClickListener with action code 1, the
                    // entry and this holder.
                    binding.clOuterMain.setOnClickListener(ActionClickListener(1, item, this))
                    // The cover view over the checkbox handles taps itself. It passes the entry,
                    // action code 2, null, this holder and Events.ACHIEVEMENT to the holder's
                    // listener.
                    binding.downloadCheckboxCover.setOnClickListener { v: View? ->
                        listener.listener(item, 2, null, this, Events.ACHIEVEMENT)
                    }
                    // A new OuterJunkCheckListener tied to this holder and entry replaces the one
                    // left from any entry this view showed before.
                    binding.downloadCheckbox.setOnCheckedChangeListener(
                        OuterJunkCheckListener(
                            this,
                            item
                        )
                    )
                    // Headers whose tag starts with "Hide" (case-sensitive) get no arrow, a
                    // non-clickable checkbox and no root click listener. Other headers get the
                    // arrow and a clickable checkbox back, as their view may come from a Hide one.
                    if (item.tag.startsWith("Hide")){
                        binding.ivArrowOuter.visibility = View.GONE
                        binding.downloadCheckbox.isClickable = false
                        binding.root.setOnClickListener(null)
                    } else {
                        binding.ivArrowOuter.visibility = View.VISIBLE
                        binding.downloadCheckbox.isClickable = true
                    }
                }
            }
            else -> {
                (holder as InnerJunkViewHolder).apply {
                    val listSize = getItemCount()
                    val item = items[position]
                    // Set on every bind, so the row is shown whatever visibility the recycled view
                    // had.
                    itemView.visibility = View.VISIBLE
                    binding.tvAppName.text = item.title
                    binding.tvMemorySize.text = AppUtils.formatFileSize(item.size)
                    binding.downloadCheckbox.jumpDrawablesToCurrentState()
                    binding.downloadCheckbox.isChecked = item.checked
                    if (listSize - 1 == position) {
                        //if last item then dont show divider line
                        binding.viewSeperator.visibility = View.GONE

                    } else {
                        binding.viewSeperator.visibility = View.VISIBLE
                    }
                    // Icon choice by entry type: 1 is an app icon or app drawable, 2 and 4 are
                    // folders, 3 and 6 get file icons by suffix, and 5 is an apk. Each Glide call
                    // names a placeholder shown while loading and an error drawable shown if the
                    // load fails.
                    when (item.type) {
                        1 -> {
                            // With an iconUri, Glide loads it and falls back to unknown if it
                            // fails. Without one, the fixed iv_apps drawable is loaded.
                            if (item.iconUri != null) {
                                Glide.with(itemView.context).load(item.iconUri).error(R.drawable.unknown)
                                    .placeholder(R.drawable.unknown)
                                    .into(binding.appIcom)
                            }else {
                                val icon = R.drawable.iv_apps
                                Glide.with(itemView.context).load(icon).error(R.drawable.unknown)
                                    .placeholder(R.drawable.unknown)
                                    .into(binding.appIcom)
                            }

                        }
                        // Both types show the same folder drawable, whatever the entry holds.
                        2, 4 -> {
                            val icon = R.drawable.ic_folder_ic
                            Glide.with(itemView.context).load(icon).error(R.drawable.unknown)
                                .placeholder(R.drawable.unknown)
                                .into(binding.appIcom)
                        }

                        // Type 3 classifies the file by name suffix. The first match wins, in this
                        // order: image, video, audio, then the fixed document and archive
                        // suffixes. When the path is null, the unknown drawable is shown.
                        3 -> {
                            // path is nullable, and let keeps file null instead of building a File
                            // from a null path.
                            val path = item.path
                            val file = path?.let { File(it) }

                            if (file != null) {
                                // Suffixes are matched against the lowercased name, so "Photo.JPG"
                                // becomes "photo.jpg" and counts as an image. "a.jpeg" fails
                                // ".jpg" but matches ".jpeg" on the next pass.
                                val imageExtensions = arrayOf(".jpg", ".png", ".gif",".jpeg")
                                var isImage = false
                                for (extension in imageExtensions) {
                                    if (file.name.lowercase().endsWith(extension)) {
                                        isImage = true
                                        break
                                    }
                                }
                                // Images and videos load the file itself from its absolute path so
                                // Glide can draw a preview. The matching type drawable serves as
                                // both placeholder and error drawable.
                                if (isImage) {
                                    Glide.with(itemView.context).load(file.absolutePath).error(R.drawable.iv_image)
                                        .placeholder(R.drawable.iv_image).into(binding.appIcom)
                                    Glide.with(itemView.context).load(file.absolutePath).error(R.drawable.iv_image)
                                        .placeholder(R.drawable.iv_image).into(binding.appIcom)

                                } else {
                                    // Reached only when no image suffix matched. For "clip.MP4",
                                    // the lowercased name ends with ".mp4", so the video branch
                                    // runs.
                                    val videoExtension = arrayOf(
                                        ".flv",
                                        ".avi",
                                        ".mov",
                                        ".mp4",
                                        ".mpg",
                                        ".wmv",
                                        ".3gp",
                                        ".asf",
                                        ".mkv"
                                    )
                                    var isVideo = false
                                    for (extension in videoExtension) {
                                        if (file.name.lowercase().endsWith(extension)) {
                                            isVideo = true
                                            break
                                        }
                                    }
                                    if (isVideo) {
                                        Glide.with(itemView.context).load(file.absolutePath)
                                            .error(R.drawable.iv_video)
                                            .placeholder(R.drawable.iv_video)
                                            .into(binding.appIcom)
                                        Glide.with(itemView.context).load(file.absolutePath)
                                            .error(R.drawable.iv_video).placeholder(R.drawable.iv_video)
                                            .into(binding.appIcom)
                                    } else {
                                        // Audio files get the fixed music drawable, not anything
                                        // read from the file.
                                        val audioExtension = arrayOf(".mp3", ".ogg", ".wav", ".aac", ".flac")
                                        var isAudio = false
                                        for (extension in audioExtension) {
                                            if (file.name.lowercase().endsWith(extension)) {
                                                isAudio = true
                                                break
                                            }
                                        }
                                        // After audio, the suffix checks use file.name unchanged,
                                        // not lowercased. So "report.PDF" fails ".pdf", falls
                                        // through every test and shows the unknown drawable.
                                        if (isAudio) {
                                            Glide.with(itemView.context).load(R.drawable.music).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".zip") || file.name.endsWith(".rar")) {
                                            Glide.with(itemView.context).load(R.drawable.zip).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".docx")) {
                                            Glide.with(itemView.context).load(R.drawable.ic_docs).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".xlsx")) {
                                            Glide.with(itemView.context).load(R.drawable.xlsx).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".pdf")) {
                                            Glide.with(itemView.context).load(R.drawable.pdf).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".ppt")) {
                                            Glide.with(itemView.context).load(R.drawable.ppt).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".xml")) {
                                            Glide.with(itemView.context).load(R.drawable.xml).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".svg")) {
                                            Glide.with(itemView.context).load(R.drawable.svg).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        } else if (file.name.endsWith(".txt")) {
                                            Glide.with(itemView.context).load(R.drawable.text).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        }
                                        else if (file.name.endsWith(".apk")) {
                                            // An apk with an iconUri loads that icon and shows the
                                            // apk drawable if it fails. Without an iconUri, the
                                            // apk drawable is loaded directly, with iv_apps as the
                                            // error drawable.
                                            if (item.iconUri != null) {
                                                Glide.with(itemView.context).load(item.iconUri).placeholder(R.drawable.unknown).error(R.drawable.apk).into(binding.appIcom)
                                            }else{
                                                Glide.with(itemView.context).load(R.drawable.apk).error(R.drawable.iv_apps).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            }
                                        } else {
                                            // Any other name loads unknown, with iv_apps set as
                                            // the error drawable.
                                            Glide.with(itemView.context).load(R.drawable.unknown).placeholder(R.drawable.unknown).error(R.drawable.iv_apps).into(binding.appIcom)
                                        }
                                    }
                                }
                            } else {
                                Glide.with(itemView.context).load(R.drawable.unknown).placeholder(R.drawable.unknown).error(R.drawable.iv_apps).into(binding.appIcom)
                            }
                        }
                        // Type 5 treats the entry as an apk. It uses the iconUri when present,
                        // with apk as the error drawable; otherwise it loads the apk drawable with
                        // iv_apps as the error drawable.
                        5 -> {
                            if (item.iconUri != null) {
                                Glide.with(itemView.context).load(item.iconUri).error(R.drawable.apk).placeholder(R.drawable.unknown).into(binding.appIcom)
                            }else{
                                Glide.with(itemView.context).load(R.drawable.apk).error(R.drawable.iv_apps).placeholder(R.drawable.unknown).into(binding.appIcom)
                            }
                        }

                        // Type 6 follows the same suffix classification as type 3. A null path
                        // again shows the unknown drawable.
                        6 -> {
                            // A File is built only from a non-null path, as for type 3.
                            val path = item.path
                            val file = path?.let { File(it) }
                            if (file != null) {
                                // Matching lowercases the name as in type 3, so "IMG_01.PNG"
                                // counts as an image and loads as a preview.
                                val imageExtensions = arrayOf(".jpg", ".png", ".gif",".jpeg")
                                var isImage = false
                                for (extension in imageExtensions) {
                                    if (file.name.lowercase().endsWith(extension)) {
                                        isImage = true
                                        break
                                    }
                                }
                                if (isImage) {
                                    Glide.with(itemView.context).load(file.absolutePath).error(R.drawable.iv_image).placeholder(R.drawable.iv_image).into(binding.appIcom)
                                    Glide.with(itemView.context).load(file.absolutePath).error(R.drawable.iv_image).placeholder(R.drawable.iv_image).into(binding.appIcom)
                                }
                                else{
                                    // A name such as "movie.mkv" that passed no image test is
                                    // matched here and loads as a video preview from its absolute
                                    // path.
                                    val videoExtension = arrayOf(".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf", ".mkv")
                                    var isVideo = false
                                    for (extension in videoExtension) {
                                        if (file.name.lowercase().endsWith(extension)) {
                                            isVideo = true
                                            break
                                        }
                                    }
                                    if (isVideo)
                                    {
                                        Glide.with(itemView.context).load(file.absolutePath)
                                            .error(R.drawable.iv_video)
                                            .placeholder(R.drawable.iv_video)
                                            .into(binding.appIcom)
                                        Glide.with(itemView.context).load(file.absolutePath)
                                            .error(R.drawable.iv_video)
                                            .placeholder(R.drawable.iv_video)
                                            .into(binding.appIcom)
                                    }
                                    else{
                                        // Audio matching also lowercases the name, so "Song.MP3"
                                        // gets the music drawable.
                                        val audioExtension = arrayOf(".mp3", ".ogg", ".wav", ".aac", ".flac")
                                        var isAudio = false
                                        for (extension in audioExtension) {
                                            if (file.name.lowercase().endsWith(extension)) {
                                                isAudio = true
                                                break
                                            }
                                        }
                                        if (isAudio)
                                        {
                                            Glide.with(itemView.context).load(R.drawable.music).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                        }
                                        else {
                                            // Unlike the lists above, these tests are
                                            // case-sensitive on file.name. "Notes.TXT" fails
                                            // ".txt" and ends in the final unknown branch.
                                            if (file.name.endsWith(".zip") || file.name.endsWith(".rar")) {
                                                Glide.with(itemView.context).load(R.drawable.zip).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".docx")) {
                                                Glide.with(itemView.context).load(R.drawable.ic_docs).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".xlsx")) {
                                                Glide.with(itemView.context).load(R.drawable.xlsx).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".pdf")) {
                                                Glide.with(itemView.context).load(R.drawable.pdf).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".ppt")) {
                                                Glide.with(itemView.context).load(R.drawable.ppt).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".xml")) {
                                                Glide.with(itemView.context).load(R.drawable.xml).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".svg")) {
                                                Glide.with(itemView.context).load(R.drawable.svg).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".txt")) {
                                                Glide.with(itemView.context).load(R.drawable.text).error(R.drawable.unknown).placeholder(R.drawable.unknown).into(binding.appIcom)
                                            } else if (file.name.endsWith(".apk")) {
                                                // Same apk handling as for type 3: the iconUri when
                                                // present, otherwise the apk drawable.
                                                if (item.iconUri != null) {
                                                    Glide.with(itemView.context).load(item.iconUri).placeholder(R.drawable.unknown).error(R.drawable.apk).into(binding.appIcom)
                                                }
                                                else{
                                                    Glide.with(itemView.context).load(R.drawable.apk).placeholder(R.drawable.unknown).error(R.drawable.iv_apps).into(binding.appIcom)
                                                }
                                            } else {
                                                Glide.with(itemView.context).load(R.drawable.unknown).placeholder(R.drawable.unknown).error(R.drawable.iv_apps).into(binding.appIcom)
                                            }
                                        }
                                    }
                                }
                            } else {
                                Glide.with(itemView.context).load(R.drawable.unknown).placeholder(R.drawable.unknown).error(R.drawable.iv_apps).into(binding.appIcom)
                            }
                        }
                    }
                    // A tap on an inner row reports action 0 through InnerJunkClickListener.
                    itemView.setOnClickListener(InnerJunkClickListener(0, this, item))
                    // Rows get an InnerJunkCheckListener tied to this holder and entry, replacing
                    // whatever listener the recycled checkbox carried.
                    binding.downloadCheckbox.setOnCheckedChangeListener(
                        InnerJunkCheckListener(
                            this,
                            item
                        )
                    )
                }
            }
        }
    }
}
