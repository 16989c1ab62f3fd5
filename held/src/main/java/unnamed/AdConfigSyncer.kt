/*
 * Derives a configuration state from six positional arguments, publishes it to the repository's
 * pending state, then emits once to the collector. The detail lookup runs on the default
 * dispatcher inside a compare-and-set loop, so a concurrent write makes the whole state be
 * recomputed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class AdConfigSyncer(
    private val repository: TorrentAddViewModel,
) : suspend (FlowCollector<Unit>, Array<Any?>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        args: Array<Any?>,
    ) {
        // Positions 4 and 5 are cast as non-null, so a null in either of them throws.
        val adConfig = args[0] as ConfigNode?
        val nodeConfig = args[1] as ConfigNode?
        val parameters = args[2] as Map<String, Any?>?
        val adUnitId = args[3] as String?
        val isClosable = args[4] as Boolean
        val configList = args[5] as List<ConfigEntry>
        val stateFlow = repository.pendingState
        // Retries until the state is replaced without a concurrent update
        while (true) {
            val lastValue = stateFlow.value
            // Both are reset on each pass, so null parameters or a null lookup result clear the
            // stored state.
            var path: String? = null
            var newState: ConfigState? = null
            if (parameters != null) {
                val isRoot = nodeConfig?.parentConfig == null
                if (nodeConfig?.parentConfig != null) {
                    // Joins the node names below the root into a relative path
                    path = nodeConfig.nodeName
                    // Example: C under B under root A gives "B/C". The root's name is left out,
                    // and a root node keeps path null.
                    var current = nodeConfig.parentConfig
                    while (current != null) {
                        if (current.parentConfig != null) {
                            path = "${current.nodeName}/$path"
                        }
                        current = current.parentConfig
                    }
                }
                val details =
                    withContext(
                        Dispatchers.Default,
                        ConfigDetailsLambda(nodeConfig, adConfig, adUnitId, isClosable, parameters, null, 0)
                            as suspend CoroutineScope.() -> ConfigDetails?,
                    )
                val firstEntry = configList.firstOrNull()
                // An empty list falls back to the default kind.
                val kind = if (firstEntry != null) firstEntry.kind else EntryKind.DEFAULT
                newState =
                    if (details != null) {
                        ConfigState(isRoot, kind, details, false, parameters, path, isClosable, false)
                    } else {
                        null
                    }
            }
            // This fails if the value changed since it was read, and the pass then starts over.
            if (stateFlow.compareAndSet(lastValue, newState)) break
        }
        collector.emit(Unit)
    }
}
