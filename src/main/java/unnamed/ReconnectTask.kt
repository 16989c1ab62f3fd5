package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits delayMillis, then connects BillingManager's client again.
 */
class ReconnectTask(val delayMillis: Long, val manager: BillingManager, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        manager.connectBillingClient()
    }
}
