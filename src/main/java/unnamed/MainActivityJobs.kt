package unnamed

// MainActivity's coroutine bodies that the tree does not hold, each under the name its caller uses. Those launched
// with launchInLifecycleScope get the bound TorrentDownloaderService; the others run on the activity's
// lifecycleScope.

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welvano.flud.FludApplication
import androidx.lifecycle.lifecycleScope
import com.welvano.flud.MainActivity
import com.welvano.flud.R
import kotlinx.coroutines.launch
import com.welvano.flud.TorrentDownloaderService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * MainActivity's jobs on its lifecycleScope, by kind. 0 (created): the download service is started, so it runs
 * on when the screen unbinds. 4: while the screen is started, the pending intent is handled as soon as the list is
 * ready. 6 (the service's torrents are loaded) and 9 (the engine's list changed): the list is read again.
 * 7 (stopped): once no screen holds the service bound, it stops on the rule of its onUnbind, when nothing is active
 * and no resume is pending, or a shutdown has started. 8 (a torrent was added): the trigger may show an interstitial.
 */
class MainActivityTask(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        when (kind.toInt()) {
            0 -> ServiceStarter.startForegroundServiceCompat(activity, Intent().setClassName(activity, "com.welvano.flud.TorrentDownloaderService"))
            4 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.getMainViewModel().readyState.collectLatest { ready ->
                    if (ready == true) activity.handleIncomingIntent()
                }
            }
            7 -> activity.downloaderService?.run {
                if (!isBound && !shuttingDown && (!hasActiveTorrents() && !waitingForResume || shutdownStarted)) stopServiceWhenIdle()
            }
            8 -> activity.getAdViewHelper().recordTriggerAndShowInterstitial()
            else -> activity.getMainViewModel().refresh()
        }
    }
}

/**
 * The wide screen's details pane follows the engine, by kind: 0 the list changed, so a torrent no longer there
 * leaves the pane; 1 a magnet link's metadata came, so the pane takes the torrent's final hash.
 */
class TorrentRefreshCoroutine(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        val viewModel = activity.torrentViewModel ?: return
        val libtorrent = (service as TorrentDownloaderService).libtorrent()
        if (kind.toInt() == 0) {
            val selected = viewModel.selectedTorrent.value as String? ?: return
            if (libtorrent.getSmallTorrentStatusSha1(selected) == null) viewModel.selectedTorrent.value = null
        } else {
            viewModel.selectedTorrent.value = libtorrent.getBigSha1()
        }
    }
}

/** The session was paused (1) or resumed (0): the list, and its banner of pause reasons, is read again. */
class StartTorrentCoroutine(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        activity.getMainViewModel().refresh()
    }
}

/** Ends the selection: the engine's checks are cleared and the list is back to normal. */
class ClearSelectionCoroutine(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        withContext(Dispatchers.IO) { (service as TorrentDownloaderService).libtorrent().uncheckAllTorrents() }
        val viewModel = activity.getMainViewModel()
        viewModel.savedState["listMode"] = ListMode.MODE_NORMAL
        viewModel.checkedTorrentsCount.value = null
        viewModel.refresh()
    }
}

/** The deep link flud://com.welvano.flud/detail?hash=: opens that torrent, when the engine has it. */
class DetailOpenCoroutine(private val hash: String, private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        val status = (service as TorrentDownloaderService).libtorrent().getSmallTorrentStatusSha1(hash) ?: return
        MainActivityCallback(activity, 10).invoke(status)
    }
}

/** On a wide screen, once the service's torrents are loaded, the details pane shows the engine's selected torrent. */
class DetailsPaneCoroutine(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val viewModel = activity.torrentViewModel ?: return
        val service = activity.downloaderService ?: return
        viewModel.selectedTorrent.value = service.libtorrent().getBigSha1()
    }
}

/** Once consent allows it (UMP), the screen's ads are started. */
class JsonCallback(@Suppress("UNUSED_PARAMETER") application: FludApplication, private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val ads = activity.getAdViewHelper()
        if (ads.consentInformation.canRequestAds()) ads.initAd()
    }
}

/** The pasted-link screen opened (kind 4): its field takes the focus. */
class ScaffoldEffect(
    @Suppress("UNUSED_PARAMETER") activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") context: android.content.Context,
    private val focus: androidx.compose.ui.focus.FocusRequester,
    @Suppress("UNUSED_PARAMETER") text: androidx.compose.runtime.MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        focus.requestFocus()
    }
}

/** A row's check box (kind 0): the torrent is checked or unchecked in the engine; none left checked ends the selection. */
class TorrentHashLambda(@Suppress("UNUSED_PARAMETER") kind: Byte, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val hash: String, private val activity: MainActivity, private val checked: Boolean) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        withContext(Dispatchers.IO) { (service as TorrentDownloaderService).libtorrent().setTorrentChecked(hash, checked) }
        activity.getMainViewModel().refresh()
        if ((service as TorrentDownloaderService).libtorrent().getCheckedTorrentsCount() == 0) activity.clearSelection()
    }
}

/**
 * One torrent's action (kind 4): the torrent becomes the engine's selected ("big") torrent, and the action runs
 * on it; sharing, saving and removing go on through MainActivity's service coroutines.
 */
class TorrentActionLambda(private val action: TorrentAction, private val hash: String, private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) {
        val torrentService = service as TorrentDownloaderService
        val libtorrent = torrentService.libtorrent()
        val viewModel = activity.getMainViewModel()
        withContext(Dispatchers.IO) {
            when (action) {
                is TorrentAction.MoveTo -> {
                    libtorrent.queueMoveTo(hash, action.target)
                    // the stored queue follows, so the next start adds the torrents in this order
                    torrentService.torrentDao.swapPriorities(hash, action.target)
                }
                else -> torrentService.selectTorrent(hash)
            }
        }
        when (action) {
            TorrentAction.PauseResume -> withContext(Dispatchers.IO) {
                if (libtorrent.isBigTorrentPaused()) libtorrent.resumeBigTorrent() else libtorrent.pauseBigTorrent()
            }
            TorrentAction.ForceRecheck -> withContext(Dispatchers.IO) { libtorrent.forceBigTorrentRecheck() }
            TorrentAction.ForceReannounce -> withContext(Dispatchers.IO) { libtorrent.forceBigTorrentReannounce() }
            TorrentAction.ShareMagnetUri -> TorrentServiceCoroutine(activity, null, 6).invoke(service, null)
            TorrentAction.SaveTorrentFile -> TorrentServiceCoroutine(activity, null, 0).invoke(service, null)
            TorrentAction.Remove -> TorrentServiceCoroutine(activity, null, 7).invoke(service, null)
            TorrentAction.Settings -> {
                viewModel.detailsTorrent.value = libtorrent.getBigTorrentDetails()
                viewModel.completed.value = true
            }
            is TorrentAction.MoveTo -> {}
        }
        viewModel.refresh()
    }
}

/**
 * The folder for the selected torrent's .torrent file was chosen (and, without all-files access, its tree granted): the
 * file is saved there under the torrent's name, and a toast says whether it was.
 */
fun checkDirectoryAccess(activity: MainActivity, storage: com.welvano.flud.storage.ScopedStorageFactory, path: String) {
    val service = activity.downloaderService ?: return
    activity.lifecycleScope.launch {
        val saved = withContext(Dispatchers.IO) {
            val libtorrent = service.libtorrent()
            val file = java.io.File(path, FileNameUtils.sanitize(libtorrent.getBigTorrentName() ?: "") + ".torrent")
            libtorrent.getBigSha1()?.let { libtorrent.saveTorrentFile(storage.get(path), it, file.absolutePath) } ?: false
        }
        android.widget.Toast.makeText(activity, if (saved) R.string.torrent_file_saved else R.string.torrent_file_not_saved, android.widget.Toast.LENGTH_SHORT).show()
    }
}
