package unnamed

import com.welvano.flud.AddTorrentActivity
import com.welvano.flud.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add for a torrent whose files are known (AddTorrentActivity.addTorrent): runs the activity's add flow
 * (TorrentAddCoroutine.addTorrentFlow) with the chosen folder and files.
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
        activity.addTorrentFlow(path, selection, largeFiles)
    }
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
