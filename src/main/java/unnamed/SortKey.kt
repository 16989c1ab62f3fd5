package unnamed

import com.welvano.flud.R

/**
 * What the torrent list sorts by, with the label SortByDialogFragment shows. The list's view
 * model names the same keys SortProperty and SortBy.
 */
enum class SortKey(val label: Int) {
    SORT_BY_QUEUE_NUMBER(R.string.sort_queue_number),
    SORT_BY_NAME(R.string.name),
    SORT_BY_SIZE(R.string.sort_size),
    SORT_BY_PROGRESS(R.string.sort_progress),
    SORT_BY_DOWNLOAD_RATE(R.string.sort_download_rate),
    SORT_BY_UPLOAD_RATE(R.string.sort_upload_rate),
    SORT_BY_ETA(R.string.eta),
    SORT_BY_DATE_ADDED(R.string.date_added),
    SORT_BY_DATE_FINISHED(R.string.date_finished)
}
