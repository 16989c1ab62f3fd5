package unnamed

import com.welvano.flud.AddTorrentActivity
import com.welvano.flud.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Add for a torrent whose files are known: asks before a file over 4 GiB goes to a FAT volume and before more than
 * the free space is selected, then hands the torrent with the chosen name, folder, options and file priorities to
 * the service (AddTorrentContinuation).
 */
internal suspend fun AddTorrentActivity.addTorrentFlow(
    path: String,
    sizeInfo: PrioritySelection,
    checkFat: Boolean
) {
    // Warn before saving to a FAT volume that cannot hold the file.
    if (checkFat && withContext(Dispatchers.IO) { FatChecker.exceedsFatLimit(path) }) {
        val message = getString(R.string.file_too_large_for_fat_warning)
        // Declining either warning returns without adding the torrent.
        if (!(showConfirmDialog(R.string.file_too_large_for_fat, message) as Boolean)) {
            return
        }
    }

    val freeSpace = StorageUtils.freeBytes(this, path)
    if (freeSpace >= 0 && freeSpace < sizeInfo.selectedSize) {
        val message = getString(R.string.free_space_warning)
        if (!(showConfirmDialog(R.string.not_enough_free, message) as Boolean)) {
            return
        }
    }

    val firstOption = viewModel.sequentialDownload.value
    val secondOption = viewModel.firstAndLastPiecesFirst.value
    val addOnTop = PreferenceUtils.getDefaultPreferences(this).getBoolean("add_on_top_of_queue", true)
    val info = (viewModel.torrentInfoState.value as TorrentInfoSuccess).info
    val data = viewModel.metadataState.value
    // A missing name is stored as an empty string.
    info.name = viewModel.torrentNameSetting.value ?: ""
    info.savePath = path
    viewModel.isBusy.value = true

    // The options and queue preference are read before the task starts, so it uses the values from
    // this moment.
    @Suppress("UNCHECKED_CAST")
    withService(AddTorrentContinuation(this, data, info, firstOption, secondOption, addOnTop, sizeInfo) as (Any?, Any?) -> Any?)
}
