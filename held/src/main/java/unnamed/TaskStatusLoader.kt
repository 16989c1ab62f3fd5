package unnamed

import android.app.Application
import java.util.EnumMap
import java.util.EnumSet

class TaskStatusLoader(
    private val repositoryField: TorrentDownloaderViewModel,
    private val applicationField: Application,
) {

    suspend operator fun invoke(input: AdConfig2?) {
        val stateFlow = repositoryField.filterState
        // Retries until the new map replaces the value it was computed from
        while (true) {
            val oldValue = stateFlow.value
            val statusMap: Map<FileCategory, Boolean>? = if (input != null) {
                val enabledStatuses: EnumSet<FileCategory> = EnumSet.of(
                    FileCategory.FINISHED,
                    FileCategory.NOT_FINISHED,
                )
                // If filterState changes during this load, compareAndSet fails and the whole load
                // runs again.
                switchContext(IoContext.dispatcher) {
                    repositoryField.loadStatuses(applicationField, input, enabledStatuses)
                }
                // Both categories start as false, for example {FINISHED=false,
                // NOT_FINISHED=false}.
                val enabledMap = EnumMap<FileCategory, Boolean>(FileCategory::class.java)
                enabledStatuses.forEach { status: FileCategory -> enabledMap[status] = false }
                enabledMap
            } else {
                null
            }
            if (stateFlow.compareAndSet(oldValue, statusMap)) return
        }
    }
}
