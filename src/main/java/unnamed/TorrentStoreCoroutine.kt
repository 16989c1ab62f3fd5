package unnamed

import android.content.Context
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.proto.TorrentSettingsMessage
import com.welvano.flud.proto.UserSettings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What the service's start job (TorrentDownloaderTask) reads from its stores, by kind: 0 the
 * default trackers (default_trackers.txt, one per line, as the torrent settings write them), 1 the
 * feeds, 2 and 5 the stored torrents in queue order, 3 and 4 the global seeding limits (the
 * settings message in user_settings.pb; defaults when there is none).
 */
class TorrentStoreCoroutine(
    private val service: TorrentDownloaderService,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> try {
            service.openFileInput("default_trackers.txt").bufferedReader().use { reader ->
                reader.readLines().map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
            }
        } catch (e: IOException) {
            emptyArray<String>()
        }
        1 -> service.feedDao!!.getAll().toList()
        2, 5 -> service.torrentDao.getAllTorrents().toTypedArray()
        else -> globalSeedingLimits(service)
    }

    companion object {
        @JvmStatic
        fun globalSeedingLimits(context: Context): UserSettings.TorrentSettings.SeedingLimits {
            val file = File(context.filesDir, "user_settings.pb")
            val message = try {
                if (file.exists()) FileInputStream(file).use { TorrentSettingsMessage.parseFromStream(it) } else null
            } catch (e: IOException) {
                null
            }
            return (message ?: TorrentSettingsMessage.getDefaultInstance()).torrentSettings.seedingLimits
        }
    }
}
