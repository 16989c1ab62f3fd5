/*
 * Works the Room torrent DAO against the database the application hands out. Two rows are
 * inserted, then read back by hash, moved through states and removed, checking how queueNo and
 * completedDate follow each state change. The last step checks that the schema that was created is
 * the one validateMigration expects.
 */
package com.welvano.flud.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppInjector
import unnamed.TorrentEntity
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TorrentDaoTest {

    @Test
    fun torrentRowComesBackByHashAndItsStateChangesPersist() = runBlocking {
        // The database the application hands out
        val database = AppInjector.get(RuntimeEnvironment.getApplication()).database
        val dao = database.torrentDao()
        val sha1 = "0123456789abcdef0123456789abcdef01234567"
        dao.insertTorrent(
            TorrentEntity("ubuntu.iso", 1, null, "magnet:?xt=urn:btih:$sha1", "/sdcard/Download", sha1, null, null, -1, true, null),
            false,
        )
        dao.insertTorrent(
            TorrentEntity("second", 1, null, "/files/b.torrent", "/sdcard/Download", "b".repeat(40), Date(), null, -1, false, null),
            false,
        )

        // findByHashes returns the stored row even though the list also holds a hash of all f's
        // that matches no row.
        val stored = dao.findByHashes(listOf("f".repeat(40), sha1))!!
        assertEquals("ubuntu.iso", stored.name)
        assertEquals("magnet:?xt=urn:btih:$sha1", stored.source)
        assertNotNull(stored.addedDate)
        // Queue numbers follow insertion order: 0 for this row and 1 for the second.
        assertEquals(0, stored.queueNo)
        assertTrue(stored.firstAndLastPiecesFirst)
        assertEquals(1, dao.getTorrent("b".repeat(40))!!.queueNo)

        // Finished: out of the download queue, with its finish time
        dao.setTorrentState(sha1, 2)
        val finished = dao.findByHash(sha1)!!
        assertEquals(2.toByte(), finished.state)
        assertEquals(-1, finished.queueNo)
        assertNotNull(finished.completedDate)

        // Back in the queue: behind the last queued torrent
        dao.setTorrentState(sha1, 1)
        val requeued = dao.findByHash(sha1)!!
        assertEquals(1.toByte(), requeued.state)
        assertEquals(2, requeued.queueNo)
        assertNull(requeued.completedDate)

        dao.removeTorrent(sha1)
        assertNull(dao.findByHash(sha1))
        // The schema that createAllTables made is the one validateMigration expects
        assertTrue(database.delegate.validateMigration(database.connection()).message, database.delegate.validateMigration(database.connection()).isValid)
    }
}
