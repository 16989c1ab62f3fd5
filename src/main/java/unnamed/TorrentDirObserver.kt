package unnamed

import android.os.FileObserver
import com.welvano.flud.TorrentDownloaderService
import java.io.File

/**
 * Watches the watch folder (ActionRunnable2 kind 0 starts it once the folder's files are imported): a .torrent file
 * written or moved there runs the import again on the service's executor.
 */
class TorrentDirObserver(private val service: TorrentDownloaderService, private val path: String) :
    FileObserver(File(path), CLOSE_WRITE or MOVED_TO) {
    override fun onEvent(event: Int, name: String?) {
        if (name != null && name.endsWith(".torrent", ignoreCase = true)) {
            service.executor?.execute(ActionRunnable2(0.toByte(), service, path, true))
        }
    }
}
