package unnamed

import androidx.lifecycle.lifecycleScope
import com.welvano.flud.TorrentDownloaderService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches a .torrent file a feed links to, keeps it at a temporary path while it downloads and
 * adds it to the service with the feed's save path. downloads holds the running fetches by link.
 */
class TorrentLinkDownloader {
    @JvmField
    var downloads: HashMap<String, Job> = HashMap()

    @JvmField
    var service: TorrentDownloaderService? = null

    fun download(link: String, torrentFilePath: String, savePath: String) {
        val service = service ?: return
        synchronized(downloads) {
            if (downloads[link]?.isActive == true) return
            downloads[link] = service.lifecycleScope.launch(Dispatchers.IO) {
                val file = File(torrentFilePath)
                try {
                    val connection = URL(link).openConnection() as HttpURLConnection
                    connection.connectTimeout = 30_000
                    connection.readTimeout = 30_000
                    try {
                        file.parentFile?.mkdirs()
                        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    } finally {
                        connection.disconnect()
                    }
                    service.addTorrentFromBytes(file.readBytes(), savePath)
                } catch (e: java.io.IOException) {
                    android.util.Log.e("TorrentLinkDownloader", "Couldn't download $link", e)
                } finally {
                    file.delete()
                    synchronized(downloads) { downloads.remove(link) }
                }
            }
        }
    }
}
