/*
 * Each constructor fixes a kind and fills the same three untyped fields with different payloads,
 * which invoke casts back by kind. Kind 0 passes three strings to addMagnetUri. Kind 1 calls
 * addTorrent when torrent bytes are present and otherwise calls addMagnetUri with the view model's
 * stored URI. Both branches show a toast for result codes 0, 1 and 2 and log an analytics event.
 * The mutex is released in finally, so a throwing add still unlocks it.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast
import com.welvano.flud.AddTorrentActivity
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.libtorrent.TorrentInfo

/**
 * Adds a magnet URI or a torrent to the service while holding the view model's lock,
 * then reports the result and closes the activity.
 */
class AddTorrentContinuation : suspend (TorrentDownloaderService) -> Unit {
    // 0 adds a magnet URI, 1 adds a torrent from its metadata
    private val kind: Int
    private val activity: AddTorrentActivity
    /**
     * font, data and id hold strings for kind 0, and the byte array, TorrentInfo and
     * PrioritySelection for kind 1.
     */
    private val font: Any?
    private val data: Any?
    private val id: Any?
    private val sequentialDownload: Boolean
    /**
     * str and isRtl go unchanged into the fifth and seventh arguments of both service calls.
     */
    private val str: Boolean
    private val isRtl: Boolean

    /**
     * The three strings are passed to addMagnetUri in the positions where the metadata branch
     * passes the magnet URI, the torrent name and the save path.
     */
    constructor(add_torrent_activity: AddTorrentActivity, str: String?, str2: String?, str3: String?, z: Boolean, z2: Boolean, z3: Boolean) {
        this.kind = 0
        this.activity = add_torrent_activity
        this.font = str
        this.data = str2
        this.id = str3
        this.sequentialDownload = z
        this.str = z2
        this.isRtl = z3
    }

    /**
     * bArr may be null, and then invoke adds by the view model's magnet URI instead of the bytes.
     */
    constructor(add_torrent_activity: AddTorrentActivity, bArr: ByteArray?, torrentInfo: TorrentInfo, z: Boolean, z2: Boolean, z3: Boolean, torrentHandle: PrioritySelection) {
        this.kind = 1
        this.activity = add_torrent_activity
        this.font = bArr
        this.data = torrentInfo
        this.id = torrentHandle
        this.sequentialDownload = z
        this.str = z2
        this.isRtl = z3
    }

    override suspend fun invoke(service: TorrentDownloaderService) {
        when (kind) {
            0 -> {
                val mutex = activity.viewModel.mutex
                // The lock is taken before try, so the finally block only ever unlocks a lock that
                // was acquired.
                mutex.lock()
                try {
                    // Seeding limits are read while the lock is held.
                    val seedingLimits = activity.viewModel.seedingLimits.value
                    // The casts throw if font or id is null, but data may be null. The final null
                    // leaves file priorities unset.
                    val result = service.addMagnetUri(font as String, data as String?, id as String, sequentialDownload, str, seedingLimits, isRtl, null)
                    // Any code other than 0, 1 or 2 shows no toast, but it is still logged below.
                    when (result) {
                        0 -> Toast.makeText(service, R.string.torrent_add_success, Toast.LENGTH_SHORT).show()
                        1 -> Toast.makeText(service, R.string.torrent_exists, Toast.LENGTH_LONG).show()
                        2 -> Toast.makeText(service, R.string.invalid_magnet_uri, Toast.LENGTH_SHORT).show()
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("success", result == 0)
                    bundle.putInt("result_code", result)
                    bundle.putBoolean("sequential_download", sequentialDownload)
                    activity.analytics.logEvent("add_magnet_uri", bundle)
                    // Only success finishes the activity here. Any other code calls onAddFailed
                    // and leaves the activity open.
                    if (result == 0) {
                        activity.viewModel.torrentAdded = true
                        activity.setResult(1)
                        activity.finish()
                    } else {
                        activity.onAddFailed()
                    }
                } finally {
                    mutex.unlock()
                }
            }
            else -> {
                val torrentBytes = font as ByteArray?
                val torrentInfo = data as TorrentInfo
                val torrentHandle = id as PrioritySelection
                val mutex = activity.viewModel.mutex
                mutex.lock()
                try {
                    val result = if (torrentBytes != null) {
                        val priorities = torrentHandle.priorities
                        val seedingLimits = activity.viewModel.seedingLimits.value
                        service.addTorrent(torrentInfo, torrentBytes, priorities, sequentialDownload, str, seedingLimits, isRtl)
                    } else {
                        // without the torrent file the metadata came from a magnet URI
                        if (activity.viewModel.magnetUri == null) {
                            // Throwing here skips the toast and the event, but finally still
                            // unlocks the mutex.
                            throw IllegalStateException()
                        }
                        val magnetUri = activity.viewModel.magnetUri!!
                        val name = torrentInfo.name
                        val savePath = torrentInfo.savePath
                        val seedingLimits = activity.viewModel.seedingLimits.value
                        val priorities = torrentHandle.priorities
                        // Unlike kind 0, this call passes the selected file priorities.
                        service.addMagnetUri(magnetUri, name, savePath, sequentialDownload, str, seedingLimits, isRtl, priorities)
                    }
                    when (result) {
                        0 -> Toast.makeText(service, R.string.torrent_add_success, Toast.LENGTH_SHORT).show()
                        1 -> Toast.makeText(service, R.string.torrent_exists, Toast.LENGTH_LONG).show()
                        // Code 2 shows a general error here rather than the invalid magnet
                        // message.
                        2 -> Toast.makeText(service, R.string.something_wrong, Toast.LENGTH_SHORT).show()
                    }
                    val bundle = Bundle()
                    bundle.putBoolean("success", result == 0)
                    bundle.putBoolean("sequential_download", sequentialDownload)
                    bundle.putInt("result_code", result)
                    bundle.putLong("selected_download_size", torrentHandle.selectedSize)
                    // This is true whenever the view model holds a URI, even if the bytes branch
                    // ran.
                    bundle.putBoolean("is_magnet_uri", activity.viewModel.magnetUri != null)
                    activity.analytics.logEvent("add_torrent", bundle)
                    // Kind 1 always finishes. For example, result 1 (already present) gives
                    // torrentAdded false, setResult(2) and then finish.
                    if (result == 0) {
                        activity.viewModel.torrentAdded = true
                        activity.setResult(1)
                    } else {
                        activity.viewModel.torrentAdded = false
                        activity.setResult(2)
                    }
                    activity.finish()
                } finally {
                    mutex.unlock()
                }
            }
        }
    }
}
