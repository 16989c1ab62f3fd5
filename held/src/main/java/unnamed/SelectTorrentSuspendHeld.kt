package unnamed

// What stays held of SelectTorrentSuspend (src/main/java/unnamed/SelectTorrentSuspend.kt, whose mode 0, a file's
// priority on the add screen, is built): mode 1, the same on the details' TorrentDownloaderViewModel through
// downloadFlow, busyState and actionEvents, which the built view model lacks (its Files page sets a priority with
// setFilePriority and TorrentPriorityJob 0); nothing built starts mode 1.
class SelectTorrentSuspendHeld(val instance: BaseViewModel, val slotIndex: Int, val targetState: Byte, val mode: Byte) {
    private var resumed = false
    private val unit = Unit
    private val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

    fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            else -> {
                val downloaderViewModel = instance as TorrentDownloaderViewModel
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val slotState = (downloaderViewModel.downloadFlow.state as MutableValueFlow).value as SavedSlotState?
                    val slot = if (slotState == null) null else slotState.slots.get(slotIndex) as SlotEntry?
                    if (slot == null || slot.getState() != targetState) {
                        val slotState2 = (downloaderViewModel.downloadFlow.state as MutableValueFlow).value as SavedSlotState?
                        if (slotState2 != null) {
                            val slot2 = slotState2.slots.get(slotIndex) as SlotEntry?
                            if (slot2 != null) {
                                slot2.setState(targetState)
                            }
                        }
                        // Marks the downloader as busy before actionEvents is emitted. The loop
                        // retries until compareAndSet succeeds, so a concurrent write never wins
                        // over it.
                        val flow = downloaderViewModel.busyState
                        var current: Any?
                        do {
                            current = flow.value
                        } while (!flow.compareAndSet(current, true))
                        val events = downloaderViewModel.actionEvents
                        resumed = true
                        if (events.emit(unit, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
        }
    }
}
