/*
 * Keeps the stored torrent queue through DatabaseCalls: reads and writes run suspending against
 * the database given to the constructor, and some steps run as whole transactions. A torrent's
 * queue position is its queueNo, so queueing, reactivating, raising, lowering and reordering work
 * by computing new queueNo values in memory and writing each changed entity back through
 * updateTorrent. Queueing and removing also set state and completedDate together. The one-line
 * methods near the end only forward to the longer ones under other names.
 */
package unnamed

import com.welvano.flud.database.FludDatabase
import java.util.Date

class TorrentDao(val database: FludDatabase) {

    @JvmField val converters = Converters(21.toByte())
    val seedingLimitsParser = SeedingLimitsParser(5.toByte())
    val queryHelper = QueryHelper(this, 2.toByte())
    val updateHelper = UpdateHelper(this, 2.toByte())

    // With replace the torrent goes to the front of the queue, otherwise behind the last queued one.
    suspend fun saveTorrent(torrent: TorrentEntity, replace: Boolean): Any? {
        // Saving always restarts the torrent: state 1, no completion date and a fresh added date,
        // whatever the entity held before.
        torrent.state = 1
        torrent.completedDate = null
        torrent.addedDate = Date()

        if (replace) {
            torrent.queueNo = 0
            DatabaseCalls.runSuspending(database, false, true, SqlAction(3.toByte()))
        } else {
            val existing = DatabaseCalls.runSuspending(database, true, false, TorrentQuery<TorrentEntity?>(this, 0.toByte()))
            // No torrent found gives queueNo 0, and so does a found torrent with a null queueNo; a
            // last queueNo of 4 gives 5.
            val newQueueNo = existing?.queueNo?.let { it + 1 } ?: 0
            torrent.queueNo = newQueueNo
        }
        // The write comes after queueNo is set in either branch, so the row is stored with its
        // final position.
        return DatabaseCalls.runSuspending(database, false, true, TorrentWrite(this, torrent, 1.toByte()))
    }

    // Returns whether a torrent with the new sha1 already existed and was deleted.
    suspend fun renameTorrent(sha1: String, newName: String): Boolean {
        val torrent = findTorrent(sha1) ?: return false
        // Renaming to the same sha1 never counts as a replacement, so the torrent is never deleted
        // under itself.
        val replaced = newName != sha1 && findTorrent(newName) != null
        if (replaced) {
            // The other row is deleted before the update, so only one row carries newName
            // afterwards.
            deleteBySha1(newName)
        }
        torrent.sha1 = newName
        updateTorrent(torrent)
        return replaced
    }

    suspend fun raisePriority(sha1: String) {
        val torrent = findTorrent(sha1) ?: return
        val currentQueueNo = torrent.queueNo ?: 0
        // A null queueNo is made 0 here, so the swap below hands the neighbor a number rather than
        // null.
        torrent.queueNo = currentQueueNo
        // Without a neighbor nothing is written, and the 0 set above stays only in memory.
        val neighbor = DatabaseCalls.runSuspending(
            database, true, false, AdjacentTorrentQuery(currentQueueNo, this, 1.toByte())
        ) ?: return

        val tmpPriority = torrent.queueNo
        torrent.queueNo = neighbor.queueNo
        neighbor.queueNo = tmpPriority

        // The two rows are written one after the other, not in one transaction.
        updateTorrent(torrent)
        updateTorrent(neighbor)
    }

    // Moves the first torrent to the position of the second and renumbers the queue where needed.
    suspend fun swapPriorities(sha1a: String, sha1b: String) {
        // The list is taken in the order this query returns it, and that order is what the indices
        // below move.
        val torrents = DatabaseCalls.runSuspending(database, true, false, TorrentQuery<List<TorrentEntity>>(this, 2.toByte())).toMutableList()
        val from = torrents.indexOfFirst { it.sha1 == sha1a }
        val to = torrents.indexOfFirst { it.sha1 == sha1b }
        if (from < 0 || to < 0 || from == to) return

        val queueNos = torrents.map { it.queueNo }
        // Existing numbers are kept only if none is missing and none repeats.
        val newQueueNos = if (queueNos.any { it == null }) {
            torrents.indices.toList()
        } else if (queueNos.toSet().size == queueNos.size) {
            queueNos.map { it!! }
        } else {
            torrents.indices.toList()
        }

        // Example: A, B, C with queueNos 3, 5, 9 and swapPriorities(A, C) become B, C, A with 3,
        // 5, 9, so each keeps its slot's number and all three are written.
        torrents.add(to, torrents.removeAt(from))
        torrents.forEachIndexed { index, torrent ->
            val queueNo = newQueueNos[index]
            // Only rows whose number changed are written back.
            if (torrent.queueNo != queueNo) {
                torrent.queueNo = queueNo
                updateTorrent(torrent)
            }
        }
    }

    suspend fun deleteTorrent(sha1: String) {
        val torrents = DatabaseCalls.runSuspending(database, true, false, TorrentQuery<List<TorrentEntity>>(this, 2.toByte()))
        // With no stored torrents nothing runs; otherwise the first one's sha1 goes into the
        // transaction together with the given one.
        val first = torrents.firstOrNull() ?: return
        DatabaseCalls.runInTransaction(database, MoveTransaction(this, sha1, first.sha1, 1.toByte()))
    }

    suspend fun lowerPriority(sha1: String) {
        val torrent = findTorrent(sha1) ?: return
        val currentQueueNo = torrent.queueNo ?: 0
        // Same null-to-0 step as in raisePriority; only the query variant differs.
        torrent.queueNo = currentQueueNo
        val neighbor = DatabaseCalls.runSuspending(
            database, true, false, AdjacentTorrentQuery(currentQueueNo, this, 0.toByte())
        ) ?: return

        val tmpPriority = torrent.queueNo
        torrent.queueNo = neighbor.queueNo
        neighbor.queueNo = tmpPriority

        updateTorrent(torrent)
        updateTorrent(neighbor)
    }

    suspend fun deleteBySha1(sha1: String) {
        DatabaseCalls.runSuspending(database, false, true, Sha1Statement(sha1, 12.toByte()))
    }

    // Reactivates the torrent and queues it behind the last one unless it is that one.
    suspend fun addTorrent(sha1: String) {
        val last = DatabaseCalls.runSuspending(database, true, false, TorrentQuery<TorrentEntity?>(this, 0.toByte()))
        val torrent = findTorrent(sha1) ?: return
        torrent.state = 1
        torrent.completedDate = null
        // If the torrent is already the last one it keeps its number; otherwise a last queueNo of
        // 7 gives it 8, and an empty queue gives 0.
        if (last == null || last.id != torrent.id) {
            torrent.queueNo = last?.queueNo?.let { it + 1 } ?: 0
        }
        updateTorrent(torrent)
    }

    suspend fun updateTorrent(torrent: TorrentEntity): Int {
        return DatabaseCalls.runSuspending(database, false, true, TorrentWrite(this, torrent, 0.toByte()))
    }

    suspend fun setTorrentState(sha1: String, state: Byte) {
        DatabaseCalls.runInTransaction(database, StateTransaction(state, this, sha1))
    }

    suspend fun markRemoved(sha1: String, state: Byte) {
        // The state argument only picks the branch: any value other than 1 stores state 2, not the
        // value passed.
        if (state == 1.toByte()) {
            DatabaseCalls.runInTransaction(database, Sha1Transaction(3.toByte(), this, sha1))
            return
        }
        val torrent = findTorrent(sha1) ?: return
        torrent.state = 2
        // A removed torrent gets queueNo -1 and the current time as its completion date.
        torrent.queueNo = -1
        torrent.completedDate = Date()
        updateTorrent(torrent)
    }

    suspend fun findTorrent(sha1: String): TorrentEntity? {
        return DatabaseCalls.runSuspending(database, true, false, Sha1Query(sha1, this, 1.toByte()))
    }

    suspend fun getTorrentsBySha1(sha1s: List<String>): List<TorrentEntity> {
        val builder = StringBuilder("SELECT * FROM t_torrents WHERE sha1 IN (")
        val size = sha1s.size
        sha1s.forEachIndexed { index, _ ->
            builder.append("?")
            // Three sha1s build "IN (?,?,?)", one placeholder each, so no sha1 is written into the
            // SQL text.
            if (index < size - 1) builder.append(",")
        }
        // Because of LIMIT 1 the list holds at most one entity, whatever the number of sha1s.
        val query = builder.append(") LIMIT 1").toString()
        return DatabaseCalls.runSuspending(database, true, false, ListQuery(query, sha1s, this, 5.toByte()))
    }

    // The names the service and its helpers call these by.

    /** The stored torrent under any of the sha1s (as getTorrentsBySha1 finds it), or null. */
    suspend fun findByHashes(sha1s: List<String>): TorrentEntity? = getTorrentsBySha1(sha1s).firstOrNull()

    /**
     * addOnTopOfQueue is saveTorrent's replace flag, so true stores queueNo 0.
     */
    suspend fun insertTorrent(torrent: TorrentEntity, addOnTopOfQueue: Boolean): Any? = saveTorrent(torrent, addOnTopOfQueue)

    suspend fun getTorrent(sha1: String): TorrentEntity? = findTorrent(sha1)

    suspend fun findByHash(sha1: String): TorrentEntity? = findTorrent(sha1)

    suspend fun update(torrent: TorrentEntity): Int = updateTorrent(torrent)

    suspend fun removeTorrent(sha1: String) = deleteBySha1(sha1)

    suspend fun updateState(sha1: String, state: Byte) = setTorrentState(sha1, state)

    /** Every stored torrent, in queue order: what the service adds to the engine when it starts. */
    suspend fun getAllTorrents(): List<TorrentEntity> =
        DatabaseCalls.runSuspending(database, true, false, TorrentQuery<List<TorrentEntity>>(this, 1.toByte()))
}
