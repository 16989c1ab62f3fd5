/*
 * Defines the contract for a torrent session engine and passes its events on to registered
 * listeners. Implementations supply every abstract operation: adding torrents by magnet URI or raw
 * bytes, pausing, queueing, moving storage, and tuning bandwidth, proxy, encryption and
 * peer-discovery settings. The concrete on* methods and updateDatabaseEntry are how events leave
 * the engine, and each one hands its arguments to the listeners held by the shared eventBus.
 * Members with Big in their name take no torrent hash, while the rest are keyed by sha1 or act on
 * the whole session.
 */
package com.welvano.flud

import com.welvano.flud.models.PeerAddress
import com.welvano.flud.proto.UserSettings
import com.welvano.flud.storage.ScopedStorageFactory
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.PeerInfo
import com.welvano.libtorrent.PieceProgressStatus
import com.welvano.libtorrent.SessionStatus
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo
import com.welvano.libtorrent.TrackerInfo

import unnamed.EventBus
import unnamed.TorrentListener

abstract class Libtorrent {

    /**
     * Every event method below reaches listeners through this bus. Its listeners are held as
     * references whose get() may return null, so the direct loops below skip those entries.
     */
    val eventBus = EventBus<TorrentListener>(11.toByte())

    /**
     * The state byte is passed to listeners unchanged, and its meaning is left to them.
     */
    fun onBigFilePrioritiesSet(sha1: String, isPaused: Boolean, state: Byte) {
        eventBus.publish {
            it.onBigFilePrioritiesSet(sha1, isPaused, state)
        }
    }

    /**
     * Nothing is filtered here. A completion is published whatever wasSelectedToDownload and
     * checkingFiles hold, so listeners must check those flags themselves.
     */
    fun onFileCompleted(path: String, size: Long, wasSelectedToDownload: Boolean, checkingFiles: Boolean) {
        eventBus.publish {
            it.onFileCompleted(path, size, wasSelectedToDownload, checkingFiles)
        }
    }

    /**
     * Carries the full TorrentInfo, unlike onMetadataReceived, which passes only hashes and a
     * name.
     */
    fun onMagnetMetadataReceived(torrentInfo: TorrentInfo) {
        eventBus.publish {
            it.onMagnetMetadataReceived(
                torrentInfo
            )
        }
    }

    fun onMetadataReceived(hashes: TorrentHashes, name: String) {
        eventBus.publish { it.onMetadataReceived(hashes, name) }
    }

    /**
     * Published once per call with the piece index as given; pieceIndex is not range-checked here.
     */
    fun onPieceFinished(hash: String, pieceIndex: Int) {
        eventBus.publish {
            it.onPieceFinished(hash, pieceIndex)
        }
    }

    /**
     * A failed storage move and a successful one are separate events, and only the success event
     * carries the new path.
     */
    fun onStorageMoveFailed(sha1: String) {
        eventBus.publish { it.onStorageMoveFailed(sha1) }
    }

    fun onStorageMoved(sha1: String, path: String) {
        eventBus.publish { it.onStorageMoved(sha1, path) }
    }

    /**
     * The argument order differs from the listener's: isPaused arrives second here but is passed
     * last to onTorrentFinished. Keep the two in step when editing either signature. The name may
     * be null and is forwarded as null.
     */
    fun onTorrentFinished(
        sha1: String,
        isPaused: Boolean,
        name: String?,
        savePath: String,
    ) {
        eventBus.publish {
            it.onTorrentFinished(
                sha1,
                name,
                savePath,
                isPaused
            )
        }
    }

    /**
     * Walks the listener references directly instead of calling publish. A reference whose get()
     * returns null is skipped, so a missing listener does not stop the loop.
     */
    fun onTorrentListChanged() {
        // Iterate over the listeners in a thread-safe way
        val iterator = eventBus.listeners.iterator()
        while (iterator.hasNext()) {
            val listenerRef = iterator.next()
            listenerRef.get()?.let {
                it.onTorrentListChanged()
            }
        }
    }

    fun onTorrentPaused(sha1: String, isFinished: Boolean) {
        eventBus.publish { it.onTorrentPaused(sha1, isFinished) }
    }

    /**
     * Uses the same direct walk as onTorrentListChanged and hands each live listener the full
     * TorrentHashes rather than a single sha1.
     */
    fun onTorrentRemoved(torrentHashes: TorrentHashes) {
        // Iterate over the listeners in a thread-safe way
        val iterator = eventBus.listeners.iterator()
        while (iterator.hasNext()) {
            val listenerRef = iterator.next()
            listenerRef.get()?.let {
                it.onTorrentRemoved(torrentHashes)
            }
        }
    }

    fun onTorrentResumed(sha1: String, isFinished: Boolean) {
        eventBus.publish {
            it.onTorrentResumed(sha1, isFinished)
        }
    }

    /**
     * Nothing is stored by this method itself; it only publishes the sha1 and state byte for
     * listeners to act on.
     */
    fun updateDatabaseEntry(sha1: String, state: Byte) {
        eventBus.publish {
            it.updateDatabaseEntry(sha1, state)
        }
    }

    abstract fun abortIPFiltering()

    abstract fun addDefaultExtensions(enableSmd: Boolean)

    /**
     * Takes the same options as addTorrent and differs only in its source, a magnet string instead
     * of torrent bytes. saveDir, remoteResumeData and seedingLimits are nullable, so
     * implementations must accept a missing value for each.
     */
    abstract fun addMagnetUri(
        storageInterface: StorageInterface,
        magnetUri: String,
        saveDir: String?,
        filePriorities: String,
        paused: Boolean,
        sequentialDownload: Boolean,
        remoteResumeData: ByteArray?,
        firstAndLastPiecesFirst: Boolean,
        skipHashCheck: Boolean,
        seedingLimits: UserSettings.TorrentSettings.SeedingLimits?,
        autoManaged: Boolean,
        fileSwarmId: Long,
        processingStartMillis: Long,
    ): Boolean

    /**
     * A reduced form of addMagnetUri with no pause, resume-data, seeding or auto-managed options,
     * and with an excludeTrackers array added.
     */
    abstract fun addMagnetUriForMetadataDownload(
        storageInterface: StorageInterface,
        magnetUri: String,
        saveDir: String?,
        filePriorities: String,
        excludeTrackers: Array<String>,
        processingStartMillis: Long,
    ): Boolean

    /**
     * The peer array is nullable, so implementations must handle null as well as an empty array.
     */
    abstract fun addPeersToBigTorrent(peers: Array<PeerAddress>?): Boolean

    abstract fun addTorrent(
        storageInterface: StorageInterface,
        torrentBytes: ByteArray,
        saveDir: String?,
        filePriorities: String,
        paused: Boolean,
        sequentialDownload: Boolean,
        remoteResumeData: ByteArray?,
        firstAndLastPiecesFirst: Boolean,
        skipHashCheck: Boolean,
        seedingLimits: UserSettings.TorrentSettings.SeedingLimits?,
        autoManaged: Boolean,
        fileSwarmId: Long,
        processingStartMillis: Long,
    ): Boolean

    /**
     * The seeding limits are non-null here, while setBigTorrentSeedingLimits accepts null.
     */
    abstract fun checkSeedLimits(seedingLimits: UserSettings.TorrentSettings.SeedingLimits)

    abstract fun destroy()

    abstract fun doesMetadataTorrentExist(sha1: String): Boolean

    abstract fun enableProgressNotifications()

    abstract fun forceBigTorrentReannounce()

    abstract fun forceBigTorrentRecheck()

    abstract fun forceReannounceActiveTorrents()

    abstract fun forceReannounceCheckedTorrents()

    abstract fun forceReannounceTorrent(sha1: String, ignoreMinInterval: Boolean)

    abstract fun forceRecheckCheckedTorrents()

    /**
     * Counts come back as Long for metadata-download and removing torrents, but as Int for
     * checked, queued and total torrents.
     */
    abstract fun getActiveMetadataDownloadTorrentsCount(): Long

    /**
     * Most getBig* queries have nullable return types, so callers must handle null.
     */
    abstract fun getBigPeerInfo(): Array<PeerInfo>?

    abstract fun getBigSha1(): String?

    abstract fun getBigTorrentDetails(): TorrentDetails?

    abstract fun getBigTorrentFileProgress(fileSwarmIds: FloatArray?): FloatArray

    abstract fun getBigTorrentFullPathAtIndex(index: Int): String?

    abstract fun getBigTorrentHasMetadata(): Boolean

    abstract fun getBigTorrentMagnetUri(): String?

    abstract fun getBigTorrentName(): String?

    abstract fun getBigTorrentOriginalName(): String?

    abstract fun getBigTorrentPieceProgressStatus(): PieceProgressStatus?

    abstract fun getBigTorrentState(): Byte

    abstract fun getBigTorrentStatus(): BigTorrentStatus?

    abstract fun getBigTrackerInfo(): Array<TrackerInfo>?

    abstract fun getCheckedTorrentsCount(): Int

    /**
     * Unlike getSha1FromMagnetUri and getNameFromMagnetUri, this returns a non-null type, so an
     * implementation must either produce hashes or throw.
     */
    abstract fun getHashesFromMagnetUri(magnetUri: String): TorrentHashes

    abstract fun getIPFilterGeneration(): Long

    abstract fun getMagnetUri(sha1: String): String?

    abstract fun getNameFromMagnetUri(magnetUri: String): String?

    abstract fun getQueuedTorrentCount(): Int

    abstract fun getRemovingTorrentsCount(): Long

    /**
     * Session rates are returned as Long, while the rate setters further down take Int.
     */
    abstract fun getSessionDownloadRate(): Long

    abstract fun getSessionStatus(): SessionStatus?

    abstract fun getSessionUploadRate(): Long

    abstract fun getSha1FromMagnetUri(magnetUri: String): String?

    abstract fun getSmallTorrentStatusSha1(sha1: String): SmallTorrentStatus?

    abstract fun getTorrentCount(): Int

    /**
     * The return type is non-null, unlike most per-torrent lookups here.
     */
    abstract fun getTorrentFilePaths(sha1: String): Array<String>

    /**
     * Two routes to a nullable TorrentInfo: this one parses raw bytes, and the next one looks up
     * by sha1.
     */
    abstract fun getTorrentInfoBytes(torrentInfoBytes: ByteArray): TorrentInfo?

    abstract fun getTorrentInfoSha1(sha1: String): TorrentInfo?

    abstract fun getTorrentListStatus(): Array<SmallTorrentStatus>?

    abstract fun init(context: ScopedStorageFactory)

    abstract fun isBigTorrentPaused(): Boolean

    abstract fun isBigTorrentValid(): Boolean

    abstract fun isMagnetUriValid(magnetUri: String): Boolean

    abstract fun isSessionPaused(): Boolean

    abstract fun mergeMagnetUri(magnetUri: String)

    abstract fun mergeTorrent(torrentBytes: ByteArray)

    /**
     * Works like moveStorage but without a sha1; both report their outcome as a Boolean.
     */
    abstract fun moveBigTorrentStorage(
        storageInterface: StorageInterface,
        destinationDir: String,
    ): Boolean

    abstract fun moveStorage(
        sha1: String,
        storageInterface: StorageInterface,
        destinationDir: String,
    ): Boolean

    /**
     * Pause and resume come in four scopes (all torrents, the big torrent, checked torrents and
     * the session), plus the single-sha1 forms. Only some of them return a Boolean.
     */
    abstract fun pauseAllTorrents()

    abstract fun pauseBigTorrent(): Boolean

    abstract fun pauseCheckedTorrents()

    abstract fun pauseSession(): Boolean

    abstract fun pauseTorrent(sha1: String)

    abstract fun postSessionStats()

    abstract fun postShallowTorrentStatuses()

    abstract fun processFilterFile(ipFilterFilePath: String, fileSizeBytes: Long)

    /**
     * Returns an Int, unlike the other process and post calls here, which return nothing.
     */
    abstract fun processPendingAlerts(): Int

    /**
     * The queue operations are keyed by sha1, and queueMoveTo takes its target as a String.
     */
    abstract fun queueDown(sha1: String)

    abstract fun queueMoveTo(sha1: String, target: String)

    abstract fun queueMoveToBottom(sha1: String)

    abstract fun queueUp(sha1: String)

    abstract fun removeAllMetadataDownloadTorrents()

    abstract fun removeBigTorrent(deleteData: Boolean)

    abstract fun removeCheckedTorrents(deleteFiles: Boolean)

    abstract fun removeMetadataDownloadTorrent(sha1: String): Boolean

    abstract fun resumeAllTorrents()

    abstract fun resumeBigTorrent(): Boolean

    abstract fun resumeCheckedTorrents()

    abstract fun resumeSession(): Boolean

    abstract fun resumeTorrent(sha1: String): Boolean

    abstract fun saveAllResumeData(flushDisk: Boolean, postAlert: Boolean)

    abstract fun saveTorrentFile(
        storageInterface: StorageInterface,
        sha1: String,
        destinationDir: String,
    ): Boolean

    /**
     * Sets saveDir and seven Int limits in one call, while the single setters further down each
     * change one value.
     */
    abstract fun setBandwidthSettings(
        saveDir: String,
        downloadRate: Int,
        uploadRate: Int,
        maxConnections: Int,
        maxUploads: Int,
        maxDownloads: Int,
        maxTorrents: Int,
        maxActive: Int,
    ): Boolean

    /**
     * File priorities arrive as a ByteArray here but as a String in addTorrent and addMagnetUri.
     */
    abstract fun setBigFilePriorities(selectedFiles: ByteArray)

    abstract fun setBigTorrent(sha1: String): Boolean

    abstract fun setBigTorrentDownloadLimit(downloadLimit: Int)

    abstract fun setBigTorrentDownloadSequentially(downloadSequentially: Boolean)

    abstract fun setBigTorrentFirstAndLastPiecesFirst(firstAndLastPiecesFirst: Boolean)

    abstract fun setBigTorrentName(newName: String)

    abstract fun setBigTorrentSeedingLimits(seedingLimits: UserSettings.TorrentSettings.SeedingLimits?)

    abstract fun setBigTorrentUploadLimit(uploadLimit: Int)

    abstract fun setBigTrackerNames(trackerNames: Array<String>)

    abstract fun setContactAllTrackers(allTrackers: Boolean)

    abstract fun setDHT(enableDHT: Boolean)

    abstract fun setDefaultTrackers(trackerNames: Array<String>)

    /**
     * All three policies are raw bytes passed through, and their meaning lies with the
     * implementation.
     */
    abstract fun setEncryption(outEncPolicy: Byte, inEncPolicy: Byte, encLevel: Byte)

    abstract fun setExternalCacheDirectory(externalCacheDirectory: String)

    abstract fun setExternalDirectory(externalDirectory: String)

    abstract fun setFinishedTimestamp(sha1: String, finishedTimestamp: Long)

    abstract fun setIsBound(isBound: Boolean)

    abstract fun setIsShutDown(isShutDown: Boolean)

    abstract fun setIsShuttingDown(isShuttingDown: Boolean)

    abstract fun setLSD(enableLSD: Boolean)

    abstract fun setMaxActiveDownloads(maxActiveDownloads: Int)

    abstract fun setMaxActiveTorrents(maxActiveTorrents: Int)

    abstract fun setMaxActiveUploads(maxActiveUploads: Int)

    abstract fun setMaxConnections(maxConnections: Int)

    abstract fun setMaxDownloadRate(maxDownloadRate: Int)

    abstract fun setMaxUploadRate(maxUploadRate: Int)

    abstract fun setNATPMP(enableNATPMP: Boolean)

    /**
     * The port range is given as a String and the preferred port as an Int.
     */
    abstract fun setPortNumber(portInterval: String, preferredPort: Int)

    /**
     * username and password are non-null parameters, and refreshMillis is a Boolean despite its
     * name.
     */
    abstract fun setProxy(
        proxyType: Int,
        hostName: String,
        port: Int,
        peerConnections: Boolean,
        refreshMillis: Boolean,
        username: String,
        password: String,
    )

    /**
     * Five positional Boolean options, so the argument order at each call site decides which
     * option is set.
     */
    abstract fun setSessionOptions(
        firstOption: Boolean,
        secondOption: Boolean,
        thirdOption: Boolean,
        fourthOption: Boolean,
        fifthOption: Boolean,
    )

    /**
     * Sets the checked state explicitly, while toggleTorrentChecked flips it and
     * uncheckAllTorrents clears it for every torrent.
     */
    abstract fun setTorrentChecked(sha1: String, setChecked: Boolean)

    abstract fun setUPNP(enableUPNP: Boolean)

    abstract fun setUTP(enableUTP: Boolean)

    abstract fun stopAllServices()

    abstract fun toggleTorrentChecked(sha1: String)

    abstract fun uncheckAllTorrents()

    /**
     * Declared with no return value, so any waiting or result handling is left to the
     * implementation.
     */
    abstract fun waitForRemovingTorrentsWhileShuttingDown()

}
