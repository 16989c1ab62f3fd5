package unnamed

import android.widget.Toast
import com.welvano.flud.ActivityTorrentStatus
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation

/**
 * ActivityTorrentStatus's actions run with the bound service (BaseThemedActivity.launchInLifecycleScope, from
 * ReceiverRoutingLambda id 1), by kind: 0 move storage: without metadata only a toast; else the details ask for the
 * new folder (their move-storage dialog), as MainActivity's TorrentServiceCoroutine 0 does for its pane.
 */
class TorrentStatusAction(
    private val activity: ActivityTorrentStatus,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        if (!(service as TorrentDownloaderService).torrentSession().getBigTorrentHasMetadata()) {
            Toast.makeText(service, R.string.metadata_not_downloaded, Toast.LENGTH_LONG).show()
        } else {
            activity.getTorrentViewModel().showDialog(StatusDialog.MOVE_STORAGE)
        }
    }
}
