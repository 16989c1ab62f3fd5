package unnamed

import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that hands [data] to the download service. */
public class ServiceDataCoroutine(
    public val service: TorrentDownloaderService,
    public val data: ByteArray,
    completion: Continuation<*>?,
    public val variant: Byte,
) : suspend (CoroutineScope) -> Int {
    // The result is the add's status (0 added, 1 already present, -1 not a torrent); loadTorrentData is the
    // service's addTorrentFromBytes, with the save path from the settings. The variant changes nothing here.
    override suspend fun invoke(scope: CoroutineScope): Int = service.addTorrentFromBytes(data, null)
}
