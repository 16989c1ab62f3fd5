package unnamed

import com.welvano.flud.AddTorrentActivity
import com.welvano.flud.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add for a torrent whose files are known (AddTorrentActivity.addTorrent): asks before a file over
 * 4 GiB goes to a FAT volume and before more than the free space is selected, then hands the torrent
 * with the chosen name, folder, options and file priorities to the service (AddTorrentContinuation).
 */
class AddTorrentFlowTask(
    kind: Byte,
    completion: Continuation<*>?,
    private val path: String,
    private val activity: AddTorrentActivity,
    private val selection: PrioritySelection,
    private val largeFiles: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Warn before saving to a FAT volume that cannot hold the file.
        if (largeFiles && withContext(Dispatchers.IO) { FatChecker.exceedsFatLimit(path) }) {
            val message = activity.getString(R.string.file_too_large_for_fat_warning)
            // Declining either warning returns without adding the torrent.
            if (!confirm(R.string.file_too_large_for_fat, message)) {
                return
            }
        }

        val freeSpace = StorageUtils.freeBytes(activity, path)
        if (freeSpace >= 0 && freeSpace < selection.selectedSize) {
            val message = activity.getString(R.string.free_space_warning)
            if (!confirm(R.string.not_enough_free, message)) {
                return
            }
        }

        val viewModel = activity.viewModel
        val sequentialDownload = viewModel.sequentialDownload.value
        val firstAndLastPiecesFirst = viewModel.firstAndLastPiecesFirst.value
        val addOnTop = PreferenceUtils.getDefaultPreferences(activity).getBoolean("add_on_top_of_queue", true)
        val info = (viewModel.torrentInfoState.value as TorrentInfoSuccess).info
        // A missing name is stored as an empty string.
        info.name = viewModel.torrentNameSetting.value ?: ""
        info.savePath = path
        viewModel.isBusy.value = true
        // The options and queue preference are read before the task starts, so it uses the values
        // from this moment.
        @Suppress("UNCHECKED_CAST")
        activity.withService(
            AddTorrentContinuation(activity, viewModel.metadataState.value, info, sequentialDownload, firstAndLastPiecesFirst, addOnTop, selection)
                as (Any?, Any?) -> Any?
        )
    }

    private suspend fun confirm(titleRes: Int, message: String): Boolean = activity.showConfirmDialog(titleRes, message) as Boolean
}

/** Whether a folder is on a FAT volume, where no file can be larger than 4 GiB. */
object FatChecker {
    private val FAT_TYPES = setOf("vfat", "msdos", "fat")

    @JvmStatic
    fun exceedsFatLimit(path: String): Boolean {
        val mounts = try {
            File("/proc/mounts").readLines()
        } catch (e: Exception) {
            return false
        }
        var best: String? = null
        var bestType: String? = null
        for (line in mounts) {
            val fields = line.split(' ')
            if (fields.size < 3) continue
            val mountPoint = fields[1]
            if ((path == mountPoint || path.startsWith(mountPoint.trimEnd('/') + "/")) && mountPoint.length > (best?.length ?: -1)) {
                best = mountPoint
                bestType = fields[2]
            }
        }
        return bestType in FAT_TYPES
    }
}
