package unnamed

/**
 * Kind 0 collects the stored data into the holder's cached reference;
 * any other kind returns the result of reading the stored data once.
 */
class ObserveTorrentsJob(
    private val holder: TorrentListViewHolder,
    private val kind: Byte
) : suspend (w11) -> Any? {

    override suspend fun invoke(scope: w11): Any? {
        return when (kind.toInt()) {
            0 -> {
                val flow = de(holder.dataStore.data, DataFlowHandler(3, null, 0), 4)
                // This suspends for as long as the flow keeps emitting, so the job does not finish
                // before the flow completes.
                flow.collect(CachingCollector(holder.latest))
                Unit
            }
            else -> {
                // This differs from the kind 0 branch only in the handler's last argument, 1
                // instead of 0.
                val flow = de(holder.dataStore.data, DataFlowHandler(3, null, 1), 4)
                v17.m(flow)
            }
        }
    }
}
