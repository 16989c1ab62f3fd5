package unnamed

import com.welvano.flud.R
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo

/** What the add-torrent screen shows (TorrentAddViewModel.loadState); null while nothing is known yet. */
abstract class UiState

/** A content:// document is being read. */
object LoadingContent : UiState()

/** The input can't be added; the screen says why and Add does nothing. */
class InvalidUri(@JvmField val error: LoadError) : UiState()

/** Why an input can't be added, with the message the screen shows. */
enum class LoadError(@JvmField val messageRes: Int) {
    INVALID_URI(R.string.invalid_magnet_uri),
    MAGNET_SHA1_NONEXISTENT(R.string.invalid_magnet_uri),
    INVALID_TORRENT_FILE(R.string.invalid_torrent_file),
    FILE_TOO_BIG(R.string.torrent_file_too_big),
    DOWNLOAD_FAILED(R.string.torrent_download_failed),
    TORRENT_EXISTS(R.string.torrent_exists),
    UNKNOWN(R.string.something_wrong),
}

/** The two pages of the screen, with their tabs' titles. */
enum class TorrentTab(@JvmField val titleRes: Int) { INFO(R.string.torrent_info), FILES(R.string.files) }

/**
 * A torrent that can be added: a magnet link (the sizes, count, date and comment are null until its
 * metadata comes) or a .torrent file. statusMessage says what keeps it waiting (metadata, a pause
 * reason), freeSpace is the free space at savePath, and files is the file browser once files are known.
 */
data class ReadyState(
    val selectedTab: TorrentTab,
    val statusMessage: String?,
    val torrentName: String,
    val hashes: TorrentHashes,
    val totalSize: Long?,
    val fileCount: Int?,
    val torrentSavePath: String?,
    val creationDate: Long?,
    val comment: String?,
    val savePath: String?,
    val sequentialDownload: Boolean,
    val firstAndLastPiecesFirst: Boolean,
    val freeSpace: String?,
    val files: AdState?,
) : UiState()

/** A torrent's metadata read from bytes (or come for a magnet link), or why it couldn't be. */
abstract class TorrentInfoResult

class TorrentInfoSuccess(@JvmField val info: TorrentInfo) : TorrentInfoResult()

class TorrentInfoFailure(@JvmField val error: TorrentInfoError) : TorrentInfoResult()

enum class TorrentInfoError { NOT_BOUND, INVALID_URL }

/**
 * The file browser: the folder shown (the whole tree's matches while a search runs), its entries, and
 * what is selected in the whole torrent. isComplete is true at the top folder with no search, where
 * Back leaves the screen instead of going up. chips are the file types of the torrent, each on or off.
 */
class AdState(
    @JvmField val fileTree: TorrentFileTree,
    @JvmField val folder: FolderNode,
    @JvmField val files: List<FileNode>,
    @JvmField val isComplete: Boolean,
    @JvmField val query: String?,
    @JvmField val selectedSize: Long,
    @JvmField val selectedCount: Int,
    @JvmField val chips: Map<FileCategory, Boolean>?,
)

/** What Add takes: the size of the selected files and the priority of each file by its index. */
class PrioritySelection(@JvmField val selectedSize: Long, @JvmField val priorities: ByteArray?)
