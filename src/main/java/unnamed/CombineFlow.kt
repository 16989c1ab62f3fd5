package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombineFlow(
    private val data: Array<Flow<*>>,
    private val transform: suspend (Array<Any?>) -> Any?,
    private val type: Byte
) : Flow<Any?> {
    /**
     * combine waits until every flow has emitted once, then emits on each change. An empty data
     * array emits nothing.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits the transformed latest values of all flows whenever one of them changes
        if (type.toInt() == 0) {
            combine(*data) { values -> transform(values) }.collect(collector)
        } else {
            combine(*data) { values -> transform(values) }.collect(collector)
        }
    }
}
