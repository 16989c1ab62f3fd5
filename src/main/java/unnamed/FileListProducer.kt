package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation

/**
 * Whether the file list has nothing to show (no files known yet, or none that match): then the
 * screen shows why over it (AddTorrentActivity.AddTorrentContent).
 */
class FileListProducer(private val adState: AdState?, completion: Continuation<*>?, kind: Byte) :
    suspend (ProduceStateScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        scope.value = adState == null || adState.files.isEmpty()
    }
}
