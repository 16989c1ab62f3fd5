package unnamed

import com.welvano.flud.database.FludDatabase
import kotlinx.coroutines.withContext

/**
 * Runs database work on the database's own thread. Work inside [runInTransaction] stays on that
 * thread, so the statements it runs belong to its transaction.
 */
object DatabaseCalls {

    /**
     * Runs block on the connection, inside a transaction of its own when inTransaction is set.
     * readOnly only tells that block writes nothing.
     */
    @JvmStatic
    suspend fun <R> runSuspending(
        database: FludDatabase,
        readOnly: Boolean,
        inTransaction: Boolean,
        block: (DbConnection) -> R,
    ): R = withContext(FludDatabase.dispatcher) {
        val connection = database.connection()
        if (!inTransaction) {
            block(connection)
        } else {
            inTransaction(connection) { block(connection) }
        }
    }

    /** Runs block as one transaction: all of its writes are kept, or none when it throws. */
    @JvmStatic
    suspend fun <R> runInTransaction(database: FludDatabase, block: suspend () -> R): R =
        withContext(FludDatabase.dispatcher) {
            inTransaction(database.connection()) { block() }
        }

    private inline fun <R> inTransaction(connection: DbConnection, block: () -> R): R {
        connection.db.beginTransaction()
        try {
            val result = block()
            connection.db.setTransactionSuccessful()
            return result
        } finally {
            connection.db.endTransaction()
        }
    }
}
