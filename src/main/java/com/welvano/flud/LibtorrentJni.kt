/*
 * Binds the abstract Libtorrent API to native code. Every method here is external with no Kotlin
 * body and is resolved through JNI in the 'client' library. The companion object loads that
 * library while the class is initialized, so it is loaded before the first instance exists. Many
 * calls take no torrent argument and depend on selections made by earlier calls. The rest name a
 * torrent by its sha1 string.
 */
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
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo
import com.welvano.libtorrent.TrackerInfo

/**
 * Real JNI implementation linking to libclient.so
 */
class LibtorrentJni : Libtorrent() {
    /**
     * Nothing in this class checks that init ran before other calls or that no call follows
     * destroy. Any such ordering is kept by the callers and the native code.
     */
    override external fun init(scopedStorageFactory: ScopedStorageFactory)
    override external fun destroy()
    override external fun setIsShuttingDown(value: Boolean)
    /**
     * Arguments reach native code in their declared order. Changing the parameter list or types of
     * any external method here needs the same change on the native side, or native code reads the
     * wrong values.
     */
    override external fun setBandwidthSettings(
        downloadRateLimit: String,
        ip: Int,
        port: Int,
        maxDownloadSpeed: Int,
        maxConnections: Int,
        maxActiveDownloads: Int,
        maxActiveUploads: Int,
        maxActiveTorrents: Int
    ): Boolean
    /**
     * Java bytes are signed, so each of the three values must fit in -128 to 127 before the native
     * side sees it.
     */
    override external fun setEncryption(incoming: Byte, outgoing: Byte, level: Byte)
    /**
     * The String parameters are non-null, so a Kotlin caller must still pass some username and
     * password when requiresAuth is false.
     */
    override external fun setProxy(
        type: Int,
        host: String,
        port: Int,
        connectPeers: Boolean,
        requiresAuth: Boolean,
        username: String,
        password: String
    )
    override external fun setSessionOptions(
        isDHTEnabled: Boolean,
        isLSDEnabled: Boolean,
        isNATPortMapEnabled: Boolean,
        isUTPEnabled: Boolean,
        isUPnPEnabled: Boolean
    )
    override external fun setIsBound(value: Boolean)
    override external fun setPortNumber(networkInterface: String, portNumber: Int)
    override external fun setDefaultTrackers(path: Array<String>)
    override external fun setDHT(enable: Boolean)
    override external fun setLSD(enable: Boolean)
    override external fun setNATPMP(enable: Boolean)
    override external fun setUTP(enable: Boolean)
    override external fun setUPNP(enable: Boolean)
    override external fun setMaxConnections(maxConnections: Int)
    override external fun setMaxActiveDownloads(maxActiveDownloads: Int)
    override external fun setMaxDownloadRate(rate: Int)
    external override fun setContactAllTrackers(contactAllTrackers: Boolean)
    override external fun stopAllServices()
    override external fun pauseAllTorrents()
    override external fun setIsShutDown(value: Boolean)
    override external fun setMaxUploadRate(rate: Int)
    override external fun setMaxActiveUploads(maxActiveUploads: Int)
    override external fun setMaxActiveTorrents(maxActive: Int)
    override external fun resumeAllTorrents()
    override external fun saveAllResumeData(isShuttingDown: Boolean, flushCache: Boolean)
    override external fun enableProgressNotifications()
    override external fun addDefaultExtensions(addPexPlugin: Boolean)
    override external fun setExternalDirectory(path: String)
    override external fun setExternalCacheDirectory(path: String)
    override external fun processPendingAlerts(): Int
    /**
     * The generation is a Long, the same type that getIPFilterGeneration returns, so a caller can
     * compare the two.
     */
    override external fun processFilterFile(path: String, generation: Long)
    override external fun abortIPFiltering()
    external override fun isMagnetUriValid(uri: String): Boolean
    /**
     * This and getNameFromMagnetUri may return null, which callers must handle.
     * getHashesFromMagnetUri is declared to return a non-null TorrentHashes.
     */
    override external fun getSha1FromMagnetUri(uri: String): String?
    external override fun mergeTorrent(torrentContents: ByteArray)
    external override fun mergeMagnetUri(magnetUri: String)
    /**
     * Takes the raw torrent bytes plus every add option. addMagnetUri below takes the same options
     * after a URI instead of the bytes, so both parameter lists and the native code have to stay
     * in step. name, priorities and seedingLimits may be null.
     */
    override external fun addTorrent(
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
        finishedTimestamp: Long
    ): Boolean
    override external fun getNameFromMagnetUri(uri: String): String?
    override external fun addMagnetUri(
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
        finishedTimestamp: Long
    ): Boolean
    external override fun getHashesFromMagnetUri(uri: String): TorrentHashes
    override external fun isSessionPaused(): Boolean
    override external fun getQueuedTorrentCount(): Int
    override external fun removeBigTorrent(deleteData: Boolean)
    override external fun pauseBigTorrent(): Boolean
    override external fun getBigTorrentDetails(): TorrentDetails?
    override external fun getBigTorrentName(): String?
    override external fun getBigTorrentOriginalName(): String?
    override external fun getBigTorrentMagnetUri(): String?
    override external fun resumeBigTorrent(): Boolean
    override external fun isBigTorrentPaused(): Boolean
    override external fun getBigTorrentStatus(): BigTorrentStatus?
    override external fun getBigPeerInfo(): Array<PeerInfo>?
    override external fun getBigTrackerInfo(): Array<TrackerInfo>?
    override external fun getBigTorrentHasMetadata(): Boolean
    external override fun getBigTorrentPieceProgressStatus(): PieceProgressStatus?
    override external fun getBigTorrentState(): Byte
    override external fun isBigTorrentValid(): Boolean
    override external fun getBigSha1(): String?
    external override fun getBigTorrentFullPathAtIndex(index: Int): String?
    override external fun getBigTorrentFileProgress(recycleArray: FloatArray?): FloatArray
    override external fun setBigFilePriorities(priorities: ByteArray)
    override external fun setBigTorrentDownloadLimit(limit: Int)
    override external fun setBigTorrentUploadLimit(limit: Int)
    external override fun setBigTorrentFirstAndLastPiecesFirst(what: Boolean)
    override external fun setBigTorrentDownloadSequentially(what: Boolean)
    override external fun removeCheckedTorrents(removeData: Boolean)
    /**
     * Takes the sha1 that the parameterless Big* methods cannot receive. Those methods therefore
     * depend on the selection this call makes in native code, which also produces the Boolean
     * result.
     */
    override external fun setBigTorrent(sha1: String): Boolean
    override external fun addPeersToBigTorrent(peers: Array<PeerAddress>?): Boolean
    external override fun forceBigTorrentRecheck()
    external override fun forceBigTorrentReannounce()
    override external fun setBigTorrentName(name: String)
    override external fun setBigTrackerNames(trackerUrls: Array<String>)
    /**
     * seedingLimits may be null here, while checkSeedLimits requires a non-null SeedingLimits.
     */
    override external fun setBigTorrentSeedingLimits(seedingLimits: SeedingLimits?)
    external override fun resumeTorrent(sha1: String): Boolean
    override external fun pauseTorrent(sha1: String)
    override external fun getTorrentCount(): Int
    external override fun saveTorrentFile(
        storageInterface: StorageInterface,
        sha1: String,
        path: String
    ): Boolean
    /**
     * Checked state is set per sha1 here and by toggleTorrentChecked and uncheckAllTorrents. The
     * resume, pause, recheck, reannounce and remove calls for checked torrents, and
     * getCheckedTorrentsCount, then act on that set without a torrent list argument.
     */
    external override fun setTorrentChecked(sha1: String, isChecked: Boolean)
    override external fun uncheckAllTorrents()
    override external fun toggleTorrentChecked(sha1: String)
    override external fun resumeCheckedTorrents()
    override external fun pauseCheckedTorrents()
    override external fun forceRecheckCheckedTorrents()
    override external fun forceReannounceCheckedTorrents()
    external override fun forceReannounceTorrent(sha1: String, respectMinInterval: Boolean)
    override external fun forceReannounceActiveTorrents()
    override external fun getTorrentInfoSha1(sha1: String): TorrentInfo?
    external override fun getTorrentInfoBytes(torrentContents: ByteArray): TorrentInfo?
    override external fun getTorrentFilePaths(sha1: String): Array<String>
    external override fun getSessionDownloadRate(): Long
    override external fun getSessionUploadRate(): Long
    /**
     * Moves the big torrent's storage. moveStorage instead names its torrent by sha1 and takes the
     * StorageInterface second.
     */
    override external fun moveBigTorrentStorage(storageInterface: StorageInterface, newPath: String): Boolean
    override external fun moveStorage(
        sha1: String,
        storageInterface: StorageInterface,
        path: String
    ): Boolean
    override external fun queueUp(sha1: String)
    override external fun queueDown(sha1: String)
    override external fun queueMoveTo(sha1: String, anchorSha1: String)
    override external fun queueMoveToBottom(sha1: String)
    override external fun doesMetadataTorrentExist(sha1: String): Boolean
    /**
     * Both return nothing, so whatever they produce does not reach the caller as a return value.
     */
    override external fun postShallowTorrentStatuses()
    override external fun postSessionStats()
    /**
     * SessionStatsEmitter stores this result directly inside its update, so a null return replaces
     * the held status with null.
     */
    external override fun getSessionStatus(): SessionStatus?
    external override fun getSmallTorrentStatusSha1(sha1: String): SmallTorrentStatus?
    override external fun getTorrentListStatus(): Array<SmallTorrentStatus>?
    external override fun pauseSession(): Boolean
    external override fun resumeSession(): Boolean
    override external fun addMagnetUriForMetadataDownload(
        storageInterface: StorageInterface,
        uri: String,
        name: String?,
        savePath: String,
        trackers: Array<String>,
        addedTimestamp: Long
    ): Boolean
    override external fun removeMetadataDownloadTorrent(sha1: String): Boolean
    override external fun removeAllMetadataDownloadTorrents()

    external override fun getActiveMetadataDownloadTorrentsCount(): Long

    /**
     * A JNI call runs on the calling thread until the native code returns. If this waits, the
     * caller's thread is blocked for the whole wait.
     */
    external override fun waitForRemovingTorrentsWhileShuttingDown()
    override external fun getRemovingTorrentsCount(): Long

    external override fun checkSeedLimits(seedingLimits: SeedingLimits)
    external override fun getMagnetUri(sha1: String): String?
    external override fun setFinishedTimestamp(sha1: String, finishedTimestamp: Long)

    external override fun getCheckedTorrentsCount(): Int
    external override fun getIPFilterGeneration(): Long

    companion object {
        // Loads the native 'client' library when the class is initialized.
        init {
            // If the library is missing or fails to link, the UnsatisfiedLinkError is thrown from
            // class initialization. Later uses of LibtorrentJni in the same process then fail with
            // NoClassDefFoundError.
            System.loadLibrary("client")
        }
    }
}
