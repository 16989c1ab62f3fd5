package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * BillingManager's settings jobs, by kind: 0 saves premium as unlocked after a confirmed purchase, 1 clears
 * it when the purchases no longer hold one.
 */
class BillingManagerTask(val manager: BillingManager, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.settings.setPremium(kind.toInt() == 0)
    }
}
