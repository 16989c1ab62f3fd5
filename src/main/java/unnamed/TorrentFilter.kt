package unnamed

import com.welvano.flud.R

/** The pages of the torrent list, with their tab titles: every torrent, the unfinished ones, the finished ones. */
enum class TorrentFilter(@JvmField val title: Int) {
    ALL(R.string.all),
    QUEUED(R.string.queued),
    FINISHED(R.string.finished_page)
}
