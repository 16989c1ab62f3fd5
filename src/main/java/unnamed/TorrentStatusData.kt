package unnamed

import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.TorrentDetails

/** What the status page shows of the selected torrent: one engine read, and its own seeding limits. */
data class TorrentStatusData(
    val name: String?,
    val status: BigTorrentStatus?,
    val details: TorrentDetails?,
    val seedingLimits: SeedingLimits?,
)
