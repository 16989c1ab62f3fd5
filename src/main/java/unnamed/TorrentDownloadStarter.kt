/*
 * Starts loading a torrent from a magnet URI for the add-torrent view model. If the session has no
 * info hash for the best hash, it either waits on existing metadata or adds the magnet under the
 * view model's mutex. It then watches network status. If the info is known, it saves a .torrent
 * file and loads from it.
 */
package unnamed

import android.os.Build
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.preferences.TorrentPreferenceFragment
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.TorrentHashes
import java.io.File
import java.lang.ref.WeakReference
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class TorrentDownloadStarter(
    private val hashes: TorrentHashes,
    private val service: TorrentDownloaderService,
    private val viewModel: TorrentAddViewModel,
    private val magnetUri: String,
) {
    suspend fun invoke() {
        val context = viewModel.app
        val best = hashes.getBest()
        val hasMetadata = service.getTorrentSession().doesMetadataTorrentExist(best)
        val torrentInfoSha1 = service.getTorrentSession().getTorrentInfoSha1(best)

        if (torrentInfoSha1 == null) {
            // A metadata torrent already exists for this hash, so only the weak callback is set
            // and no second magnet is added.
            if (hasMetadata) {
                service.callbackReference = WeakReference(viewModel)
                return
            }

            // A null tracker list becomes an empty array, so the magnet is added with no extra
            // trackers.
            val arrayOfString = (TorrentPreferenceFragment.readTrackers(context) ?: emptyArray<String>()) as Array<String>
            val cacheDir = context.cacheDir.absolutePath
            val storage: StorageInterface = if (Build.VERSION.SDK_INT >= 29) {
                viewModel.scopedStorageFactory.get(cacheDir)
            } else {
                viewModel.pre11Storage
            }
            val mutex = viewModel.mutex
            val rootPath = magnetUri
            mutex.lock()
            try {
                // Checked under the mutex, so concurrent calls agree on torrentAdded. If it is
                // true, the add is skipped and the network watcher is still launched.
                if (!viewModel.torrentAdded) {
                    val name = viewModel.nameState.value
                    // A false return is reported as TORRENT_EXISTS. The early return still runs
                    // the finally block, which unlocks the mutex.
                    if (!service.addMagnetForMetadata(storage, rootPath, name, cacheDir, arrayOfString, System.currentTimeMillis())) {
                        // Retry until the state is replaced atomically
                        val m = viewModel.loadState
                        while (true) {
                            val old = m.value
                            if (m.compareAndSet(old, InvalidUri(LoadError.TORRENT_EXISTS))) break
                        }
                        return
                    }
                }
            } finally {
                mutex.unlock()
            }

            // The watcher runs in viewModelScope, so clearing the view model cancels it.
            viewModel.viewModelScope.launch(
                EmptyCoroutineContext,
                CoroutineStart.DEFAULT,
                NetworkStatusCollector(viewModel, null, 0) as suspend CoroutineScope.() -> Unit,
            )
            service.callbackReference = WeakReference(viewModel)
            return
        }

        val externalFilesDir = context.getExternalFilesDir(null)
        // Example: an external dir /x and best hash H give /x/H.torrent. A null dir skips both
        // saving and loading.
        val savePath = externalFilesDir?.let { "${it.absolutePath}/$best.torrent" }

        if (savePath != null && !File(savePath).exists()) {
            service.defaultStorage().remove(savePath)
            service.getTorrentSession().saveTorrentFile(service.defaultStorage(), best, savePath)
        }

        if (savePath != null) {
            // Retry until the state is replaced atomically
            val m = viewModel.loadState
            while (true) {
                val old = m.value
                if (m.compareAndSet(old, LoadingContent)) break
            }

            // loadState is already LoadingContent before the file load starts.
            viewModel.loadFromTorrentFile(savePath)
        }

    }
}
