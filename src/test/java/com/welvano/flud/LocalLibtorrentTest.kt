/*
 * Exercises LocalLibtorrent directly, with no service, on torrents the test builds and bencodes
 * itself, so the expected info hashes can be computed independently with MessageDigest. Each test
 * instance gets a fresh engine initialised with a ScopedStorageFactory. A Recorder registered on
 * the engine's event bus turns each callback into a short string. Events reach the assertions only
 * through deliver(), which processes the engine's pending alerts, idles the main looper where the
 * bus posts, and returns and clears what was recorded. Files live under a JUnit TemporaryFolder.
 */
package com.welvano.flud

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.welvano.flud.storage.ScopedStorageFactory
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentHashes
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ScopedDocumentFileCacheFactory
import unnamed.TorrentListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [DetachFdShadow::class])
class LocalLibtorrentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val storageFactory = ScopedStorageFactory(RuntimeEnvironment.getApplication(), ScopedDocumentFileCacheFactory())
    /**
     * The engine is initialised with the storage factory as the field is built. events is declared
     * after engine because its initialiser registers on engine's bus.
     */
    private val engine: Libtorrent = LocalLibtorrent().also { it.init(storageFactory) }
    private val events = Recorder().also { engine.eventBus.add(it) }

    private fun storage(path: String): StorageInterface = storageFactory.get(path)

    /** Delivers the queued callbacks, and then what the bus posted to the main thread. */
    private fun deliver(): List<String> {
        engine.processPendingAlerts()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns a copy so the shared list can be cleared for the next call.
        return events.list.toList().also { events.list.clear() }
    }

    /**
     * Every other addTorrent argument is fixed; only the bytes, save path, paused flag and storage
     * vary between tests. Returns false when the engine refuses the torrent.
     */
    private fun add(bytes: ByteArray, savePath: String, paused: Boolean = false, storage: StorageInterface = storage(savePath)) =
        engine.addTorrent(storage, bytes, null, savePath, paused, false, null, false, false, null, false, 0, 0)

    /**
     * The numeric state of a torrent that must exist; !! makes a missing torrent fail the test.
     */
    private fun state(hash: String) = engine.getSmallTorrentStatusSha1(hash)!!.state.toInt()

    @Test
    fun torrentFilesGiveHashesNamesAndFiles() {
        // 20000 bytes in 16384-byte pieces give two pieces, the second one 3616 bytes long.
        val single = v1Torrent("one.bin", 16384, listOf("one.bin" to data(20000, 1)), single = true)
        val info = engine.getTorrentInfoBytes(single.bytes)!!
        // The info hash is the SHA-1 of exactly the bencoded info dictionary, which Built keeps
        // beside the whole file.
        assertEquals(sha("SHA-1", single.info), info.hashes.sha1)
        assertNull(info.hashes.sha256)
        assertEquals("one.bin", info.name)
        assertEquals(20000L, info.totalSize)
        assertEquals(16384, info.pieceLength)
        assertEquals("one.bin", info.files.single().path)

        // Multi-file, with a pad file that callers never see
        val multi = v1Torrent("album", 16384, listOf("a/x.txt" to data(100, 2), ".pad/1" to ByteArray(16284), "b.txt" to data(5000, 3)))
        val multiInfo = engine.getTorrentInfoBytes(multi.bytes)!!
        assertEquals(sha("SHA-1", multi.info), multiInfo.hashes.sha1)
        // File paths come back prefixed with the torrent's name as their top folder.
        assertEquals(listOf("album/a/x.txt" to 100L, "album/b.txt" to 5000L), multiInfo.files.map { it.path to it.size })
        assertEquals(5100L, multiInfo.totalSize)
        // Both values come from the outer dictionary that v1Torrent writes around the info.
        assertEquals(1_700_000_000L, multiInfo.creationDate)
        assertEquals("made in a test", multiInfo.comment)

        // v2 keeps the SHA-256 of the same info bytes
        val v2 = v2Torrent("two", listOf("f.bin" to data(40000, 4)))
        assertEquals(TorrentHashes(null, sha("SHA-256", v2.info)), engine.getTorrentInfoBytes(v2.bytes)!!.hashes)

        // Bytes that are no torrent, or a cut-off one, give null
        assertNull(engine.getTorrentInfoBytes("not a torrent".toByteArray()))
        // Dropping the final byte removes the closing 'e' of the outer dictionary.
        assertNull(engine.getTorrentInfoBytes(single.bytes.copyOf(single.bytes.size - 1)))
    }

    @Test
    fun magnetLinksGiveHashNameAndTrackers() {
        val hex = "c12fe1c06bba254a9dc9f519b335aa7c1367a88a"
        val magnet = "magnet:?xt=urn:btih:$hex&dn=Some%20Name&tr=udp%3A%2F%2Ft1%3A80&tr=http://t2/announce"
        // The %20 in dn is decoded in the returned name.
        assertTrue(engine.isMagnetUriValid(magnet))
        assertEquals(hex, engine.getSha1FromMagnetUri(magnet))
        assertEquals("Some Name", engine.getNameFromMagnetUri(magnet))
        // The same hash in base32; a v2 multihash
        assertEquals(hex, engine.getSha1FromMagnetUri("magnet:?xt=urn:btih:YEX6DQDLXISUVHOJ6UM3GNNKPQJWPKEK"))
        val sha256 = "ab".repeat(32)
        assertEquals(TorrentHashes(null, sha256), engine.getHashesFromMagnetUri("magnet:?xt=urn:btmh:1220$sha256"))

        // Each of these lacks a usable exact-topic hash or is not a magnet link, so it fails
        // validation and yields no SHA-1.
        for (bad in listOf("magnet:?dn=x", "magnet:?xt=urn:btih:1234", "http://example.com/a.torrent", "magnet:?xt=urn:btmh:1114$sha256")) {
            assertFalse(bad, engine.isMagnetUriValid(bad))
            assertNull(engine.getSha1FromMagnetUri(bad))
        }
        // addMagnetUri refuses a link without a hash as well.
        assertFalse(engine.addMagnetUri(storage(tmp.root.path), "magnet:?dn=x", null, tmp.root.path, false, false, null, false, false, null, false, 0, 0))

        // Added, it waits for metadata; the link built back names hash, name and trackers
        assertTrue(engine.addMagnetUri(storage(tmp.root.path), magnet, null, tmp.root.path, false, false, null, false, false, null, false, 0, 0))
        assertEquals(SmallTorrentStatus.DOWNLOADING_METADATA.toInt(), state(hex))
        // Both trackers come back percent-encoded, including the one that was given unescaped, in
        // their original order.
        assertEquals("magnet:?xt=urn:btih:$hex&dn=Some%20Name&tr=udp%3A%2F%2Ft1%3A80&tr=http%3A%2F%2Ft2%2Fannounce", engine.getMagnetUri(hex))
    }

    @Test
    fun addPauseResumeQueueAndRemove() {
        val dir = tmp.root.path
        // Set before any torrent is added, so the queue limits apply to all three.
        engine.setBandwidthSettings("", 0, 0, 0, 200, 2, 3, 5)
        // Three single-file torrents whose contents differ only in seed, so their info hashes
        // differ.
        val hashes = (1..3).map { i ->
            val t = v1Torrent("t$i", 16384, listOf("t$i" to data(1000, i)), single = true)
            assertTrue(add(t.bytes, dir))
            sha("SHA-1", t.info)
        }
        // Same name, piece length and contents as the first torrent, so the info hash matches and
        // the add is refused.
        assertFalse("a duplicate is refused", add(v1Torrent("t1", 16384, listOf("t1" to data(1000, 1)), single = true).bytes, dir))
        assertEquals(3, engine.getTorrentCount())
        // Nothing on disk: all download, the third waits in the queue (2 active downloads)
        assertEquals(listOf(4, 4, 4 or 32), hashes.map { state(it) })
        assertEquals(3, engine.getQueuedTorrentCount())
        assertEquals(listOf("list", "list", "list"), deliver())

        // Moving the third torrent to the first one's place puts it at position 0 and shifts the
        // others down one. hashes[1] is now the torrent past the active limit, so it gets the 32
        // bit instead.
        engine.queueMoveTo(hashes[2], hashes[0])
        assertEquals(listOf(1, 2, 0), hashes.map { engine.getSmallTorrentStatusSha1(it)!!.queuePosition })
        assertEquals(listOf(4, 4 or 32, 4), hashes.map { state(it) })
        // queueMoveToBottom gives it the last position, 2, again.
        engine.queueMoveToBottom(hashes[2])
        assertEquals(2, engine.getSmallTorrentStatusSha1(hashes[2])!!.queuePosition)
        deliver()

        // Pausing a running torrent lets the queued one start
        assertTrue(engine.setBigTorrent(hashes[0]))
        assertTrue(engine.pauseBigTorrent())
        // The paused torrent gains the 64 bit and frees a slot, so hashes[2], at the bottom of the
        // queue, starts.
        assertEquals(listOf(4 or 64, 4, 4), hashes.map { state(it) })
        assertEquals(listOf("paused ${hashes[0]}"), deliver())
        engine.setTorrentChecked(hashes[0], true)
        engine.setTorrentChecked(hashes[1], true)
        // hashes[0] is already paused, so pausing the checked torrents reports only hashes[1],
        // while resuming reports both. With two active again, hashes[2] returns to the queue.
        engine.pauseCheckedTorrents()
        engine.resumeCheckedTorrents()
        assertEquals(listOf(4, 4, 4 or 32), hashes.map { state(it) })
        assertEquals(listOf("paused ${hashes[1]}", "resumed ${hashes[0]}", "resumed ${hashes[1]}"), deliver())

        // Removes both torrents that are still checked. Each removal gives a removed event
        // followed by a list event, and hashes[2] then runs without the queue bit.
        engine.removeCheckedTorrents(false)
        assertEquals(1, engine.getTorrentCount())
        assertNull(engine.getSmallTorrentStatusSha1(hashes[0]))
        assertEquals(4, state(hashes[2]))
        assertEquals(listOf("removed ${hashes[0]}", "list", "removed ${hashes[1]}", "list"), deliver())
    }

    @Test
    fun recheckWithDataOnDiskEndsFinished() {
        val dir = tmp.root.path
        val a = data(30000, 5)
        val b = data(9000, 6)
        // 39000 bytes in 16384-byte pieces. Piece 0 is bytes 0–16383. Piece 1 is bytes
        // 16384–32767: the last 13616 bytes of a.bin plus the first 2768 bytes of b.bin. Piece 2
        // is bytes 32768–38999.
        val t = v1Torrent("pack", 16384, listOf("a.bin" to a, "sub/b.bin" to b))
        val hash = sha("SHA-1", t.info)
        assertTrue(add(t.bytes, dir))
        assertEquals(4, state(hash))
        deliver()

        File(dir, "pack/sub").mkdirs()
        File(dir, "pack/a.bin").writeBytes(a)
        // b.bin is written 1000 bytes short, so piece 2 cannot be read in full.
        File(dir, "pack/sub/b.bin").writeBytes(b.copyOf(8000))
        engine.setBigTorrent(hash)
        engine.forceBigTorrentRecheck()
        // The last piece runs past the end of the short file and fails; a.bin is complete
        assertEquals(4, state(hash))
        // Pieces 0 and 1 pass: a.bin is complete, and b.bin has 2768 of its 9000 bytes, all from
        // piece 1.
        assertArrayEquals(floatArrayOf(1f, 2768f / 9000), engine.getBigTorrentFileProgress(null), 1e-6f)
        // Only a.bin is reported complete; substringBefore drops the recorded size from the line.
        assertEquals(listOf("file $dir/pack/a.bin"), deliver().filter { it.startsWith("file") }.map { it.substringBefore(" 30000") })

        File(dir, "pack/sub/b.bin").writeBytes(b)
        // With b.bin whole, all three pieces pass and the torrent reaches state 6 with progress 1.
        engine.forceBigTorrentRecheck()
        assertEquals(6, state(hash))
        assertEquals(1f, engine.getSmallTorrentStatusSha1(hash)!!.progress)
        // The finished event carries the name, the save path and the paused flag, followed by one
        // database update.
        assertEquals(listOf("finished $hash pack $dir false", "db $hash 2"), deliver().filter { !it.startsWith("file") })

        // A v2 torrent is checked by its merkle roots
        val v2data = data(40000, 7)
        // 40000 bytes make three 16 KiB leaves, which v2Torrent pads to four for the merkle tree.
        val v2 = v2Torrent("f.bin", listOf("f.bin" to v2data))
        File(dir, "f.bin").writeBytes(v2data)
        assertTrue(add(v2.bytes, dir))
        // A v2-only torrent is looked up by the first 40 hex digits of the SHA-256 of its info.
        assertEquals(6, state(sha("SHA-256", v2.info).take(40)))
    }

    @Test
    fun metadataArrivesThroughMergeTorrent() {
        val dir = tmp.root.path
        val t = v1Torrent("meta", 16384, listOf("meta" to data(500, 8)), single = true)
        val hash = sha("SHA-1", t.info)
        val magnet = "magnet:?xt=urn:btih:$hash"
        // A metadata-only download is tracked apart from the torrent list. It counts as an active
        // metadata download, but getTorrentCount stays 0 and no info is known yet.
        assertTrue(engine.addMagnetUriForMetadataDownload(storage(dir), magnet, null, dir, arrayOf("udp://t"), 0))
        assertEquals(1L, engine.getActiveMetadataDownloadTorrentsCount())
        assertTrue(engine.doesMetadataTorrentExist(hash))
        assertNull(engine.getTorrentInfoSha1(hash))
        assertEquals(0, engine.getTorrentCount())

        // The same magnet is then added as a normal torrent, which waits for metadata.
        assertTrue(engine.addMagnetUri(storage(dir), magnet, null, dir, false, false, null, false, false, null, false, 0, 0))
        deliver()
        // mergeTorrent supplies the full .torrent bytes. The waiting torrent gets its info and
        // moves to state 4, and the bus reports the magnet metadata and then the torrent's
        // metadata.
        engine.mergeTorrent(t.bytes)
        assertEquals("meta", engine.getTorrentInfoSha1(hash)!!.name)
        assertEquals(4, state(hash))
        assertEquals(listOf("magnet-metadata meta", "metadata $hash meta"), deliver())
        // The metadata-only entry stays until it is removed here.
        assertTrue(engine.removeMetadataDownloadTorrent(hash))
        assertEquals(0L, engine.getActiveMetadataDownloadTorrentsCount())
    }

    @Test
    fun resumeFileKeepsPiecesAcrossRemoveAndAdd() {
        val dir = tmp.newFolder("data").path
        val ext = tmp.newFolder("ext").path
        // Resume files are written into this folder.
        engine.setExternalDirectory(ext)
        val content = data(20000, 9)
        File(dir, "r.bin").writeBytes(content)
        val t = v1Torrent("r.bin", 16384, listOf("r.bin" to content), single = true)
        val hash = sha("SHA-1", t.info)
        // Added paused with its data already on disk, the torrent shows the same state 6 as a
        // completed recheck, plus the 64 bit.
        assertTrue(add(t.bytes, dir, paused = true))
        assertEquals(6 or 64, state(hash))
        // The resume file is named after the info hash, and no .tmp file is left once writing
        // ends.
        engine.saveAllResumeData(false, false)
        assertTrue(File(ext, "$hash.fastresume").isFile)
        assertFalse(File(ext, "$hash.fastresume.tmp").exists())

        // Without the data on disk, only the resume file can tell the pieces are there
        engine.setBigTorrent(hash)
        // removeBigTorrent(true) deletes the downloaded file, as the next assertion checks.
        engine.removeBigTorrent(true)
        assertFalse(File(dir, "r.bin").exists())
        assertTrue(add(t.bytes, dir))
        assertEquals(6, state(hash))
    }

    @Test
    fun torrentFileSavedAndStorageMovedThroughScopedStorage() {
        val dir = tmp.newFolder("from").path
        val to = tmp.newFolder("to").path
        val content = data(3000, 10)
        File(dir, "m").mkdirs()
        File(dir, "m/x.bin").writeBytes(content)
        val t = v1Torrent("m", 16384, listOf("x.bin" to content))
        val hash = sha("SHA-1", t.info)
        assertTrue(add(t.bytes, dir))

        // The saved folder does not exist yet; the file is written through the storage for the
        // temporary root.
        val saved = "${tmp.root.path}/saved/$hash.torrent"
        assertTrue(engine.saveTorrentFile(storage(tmp.root.path), hash, saved))
        // The saved file equals the original bytes, info and outer dictionary alike.
        assertArrayEquals(t.bytes, File(saved).readBytes())

        engine.setBigTorrent(hash)
        // The data moves under the new root and the old folder is gone. The file path reports the
        // new location, and a moved event is posted.
        assertTrue(engine.moveBigTorrentStorage(storage(to), to))
        assertArrayEquals(content, File(to, "m/x.bin").readBytes())
        assertFalse(File(dir, "m").exists())
        assertEquals("$to/m/x.bin", engine.getBigTorrentFullPathAtIndex(0))
        assertTrue(deliver().contains("moved $hash $to"))

        // A storage that refuses the rename leaves the torrent where it was
        val refusing = object : StorageInterface by storage(to) {
            override fun rename(oldPath: String, newPath: String) = -13
        }
        assertFalse(engine.moveBigTorrentStorage(refusing, dir))
        assertEquals("$to/m/x.bin", engine.getBigTorrentFullPathAtIndex(0))
        assertEquals(listOf("move-failed $hash"), deliver())
    }

    // ---- torrents built here ----------------------------------------------------------------

    class Built(val bytes: ByteArray, val info: ByteArray)

    /**
     * Deterministic bytes: the seed shifts the pattern, so files built with different seeds hash
     * differently.
     */
    private fun data(size: Int, seed: Int) = ByteArray(size) { (it * 31 + seed * 7).toByte() }

    /**
     * Lowercase hex, two digits per byte, matching the engine's hash strings.
     */
    private fun sha(algorithm: String, bytes: ByteArray) =
        MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }

    /** A v1 torrent; a file whose path starts with ".pad" is a pad file. */
    private fun v1Torrent(name: String, pieceLength: Int, files: List<Pair<String, ByteArray>>, single: Boolean = false): Built {
        // Pieces are hashed over all files joined in order, pad files included, so a piece may
        // span files. The last piece is shorter when the total is not a multiple of pieceLength.
        val all = files.fold(ByteArray(0)) { acc, f -> acc + f.second }
        val pieces = ByteArrayOutputStream()
        for (start in all.indices step pieceLength) {
            pieces.write(MessageDigest.getInstance("SHA-1").digest(all.copyOfRange(start, minOf(start + pieceLength, all.size))))
        }
        // sortedMapOf keeps the keys sorted, which bencode relies on because it writes maps in
        // iteration order. A single-file torrent gets length; otherwise each file gets a path list
        // split on '/', and pad files get attr "p".
        val info = sortedMapOf<String, Any>("name" to name, "piece length" to pieceLength, "pieces" to pieces.toByteArray())
        if (single) {
            info["length"] = all.size
        } else {
            info["files"] = files.map { (path, bytes) ->
                val entry = sortedMapOf<String, Any>("length" to bytes.size, "path" to path.split('/'))
                if (path.startsWith(".pad")) entry["attr"] = "p"
                entry
            }
        }
        val infoBytes = bencode(info)
        // The info is spliced in as RawBencode, so the outer file contains exactly the bytes that
        // were hashed.
        return Built(bencode(sortedMapOf("announce" to "http://tracker/announce", "comment" to "made in a test", "creation date" to 1_700_000_000, "info" to RawBencode(infoBytes))), infoBytes)
    }

    /** A v2-only torrent of 16 KiB pieces, with its piece layers. */
    private fun v2Torrent(name: String, files: List<Pair<String, ByteArray>>): Built {
        // MessageDigest.digest resets the instance, so one object serves every hash.
        val sha = MessageDigest.getInstance("SHA-256")
        val layers = sortedMapOf<String, Any>()
        val tree = sortedMapOf<String, Any>()
        for ((path, bytes) in files) {
            // Makes one SHA-256 leaf for each 16 KiB block. The piece layer is those leaves
            // concatenated before any padding.
            val leaves = (bytes.indices step 16384).map { sha.digest(bytes.copyOfRange(it, minOf(it + 16384, bytes.size))) }.toMutableList()
            val layer = leaves.fold(ByteArray(0)) { acc, h -> acc + h }
            // Zero hashes pad the leaf count to a power of two, and pairs are then hashed level by
            // level until one root remains. For 40000 bytes: 3 leaves, padded to 4, then 2, then
            // the root.
            while (leaves.size and (leaves.size - 1) != 0) leaves.add(ByteArray(32))
            var level: List<ByteArray> = leaves
            while (level.size > 1) level = level.chunked(2) { sha.digest(it[0] + it[1]) }
            val root = level[0]
            // Piece layers are keyed by the raw root bytes. A file of a single block gets none,
            // since its root is its only leaf.
            if (leaves.size > 1) layers[String(root, Charsets.ISO_8859_1)] = layer
            // Each file-tree entry keeps its length and root under the empty key.
            tree[path] = sortedMapOf("" to sortedMapOf("length" to bytes.size, "pieces root" to root))
        }
        val infoBytes = bencode(sortedMapOf("file tree" to tree, "meta version" to 2, "name" to name, "piece length" to 16384))
        return Built(bencode(sortedMapOf("info" to RawBencode(infoBytes), "piece layers" to layers)), infoBytes)
    }

    /**
     * Already-bencoded bytes, which bencode copies unchanged.
     */
    class RawBencode(val bytes: ByteArray)

    /** Bencode as BEP 3 writes it; map keys are ISO-8859-1 so binary keys survive, and are given sorted. */
    private fun bencode(value: Any): ByteArray {
        val out = ByteArrayOutputStream()
        /**
         * Ints become i…e, strings and byte arrays become length-prefixed bytes, lists become l…e
         * and maps d…e. Map keys go through ISO-8859-1, so a key made from raw bytes with that
         * charset encodes back to the same bytes. String values use Kotlin's default UTF-8.
         */
        fun write(v: Any) {
            when (v) {
                is Int -> out.write("i${v}e".toByteArray())
                is String -> write(v.toByteArray())
                is ByteArray -> out.write("${v.size}:".toByteArray() + v)
                is RawBencode -> out.write(v.bytes)
                is List<*> -> { out.write('l'.code); v.forEach { write(it!!) }; out.write('e'.code) }
                is Map<*, *> -> {
                    out.write('d'.code)
                    v.forEach { (k, x) -> write((k as String).toByteArray(Charsets.ISO_8859_1)); write(x!!) }
                    out.write('e'.code)
                }
            }
        }
        write(value)
        return out.toByteArray()
    }

    /** Records the engine's callbacks as short lines. */
    class Recorder : TorrentListener {
        val list = ArrayList<String>()
        private val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
        /**
         * Each line starts with a fixed word, so tests can filter by prefix, as the recheck test
         * does with "file". The removed and metadata lines use getBest() of the hashes.
         */
        override fun onTorrentListChanged() { list += "list" }
        override fun onTorrentPaused(sha1: String, isFinished: Boolean) { list += "paused $sha1" }
        override fun onTorrentResumed(sha1: String, isFinished: Boolean) { list += "resumed $sha1" }
        override fun updateDatabaseEntry(sha1: String, state: Byte) { list += "db $sha1 $state" }
        override fun onTorrentRemoved(torrentHashes: TorrentHashes) { list += "removed ${torrentHashes.getBest()}" }
        override fun onTorrentFinished(sha1: String, name: String?, savePath: String, isPaused: Boolean) { list += "finished $sha1 $name $savePath $isPaused" }
        override fun onFileCompleted(path: String, size: Long, wasSelectedToDownload: Boolean, checkingFiles: Boolean) { list += "file $path $size" }
        override fun onMetadataReceived(hashes: TorrentHashes, name: String) { list += "metadata ${hashes.getBest()} $name" }
        override fun onMagnetMetadataReceived(torrentInfo: com.welvano.libtorrent.TorrentInfo) { list += "magnet-metadata ${torrentInfo.name}" }
        override fun onStorageMoved(sha1: String, path: String) { list += "moved $sha1 $path" }
        override fun onStorageMoveFailed(sha1: String) { list += "move-failed $sha1" }
    }
}
