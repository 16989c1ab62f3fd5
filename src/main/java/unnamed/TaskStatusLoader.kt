/*
 * Rebuilds the file-category filter state for a torrent's data files. With input, statuses load on
 * the IO dispatcher, and then a map with both categories set to false is published. A null input
 * publishes null. The publish uses compareAndSet, so if another writer changed the flow in the
 * meantime, the whole load repeats.
 */
package unnamed

import android.app.Application
import com.welvano.libtorrent.TorrentDataFile
import java.util.EnumMap
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskStatusLoader(
    private val repositoryField: TorrentDownloaderViewModel,
    private val applicationField: Application,
) {

    suspend operator fun invoke(input: Array<TorrentDataFile>?) {
        val stateFlow = repositoryField.filterState
        // Retries until the new map replaces the value it was computed from
        while (true) {
            val oldValue = stateFlow.value
            val statusMap: Map<FileCategory, Boolean>? = if (input != null) {
                val enabledStatuses: EnumSet<FileCategory> = EnumSet.of(
                    FileCategory.FINISHED,
                    FileCategory.NOT_FINISHED,
                )
                // Only the side effect of this call matters here; the map stored afterwards does
                // not depend on its result.
                withContext(Dispatchers.IO) {
                    repositoryField.loadStatuses(applicationField, input, enabledStatuses)
                }
                // Every category starts unselected, for example {FINISHED=false,
                // NOT_FINISHED=false, VIDEO=false}.
                val enabledMap = EnumMap<FileCategory, Boolean>(FileCategory::class.java)
                enabledStatuses.forEach { status: FileCategory -> enabledMap[status] = false }
                enabledMap
            } else {
                null
            }
            // On failure, the loop rereads the current value and repeats the load.
            if (stateFlow.compareAndSet(oldValue, statusMap)) return
        }
    }
}
