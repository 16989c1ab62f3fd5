// Stand-in helper for the native torrent library (libclient.so), part of LocalLibtorrent: one
// torrent in the session, with the state the native library keeps for it.
package com.welvano.flud

import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentHashes

internal class LocalTorrent(
    var hashes: TorrentHashes,
    var meta: Metainfo?,
    var storage: StorageInterface,
    var savePath: String,
) {
    /** Name shown; the metainfo's (or the magnet's) name stays the original name. */
    var name: String? = null
    var magnetName: String? = null
    val trackers = ArrayList<String>()

    /** One priority per file callers see (pad files left out); 0 means don't download. */
    var priorities: ByteArray = ByteArray(0)
    var have: BooleanArray = BooleanArray(0)

    var sequential = false
    var firstAndLastPiecesFirst = false
    var seedingLimits: SeedingLimits? = null
    var downloadLimit = 0
    var uploadLimit = 0
    var addedTimestamp = 0L
    var finishedTimestamp = 0L

    var paused = false
    var queued = false
    var checked = false
    var moving = false
    var error = false

    /** Milliseconds running (not paused) and seeding, folded in by [settle]; the intervals open since. */
    var activeMillis = 0L
    var seedingMillis = 0L
    private var runningSince = 0L
    private var seedingSince = 0L

    val best: String get() = hashes.getBest()
    val originalName: String get() = meta?.name ?: magnetName ?: best
    val displayName: String get() = name?.takeIf { it.isNotEmpty() } ?: originalName

    fun useMeta(metainfo: Metainfo) {
        meta = metainfo
        hashes = TorrentHashes(metainfo.sha1 ?: hashes.sha1, metainfo.sha256 ?: hashes.sha256)
        if (priorities.size != metainfo.visible.size) priorities = ByteArray(metainfo.visible.size) { 4 }
        if (have.size != metainfo.pieces.size) have = BooleanArray(metainfo.pieces.size)
        metainfo.trackers.forEach { if (it !in trackers) trackers.add(it) }
    }

    /** Bytes of wanted files, and how many of them the pieces at hand hold. */
    fun wantedSizes(): LongArray {
        val meta = meta ?: return longArrayOf(0, 0)
        val wanted = BooleanArray(meta.files.size)
        meta.visible.forEachIndexed { i, file -> wanted[file] = priorities[i] > 0 }
        var total = 0L
        var done = 0L
        meta.visible.forEachIndexed { i, file -> if (priorities[i] > 0) total += meta.files[file].size }
        meta.pieces.forEachIndexed { p, piece ->
            if (have[p]) piece.segments.forEach { if (wanted[it.file]) done += it.length }
        }
        return longArrayOf(total, done)
    }

    /** The state without the PAUSED and QUEUED bits. */
    val onlyState: Byte
        get() {
            if (meta == null) return SmallTorrentStatus.DOWNLOADING_METADATA
            val (total, done) = wantedSizes().let { it[0] to it[1] }
            return when {
                have.all { it } -> SmallTorrentStatus.SEEDING
                done == total -> SmallTorrentStatus.FINISHED
                else -> SmallTorrentStatus.DOWNLOADING
            }
        }

    val isFinished: Boolean get() = onlyState == SmallTorrentStatus.FINISHED || onlyState == SmallTorrentStatus.SEEDING

    val state: Byte
        get() = (onlyState.toInt() or (if (paused) SmallTorrentStatus.PAUSED.toInt() else 0) or
            (if (queued && !paused) SmallTorrentStatus.QUEUED.toInt() else 0)).toByte()

    val progress: Float
        get() {
            val sizes = wantedSizes()
            return if (sizes[0] == 0L) (if (isFinished) 1f else 0f) else sizes[1].toFloat() / sizes[0]
        }

    /** Folds the running and seeding intervals up to now into the totals; call before any change. */
    fun settle(now: Long, sessionPaused: Boolean) {
        if (runningSince > 0) activeMillis += now - runningSince
        if (seedingSince > 0) seedingMillis += now - seedingSince
        val running = !paused && !sessionPaused && meta != null
        runningSince = if (running) now else 0L
        seedingSince = if (running && isFinished) now else 0L
    }

    fun activeMillis(now: Long) = activeMillis + if (runningSince > 0) now - runningSince else 0L

    fun seedingMillis(now: Long) = seedingMillis + if (seedingSince > 0) now - seedingSince else 0L
}
