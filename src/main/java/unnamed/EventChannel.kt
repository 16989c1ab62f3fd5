package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * BillingManager's purchase events: a kotlinx Channel, received by the screens as a flow.
 */
class EventChannel(private val channel: Channel<PurchaseEvent>) {
    /**
     * Channel.trySend, whose JVM name (trySend-JP2dKIU) Java can't write. Returns whether the event was taken.
     */
    fun trySend_JP2dKIU(event: PurchaseEvent): Boolean = channel.trySend(event).isSuccess

    fun receiveAsFlow(): Flow<PurchaseEvent> = channel.receiveAsFlow()
}
