package unnamed

import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import java.util.Date

/**
 * One row of t_torrents. source (column filepath) is the path of the stored .torrent file or the
 * magnet link; state is 1 while the torrent is in the download queue and 2 once it has finished
 * (out of the queue, queueNo -1, completedDate set). seedingLimits overrides the global limits.
 */
class TorrentEntity(
    @JvmField var name: String,
    @JvmField var state: Byte?,
    @JvmField var isPaused: Boolean?,
    @JvmField var source: String,
    @JvmField var savePath: String,
    @JvmField var sha1: String,
    @JvmField var addedDate: Date?,
    @JvmField var completedDate: Date?,
    @JvmField var queueNo: Int?,
    @JvmField var firstAndLastPiecesFirst: Boolean,
    @JvmField var seedingLimits: SeedingLimits?,
) {
    /** The row id (_id); null until the row is read back from the table. */
    @JvmField
    var id: Long? = null
}
