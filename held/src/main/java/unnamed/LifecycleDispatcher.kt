/*
 * Decides which pointer events reach checkDispatch and when their changes get consumed.
 * runDispatching holds active true for the length of its suspending block, and that flag moves
 * handling from the Main pass to the Initial pass.
 */
package unnamed

/**
 * Passes pointer events to [checkDispatch] and consumes their changes,
 * on the initial pass while [active], or on the main pass when handled.
 */
abstract class LifecycleDispatcher(
    val target: DispatchTarget,
    val handler: BinaryFunction,
    var settings: DispatchSettings,
) {
    var active: Boolean = false
    val tracker: TaggedState = TaggedState(21)

    open fun canDispatch(param: PointerEventData): Boolean = param.type == 6

    fun dispatch(param: PointerEventData, pass: EventPass, size: Long) {
        val changes = param.changes
        for (i in 0 until changes.size) {
            // One consumed change is enough to skip the whole event, leaving every change
            // untouched.
            if (changes[i].isConsumed()) {
                return
            }
        }
        if (canDispatch(param)) {
            if (pass == EventPass.Initial && active) {
                // On this path the result of checkDispatch is ignored and the changes are consumed
                // anyway.
                checkDispatch(param)
                for (i in 0 until changes.size) {
                    changes[i].consume()
                }
            }
            if (pass == EventPass.Main && !active && checkDispatch(param)) {
                for (i in 0 until changes.size) {
                    changes[i].consume()
                }
            }
        }
    }

    suspend fun runDispatching(block: BinaryFunction) {
        active = true
        try {
            runInScope(DispatchBlock(this, block, null, 10))
        } finally {
            // Runs even if the block throws or is cancelled, so dispatch goes back to Main-pass
            // handling.
            active = false
        }
    }

    abstract fun checkDispatch(param: PointerEventData): Boolean
}
