// Stand-in for the native torrent library libclient.so, which LibtorrentJni binds and which can't be
// had. It runs the session offline: .torrent files and magnet links, torrent state, queue, checks of
// data already on disk, moves, removal and resume files, all file access through StorageInterface.
// It opens no socket: rates stay 0, and a torrent completes only when its data is already there.
package com.welvano.flud

import com.welvano.flud.models.PeerAddress
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.flud.storage.ScopedStorageFactory
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.PeerInfo
import com.welvano.libtorrent.PieceProgressStatus
import com.welvano.libtorrent.SessionStatus
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentDataFile
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo
import com.welvano.libtorrent.TrackerInfo
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Torrents are filed under every 40-character key their hashes give (TorrentHashes.allSha1s) and
 * reported under the best one. File indices in this API count the files callers see, pad files
 * left out. addTorrent/addMagnetUri take their arguments in the order LibtorrentJni names them.
 * Callbacks wait in a queue until processPendingAlerts().
 */
class LocalLibtorrent : Libtorrent() {
    private val lock = Any()
    private val torrents = LinkedHashMap<String, LocalTorrent>()
    private val metadataTorrents = LinkedHashMap<String, LocalTorrent>()

    /** Queue order of the torrents that are not finished; finished ones have position -1. */
    private val queue = ArrayList<LocalTorrent>()
    private val alerts = ConcurrentLinkedQueue<() -> Unit>()
    private var big: LocalTorrent? = null
    @Volatile
    private var removing = 0L
    private var sessionPaused = false
    private var storageFactory: ScopedStorageFactory? = null
    private var externalDirectory: String? = null
    private var externalCacheDirectory: String? = null

    // Settings: kept, as nothing here goes on the network.
    private var defaultTrackers = emptyArray<String>()
    private var networkInterface = ""
    private var listenPort = 0
    private var maxDownloadRate = 0
    private var maxUploadRate = 0
    private var maxConnections = 200
    private var maxActiveDownloads = 3
    private var maxActiveUploads = 5
    private var maxActiveTorrents = 500
    private var dht = true
    private var lsd = true
    private var upnp = true
    private var natpmp = true
    private var utp = true
    private var servicesRunning = true
    private var pex = true
    private var contactAllTrackers = false
    private var encryption = byteArrayOf(0, 0, 0)
    private var proxy: List<Any> = emptyList()
    private var ipFilterGeneration = 0L
    private var ipFilterFile: String? = null
    private var isBound = false
    private var isShutDown = false
    private var isShuttingDown = false

    // ---- lookup -----------------------------------------------------------------------------

    private fun key(hash: String) = hash.lowercase().take(40)

    private fun find(sha1: String?): LocalTorrent? = sha1?.let { torrents[key(it)] }

    private fun all(): List<LocalTorrent> = torrents.values.distinct()

    private fun file(t: LocalTorrent) {
        t.hashes.allSha1s().forEach { torrents[it] = t }
    }

    private fun alert(action: () -> Unit) {
        alerts.add(action)
    }

    private fun now() = System.currentTimeMillis()

    // ---- metainfo and magnets ---------------------------------------------------------------

    private fun torrentInfo(meta: Metainfo, t: LocalTorrent?): TorrentInfo {
        val files = meta.visible.mapIndexed { i, index ->
            val file = meta.files[index]
            TorrentDataFile(file.path, file.size, i, t?.priorities?.get(i) ?: 4.toByte(), false)
        }.toTypedArray()
        val hashes = t?.hashes ?: TorrentHashes(meta.sha1, meta.sha256)
        return TorrentInfo(t?.displayName ?: meta.name, meta.totalSize, meta.pieceLength, hashes, t?.savePath, files, meta.creationDate, meta.comment).also {
            it.magnetLink = Magnet.build(hashes.sha1, hashes.sha256, t?.displayName ?: meta.name, t?.trackers ?: meta.trackers)
            if (t != null) it.state = t.state
        }
    }

    override fun getTorrentInfoBytes(torrentInfoBytes: ByteArray): TorrentInfo? =
        Metainfo.parse(torrentInfoBytes)?.let { torrentInfo(it, null) }

    override fun getTorrentInfoSha1(sha1: String): TorrentInfo? = synchronized(lock) {
        val t = find(sha1) ?: metadataTorrents[key(sha1)] ?: return null
        t.meta?.let { torrentInfo(it, t) }
    }

    override fun isMagnetUriValid(magnetUri: String): Boolean = Magnet.parse(magnetUri) != null

    override fun getHashesFromMagnetUri(magnetUri: String): TorrentHashes =
        Magnet.parse(magnetUri)?.let { TorrentHashes(it.sha1, it.sha256) } ?: TorrentHashes(null, null)

    override fun getSha1FromMagnetUri(magnetUri: String): String? =
        Magnet.parse(magnetUri)?.let { TorrentHashes(it.sha1, it.sha256).getBest() }

    override fun getNameFromMagnetUri(magnetUri: String): String? = Magnet.parse(magnetUri)?.name

    private fun magnetOf(t: LocalTorrent) = Magnet.build(t.hashes.sha1, t.hashes.sha256, t.displayName, t.trackers)

    override fun getMagnetUri(sha1: String): String? = synchronized(lock) { find(sha1)?.let { magnetOf(it) } }

    override fun getTorrentFilePaths(sha1: String): Array<String> = synchronized(lock) {
        val meta = find(sha1)?.meta ?: return emptyArray()
        meta.visible.map { meta.files[it].path }.toTypedArray()
    }

    // ---- adding -----------------------------------------------------------------------------

    override fun addTorrent(
        storageInterface: StorageInterface,
        torrentContents: ByteArray,
        name: String?,
        savePath: String,
        addPaused: Boolean,
        isFinished: Boolean,
        priorities: ByteArray?,
        sequentialDownload: Boolean,
        firstAndLastPiecesFirst: Boolean,
        seedingLimits: SeedingLimits?,
        queueToTop: Boolean,
        addedTimestamp: Long,
        finishedTimestamp: Long,
    ): Boolean {
        val meta = Metainfo.parse(torrentContents) ?: return false
        val t = LocalTorrent(TorrentHashes(meta.sha1, meta.sha256), null, storageInterface, savePath)
        t.useMeta(meta)
        return add(t, name, addPaused, isFinished, priorities, sequentialDownload, firstAndLastPiecesFirst, seedingLimits, queueToTop, addedTimestamp, finishedTimestamp)
    }

    override fun addMagnetUri(
        storageInterface: StorageInterface,
        uri: String,
        name: String?,
        savePath: String,
        addPaused: Boolean,
        isFinished: Boolean,
        priorities: ByteArray?,
        sequentialDownload: Boolean,
        firstAndLastPiecesFirst: Boolean,
        seedingLimits: SeedingLimits?,
        queueToTop: Boolean,
        addedTimestamp: Long,
        finishedTimestamp: Long,
    ): Boolean {
        val magnet = Magnet.parse(uri) ?: return false
        val t = LocalTorrent(TorrentHashes(magnet.sha1, magnet.sha256), null, storageInterface, savePath)
        t.magnetName = magnet.name
        t.trackers.addAll(magnet.trackers)
        // Metadata a metadata-only download already fetched is taken over.
        synchronized(lock) { metadataTorrents[t.best]?.meta }?.let { t.useMeta(it) }
        return add(t, name, addPaused, isFinished, priorities, sequentialDownload, firstAndLastPiecesFirst, seedingLimits, queueToTop, addedTimestamp, finishedTimestamp)
    }

    /** isFinished says the torrent was finished before (the database's state 2), so finding it complete is no news. */
    private fun add(
        t: LocalTorrent, name: String?, paused: Boolean, isFinished: Boolean, priorities: ByteArray?, sequential: Boolean, firstLast: Boolean,
        limits: SeedingLimits?, queueToTop: Boolean, added: Long, finished: Long,
    ): Boolean = synchronized(lock) {
        if (t.hashes.allSha1s().any { torrents.containsKey(it) }) return false
        val resume = readResume(t)
        t.name = name
        t.paused = paused
        t.sequential = sequential
        t.firstAndLastPiecesFirst = firstLast
        t.seedingLimits = limits
        t.addedTimestamp = if (added > 0) added else resume?.long("added_time") ?: now()
        t.finishedTimestamp = if (finished > 0) finished else resume?.long("completed_time") ?: 0L
        defaultTrackers.forEach { if (it !in t.trackers) t.trackers.add(it) }
        var checked = false
        if (resume != null) {
            checked = applyResume(t, resume)
        }
        val meta = t.meta
        if (meta != null && priorities != null && priorities.size == meta.visible.size) t.priorities = priorities.copyOf()
        file(t)
        // Every piece is read and hashed here, on the caller's thread and under the lock, before
        // add returns. libtorrent checks files on its own disk threads and reports the result
        // later through alerts.
        if (meta != null && !checked) check(t, isFinished)
        place(t, queueToTop)
        t.settle(now(), sessionPaused)
        refreshQueue()
        alert { onTorrentListChanged() }
        true
    }

    override fun addMagnetUriForMetadataDownload(
        storageInterface: StorageInterface,
        uri: String,
        name: String?,
        savePath: String,
        trackers: Array<String>,
        addedTimestamp: Long,
    ): Boolean = synchronized(lock) {
        val magnet = Magnet.parse(uri) ?: return false
        val t = LocalTorrent(TorrentHashes(magnet.sha1, magnet.sha256), null, storageInterface, savePath)
        if (t.hashes.allSha1s().any { metadataTorrents.containsKey(it) }) return false
        t.name = name
        t.magnetName = magnet.name
        t.addedTimestamp = if (addedTimestamp > 0) addedTimestamp else now()
        (magnet.trackers + trackers).forEach { if (it !in t.trackers) t.trackers.add(it) }
        t.hashes.allSha1s().forEach { metadataTorrents[it] = t }
        true
    }

    override fun doesMetadataTorrentExist(sha1: String): Boolean = synchronized(lock) { metadataTorrents.containsKey(key(sha1)) }

    override fun getActiveMetadataDownloadTorrentsCount(): Long = synchronized(lock) { metadataTorrents.values.distinct().size.toLong() }

    override fun removeMetadataDownloadTorrent(sha1: String): Boolean = synchronized(lock) {
        val t = metadataTorrents[key(sha1)] ?: return false
        metadataTorrents.values.removeAll { it === t }
        true
    }

    override fun removeAllMetadataDownloadTorrents() = synchronized(lock) { metadataTorrents.clear() }

    /** Metadata for a torrent, or for a metadata-only download, arrives with the .torrent bytes. */
    override fun mergeTorrent(torrentBytes: ByteArray) {
        val meta = Metainfo.parse(torrentBytes) ?: return
        val keys = TorrentHashes(meta.sha1, meta.sha256).allSha1s()
        synchronized(lock) {
            keys.firstNotNullOfOrNull { metadataTorrents[it] }?.let { m ->
                if (m.meta == null) {
                    m.useMeta(meta)
                    m.hashes.allSha1s().forEach { metadataTorrents[it] = m }
                    val info = torrentInfo(meta, m)
                    alert { onMagnetMetadataReceived(info) }
                }
            }
            val t = keys.firstNotNullOfOrNull { torrents[it] } ?: return
            if (t.meta != null) {
                meta.trackers.forEach { if (it !in t.trackers) t.trackers.add(it) }
                return
            }
            t.settle(now(), sessionPaused)
            t.useMeta(meta)
            file(t)
            val hashes = t.hashes
            val name = t.displayName
            alert { onMetadataReceived(hashes, name) }
            check(t, wasFinished = false)
            place(t, false)
            t.settle(now(), sessionPaused)
            refreshQueue()
        }
    }

    override fun mergeMagnetUri(magnetUri: String) {
        val magnet = Magnet.parse(magnetUri) ?: return
        synchronized(lock) {
            val t = TorrentHashes(magnet.sha1, magnet.sha256).allSha1s().firstNotNullOfOrNull { torrents[it] } ?: return
            magnet.trackers.forEach { if (it !in t.trackers) t.trackers.add(it) }
        }
    }

    // ---- checking data on disk --------------------------------------------------------------

    private fun fullPath(t: LocalTorrent, path: String) = t.savePath.trimEnd('/') + "/" + path

    /**
     * Reads every piece through the torrent's storage and keeps those whose hash matches. Files
     * complete afterwards are reported with checkingFiles = true, and a change of finished.
     */
    private fun check(t: LocalTorrent, wasFinished: Boolean) {
        val meta = t.meta ?: return
        val channels = HashMap<Int, FileChannel?>()
        try {
            meta.pieces.forEachIndexed { p, piece ->
                val data = ByteArray(piece.segments.sumOf { it.length })
                var at = 0
                var ok = true
                for (segment in piece.segments) {
                    val file = meta.files[segment.file]
                    if (!file.pad) {
                        // A file that can't be opened is asked for once.
                        if (!channels.containsKey(segment.file)) {
                            channels[segment.file] = try {
                                StorageIo.openRead(t.storage, fullPath(t, file.path))
                            } catch (e: RuntimeException) {
                                null
                            }
                        }
                        val channel = channels[segment.file]
                        ok = ok && channel != null && try {
                            StorageIo.readFully(channel, segment.offset, data, at, segment.length)
                        } catch (e: IOException) {
                            false
                        }
                    }
                    at += segment.length
                }
                t.have[p] = ok && Metainfo.verify(piece, data)
            }
        } finally {
            channels.values.forEach { runCatching { it?.close() } }
        }
        val complete = BooleanArray(meta.files.size) { true }
        meta.pieces.forEachIndexed { p, piece -> if (!t.have[p]) piece.segments.forEach { complete[it.file] = false } }
        meta.visible.forEachIndexed { i, index ->
            val file = meta.files[index]
            if (complete[index] && file.size > 0) {
                val path = fullPath(t, file.path)
                val wanted = t.priorities[i] > 0
                alert { onFileCompleted(path, file.size, wanted, true) }
            }
        }
        finishedChanged(t, wasFinished)
    }

    private fun LocalTorrent.inQueue() = queue.any { it === this }

    /** A finished torrent leaves the queue; one that isn't joins it (at the top or the bottom) unless it's there. */
    private fun place(t: LocalTorrent, top: Boolean) {
        if (t.isFinished) queue.removeAll { it === t }
        else if (!t.inQueue()) queue.add(if (top) 0 else queue.size, t)
    }

    /**
     * A torrent that became finished is reported, and leaves the database's queue (state 2); one
     * that is no longer finished goes back to it (state 1).
     */
    private fun finishedChanged(t: LocalTorrent, wasFinished: Boolean) {
        val sha1 = t.best
        if (t.isFinished && !wasFinished) {
            if (t.finishedTimestamp == 0L) t.finishedTimestamp = now()
            val paused = t.paused
            val name = t.displayName
            val savePath = t.savePath
            alert { onTorrentFinished(sha1, paused, name, savePath) }
            alert { updateDatabaseEntry(sha1, 2) }
        } else if (!t.isFinished && wasFinished) {
            alert { updateDatabaseEntry(sha1, 1) }
        }
    }

    private fun recheck(t: LocalTorrent) {
        if (t.meta == null) return
        t.settle(now(), sessionPaused)
        val wasFinished = t.isFinished
        t.error = false
        check(t, wasFinished)
        place(t, false)
        t.settle(now(), sessionPaused)
        refreshQueue()
    }

    /**
     * The whole recheck runs before this call returns. libtorrent's force_recheck only queues the
     * torrent for checking and reports the outcome later by alert.
     */
    override fun forceBigTorrentRecheck() = synchronized(lock) { big?.let { recheck(it) } ?: Unit }

    override fun forceRecheckCheckedTorrents() = synchronized(lock) { all().filter { it.checked }.forEach { recheck(it) } }

    // ---- queue ------------------------------------------------------------------------------

    /** Marks QUEUED the running torrents beyond the active limits, in queue order (a limit below 0: none). */
    private fun refreshQueue() {
        var downloading = 0
        var seeding = 0
        var active = 0
        val finishedOnes = all().filter { !it.inQueue() }
        for (t in queue + finishedOnes) {
            if (t.paused) {
                t.queued = false
                continue
            }
            val finished = t.isFinished
            // Every running torrent takes a slot here, whatever its rate. libtorrent by default
            // leaves slow torrents out of these counts (dont_count_slow_torrents), so more of them
            // can run at once there.
            val fits = if (finished) maxActiveUploads < 0 || seeding < maxActiveUploads
            else maxActiveDownloads < 0 || downloading < maxActiveDownloads
            t.queued = !(fits && (maxActiveTorrents < 0 || active < maxActiveTorrents))
            if (!t.queued) {
                if (finished) seeding++ else downloading++
                active++
            }
        }
    }

    private fun position(t: LocalTorrent) = queue.indexOfFirst { it === t }

    private fun moveInQueue(sha1: String, to: (Int) -> Int) = synchronized(lock) {
        val t = find(sha1) ?: return
        val from = position(t)
        if (from < 0) return
        queue.removeAt(from)
        queue.add(to(from).coerceIn(0, queue.size), t)
        refreshQueue()
        alert { onTorrentListChanged() }
    }

    override fun queueUp(sha1: String) = moveInQueue(sha1) { it - 1 }

    override fun queueDown(sha1: String) = moveInQueue(sha1) { it + 1 }

    /** Moves the torrent to the queue position target (a torrent's hash) holds now. */
    override fun queueMoveTo(sha1: String, target: String) {
        val to = synchronized(lock) { find(target)?.let { position(it) } ?: -1 }
        if (to >= 0) moveInQueue(sha1) { to }
    }

    override fun queueMoveToBottom(sha1: String) = moveInQueue(sha1) { Int.MAX_VALUE }

    /** The torrents in the queue (the unfinished ones, paused or not): those the Queued page lists. */
    override fun getQueuedTorrentCount(): Int = synchronized(lock) { queue.size }

    // ---- pause and resume -------------------------------------------------------------------

    private fun pause(t: LocalTorrent) {
        if (t.paused) return
        t.settle(now(), sessionPaused)
        t.paused = true
        t.settle(now(), sessionPaused)
        val sha1 = t.best
        val finished = t.isFinished
        alert { onTorrentPaused(sha1, finished) }
    }

    private fun resume(t: LocalTorrent): Boolean {
        if (!t.paused) return true
        t.settle(now(), sessionPaused)
        t.paused = false
        t.error = false
        t.settle(now(), sessionPaused)
        val sha1 = t.best
        val finished = t.isFinished
        alert { onTorrentResumed(sha1, finished) }
        return true
    }

    private fun each(filter: (LocalTorrent) -> Boolean, action: (LocalTorrent) -> Unit) = synchronized(lock) {
        all().filter(filter).forEach(action)
        refreshQueue()
    }

    override fun pauseTorrent(sha1: String) = each({ it === find(sha1) }) { pause(it) }

    override fun resumeTorrent(sha1: String): Boolean = synchronized(lock) {
        val t = find(sha1) ?: return false
        resume(t).also { refreshQueue() }
    }

    override fun pauseAllTorrents() = each({ true }) { pause(it) }

    override fun resumeAllTorrents() = each({ true }) { resume(it) }

    override fun pauseCheckedTorrents() = each({ it.checked }) { pause(it) }

    override fun resumeCheckedTorrents() = each({ it.checked }) { resume(it) }

    override fun pauseBigTorrent(): Boolean = synchronized(lock) {
        val t = big ?: return false
        pause(t)
        refreshQueue()
        true
    }

    override fun resumeBigTorrent(): Boolean = synchronized(lock) {
        val t = big ?: return false
        resume(t).also { refreshQueue() }
    }

    override fun isBigTorrentPaused(): Boolean = synchronized(lock) { big?.paused ?: false }

    private fun setSessionPaused(value: Boolean): Boolean = synchronized(lock) {
        if (sessionPaused == value) return false
        val now = now()
        all().forEach { it.settle(now, sessionPaused) }
        sessionPaused = value
        all().forEach { it.settle(now, sessionPaused) }
        true
    }

    override fun pauseSession(): Boolean = setSessionPaused(true)

    override fun resumeSession(): Boolean = setSessionPaused(false)

    override fun isSessionPaused(): Boolean = synchronized(lock) { sessionPaused }

    /**
     * Only a flag is cleared here, as no DHT, LSD, UPnP or NAT-PMP service runs. With libtorrent,
     * stopping these services shuts them down.
     */
    override fun stopAllServices() = synchronized(lock) { servicesRunning = false }

    // ---- checked set ------------------------------------------------------------------------

    override fun setTorrentChecked(sha1: String, setChecked: Boolean) = synchronized(lock) { find(sha1)?.checked = setChecked }

    override fun toggleTorrentChecked(sha1: String) = synchronized(lock) { find(sha1)?.let { it.checked = !it.checked } ?: Unit }

    override fun uncheckAllTorrents() = synchronized(lock) { all().forEach { it.checked = false } }

    override fun getCheckedTorrentsCount(): Int = synchronized(lock) { all().count { it.checked } }

    // ---- removal ----------------------------------------------------------------------------

    /** Drops the torrent; with deleteData its files go through storage.remove, then the folders they leave empty. */
    private fun remove(t: LocalTorrent, deleteData: Boolean) {
        removing++
        try {
            torrents.values.removeAll { it === t }
            queue.removeAll { it === t }
            if (big === t) big = null
            val meta = t.meta
            if (deleteData && meta != null) {
                val folders = sortedSetOf<String>(compareByDescending<String> { it.count { c -> c == '/' } }.thenBy { it })
                for (index in meta.visible) {
                    val path = meta.files[index].path
                    t.storage.remove(fullPath(t, path))
                    var folder = path.substringBeforeLast('/', "")
                    while (folder.isNotEmpty()) {
                        folders.add(folder)
                        folder = folder.substringBeforeLast('/', "")
                    }
                }
                folders.forEach { t.storage.remove(fullPath(t, it)) }
            }
            refreshQueue()
            val hashes = t.hashes
            alert { onTorrentRemoved(hashes) }
            alert { onTorrentListChanged() }
        } finally {
            removing--
        }
    }

    override fun removeBigTorrent(deleteData: Boolean) = synchronized(lock) { big?.let { remove(it, deleteData) } ?: Unit }

    override fun removeCheckedTorrents(deleteFiles: Boolean) = synchronized(lock) { all().filter { it.checked }.forEach { remove(it, deleteFiles) } }

    /**
     * Removal here, file deletion included, ends before its call returns. So this count is above 0
     * only while a remove is running on another thread. With libtorrent, removal and deletion
     * finish later and are announced by alerts.
     */
    override fun getRemovingTorrentsCount(): Long = removing

    /**
     * Returns as soon as the lock is free, since no removal here outlives its call. With
     * libtorrent this would wait for removals still in progress.
     */
    override fun waitForRemovingTorrentsWhileShuttingDown() = synchronized(lock) {}

    // ---- seeding limits ---------------------------------------------------------------------

    /** Applies each finished, running torrent's own limits, else these, once one of them is reached. */
    override fun checkSeedLimits(seedingLimits: SeedingLimits) = synchronized(lock) {
        val now = now()
        for (t in all()) {
            if (t.paused || !t.isFinished) continue
            val limits = t.seedingLimits ?: seedingLimits
            val seedingMinutes = t.seedingMillis(now) / 60000
            // Nothing is uploaded here, so the ratio is 0 and all seeding time is inactive.
            val reached = (limits.shareRatioLimit.enabled && 0f >= limits.shareRatioLimit.ratio) ||
                (limits.seedingTimeLimit.enabled && seedingMinutes >= limits.seedingTimeLimit.minutes) ||
                (limits.inactiveSeedingTimeLimit.enabled && seedingMinutes >= limits.inactiveSeedingTimeLimit.minutes)
            if (!reached) continue
            when (limits.action) {
                SeedingLimits.Action.REMOVE_TORRENT -> remove(t, false)
                SeedingLimits.Action.REMOVE_TORRENT_WITH_DATA -> remove(t, true)
                else -> pause(t)
            }
        }
        refreshQueue()
    }

    override fun setBigTorrentSeedingLimits(seedingLimits: SeedingLimits?) = synchronized(lock) { big?.seedingLimits = seedingLimits }

    // ---- reannounce (no trackers are reached here) ------------------------------------------

    override fun forceReannounceTorrent(sha1: String, ignoreMinInterval: Boolean) {}

    override fun forceReannounceActiveTorrents() {}

    override fun forceReannounceCheckedTorrents() {}

    override fun forceBigTorrentReannounce() {}

    // ---- statuses ---------------------------------------------------------------------------

    private fun small(t: LocalTorrent): SmallTorrentStatus {
        val sizes = t.wantedSizes()
        return SmallTorrentStatus(
            t.displayName, t.paused, t.checked, t.state, t.progress, 0, 0, sizes[1], sizes[0], t.error, 0, 0,
            t.best, if (t.isFinished) 0.0 else -1.0, position(t), t.addedTimestamp, t.finishedTimestamp,
        )
    }

    override fun getSmallTorrentStatusSha1(sha1: String): SmallTorrentStatus? = synchronized(lock) {
        (find(sha1) ?: metadataTorrents[key(sha1)])?.let { small(it) }
    }

    override fun getTorrentListStatus(): Array<SmallTorrentStatus>? = synchronized(lock) { all().map { small(it) }.toTypedArray() }

    override fun getTorrentCount(): Int = synchronized(lock) { all().size }

    override fun getSessionStatus(): SessionStatus? = synchronized(lock) {
        val list = all()
        SessionStatus(false, listenPort, 0, 0, 0, 0, 0, 0, list.size.toLong(), list.count { it.isFinished }.toLong())
    }

    override fun getSessionDownloadRate(): Long = 0

    override fun getSessionUploadRate(): Long = 0

    override fun postShallowTorrentStatuses() {}

    override fun postSessionStats() {}

    override fun enableProgressNotifications() {}

    // ---- the selected ("big") torrent -------------------------------------------------------

    override fun setBigTorrent(sha1: String): Boolean = synchronized(lock) {
        big = find(sha1)
        big != null
    }

    override fun getBigSha1(): String? = synchronized(lock) { big?.best }

    override fun isBigTorrentValid(): Boolean = synchronized(lock) { big != null }

    override fun getBigTorrentName(): String? = synchronized(lock) { big?.displayName }

    override fun getBigTorrentOriginalName(): String? = synchronized(lock) { big?.originalName }

    override fun getBigTorrentMagnetUri(): String? = synchronized(lock) { big?.let { magnetOf(it) } }

    override fun getBigTorrentHasMetadata(): Boolean = synchronized(lock) { big?.meta != null }

    override fun getBigTorrentState(): Byte = synchronized(lock) { big?.state ?: 0 }

    override fun getBigTorrentStatus(): BigTorrentStatus? = synchronized(lock) {
        val t = big ?: return null
        val now = now()
        val sizes = t.wantedSizes()
        BigTorrentStatus(
            t.displayName, t.paused, t.checked, t.state, t.moving, t.progress, 0, sizes[1], sizes[0], t.error, t.best,
            if (t.isFinished) 0.0 else -1.0, position(t), 0f, 0, t.meta?.pieceLength ?: 0, t.have.size, -1, -1, 0, 0, 0f, 0,
            t.have.count { it }, t.activeMillis(now) / 1000, t.seedingMillis(now) / 1000, t.addedTimestamp, t.finishedTimestamp,
        )
    }

    override fun getBigTorrentDetails(): TorrentDetails? = synchronized(lock) {
        val t = big ?: return null
        val meta = t.meta
        val sizes = t.wantedSizes()
        TorrentDetails(
            t.displayName, t.hashes, t.savePath, meta?.totalSize ?: 0, meta?.visible?.size ?: 0, meta?.comment,
            meta?.creationDate?.takeIf { it > 0 } ?: -1, meta?.createdBy, t.sequential, t.firstAndLastPiecesFirst,
            t.downloadLimit, t.uploadLimit, sizes[0] - sizes[1], t.addedTimestamp, t.finishedTimestamp, meta?.isPrivate ?: false,
        )
    }

    override fun getBigTorrentPieceProgressStatus(): PieceProgressStatus? = synchronized(lock) {
        val t = big ?: return null
        PieceProgressStatus(t.meta?.pieceLength ?: 0, t.have.count { it }, t.have.size, t.have.copyOf())
    }

    /** Per file callers see, the share of its bytes in pieces at hand; recycleArray is reused when it fits. */
    override fun getBigTorrentFileProgress(recycleArray: FloatArray?): FloatArray = synchronized(lock) {
        val meta = big?.meta ?: return recycleArray ?: FloatArray(0)
        val t = big!!
        val done = LongArray(meta.files.size)
        meta.pieces.forEachIndexed { p, piece -> if (t.have[p]) piece.segments.forEach { done[it.file] += it.length.toLong() } }
        val out = recycleArray?.takeIf { it.size == meta.visible.size } ?: FloatArray(meta.visible.size)
        meta.visible.forEachIndexed { i, index ->
            val size = meta.files[index].size
            out[i] = if (size == 0L) 1f else done[index].toFloat() / size
        }
        out
    }

    override fun getBigTorrentFullPathAtIndex(index: Int): String? = synchronized(lock) {
        val t = big ?: return null
        val meta = t.meta ?: return null
        if (index !in meta.visible.indices) return null
        fullPath(t, meta.files[meta.visible[index]].path)
    }

    /**
     * Always empty, since no peer is ever connected here; libtorrent lists the connected peers.
     */
    override fun getBigPeerInfo(): Array<PeerInfo>? = emptyArray()

    override fun getBigTrackerInfo(): Array<TrackerInfo>? = synchronized(lock) {
        // 3: not contacted, as no tracker is reached from here.
        big?.trackers?.map { TrackerInfo(it, 0, 3, null) }?.toTypedArray()
    }

    /**
     * The addresses are ignored here, and the answer depends only on whether a torrent is
     * selected. libtorrent's connect_peer would try to reach each address.
     */
    override fun addPeersToBigTorrent(peers: Array<PeerAddress>?): Boolean = synchronized(lock) { big != null }

    override fun setBigFilePriorities(selectedFiles: ByteArray) = synchronized(lock) {
        val t = big ?: return
        val meta = t.meta ?: return
        if (selectedFiles.size != meta.visible.size) return
        t.settle(now(), sessionPaused)
        val wasFinished = t.isFinished
        t.priorities = selectedFiles.copyOf()
        finishedChanged(t, wasFinished)
        place(t, false)
        t.settle(now(), sessionPaused)
        refreshQueue()
        val sha1 = t.best
        val paused = t.paused
        val state = t.state
        alert { onBigFilePrioritiesSet(sha1, paused, state) }
    }

    override fun setBigTorrentDownloadLimit(downloadLimit: Int) = synchronized(lock) { big?.downloadLimit = downloadLimit }

    override fun setBigTorrentUploadLimit(uploadLimit: Int) = synchronized(lock) { big?.uploadLimit = uploadLimit }

    override fun setBigTorrentDownloadSequentially(downloadSequentially: Boolean) = synchronized(lock) { big?.sequential = downloadSequentially }

    override fun setBigTorrentFirstAndLastPiecesFirst(firstAndLastPiecesFirst: Boolean) =
        synchronized(lock) { big?.firstAndLastPiecesFirst = firstAndLastPiecesFirst }

    override fun setBigTorrentName(newName: String) = synchronized(lock) { big?.name = newName }

    override fun setBigTrackerNames(trackerNames: Array<String>) = synchronized(lock) {
        big?.trackers?.let { list ->
            list.clear()
            trackerNames.forEach { if (it.isNotBlank() && it !in list) list.add(it) }
        } ?: Unit
    }

    override fun setFinishedTimestamp(sha1: String, finishedTimestamp: Long) = synchronized(lock) { find(sha1)?.finishedTimestamp = finishedTimestamp }

    // ---- storage: .torrent files and moves --------------------------------------------------

    override fun saveTorrentFile(storageInterface: StorageInterface, sha1: String, destinationDir: String): Boolean {
        val bytes = synchronized(lock) { (find(sha1) ?: metadataTorrents[key(sha1)])?.meta?.bytes } ?: return false
        return StorageIo.write(storageInterface, destinationDir, bytes)
    }

    /**
     * Moves the torrent's top entry (its folder, or its single file) to destinationDir through
     * storage.rename, then reports onStorageMoved or onStorageMoveFailed.
     */
    override fun moveStorage(sha1: String, storageInterface: StorageInterface, destinationDir: String): Boolean = synchronized(lock) {
        val t = find(sha1) ?: return false
        val top = t.meta?.let { it.files.first { f -> !f.pad }.path.substringBefore('/') }
        t.moving = true
        val result = try {
            // The top entry is moved in one rename, and success or failure is reported when this
            // call returns. libtorrent's move_storage moves each file on its disk thread and
            // reports by alert when done.
            if (top == null || t.savePath.trimEnd('/') == destinationDir.trimEnd('/')) {
                0
            } else {
                val from = fullPath(t, top)
                val exists = t.storage.getDocumentFile(from)?.exists() == true
                if (exists) storageInterface.rename(from, destinationDir.trimEnd('/') + "/" + top) else 0
            }
        } catch (e: RuntimeException) {
            -13
        } finally {
            t.moving = false
        }
        val best = t.best
        if (result != 0) {
            alert { onStorageMoveFailed(best) }
            return false
        }
        t.savePath = destinationDir
        t.storage = storageInterface
        alert { onStorageMoved(best, destinationDir) }
        true
    }

    override fun moveBigTorrentStorage(storageInterface: StorageInterface, destinationDir: String): Boolean {
        val sha1 = synchronized(lock) { big?.best } ?: return false
        return moveStorage(sha1, storageInterface, destinationDir)
    }

    // ---- resume files -----------------------------------------------------------------------

    private fun resumePath(hash: String) = externalDirectory?.let { "${it.trimEnd('/')}/$hash.fastresume" }

    private fun resumeStorage(t: LocalTorrent): StorageInterface =
        externalDirectory?.let { dir -> storageFactory?.let { runCatching { it.get(dir) }.getOrNull() } } ?: t.storage

    private fun readResume(t: LocalTorrent): Map<*, *>? {
        val path = resumePath(t.best) ?: return null
        val bytes = try {
            StorageIo.read(resumeStorage(t), path)
        } catch (e: RuntimeException) {
            null
        } ?: return null
        val resume = Bencode.decode(bytes)?.root as? Map<*, *> ?: return null
        return resume.takeIf { it.string("info-hash") == t.hashes.sha1 && it.string("info-hash2") == t.hashes.sha256 || it.string("best") == t.best }
    }

    /** Takes back what a resume file kept; true when it held the pieces, so no check is needed. */
    private fun applyResume(t: LocalTorrent, resume: Map<*, *>): Boolean {
        if (t.meta == null) resume.bytes("metadata")?.let { Metainfo.parse(it) }?.let { t.useMeta(it) }
        resume.list("trackers")?.forEach { (it as? ByteArray)?.let { url -> String(url, Charsets.UTF_8).let { s -> if (s !in t.trackers) t.trackers.add(s) } } }
        t.downloadLimit = resume.long("download_rate_limit")?.toInt() ?: 0
        t.uploadLimit = resume.long("upload_rate_limit")?.toInt() ?: 0
        t.activeMillis = resume.long("active_time") ?: 0L
        t.seedingMillis = resume.long("seeding_time") ?: 0L
        if (t.seedingLimits == null) resume.bytes("seeding_limits")?.let { t.seedingLimits = runCatching { SeedingLimits.parseFrom(it) }.getOrNull() }
        val meta = t.meta ?: return false
        resume.bytes("file_priority")?.takeIf { it.size == meta.visible.size }?.let { t.priorities = it }
        val pieces = resume.bytes("pieces")?.takeIf { it.size == meta.pieces.size } ?: return false
        t.have = BooleanArray(pieces.size) { pieces[it].toInt() and 1 != 0 }
        return true
    }

    private fun resumeData(t: LocalTorrent): Map<String, Any> {
        val data = LinkedHashMap<String, Any>()
        data["best"] = t.best
        t.hashes.sha1?.let { data["info-hash"] = it }
        t.hashes.sha256?.let { data["info-hash2"] = it }
        t.name?.let { data["name"] = it }
        data["save_path"] = t.savePath
        data["paused"] = t.paused
        data["sequential_download"] = t.sequential
        data["added_time"] = t.addedTimestamp
        data["completed_time"] = t.finishedTimestamp
        data["active_time"] = t.activeMillis
        data["seeding_time"] = t.seedingMillis
        data["download_rate_limit"] = t.downloadLimit
        data["upload_rate_limit"] = t.uploadLimit
        data["trackers"] = t.trackers.toList()
        t.seedingLimits?.let { data["seeding_limits"] = it.toByteArray() }
        t.meta?.let { meta ->
            data["metadata"] = meta.bytes
            data["file_priority"] = t.priorities.copyOf()
            data["pieces"] = ByteArray(t.have.size) { if (t.have[it]) 1 else 0 }
        }
        return data
    }

    /** Writes <externalDirectory>/<hash>.fastresume for every torrent, through a .tmp file and a rename. */
    override fun saveAllResumeData(flushDisk: Boolean, postAlert: Boolean) = synchronized(lock) {
        val now = now()
        for (t in all()) {
            val path = resumePath(t.best) ?: return
            t.settle(now, sessionPaused)
            val storage = resumeStorage(t)
            try {
                storage.remove("$path.tmp")
                if (StorageIo.write(storage, "$path.tmp", Bencode.encode(resumeData(t)))) storage.rename("$path.tmp", path)
            } catch (e: RuntimeException) {
                // The next save tries again.
            }
        }
    }

    override fun processPendingAlerts(): Int {
        var count = 0
        while (true) {
            val action = alerts.poll() ?: break
            action()
            count++
        }
        return count
    }

    // ---- settings ---------------------------------------------------------------------------

    override fun init(context: ScopedStorageFactory) = synchronized(lock) { storageFactory = context }

    override fun destroy() = synchronized(lock) {
        torrents.clear()
        metadataTorrents.clear()
        queue.clear()
        alerts.clear()
        big = null
    }

    override fun setExternalDirectory(externalDirectory: String) = synchronized(lock) { this.externalDirectory = externalDirectory }

    override fun setExternalCacheDirectory(externalCacheDirectory: String) =
        synchronized(lock) { this.externalCacheDirectory = externalCacheDirectory }

    override fun setDefaultTrackers(trackerNames: Array<String>) = synchronized(lock) { defaultTrackers = trackerNames.copyOf() }

    /** Arguments as the service passes them: interface, bind mode, rates in bytes/s, connections, active limits. */
    override fun setBandwidthSettings(
        networkInterface: String,
        bindMode: Int,
        uploadRate: Int,
        downloadRate: Int,
        maxConnections: Int,
        maxActiveDownloads: Int,
        maxActiveUploads: Int,
        maxActiveTorrents: Int,
    ): Boolean = synchronized(lock) {
        this.networkInterface = networkInterface
        maxUploadRate = uploadRate
        maxDownloadRate = downloadRate
        this.maxConnections = maxConnections
        this.maxActiveDownloads = maxActiveDownloads
        this.maxActiveUploads = maxActiveUploads
        this.maxActiveTorrents = maxActiveTorrents
        refreshQueue()
        true
    }

    override fun setMaxActiveDownloads(maxActiveDownloads: Int) = synchronized(lock) {
        this.maxActiveDownloads = maxActiveDownloads
        refreshQueue()
    }

    override fun setMaxActiveUploads(maxActiveUploads: Int) = synchronized(lock) {
        this.maxActiveUploads = maxActiveUploads
        refreshQueue()
    }

    override fun setMaxActiveTorrents(maxActiveTorrents: Int) = synchronized(lock) {
        this.maxActiveTorrents = maxActiveTorrents
        refreshQueue()
    }

    override fun setMaxConnections(maxConnections: Int) = synchronized(lock) { this.maxConnections = maxConnections }

    override fun setMaxDownloadRate(maxDownloadRate: Int) = synchronized(lock) { this.maxDownloadRate = maxDownloadRate }

    override fun setMaxUploadRate(maxUploadRate: Int) = synchronized(lock) { this.maxUploadRate = maxUploadRate }

    override fun setPortNumber(portInterval: String, preferredPort: Int) = synchronized(lock) {
        networkInterface = portInterval
        listenPort = preferredPort
    }

    override fun setProxy(proxyType: Int, hostName: String, port: Int, peerConnections: Boolean, refreshMillis: Boolean, username: String, password: String) =
        synchronized(lock) { proxy = listOf(proxyType, hostName, port, peerConnections, refreshMillis, username, password) }

    override fun setEncryption(outEncPolicy: Byte, inEncPolicy: Byte, encLevel: Byte) =
        synchronized(lock) { encryption = byteArrayOf(outEncPolicy, inEncPolicy, encLevel) }

    /** In the order the service passes them: DHT, LSD, UPnP, NAT-PMP, uTP. */
    override fun setSessionOptions(firstOption: Boolean, secondOption: Boolean, thirdOption: Boolean, fourthOption: Boolean, fifthOption: Boolean) =
        synchronized(lock) {
            dht = firstOption
            lsd = secondOption
            upnp = thirdOption
            natpmp = fourthOption
            utp = fifthOption
            servicesRunning = true
        }

    override fun setDHT(enableDHT: Boolean) = synchronized(lock) { dht = enableDHT }

    override fun setLSD(enableLSD: Boolean) = synchronized(lock) { lsd = enableLSD }

    override fun setUPNP(enableUPNP: Boolean) = synchronized(lock) { upnp = enableUPNP }

    override fun setNATPMP(enableNATPMP: Boolean) = synchronized(lock) { natpmp = enableNATPMP }

    override fun setUTP(enableUTP: Boolean) = synchronized(lock) { utp = enableUTP }

    override fun setContactAllTrackers(allTrackers: Boolean) = synchronized(lock) { contactAllTrackers = allTrackers }

    override fun addDefaultExtensions(enableSmd: Boolean) = synchronized(lock) { pex = enableSmd }

    override fun setIsBound(isBound: Boolean) = synchronized(lock) { this.isBound = isBound }

    override fun setIsShutDown(isShutDown: Boolean) = synchronized(lock) { this.isShutDown = isShutDown }

    override fun setIsShuttingDown(isShuttingDown: Boolean) = synchronized(lock) { this.isShuttingDown = isShuttingDown }

    /** No peers are reached, so the filter is only taken note of; a newer generation (abort) drops an older load. */
    override fun processFilterFile(ipFilterFilePath: String, fileSizeBytes: Long) = synchronized(lock) {
        if (fileSizeBytes == ipFilterGeneration) ipFilterFile = ipFilterFilePath
    }

    override fun abortIPFiltering() {
        synchronized(lock) { ipFilterGeneration++ }
    }

    override fun getIPFilterGeneration(): Long = synchronized(lock) { ipFilterGeneration }
}
