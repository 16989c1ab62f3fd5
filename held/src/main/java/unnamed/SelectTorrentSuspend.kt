package unnamed

/**
 * Suspend block that moves one slot to [targetState] and then emits an event.
 * Mode 0 works on a [TorrentAddViewModel], any other mode on a [TorrentDownloaderViewModel].
 */
class SelectTorrentSuspend(
    val instance: BaseViewModel,
    val slotIndex: Int,
    val targetState: Byte,
    completion: ContinuationRef?,
    val mode: Byte,
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * Set before the first emit, so when the coroutine is resumed it only rethrows a failed result
     * and returns Unit instead of running the update again.
     */
    var resumed = false

    @Suppress(
        "LocalVariableName",
        "UnnecessaryVariable",
        "UnreachableCode",
        "unused",
        "VariableNaming"
    )
    /**
     * Works on slot [slotIndex] of the current saved state. If that slot already has
     * [targetState], nothing changes and no event is emitted. A missing state or slot still emits
     * the event, with nothing set.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (mode.toInt()) {
            0 -> {
                // Throws ClassCastException if mode 0 is paired with a different view model type.
                val viewModel = instance as TorrentAddViewModel
                val pendingFlow = viewModel.pendingFlow
                val wasResumed = resumed
                if (wasResumed) {
                    if (!wasResumed) {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val slotState = (pendingFlow.state as MutableValueFlow).value as SavedSlotState?
                    val slot = if (slotState == null) null else slotState.slots.get(slotIndex) as SlotEntry?
                    if (slot == null || slot.getState() != targetState) {
                        // The state is read again here rather than reusing slotState, so the write
                        // goes to whatever value the flow holds now.
                        val slotState2 = (pendingFlow.state as MutableValueFlow).value as SavedSlotState?
                        if (slotState2 != null) {
                            val slot2 = slotState2.slots.get(slotIndex) as SlotEntry?
                            if (slot2 != null) {
                                slot2.setState(targetState)
                            }
                        }
                        val events = viewModel.refreshEvents
                        resumed = true
                        // Emitting may suspend. The caller then gets COROUTINE_SUSPENDED, and the
                        // next invokeSuspend call takes the resumed branch.
                        if (events.emit(unit, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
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

    @Suppress(
        "LocalVariableName",
        "UnnecessaryVariable",
        "unused",
        "VariableNaming"
    )
    /**
     * Copies every field into a fresh instance. The mode is forced to 0 or 1, so any non-zero mode
     * becomes 1.
     */
    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef = when (mode.toInt()) {
        0 -> SelectTorrentSuspend(
            instance as TorrentAddViewModel,
            slotIndex,
            targetState,
            completion, 0
        )
        else -> SelectTorrentSuspend(
            instance as TorrentDownloaderViewModel,
            slotIndex,
            targetState,
            completion, 1
        )
    }

    @Suppress(
        "LocalVariableName",
        "UnnecessaryVariable",
        "unused",
        "VariableNaming"
    )
    /**
     * Each call runs a new instance, starting with Unit, and leaves this one untouched. p1 is only
     * passed through to create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = p1 as CoroutineScope2?
        val continuation = p2 as ContinuationRef?
        return when (mode.toInt()) {
            0 -> (create(scope, continuation) as SelectTorrentSuspend).invokeSuspend(unit)
            else -> (create(scope, continuation) as SelectTorrentSuspend).invokeSuspend(unit)
        }
    }
}
