package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a state flow (what asStateFlow gives). The files read the flow it wraps as
 * source, delegate or state.
 */
class ReadonlyFlow(@JvmField val source: StateFlow<Any?>) : StateFlow<Any?> by source {
    @JvmField
    val delegate: StateFlow<Any?> = source

    @JvmField
    val state: StateFlow<Any?> = source
}
