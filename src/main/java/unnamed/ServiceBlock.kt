package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A block run with the bound service (BaseThemedActivity.launchInLifecycleScope), off the main thread. */
class ServiceBlock(private val block: (TorrentDownloaderService) -> Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        withContext(Dispatchers.IO) { block(service as TorrentDownloaderService) }
    }
}
