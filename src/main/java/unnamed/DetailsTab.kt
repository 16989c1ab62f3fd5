package unnamed

import androidx.annotation.StringRes
import com.welvano.flud.R

/** The pages of one torrent's details, in the order the tabs show them. */
enum class DetailsTab(@StringRes val title: Int) {
    STATUS(R.string.details_status),
    FILES(R.string.files),
    TRACKERS(R.string.details_trackers),
    PEERS(R.string.peers),
    PIECES(R.string.pieces);

    companion object {
        @JvmField
        val ENTRIES: List<DetailsTab> = entries
    }
}
