package unnamed

/** Runs [step] in an immediate transaction, syncing the change tracker around it when no transaction is open. */
class InvalidationWatcher(val tracker: TrackedDatabase, val step: (Any?) -> Unit, val kind: Byte) {
    suspend operator fun invoke(transactor: Transactor): Any? {
        // Sync before and refresh after run only when no transaction is open at that moment.
        if (!transactor.inTransaction()) {
            tracker.invalidationTracker.sync()
        }
        val result = when (kind.toInt()) {
            // Both kinds use IMMEDIATE mode. Kind only selects the TransactionBlock variant.
            0 -> transactor.withTransaction(TransactionMode.IMMEDIATE, TransactionBlock(0, null, step))
            else -> transactor.withTransaction(TransactionMode.IMMEDIATE, TransactionBlock(1, null, step))
        }
        if (!transactor.inTransaction()) {
            tracker.invalidationTracker.refresh()
        }
        return result
    }
}
