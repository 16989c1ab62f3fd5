package unnamed

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Temporary stand-in for the torrent details view model (branch details owns it, held/ has it): only what the
 * main screen's wide details pane reads. The details branch's version replaces this file on merge.
 */
class TorrentDownloaderViewModel(application: Application) : BaseViewModel(application) {
    /** The torrent the pane shows (its hash), or null. */
    @JvmField
    val selectedTorrent = MutableStateFlow<Any?>(null)

    /** The shown torrent's status. */
    @JvmField
    val torrentStatus = MutableStateFlow<Any?>(null)

    /** The result of saving the .torrent file, shown until cleared. */
    @JvmField
    val saveResult = MutableStateFlow<Any?>(null)

    /** (asked, folder): a folder for the .torrent file is asked for. */
    @JvmField
    val saveFolderRequest = MutableStateFlow<Any?>(kotlin.Pair(false, null))

    @JvmField
    val refreshState = saveFolderRequest
}
