package unnamed

import androidx.preference.PreferenceManager
import com.welvano.flud.TorrentDownloaderService
import java.io.File

/**
 * Hands an IP filter file to the engine, on its own thread. Built with a path (a file just
 * chosen in the settings) it loads that file; built without, it loads ip_filter_path when
 * enable_ip_filter is on. generation is the engine's filter generation when the load began, so a
 * load aborted since then is dropped by the engine.
 */
class IpFilterLoader(
    private val path: String?,
    private val service: TorrentDownloaderService,
    private val generation: Long,
) : Runnable {
    constructor(service: TorrentDownloaderService, generation: Long) : this(null, service, generation)

    override fun run() {
        val filterPath = path ?: PreferenceManager.getDefaultSharedPreferences(service).let {
            if (it.getBoolean("enable_ip_filter", false)) it.getString("ip_filter_path", null) else null
        }
        if (filterPath.isNullOrEmpty() || !File(filterPath).isFile) return
        service.libtorrent.processFilterFile(filterPath, generation)
    }
}
