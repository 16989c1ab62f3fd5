/*
 * Moves one file slot of the pending state to targetState and announces it on refreshEvents, but
 * only in mode 0. Any other mode returns without doing anything.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that moves one slot to [targetState] and then emits an event.
 * Mode 0 works on a [TorrentAddViewModel]; mode 1 (on a [TorrentDownloaderViewModel]) is held in
 * SelectTorrentSuspendHeld.kt.
 */
class SelectTorrentSuspend(
    val instance: BaseViewModel,
    val slotIndex: Int,
    val targetState: Byte,
    completion: Continuation<*>?,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val unit = Unit
        when (mode.toInt()) {
            0 -> {
                val viewModel = instance as TorrentAddViewModel
                val pendingFlow = viewModel.pendingState
                val slotState = pendingFlow.value
                // A null pending state or an index out of range gives a null slot, and that case
                // still reaches the emit below.
                val slot = if (slotState == null) null else slotState.files.getOrNull(slotIndex)
                if (slot == null || slot.getState() != targetState) {
                    // The state is read again before the write, so a pending state replaced
                    // between the two reads is the one that gets changed.
                    val slotState2 = pendingFlow.value
                    if (slotState2 != null) {
                        val slot2 = slotState2.files.getOrNull(slotIndex)
                        if (slot2 != null) {
                            slot2.setState(targetState)
                        }
                    }
                    val events = viewModel.refreshEvents
                    events.emit(unit)
                }
            }
        }
    }
}
