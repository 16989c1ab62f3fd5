package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation

/**
 * Runs a block with the activity's service: at once when the service is bound, else it is kept in the activity's
 * pendingItems (under its lock) until TorrentServiceConnection runs it on connect.
 */
class RunWhenBound(
    private val activity: BaseThemedActivity,
    private val block: kotlin.jvm.functions.Function2<*, *, *>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isServiceBound) {
            activity.stateRegistry.withLock { activity.pendingItems.add(block) }
            return
        }
        @Suppress("UNCHECKED_CAST")
        (block as suspend (Any?) -> Any?).invoke(activity.downloaderService)
    }
}
