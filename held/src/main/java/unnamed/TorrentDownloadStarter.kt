package unnamed

import android.os.Build
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.TorrentHashes
import java.io.File
import java.lang.ref.WeakReference

class TorrentDownloadStarter(
    private val hashes: TorrentHashes,
    private val service: TorrentDownloaderService,
    private val viewModel: TorrentAddViewModel,
    private val magnetUri: String,
) {
    suspend fun invoke() {
        val context = viewModel.application
        val best = hashes.getBest()
        val hasMetadata = service.getTorrentSession().doesMetadataTorrentExist(best)
        val torrentInfoSha1 = service.getTorrentSession().getTorrentInfoSha1(best)

        if (torrentInfoSha1 == null) {
            // Metadata already exists, so only the weak reference is refreshed and nothing new is
            // added.
            if (hasMetadata) {
                service.viewModelRef = WeakReference(viewModel)
                return
            }

            val arrayOfString = pt7.o(context) as Array<String>
            val cacheDir = context.cacheDir.absolutePath
            // API 29 and above use scoped storage built for the cache directory. Older versions
            // use pre11Storage.
            val storage: StorageInterface = if (Build.VERSION.SDK_INT >= 29) {
                viewModel.scopedStorageFactory.get(cacheDir)
            } else {
                viewModel.pre11Storage
            }
            val mutex = viewModel.preferences
            val rootPath = magnetUri
            // The lock covers both the hasStarted check and addTorrent. The finally releases it on
            // every return path.
            mutex.a()
            try {
                if (!viewModel.hasStarted) {
                    val name = (viewModel.nameState.a as ss5).getValue() as String
                    // A false result marks the state TORRENT_EXISTS and returns before the launch
                    // and the reference update below.
                    if (!service.addTorrent(storage, rootPath, name, cacheDir, arrayOfString, System.currentTimeMillis())) {
                        // Retry until the state is replaced atomically
                        val m = viewModel.metadataState
                        // Compare-and-set loop that retries until h succeeds against the value
                        // just read.
                        while (true) {
                            val old = m.getValue()
                            if (m.h(old, sc(jd6.TORRENT_EXISTS))) break
                        }
                        return
                    }
                }
            } finally {
                mutex.b(null)
            }

            rx2.w(
                v17.u(viewModel),
                null,
                md(viewModel, null, 1),
                3,
            )
            // A weak reference lets the service see the view model without keeping it alive.
            service.viewModelRef = WeakReference(viewModel)
            return
        }

        // getExternalFilesDir may return null, and then every save-path step is skipped.
        val externalFilesDir = context.getExternalFilesDir(null)
        val savePath = externalFilesDir?.let { "${it.absolutePath}/$best.torrent" }

        // The file is written only when absent. Its path is removed from the pending list first,
        // so it is not listed twice.
        if (savePath != null && !File(savePath).exists()) {
            service.getPendingTorrentFiles().remove(savePath)
            service.getTorrentSession().saveTorrentFile(service.getPendingTorrentFiles(), best, savePath)
        }

        if (savePath != null) {
            // Retry until the state is replaced atomically
            val m = viewModel.metadataState
            while (true) {
                val old = m.getValue()
                if (m.h(old, mc.a)) break
            }

            viewModel.setSavePath(savePath)
        }

        rx2.Y(rk3.a, md(hasMetadata, viewModel, null))
    }
}
