package unnamed

import android.content.SharedPreferences
import com.welvano.flud.TorrentDownloaderService
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Copies an added torrent's .torrent file into the folder the user chose (copy_torrent_location),
 * under the name TorrentDownloaderService.copyTorrentFile gives it. kind changes nothing.
 */
class CopyTorrentFileCoroutine(
    private val torrent: TorrentEntity,
    private val torrentFile: File,
    private val preferences: SharedPreferences,
    private val service: TorrentDownloaderService,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val location = preferences.getString("copy_torrent_location", TorrentDownloaderService.defaultSavePath)!!
        val name = FileNameUtils.sanitize(torrent.name.trim()) + "_" + torrent.sha1.take(10) + ".torrent"
        val target = File(location, name)
        service.scopedStorageFactory.get(location).createDirectory(location)
        torrentFile.copyTo(target, overwrite = true)
    }
}
