/*
 * Runs the torrent engine inside an Android lifecycle service that screens bind to; onStartCommand
 * hands its start work to a coroutine. Adds of torrents and magnets run under one mutex. The
 * database row comes first, and for .torrent files the copy on disk too, then the engine add. A
 * failure or cancellation runs saveTorrentFile's cleanup and yields 2, a duplicate yields 1 and
 * success 0. Engine callbacks keep the downloading and seeding hash sets and the moving count
 * current, and updateNotificationAndLocks reads them to hold the Wi-Fi and wake locks, build the
 * foreground notification and start the shutdown once nothing is active. Pause reasons from
 * network, charging and battery checks meet in the static pauseFlags bitmask, and the session
 * resumes only when every bit is clear; companion fields outlive each instance and are reset only
 * by an onDestroy that follows a started shutdown.
 */
package com.welvano.flud

import android.app.ActivityManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.database.SQLException
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Color
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileObserver
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.welvano.flud.analytics.FludAnalytics
import com.welvano.flud.crashlytics.FludCrashlytics
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.proto.isAnyLimitEnabled
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.flud.receivers.ServiceReceiver
import com.welvano.flud.storage.Pre11Storage
import com.welvano.flud.storage.ScopedStorageFactory
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.lang.ref.WeakReference
import java.net.URI
import java.net.URISyntaxException
import java.text.NumberFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AddMagnetTask
import unnamed.AddTorrentTask
import unnamed.TorrentNameUpdater
import unnamed.ContinuationCallback
import unnamed.AlarmScheduler
import unnamed.AppInjector
import unnamed.BigTorrentCallback
import unnamed.CopyTorrentFileCoroutine
import unnamed.AndroidCompat
import unnamed.DeleteTorrentCoroutine
import unnamed.DownloadCompleteAction
import unnamed.DownloadListener
import unnamed.EventBus
import unnamed.ExecutorUtils
import unnamed.Feed
import unnamed.FeedContent
import unnamed.FeedDao
import unnamed.FeedLinks
import unnamed.FeedListItem
import unnamed.FeedManager
import unnamed.FeedRefreshRunnable
import unnamed.FeedUpdateTask
import unnamed.FileNameUtils
import unnamed.FunctionRunnable
import unnamed.IpFilterLoader
import unnamed.LibtorrentTask
import unnamed.ListenerLifecycleObserver
import unnamed.LowMemoryDetectionInfoRepository
import unnamed.MediaScannerClient
import unnamed.NameFormatter
import unnamed.NetworkMonitor
import unnamed.NetworkState
import unnamed.NotificationChannels
import unnamed.ReannounceTask
import unnamed.ServiceBinder
import unnamed.ServiceCallback
import unnamed.ServiceFunction
import unnamed.ServiceStatusNotifier
import unnamed.SettingsComponent
import unnamed.StartCommandCoroutine
import unnamed.TaskExecutor
import unnamed.TorrentCleanupCoroutine
import unnamed.TorrentDao
import unnamed.TorrentDownloaderTask
import unnamed.TorrentEntity
import unnamed.TorrentEventListener
import unnamed.TorrentLinkDownloader
import unnamed.WakeLockRunnable
import unnamed.WriteTorrentFileCoroutine

/**
 * Being a LifecycleService, coroutines launched on lifecycleScope end with the service; onCreate
 * registers this object on libtorrent.eventBus so the engine's callbacks at the end of the class
 * reach it, and onDestroy removes it again.
 */
class TorrentDownloaderService : LifecycleService(), unnamed.TorrentListener {


    /**
     * Everything here is static, so it survives one service instance stopping and the next one
     * starting; onDestroy resets the rates, payload baselines, pause flags and feed manager only
     * when shutdownStarted is set.
     */
    companion object {
        /**
         * Set once a start has set up the engine and added the stored torrents again; a completed
         * shutdown clears it, so the next start does it again.
         */
        @Volatile
        @JvmField
        var initialized: Boolean = false

        @Volatile
        @JvmField
        var cachedDownloadRate: Long = 0

        @Volatile
        @JvmField
        var cachedUploadRate: Long = 0

        /**
         * The session's downloaded payload at the last saveSessionStats call, so the next call
         * adds only the growth since then. Example: base 100 and a session counter of 250 add 150
         * to the all-time total and move the base to 250.
         */
        @Volatile
        @JvmField
        var downloadedPayloadBase: Long = 0

        /**
         * The upload twin of downloadedPayloadBase; both go back to 0 in onDestroy after a started
         * shutdown, together with the cached rates.
         */
        @Volatile
        @JvmField
        var uploadedPayloadBase: Long = 0

        /**
         * The session's payload counters when the engine last shut down (TorrentDownloaderTask's shutdown job); they
         * outlive the instance and are the session statistics' baseline (SessionStatsEmitter).
         */
        @Volatile
        @JvmField
        var downloadedPayloadTotal: Long = 0

        @Volatile
        @JvmField
        var uploadedPayloadTotal: Long = 0

        /**
         * Resolved once per process when the companion is first used: a subfolder of the public
         * Downloads directory. It is the fallback whenever save_path or copy_torrent_location is
         * missing, and the folder where feed-linked .torrent files are downloaded.
         */
        @JvmField
        val defaultSavePath: String = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Flud"
        ).absolutePath


        /**
         * Reasons are ORed in and masked out one by one, and every resume path first checks for 0.
         * Example: FLAG_WIFI_UNAVAILABLE (1) plus FLAG_CHARGING (4) gives 5; clearing charging
         * leaves 1, so the session stays paused.
         */
        @JvmField
        var pauseFlags: Int = 0
        /**
         * Pause reasons are independent bits, and the session may run only when all of them are
         * clear. Bit 1 shl 3 is set while the service shuts down (TorrentDownloaderTask 2) and
         * cleared when it starts again.
         */
        const val FLAG_WIFI_UNAVAILABLE = 1 shl 0
        /**
         * Cleared by updateBatteryLimits when enable_battery_limit is off; when it is the reason
         * shown, applyPauseConstraints reads the live battery level before posting the status.
         */
        const val FLAG_BATTERY_LOW = 1 shl 1
        /**
         * Set by updateBatteryLimits while only_when_charging is on and the device reports neither
         * a charging or full status nor any plug.
         */
        const val FLAG_CHARGING = 1 shl 2
        /**
         * Set by checkNetworkState only while wifiOnly is on and the current Wi-Fi network is
         * metered.
         */
        const val FLAG_WIFI_METERED = 1 shl 4
        /**
         * Set by checkNetworkState while vpnOnly is on and the network is not a VPN; a lost
         * connection clears it together with the Wi-Fi bits.
         */
        const val FLAG_VPN_DISCONNECTED = 1 shl 5

        /**
         * Static so the feed list and its scope carry over between instances; onCreate creates it
         * only when absent and always points its service at the new instance, and onDestroy after
         * a started shutdown clears its feeds, cancels its scope, shuts its executor down and
         * drops it.
         */
        @JvmField
        var broadcastManager: FeedManager? = null

        /**
         * notifyListeners calls this once for each listener whose weak reference still resolves.
         */
        @JvmStatic
        fun notifyTorrentRemoved(
            torrentHashes: TorrentHashes, listener: TorrentListener
        ) {
            listener.onTorrentRemoved(torrentHashes)
        }

        @JvmField
        val TAG: String = "TorrentDownloaderService"

        @JvmField
        val SERVICE_TAG: String = TAG

        /** The save folder a first start creates, the same as defaultSavePath. */
        @JvmField
        val defaultDirectory: String = defaultSavePath

        /** The listen port chosen at random for this process, when enable_random_port is on. */
        @Volatile
        @JvmField
        var randomPort: Int? = null

        /**
         * The port to listen on: one chosen at random once per process (49152-65535) while
         * enable_random_port is on (the default), else port_number (55623 when it is not a number).
         */
        @JvmStatic
        @Synchronized
        fun getListenPort(context: Context): Int {
            // The method is synchronized, so two first callers racing on a thread each cannot end
            // up with different random ports.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return if (prefs.getBoolean("enable_random_port", true)) {
                // The elvis keeps the first draw for the rest of the process. Example: nextInt
                // returning 1000 gives 50152, and every later call returns 50152 while the
                // preference stays on.
                randomPort ?: (49_152 + java.util.Random().nextInt(16_384)).also { randomPort = it }
            } else {
                try {
                    prefs.getString("port_number", "55623")!!.toInt()
                } catch (e: NumberFormatException) {
                    // A stored value that is not a number is overwritten with the default, so
                    // later calls parse it without failing again.
                    prefs.edit().putString("port_number", "55623").apply()
                    55623
                }
            }
        }

        /** Arms the daily scheduled start (the scheduling settings). */
        @JvmStatic
        fun startTorrentDownloaderService(context: Context, hour: Int, minute: Int) {
            AlarmScheduler.scheduleStart(context, hour, minute)
        }

        /** Arms the daily scheduled shutdown (the scheduling settings). */
        @JvmStatic
        fun startShutdownTorrentDownloaderService(context: Context, hour: Int, minute: Int) {
            AlarmScheduler.scheduleShutdown(context, hour, minute)
        }
    }

    /**
     * What bound clients get: they cast the binder to LocalBinder (or to ServiceBinder, which it
     * is) and read service.
     */
    class LocalBinder(service: TorrentDownloaderService) : ServiceBinder(service) {
        /**
         * Clients reach the whole public surface of the service through this reference; binder
         * holds one LocalBinder per instance, created with the service.
         */
        @JvmField
        val service: TorrentDownloaderService = service
    }

    /**
     * A lifecycle-bound listener of the service (registerTorrentListener, addListener): it hears
     * the engine's removals, and a file screen hears when the selected torrent changes.
     */
    interface TorrentListener : unnamed.TorrentListener {
        /**
         * The empty default lets a listener that only cares about removals skip this.
         */
        fun onTorrentChanged(sha1: String) {}
    }

    /** The details screen's listener for a storage move it started (setStorageMoveListener). */
    interface StorageMoveListener {
        fun onStorageMoved(sha1: String)

        /**
         * Called from the engine callback onStorageMoveFailed after the moving count drops;
         * success is reported through ContinuationCallback kind 2 off the main thread.
         */
        fun onStorageMoveFailed(sha1: String)
    }

    /** A feeds screen's listener (registerListener): a DownloadListener told of feed changes too. */
    interface ServiceListener : DownloadListener {
        /**
         * All three default to no-ops so a screen overrides only the events it shows.
         */
        fun onTorrentStatusChanged(sha1: String) {}

        fun onFeedsStatusChanged() {}

        fun onTorrentComplete(sha1: String) {}
    }


    /**
     * Read only when checkNetworkState runs, so changing it takes effect at the next network
     * callback, not at once.
     */
    @JvmField
    var vpnOnly = false

    var debugEnabled = false
    /**
     * Refreshed from battery_level_limit (default 25) by updateBatteryLimits and compared with the
     * live percentage in applyPauseConstraints.
     */
    var batteryLevelLimit: Int = 0

    /**
     * Built in onCreate; being lateinit, reading it before onCreate throws.
     */
    lateinit var mediaScannerConnection: MediaScannerConnection
    /**
     * Set by onBind, onRebind and onStartCommand and cleared by onUnbind. Because a start also
     * sets it, a started service counts as bound until its clients unbind, which holds back
     * checkShutdownComplete and the idle shutdown in updateNotificationAndLocks.
     */
    @Volatile
    @JvmField
    var isBound: Boolean = false
    /**
     * While true, updateNotificationAndLocks rebuilds the notification on every call even when
     * already in the foreground; while false it does so only to enter the foreground or while
     * shutting down.
     */
    @Volatile
    @JvmField
    var isActive: Boolean = true
    /**
     * onCreate sets it true; while true, onFeedUpdated ignores updates and onUnbind and
     * checkShutdownComplete do not start a shutdown.
     */
    @Volatile
    @JvmField
    var isIdle: Boolean = true
    /**
     * setShuttingDown mirrors this into the engine; while set, onFeedUpdated adds nothing, a
     * second shutdown is not queued, and buildNotification switches to the shutting-down channel
     * and text.
     */
    @Volatile
    @JvmField
    var shuttingDown: Boolean = false

    /**
     * Also the id of the low-memory notification, so a repeated warning replaces the previous one
     * instead of stacking.
     */
    val maxTorrents: Short = 999
    val nextRequestCode = AtomicInteger(1000)
    /**
     * Kept between calls so buildNotification can update text and progress on the same builder and
     * rebuild it only when its action button must change.
     */
    @Volatile
    var notificationBuilder: NotificationCompat.Builder? = null
    @Volatile
    var foregroundActive: Boolean = false
    @Volatile
    var notificationState: Byte = 0 // 0 = unknown, 1 = pause action, 2 = resume action, 3 = shutting down
    /**
     * The id the foreground notification was started under: 1 normally, 3 when started for
     * shutting down, -1 when none shows. Later updates are posted under it.
     */
    @Volatile
    var notificationId: Int = -1
    /**
     * Entries are held weakly (notifyListeners unwraps WeakReference), and registerTorrentListener
     * attaches a ListenerLifecycleObserver to each listener it adds.
     */
    val lifecycleListeners = EventBus<TorrentListener>(11)
    /**
     * Told of each add through copyTorrentFile and of list changes through onTorrentListChanged;
     * reference.get() may be null for a collected listener, which is skipped.
     */
    val pendingCallbacks = EventBus<TorrentEventListener>(11)
    var callbackReference: WeakReference<*>? = null
    /**
     * The same bus as lifecycleListeners under another name; setBigTorrent publishes selection
     * changes on it.
     */
    val weakListener = lifecycleListeners
    /**
     * Walked on the main thread by onMetadataReceived to pass the merged hashes to each live
     * listener.
     */
    @JvmField
    val listenerRegistry = EventBus<DownloadListener>(11)
    @JvmField
    var storageMoveListener: StorageMoveListener? = null
    /**
     * While set and nothing is active, the notification offers Resume all instead of Pause all,
     * and onUnbind and updateNotificationAndLocks do not shut down for idleness.
     */
    @Volatile
    @JvmField
    var waitingForResume: Boolean = false

    // The application's singletons, taken in onCreate.
    lateinit var pre11Storage: Pre11Storage

    lateinit var scopedStorageFactory: ScopedStorageFactory

    /**
     * Lazy, so its preferences are opened only when a low-memory check first needs them.
     */
    val lowMemoryDetectionInfoRepository: Lazy<LowMemoryDetectionInfoRepository> =
        lazy { LowMemoryDetectionInfoRepository(this) }

    lateinit var settingsComponent: SettingsComponent

    lateinit var libtorrent: Libtorrent

    lateinit var networkMonitor: NetworkMonitor
    lateinit var torrentDao: TorrentDao
    /**
     * Set in onCreate; the feed methods use !! on it, so calling them earlier throws.
     */
    var feedDao: FeedDao? = null
    /**
     * With it null, stopServiceWhenIdle returns without shutting down and scheduleFeedRefresh
     * schedules nothing, while addMagnetUri and addMagnetForMetadata dereference it with !!.
     */
    @JvmField
    var executor: TaskExecutor? = null
    /**
     * The repeating battery check; updateBatteryLimits schedules one only when none exists or the
     * last one is done, and cancels and clears it when the limit is turned off.
     */
    var batteryMonitorTask: ScheduledFuture<*>? = null
    @JvmField
    var seedLimitTask: ScheduledFuture<*>? = null
    /**
     * scheduleFeedRefresh cancels the previous future before storing the new one, so at most one
     * refresh loop is tracked here.
     */
    @JvmField
    var feedRefreshTask: ScheduledFuture<*>? = null
    @JvmField
    var feedCleanFuture: ScheduledFuture<*>? = null
    var magnetDownloader: TorrentLinkDownloader? = null
    /**
     * Serialises addMagnetUri and addTorrent, so the duplicate lookup and the insert that follows
     * cannot interleave with another add of the same torrent.
     */
    val sessionMutex = Mutex()
    @Volatile
    var serviceRunning: Boolean = true
    /**
     * Held while any torrent downloads, seeds or fetches metadata; updateNotificationAndLocks
     * checks isHeld before each acquire and release so the two stay paired.
     */
    lateinit var wifiLock: WifiManager.WifiLock
    /**
     * Acquired in updateNotificationAndLocks whenever hasActiveTorrents, and released there only
     * when the service leaves the foreground for idleness.
     */
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * App-specific external directory holding the <hash>.torrent and .fastresume files; null when
     * shared storage is unavailable, in which case addTorrent returns 2.
     */
    @JvmField
    var externalFilesDir: File? = null
    /**
     * reloadIpFilter aborts and joins a live loader before starting another, so loads do not
     * overlap.
     */
    @JvmField
    var ipFilterThread: Thread? = null
    @JvmField
    var directoryObserver: FileObserver? = null
    /**
     * With it set, checkShutdownComplete starts the shutdown once no download, move or removal is
     * left and no client is bound; seeding torrents do not hold it back.
     */
    @JvmField
    var shutdownWhenComplete: Boolean = false
    /**
     * Read by checkNetworkState: while on, a non-Wi-Fi network sets FLAG_WIFI_UNAVAILABLE and a
     * metered Wi-Fi network sets FLAG_WIFI_METERED.
     */
    @JvmField
    var wifiOnly: Boolean = false
    @JvmField
    var addToDownloadsApp: Boolean = true
    @JvmField
    var saveFullResumeData: Boolean = false
    /**
     * Set when a shutdown begins through checkShutdownComplete; onDestroy tears the engine and
     * static state down only with it set, and onUnbind starts the shutdown when it is set.
     */
    @Volatile
    @JvmField
    var shutdownStarted: Boolean = false
    /**
     * True after stopAllServices stopped the engine's services; restoreSessionSettings reapplies
     * the preferences only when it is set and no pause flag remains, so each stop and restore
     * happens once per transition.
     */
    @Volatile
    var sessionSuspended: Boolean = false

    /**
     * Counts storage moves in flight; it is part of getActiveTorrentCount, so a move keeps the
     * service, wake lock and notification alive, and onStorageMoveFailed never takes it below 0.
     */
    @JvmField
    val movingStorageCount = AtomicInteger(0)

    /**
     * Concurrent sets, because engine callbacks, background jobs and the notification builder
     * touch them from different threads.
     */
    @JvmField
    val downloadingHashes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField
    val seedingHashes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val binder = LocalBinder(this)
    /**
     * Created on the first getAnalytics call, which casts the result to FludAnalytics.
     */
    val analyticsLazy: Lazy<Any?> = lazy(ServiceFunction(this, 0))

    @JvmField
    val localReceiver = ServiceCallback(this, 0)
    @JvmField
    val screenReceiver = ServiceCallback(this, 1)
    @JvmField
    val powerReceiver = ServiceCallback(this, 2)
    val feedRefreshRunnable = FeedRefreshRunnable(6)
    @JvmField
    val feedCleanTask = FeedRefreshRunnable(7)
    @JvmField
    val serviceListener = TorrentDownloaderTask(this, 16)

    /** Adds the torrents of an updated feed whose titles match the feed's filter. */
    suspend fun onFeedUpdated(feedLink: String, feedContent: FeedContent) {
        // Updates that arrive while the service is idle or shutting down add nothing.
        if (isIdle || shuttingDown) {
            return
        }
        val items = feedContent.items
        val feed = feedDao!!.getFeedByLink(feedLink)
        if (feed == null) {
            Log.e("TorrentDownloaderService", "onFeedUpdated called for a feed which has been removed")
            return
        }
        // Comparing with true also skips feeds whose auto-download flag is null.
        if (feed.autoDownload != true) {
            return
        }
        var savePath = feed.savePath
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val sequentialDownload = preferences.getBoolean("sequential_download", false)
        val firstAndLastPiecesFirst = preferences.getBoolean("first_and_last_pieces_first", false)
        val addOnTopOfQueue = preferences.getBoolean("add_on_top_of_queue", true)
        // A feed save path that is missing or no longer a directory falls back to the global
        // save_path, and then to defaultSavePath.
        if (savePath == null || !File(savePath).isDirectory) {
            savePath = preferences.getString("save_path", defaultSavePath)
        }
        val downloadPath: String = savePath!!
        // An invalid regex stops the whole feed (the return leaves onFeedUpdated, not just the
        // lambda), since no item could be filtered; a null filter accepts every item.
        val filter = feed.filter?.let { regex ->
            try {
                Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            } catch (e: PatternSyntaxException) {
                Log.e("TorrentDownloaderService", "Not auto-downloading from feed $feedLink: invalid regex", e)
                return
            }
        }
        for (item in items) {
            try {
                if (filter != null) {
                    // With a filter, an item without a title is skipped; find() matches anywhere
                    // and ignores case, so a filter of x264 accepts a title ending in X264.
                    val title = item.title ?: continue
                    if (!filter.matcher(title).find()) {
                        continue
                    }
                }
                val link = item.link
                if (link == null) {
                    Log.w("TorrentDownloaderService", "Skipping feed item without a link: " + item.title)
                    continue
                }
                val torrentLink = FeedLinks.normalize(link)
                // Magnets go straight to addMagnetUri, whose 0/1/2 result is not used here; any
                // other link is taken as a URL to a .torrent file.
                if (libtorrent.isMagnetUriValid(torrentLink)) {
                    addMagnetUri(
                        torrentLink, null, downloadPath, sequentialDownload, firstAndLastPiecesFirst,
                        null, addOnTopOfQueue, null
                    )
                } else {
                    // The URI is built only to validate the link; a malformed one throws
                    // URISyntaxException, caught below, and the item is skipped.
                    URI(torrentLink)
                    // The downloader is created on first use and reused for every later item and
                    // feed.
                    val downloader = magnetDownloader ?: TorrentLinkDownloader().also {
                        it.downloads = HashMap()
                        magnetDownloader = it
                        it.service = this
                    }
                    // A random name per download keeps two items from overwriting each other's
                    // .torrent file.
                    val torrentFile = File(File(defaultSavePath), UUID.randomUUID().toString() + ".torrent")
                    downloader.download(torrentLink, torrentFile.absolutePath, downloadPath)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: URISyntaxException) {
                Log.e("TorrentDownloaderService", "Invalid URI in feed item = " + item.link, e)
            } catch (e: Exception) {
                Log.e("TorrentDownloaderService", "Couldn't auto-download feed item = " + item.link, e)
            }
        }
    }

    /** Returns 0 when the magnet was added, 1 when it already exists and 2 on failure. */
    suspend fun addMagnetUri(
        magnetUri: String,
        name: String?,
        savePath: String,
        sequentialDownload: Boolean,
        firstAndLastPiecesFirst: Boolean,
        seedingLimits: SeedingLimits?,
        addOnTopOfQueue: Boolean,
        torrentBytes: ByteArray?,
    ): Int = sessionMutex.withLock {
        // A magnet without an info-hash cannot be added, so the result is 2.
        val sha1 = libtorrent.getSha1FromMagnetUri(magnetUri) ?: return@withLock 2
        val allSha1s = libtorrent.getHashesFromMagnetUri(magnetUri).allSha1s()
        val existingHash = libtorrent.getSmallTorrentStatusSha1(sha1)?.hash
        // The duplicate lookup covers the hash the engine already has for this sha1 plus every
        // sha1 the magnet carries, so a magnet matching any stored hash is caught.
        val hashes = (if (existingHash != null) listOf(existingHash) else emptyList()) + allSha1s
        if (torrentDao.findByHashes(hashes) != null) {
            // For a torrent already stored, the engine merges the magnet into it and the call
            // reports 1.
            libtorrent.mergeMagnetUri(magnetUri)
            return@withLock 1
        }
        val date = Date()
        var limits = seedingLimits
        // A limits object with no limit enabled is stored as null, so an all-off set behaves like
        // no limits.
        if (limits != null && !isAnyLimitEnabled(limits)) {
            limits = null
        }
        // The row is built before the engine add, with an empty name that is filled just below.
        val torrent = TorrentEntity(
            "", 1, null, magnetUri, savePath, sha1, date, null, -1, firstAndLastPiecesFirst, limits
        )
        if (name != null) {
            torrent.name = name
        } else {
            val nameFromMagnetUri = libtorrent.getNameFromMagnetUri(magnetUri)
            // Without a name argument the magnet's display name is formatted; a magnet without one
            // leaves the name empty.
            torrent.name = nameFromMagnetUri?.let { NameFormatter.format(it) } ?: ""
        }
        try {
            torrentDao.insertTorrent(torrent, addOnTopOfQueue)
        } catch (e: CancellationException) {
            // The cleanup coroutine runs under NonCancellable inside saveTorrentFile, so it
            // finishes even though this coroutine is being cancelled.
            saveTorrentFile(sha1, null, true)
            throw e
        } catch (e: SQLiteConstraintException) {
            // A constraint failure means a row for this torrent already exists, which is reported
            // as a duplicate rather than an error.
            return@withLock 1
        } catch (e: Exception) {
            FludCrashlytics().recordException(e)
            return@withLock 2
        }
        scheduleSessionResume()
        // addTorrentSafely turns an exception from the engine add into false, or into true when
        // the engine ended up holding the torrent anyway.
        if (addTorrentSafely(
                sha1,
                AddMagnetTask(
                    this, savePath, magnetUri, name, torrentBytes, sequentialDownload,
                    firstAndLastPiecesFirst, limits, addOnTopOfQueue, date
                )
            )
        ) {
            // On success the screens refresh, ReannounceTask runs once at once and once after 1500
            // ms, and copyTorrentFile tells pendingCallbacks of the add and copies the .torrent
            // file when copy_torrent_files is on.
            refreshTorrentStates()
            ExecutorUtils.submit(executor!!, ReannounceTask(this, sha1, 1))
            ExecutorUtils.schedule(executor, ReannounceTask(this, sha1, 2), 1500L, TimeUnit.MILLISECONDS)
            copyTorrentFile(torrent.sha1)
            return@withLock 0
        }
        // The engine add failed, so the row goes through the cleanup and the result is 2.
        saveTorrentFile(sha1, null, true)
        2
    }

    /** Returns 0 when the torrent was added, 1 when it already exists and 2 on failure. */
    suspend fun addTorrent(
        torrentInfo: TorrentInfo,
        torrentBytes: ByteArray,
        resumeData: ByteArray?,
        sequentialDownload: Boolean,
        firstAndLastPiecesFirst: Boolean,
        seedingLimits: SeedingLimits?,
        addOnTopOfQueue: Boolean,
    ): Int = sessionMutex.withLock {
        try {
            // Any sha1 of the torrent's hashes matching a stored row counts as a duplicate; the
            // engine merges the new bytes into it and the result is 1.
            val existing = torrentDao.findByHashes(torrentInfo.hashes.allSha1s())
            if (existing != null) {
                libtorrent.mergeTorrent(torrentBytes)
                return@withLock 1
            }
            // Without the external files directory there is nowhere to keep the .torrent copy, so
            // the add fails with 2.
            val torrentsDir = externalFilesDir ?: return@withLock 2
            val date = Date()
            // The best hash names both the row and the file, giving <best>.torrent inside
            // externalFilesDir.
            val sha1 = torrentInfo.hashes.getBest()
            val torrentFile = File(torrentsDir, "$sha1.torrent")
            var limits = seedingLimits
            if (limits != null && !isAnyLimitEnabled(limits)) {
                limits = null
            }
            val torrent = TorrentEntity(
                torrentInfo.name, 1, null, torrentFile.absolutePath, torrentInfo.savePath, sha1, date,
                null, -1, firstAndLastPiecesFirst, limits
            )
            // They record how far the add got: saveTorrentFile receives fileWritten when the add
            // is cancelled and inserted when it returns false or throws.
            var fileWritten = false
            var inserted = false
            val added = try {
                // The bytes are written on the IO dispatcher before the insert, so the row's
                // source path points at a file that exists.
                withContext(Dispatchers.IO, WriteTorrentFileCoroutine(torrentFile, torrentBytes, null, 1))
                fileWritten = true
                torrentDao.insertTorrent(torrent, addOnTopOfQueue)
                inserted = true
                addTorrentSafely(
                    sha1,
                    AddTorrentTask(
                        this, torrentInfo, torrentBytes, resumeData, sequentialDownload,
                        firstAndLastPiecesFirst, limits, addOnTopOfQueue, date
                    )
                )
            } catch (e: CancellationException) {
                saveTorrentFile(sha1, torrentFile, fileWritten)
                throw e
            } catch (e: Exception) {
                FludCrashlytics().recordException(e)
                Log.e("TorrentDownloaderService", "Couldn't save the torrent", e)
                false
            }
            // On failure the cleanup runs, then the states refresh and 2 is returned;
            // refreshTorrentStates runs on both paths so the screens see either outcome.
            if (!added) {
                saveTorrentFile(sha1, torrentFile, inserted)
            }
            refreshTorrentStates()
            if (!added) {
                return@withLock 2
            }
            ExecutorUtils.schedule(executor, ReannounceTask(this, sha1, 0), 1500L, TimeUnit.MILLISECONDS)
            scheduleSessionResume()
            // The new torrent counts as downloading at once, before any engine callback, so the
            // active count and the notification include it straight away.
            downloadingHashes.add(torrentInfo.hashes.getBest())
            scheduleSaveState()
            copyTorrentFile(torrent.sha1)
            // Copy errors are recorded but never turn a finished add into a failure.
            try {
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                if (preferences.getBoolean("copy_torrent_files", false)) {
                    withContext(
                        Dispatchers.IO,
                        CopyTorrentFileCoroutine(torrent, torrentFile, preferences, this, null, 7)
                    )
                }
            } catch (e: Exception) {
                FludCrashlytics().recordException(e)
            }
            0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FludCrashlytics().recordException(e)
            2
        }
    }

    /** Returns -1 when the bytes are not a valid torrent, otherwise the result of [addTorrent]. */
    suspend fun addTorrentFromBytes(torrentBytes: ByteArray, savePath: String?): Int {
        // Bytes the engine cannot parse give -1, outside addTorrent's 0/1/2, so callers can tell a
        // bad file from a failed add.
        val torrentInfo = libtorrent.getTorrentInfoBytes(torrentBytes) ?: return -1
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val sequentialDownload = preferences.getBoolean("sequential_download", false)
        val firstAndLastPiecesFirst = preferences.getBoolean("first_and_last_pieces_first", false)
        // A null save path means the save_path preference, then defaultSavePath.
        if (savePath == null) {
            torrentInfo.savePath = preferences.getString("save_path", defaultSavePath)
        } else {
            torrentInfo.savePath = savePath
        }
        return addTorrent(
            torrentInfo, torrentBytes, null, sequentialDownload, firstAndLastPiecesFirst, null,
            preferences.getBoolean("add_on_top_of_queue", true)
        )
    }

    /**
     * Updates the feed with this link when one exists and inserts it otherwise; false for an empty
     * link or a database error, and only an insert restarts the refresh loop.
     */
    suspend fun addUpdateFeed(
        name: String?,
        link: String,
        autoDownload: Boolean,
        savePath: String?,
        filter: String?,
    ): Boolean {
        if (link == "") {
            Log.e("TorrentDownloaderService", "Empty link passed to addUpdateFeed")
            return false
        }
        val dao = feedDao!!
        val existing = dao.getFeedByLink(link)
        if (existing != null) {
            try {
                // copy keeps the id and every field not named here.
                dao.update(
                    existing.copy(name = name, autoDownload = autoDownload, filter = filter, savePath = savePath)
                )
            } catch (e: Exception) {
                Log.e("TorrentDownloaderService", e.message ?: "")
                return false
            }
            return true
        }
        val feed = Feed(name, link, autoDownload, filter, savePath, null, null, true)
        try {
            // The insert returns the new id, which the manager's in-memory list needs; the item is
            // added there only when a manager exists and the id is not null.
            val id = dao.insert(feed)
            val insertedFeed = feed.copy(id = id)
            val manager = broadcastManager
            if (manager != null) {
                val feedId = insertedFeed.id
                if (feedId != null) {
                    manager.feeds.add(FeedListItem(feedId, insertedFeed.link, insertedFeed.lastUpdated))
                }
            }
        } catch (e: Exception) {
            Log.e("TorrentDownloaderService", e.message ?: "")
            return false
        }
        // Each insert restarts the repeating refresh with feed_refresh_interval minutes (default
        // 60) between runs, the first run starting at once.
        scheduleFeedRefresh(PreferenceManager.getDefaultSharedPreferences(this).getInt("feed_refresh_interval", 60))
        return true
    }

    /** Adds a feed the service doesn't know yet and reads it; false when its link is already a feed's. */
    suspend fun addRssFeed(
        link: String,
        name: String?,
        autoDownload: Boolean,
        savePath: String?,
        filter: String?,
    ): Boolean {
        // The early check returns false for a known link, where addUpdateFeed alone would update
        // that feed.
        if (feedDao!!.getFeedByLink(link) != null) {
            return false
        }
        if (!addUpdateFeed(name, link, autoDownload, savePath, filter)) {
            return false
        }
        // The new feed is found by link in the manager's list and refreshed at once; with no
        // manager nothing is refreshed, but true is still returned.
        val position = broadcastManager?.feeds?.indexOfFirst { it.link == link } ?: -1
        if (position >= 0) {
            refreshFeed(position)
        }
        return true
    }

    /** Removes the items of the feed at position published more than feed_clean_interval days ago. */
    fun cleanFeed(position: Int) {
        // An unknown position or a missing manager does nothing.
        val manager = broadcastManager ?: return
        val feed = manager.getFeed(position) ?: return
        val days = PreferenceManager.getDefaultSharedPreferences(this).getInt("feed_clean_interval", 5)
        // Cutoff example: with the default 5 days, entries of the feed older than five days before
        // now are deleted, as a named task on the manager.
        manager.launchTask("clean feed " + feed.id) {
            FludDatabase.getInstance(this@TorrentDownloaderService).feedEntryDao()
                .deleteOlderThan(feed.id, Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())))
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // A bound client is passed to the engine and marked here, which holds back the idle
        // shutdown in checkShutdownComplete and updateNotificationAndLocks.
        libtorrent.setIsBound(true)
        isBound = true

        return binder
    }

    override fun onRebind(intent: Intent) {
        libtorrent.setIsBound(true)
        isBound = true
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        libtorrent.setIsBound(false)
        isBound = false

        // On unbind of a running service: with nothing active and no resume pending, or a shutdown
        // already started, the shutdown begins; otherwise job 0 goes to the executor.
        if (!shuttingDown && !isIdle && executor != null) {
            if (!hasActiveTorrents() && !waitingForResume || shutdownStarted) {
                if (!shuttingDown) {
                    stopServiceWhenIdle()
                }
            } else {
                ExecutorUtils.submit(executor, TorrentDownloaderTask(this, 0))
            }
        }
        // Returning true makes later binds go through onRebind, which sets the bound state again.
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // The engine and storage objects come from the application's injector, so successive
        // instances share one engine.
        val injector = AppInjector.get(this)
        pre11Storage = injector.pre11Storage
        scopedStorageFactory = injector.scopedStorageFactory
        settingsComponent = injector.settingsComponent
        libtorrent = injector.libtorrent
        val lt = libtorrent

        // Only when add reports success is a ListenerLifecycleObserver attached, so one
        // registration gets one observer.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED && lt.eventBus.add(this)) {
            lifecycle.addObserver(ListenerLifecycleObserver(lt.eventBus, this))
        }

        val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        // Network changes reach checkNetworkState through this monitor.
        networkMonitor = NetworkMonitor(connectivityManager, ::checkNetworkState)

        // Each instance starts clean: no moves in flight, no shutdown begun, engine marked as shut
        // down, idle, not shutting down and no foreground notification.
        movingStorageCount.set(0)
        shutdownStarted = false
        libtorrent.setIsShutDown(true)

        isIdle = true
        setShuttingDown(false)
        serviceRunning = true

        foregroundActive = false
        notificationState = 0
        notificationId = -1

        // getExternalFilesDir can return null when shared storage is unavailable; the engine gets
        // the path only when it exists.
        externalFilesDir = getExternalFilesDir(null)

        val externalDir = externalFilesDir
        if (externalDir != null) {
            libtorrent.setExternalDirectory(externalDir.absolutePath)
        }

        val database = FludDatabase.getInstance(this)
        torrentDao = database.torrentDao()
        feedDao = database.feedDao()

        // A manager left by an earlier instance is reused, and pointed at this instance either
        // way.
        val manager = broadcastManager ?: FeedManager(database.feedDao()).also {
            broadcastManager = it
        }
        manager.service = this

        mediaScannerConnection = MediaScannerConnection(this, MediaScannerClient())

        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Created here but acquired only while torrents are active (updateNotificationAndLocks).
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "TorrentDownloaderService")
        val connectivityManager2 = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onDestroy() {
        // Only a destroy that follows a started shutdown resets the static counters and pause
        // flags, stops the feed manager and destroys the engine; otherwise all of it stays for the
        // next instance.
        if (shutdownStarted) {
            pauseFlags = 0
            initialized = false
            cachedDownloadRate = 0
            cachedUploadRate = 0
            downloadedPayloadBase = 0
            uploadedPayloadBase = 0

            broadcastManager?.let { manager ->
                manager.feeds.clear()
                manager.scope.cancel(null)
                (manager.dispatcher.executor as ScheduledExecutorService).shutdown()
            }
            broadcastManager = null

            libtorrent.destroy()
        }
        // The listener is always removed, so a destroyed instance receives no more engine
        // callbacks.
        libtorrent.eventBus.remove(this)
        super.onDestroy()
    }

    override fun onLowMemory() {
        Log.i("TorrentDownloaderService", "onLowMemory called")
        // Job 15 is queued first; the rest runs only when remote config turns low-memory detection
        // on.
        ExecutorUtils.submit(executor, TorrentDownloaderTask(this, 15))

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (remoteConfig.getBoolean("low_memory_detection_enabled")) {
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)

            val total = memoryInfo.totalMem
            val avail = memoryInfo.availMem
            // Clamped at 0 so a reported free amount above the total cannot give a negative usage.
            val used: Long = Math.max(total - avail, 0L)

            // A fraction: 3 GB used of 4 GB gives 0.75, which meets a threshold of 0.7 and counts
            // this call.
            val usage = used.toDouble() / total

            TorrentInfo.formatSize(this, total)
            TorrentInfo.formatSize(this, avail)
            TorrentInfo.formatSize(this, used)

            val threshold = remoteConfig.getDouble("low_memory_detection_percent_threshold")
            if (usage >= threshold) {
                val preferences = lowMemoryDetectionInfoRepository.value.preferences
                val counter = preferences.getLong("low_memory_counter", 0L)
                // The counter stops at Long.MAX_VALUE instead of wrapping to a negative value.
                val newCounter = if (counter != Long.MAX_VALUE) counter + 1L else counter
                val editor = preferences.edit()
                editor.putLong("low_memory_counter", newCounter)
                editor.apply()
                // The warning shows only with torrents active, isLowMemory agreeing and no client
                // bound; the repository then records that it was shown.
                if (hasActiveTorrents() && isLowMemory() && !isBound) {
                    showLowMemoryNotification()
                    lowMemoryDetectionInfoRepository.value.markWarningShown()
                }
            }
        }
        super.onLowMemory()
    }

    private fun showLowMemoryNotification() {
        val intent =
            Intent().setClassName(this, "com.welvano.flud.MainActivity").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        // The channel must exist before posting on Android 8 and later.
        NotificationChannels.createLowMemoryChannel(this)

        val longText = getString(R.string.low_memory_description)
        val builder = NotificationCompat.Builder(this, "nc_low_memory")
        builder.setContentTitle(getString(R.string.low_memory))
        builder.setContentText(longText)

        val style = NotificationCompat.BigTextStyle()
        style.bigText(longText)
        builder.setStyle(style)

        builder.setSmallIcon(R.drawable.ic_warning_yellow_24dp)
        builder.setContentIntent(pendingIntent)
        builder.setColor(getColor(R.color.finished_notification_background))
        builder.setAutoCancel(true)

        // Below API 26 there are no channels, so the sound is set on the notification itself.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Posted under maxTorrents (999), so each new warning replaces the last.
        notificationManager.notify(
            maxTorrents.toInt(),
            builder.build()
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A started service is treated as bound too, which keeps the idle shutdown from firing
        // until onUnbind.
        libtorrent.setIsBound(true)
        isBound = true
        // The start work runs as a coroutine on lifecycleScope, so onStartCommand returns at once.
        lifecycleScope.launch(block = StartCommandCoroutine(this, intent, null, 11))
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }


    fun getAnalytics(): FludAnalytics {
        return analyticsLazy.value as FludAnalytics
    }


    fun getBigSha1(): String? {
        return libtorrent.getBigSha1()
    }


    fun hasActiveTorrents(): Boolean {
        return getActiveTorrentCount() > 0
    }

    fun isSessionPaused(): Boolean {
        return libtorrent.isSessionPaused()
    }

    /**
     * Active covers seeding, downloading, moving storage, engine removals and metadata fetches.
     * Example: 2 downloading, 1 seeding, 1 move, 0 removing and 1 metadata fetch give 5.
     */
    fun getActiveTorrentCount(): Long {
        return (seedingHashes.size + downloadingHashes.size + movingStorageCount.get()).toLong() +
                libtorrent.getRemovingTorrentsCount() +
                libtorrent.getActiveMetadataDownloadTorrentsCount()
    }

    fun isLowMemory(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val activeTorrents = getActiveTorrentCount()
        val totalTorrents = libtorrent.getTorrentCount()

        // Either threshold is enough: many active torrents or many torrents overall.
        val hitThreshold =
            activeTorrents >= remoteConfig.getLong("low_memory_detection_active_torrents") ||
                totalTorrents >= remoteConfig.getLong("low_memory_detection_total_torrents")
        if (hitThreshold) {
            val repo = lowMemoryDetectionInfoRepository.value
            val counterThreshold = remoteConfig.getLong("low_memory_detection_counter_threshold")
            val gracePeriod =
                remoteConfig.getLong("low_memory_detection_warning_grace_period_millis")

            val now = System.currentTimeMillis()
            val preferences = repo.preferences
            val counter = preferences.getLong("low_memory_counter", 0L)
            val lastWarning = preferences.getLong("last_last_warning_timestamp", -1L)

            // True only when the counter has reached its threshold and no warning fell within the
            // grace period; a missing or non-positive timestamp counts as never warned. Example:
            // grace 1 h and a last warning 30 min ago give false.
            if ((lastWarning <= 0L || Math.max(now - lastWarning, 0L) >= gracePeriod) &&
                counter >= counterThreshold
            ) {
                return true
            }
        }
        return false
    }

    fun setShuttingDown(b: Boolean) {
        // The engine hears of the change before the field flips.
        libtorrent.setIsShuttingDown(b)
        shuttingDown = b
    }

    fun copyTorrentFile(sha1: String) {
        // Listeners hear of the add only once the start has finished initialising; they are called
        // on lifecycleScope.
        if (initialized) {
            lifecycleScope.launch { for (reference in pendingCallbacks.listeners) reference.get()?.onTorrentAdded(sha1) }
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (prefs.getBoolean("copy_torrent_files", false)) {
            val status = libtorrent.getSmallTorrentStatusSha1(sha1)
            val torrentName = status?.name ?: ""
            var left = 0
            var right = torrentName.length - 1
            // Trims leading and trailing whitespace by hand; a missing status or an all-space name
            // gives an empty string.
            while (left <= right && torrentName[left].isWhitespace()) left++
            while (right >= left && torrentName[right].isWhitespace()) right--
            val torrentNameTrim = torrentName.subSequence(left, right + 1).toString()
            // Example: name ' My Show ' and a sha1 starting abcdef0123 give the sanitized 'My
            // Show' plus _abcdef0123.torrent.
            val hashPart = sha1.take(10)
            val builtName = FileNameUtils.sanitize(torrentNameTrim) + "_" + hashPart + ".torrent"
            val fileName = if (builtName.isEmpty()) {
                "$sha1.torrent"
            } else {
                builtName
            }
            val savePath = prefs.getString("copy_torrent_location", defaultSavePath)!!
            val torrentFilePath = File(savePath, fileName).absolutePath
            // The copy's storage comes from the scoped-storage factory for that target folder.
            val si = scopedStorageFactory.get(savePath)
            libtorrent.saveTorrentFile(si, sha1, torrentFilePath)
        }
    }


    fun pauseSessionForFlags(newFlags: Int) {
        // The new reasons are ORed in; the paused status coroutine runs only when pauseSession
        // returns true, so an already paused session posts nothing new.
        pauseFlags = pauseFlags or newFlags
        if (pauseFlags != 0 && libtorrent.pauseSession()) {
            launchCoroutine(ServiceStatusNotifier(this, null, 3))
        }
    }

    /** Runs a suspend block (a ServiceStatusNotifier, a ServiceActionRunnable ...) on the lifecycle scope. */
    fun launchCoroutine(block: Any) {
        val scope = lifecycleScope
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }


    fun removeBigTorrent(deleteFiles: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("delete_data", deleteFiles)
        }

        // The delete choice is logged before the removal job is queued; with no executor nothing
        // is removed.
        getAnalytics().logEvent("remove_big_torrent", bundle)

        executor?.submit(
            WakeLockRunnable(
                this,
                deleteFiles,
            )
        )
    }

    fun scheduleSessionTasks() {
        executor?.submit(TorrentDownloaderTask(this, 5))

        // Engine task 2 runs 50 ms after job 5 is queued.
        ExecutorUtils.schedule(
            executor,
            LibtorrentTask(libtorrent, 2),
            50L,
            TimeUnit.MILLISECONDS,
        )
    }

    fun resumeSession() {
        // The resumed status coroutine runs only when the engine reports that it resumed now.
        if (libtorrent.resumeSession()) {
            launchCoroutine(ServiceStatusNotifier(this, null, 4))
        }
    }


    suspend fun saveTorrentFile(url: String, file: File?, isResume: Boolean) {
        // NonCancellable lets the cleanup finish even from a cancelled coroutine, as in the
        // cancellation branches of addMagnetUri and addTorrent.
        withContext(
            NonCancellable,
            TorrentCleanupCoroutine(4, null, this, url, file, isResume)
        )
    }


    fun saveSessionStats() {
        // Without a session status nothing is saved and the baselines stay where they are.
        val sessionStatus = libtorrent.getSessionStatus() ?: return
        val prefs = getSharedPreferences("session_stats_prefs", MODE_PRIVATE)

        var allTimeDown = prefs.getLong("downloaded_payload_all_time", 0)
        var allTimeUp = prefs.getLong("uploaded_payload_all_time", 0)

        val editor = prefs.edit()

        // Only growth since the last save is added: all-time 1000, base 200 and a session value of
        // 500 give 1300 and a new base of 500; the clamp keeps the total at 0 or above when the
        // session value is below the base.
        allTimeDown += sessionStatus.downloadedPayloadThisSession - downloadedPayloadBase
        allTimeDown = maxOf(0L, allTimeDown)
        editor.putLong("downloaded_payload_all_time", allTimeDown)

        allTimeUp += sessionStatus.uploadedPayloadThisSession - uploadedPayloadBase
        allTimeUp = maxOf(0L, allTimeUp)
        editor.putLong("uploaded_payload_all_time", allTimeUp)

        // Reset base values for next save
        downloadedPayloadBase = sessionStatus.downloadedPayloadThisSession
        uploadedPayloadBase = sessionStatus.uploadedPayloadThisSession

        editor.apply()
    }

    fun updateBatteryLimits() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isLimitEnabled = preferences.getBoolean("enable_battery_limit", false)
        val onlyCharging = preferences.getBoolean("only_when_charging", false)

        batteryLevelLimit = preferences.getInt("battery_level_limit", 25)

        // With a null receiver this returns the sticky battery intent without registering
        // anything.
        val batteryStatus = registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        if (batteryStatus != null) {
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // A charging or full status, or any plug type, counts as charging.
            val isCharging =
                status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL ||
                    chargePlug == BatteryManager.BATTERY_PLUGGED_AC ||
                    chargePlug == BatteryManager.BATTERY_PLUGGED_USB ||
                    chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS

            // The bit is set first so it sticks even when the session is already paused; the
            // pause, the service stop and the status happen only on the transition.
            if (onlyCharging && !isCharging) {
                pauseFlags = pauseFlags or FLAG_CHARGING
                if (!isSessionPaused()) {
                    pauseSessionForFlags(FLAG_CHARGING)
                    stopAllServices()
                    applyPauseConstraints()
                }
            } else {
                // Resuming also needs every other reason clear.
                pauseFlags = pauseFlags and FLAG_CHARGING.inv()
                if (pauseFlags == 0 && isSessionPaused()) {
                    restoreSessionSettings()
                    resumeSession()
                }
            }
        }


        // Enabled: one check now plus job 14, then a check every 15 s; a running monitor is not
        // duplicated, and nothing is scheduled on a shut-down executor.
        if (isLimitEnabled) {
            val handler = ServiceFunction(this, 2)
            val ex = executor
            if (ex != null && !ex.executor.isShutdown) {
                // Initial check
                ex.submit(FunctionRunnable(handler, 0))
                ex.submit(TorrentDownloaderTask(this, 14))

                val task = batteryMonitorTask
                if (task == null || task.isDone) {
                    batteryMonitorTask = ex.scheduleWithFixedDelay(
                        FunctionRunnable(handler, 1),
                        15L, 15L, TimeUnit.SECONDS
                    )
                }
            }
        } else {
            // Disabled: the monitor stops, the battery reason is dropped, and the session resumes
            // if nothing else holds it.
            val task = batteryMonitorTask
            if (task != null) {
                task.cancel(false)
                batteryMonitorTask = null
            }
            pauseFlags = pauseFlags and FLAG_BATTERY_LOW.inv()
            if (pauseFlags == 0 && isSessionPaused()) {
                restoreSessionSettings()
                resumeSession()
            }
        }
    }

    fun setBigTorrent(sha1: String): Boolean {
        val oldSha1 = libtorrent.getBigSha1()
        val result = libtorrent.setBigTorrent(sha1)
        // Listeners are told only when the selection changes, not when the same torrent is chosen
        // again.
        if (oldSha1 != sha1) {
            weakListener.publish(
                BigTorrentCallback(sha1, 14)
            )
        }
        return result
    }

    /**
     * The argument sets the period between runs; the first run starts at once, since the initial
     * delay passed is 0.
     */
    fun scheduleFeedRefresh(initialDelayMinutes: Int) {
        val task = feedRefreshTask
        if (task != null) {
            task.cancel(false)
            feedRefreshTask = null
        }

        var future: ScheduledFuture<*>? = null
        val ex = executor
        if (ex != null && !ex.isShutdown) {
            // A rejected schedule leaves feedRefreshTask null.
            try {
                future = ex.scheduleWithFixedDelay(
                    feedRefreshRunnable, 0, initialDelayMinutes.toLong(), TimeUnit.MINUTES
                )
            } catch (re: RejectedExecutionException) {
                // ignore
            }
        }
        feedRefreshTask = future
    }

    fun reloadIpFilter(defaultState: String) {
        val t = ipFilterThread
        // A running load is aborted and joined before a new loader starts, so two loads never
        // overlap.
        if (t != null && t.isAlive) {
            libtorrent.abortIPFiltering()
            try {
                t.join()
                ipFilterThread = null
            } catch (e: InterruptedException) {
                // nothing to do
            }
        }
        // The new loader receives the engine's current filter generation.
        val generation = libtorrent.getIPFilterGeneration()
        ipFilterThread = Thread(IpFilterLoader(defaultState, this, generation))
        ipFilterThread!!.start()
    }

    fun setListenPort(networkInterface: String, port: Int) {
        libtorrent.setPortNumber(networkInterface, port)
        // Engine task 0 follows 10 s after the port change.
        ExecutorUtils.schedule(
            executor,
            LibtorrentTask(libtorrent, 0),
            10L,
            TimeUnit.SECONDS,
        )
    }

    fun applySessionSettings(prefs: SharedPreferences) {
        // Clearing the flag here lets stopAllServices stop the services again later.
        sessionSuspended = false
        val isDhtEnabled = prefs.getBoolean("enable_dht", true)
        val isLdtEnabled = prefs.getBoolean("enable_lsd", true)
        val isNatMapEnabled = prefs.getBoolean("enable_natpmp", true)
        val isUPnPEnabled = prefs.getBoolean("enable_upnp", true)
        val isuTPEnabled = prefs.getBoolean("enable_utp", false)

        // Defaults: DHT, LSD, NAT-PMP and UPnP on and uTP off; the arguments pass UPnP before
        // NAT-PMP.
        libtorrent.setSessionOptions(
            isDhtEnabled, isLdtEnabled, isUPnPEnabled,
            isNatMapEnabled, isuTPEnabled
        )
    }

    fun applyPauseConstraints() {
        val totalActive = libtorrent.getTorrentCount() +
            libtorrent.getActiveMetadataDownloadTorrentsCount()
        // With no torrents and no metadata fetches, no pause reason is shown.
        if (totalActive == 0L) return

        // Only one reason is shown, checked in the order Wi-Fi unavailable, charging, battery,
        // metered, VPN.
        if ((pauseFlags and FLAG_WIFI_UNAVAILABLE) != 0) {
            launchCoroutine(ServiceStatusNotifier(this, null, 5))
        } else if ((pauseFlags and FLAG_CHARGING) != 0) {
            launchCoroutine(ServiceStatusNotifier(this, null, 6))
        } else if ((pauseFlags and FLAG_BATTERY_LOW) != 0) {
            val batteryIntent = registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            if (batteryIntent != null) {
                val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Example: level 40 of scale 200 gives 20 %, below the default limit 25, so the
                // low-battery status shows when paused; missing extras give -1/-1, which is 100 %
                // and shows nothing.
                val batteryPercent = 100f * level.toFloat() / scale.toFloat()

                if (batteryPercent < batteryLevelLimit && isSessionPaused()) {
                    launchCoroutine(ServiceStatusNotifier(this, null, 7))
                }
            }
        } else if ((pauseFlags and FLAG_WIFI_METERED) != 0) {
            launchCoroutine(ServiceStatusNotifier(this, null, 8))
        } else if ((pauseFlags and FLAG_VPN_DISCONNECTED) != 0) {
            launchCoroutine(ServiceStatusNotifier(this, null, 9))
        }
    }

    fun stopServiceWhenIdle() {
        val ex = executor ?: return

        // The shutting-down state is set before job 2 is queued, so checks that test shuttingDown
        // do not queue a second shutdown.
        setShuttingDown(true)
        ex.submit(TorrentDownloaderTask(this, 2))
    }

    fun checkShutdownComplete() {
        // All must hold: no downloads, no moves, no removals, shutdown-when-complete on and no
        // client bound; seeding torrents do not count.
        if (downloadingHashes.isEmpty() &&
            movingStorageCount.get() <= 0 &&
            libtorrent.getRemovingTorrentsCount() <= 0L &&
            shutdownWhenComplete && !isBound
        ) {
            getAnalytics().logEvent("shutting_down_downloads_complete", null)
            shutdownStarted = true

            if (!isBound && !shuttingDown && !isIdle) {
                stopServiceWhenIdle()
            }
        }
    }

    fun restoreSessionSettings() {
        // Settings come back only when services were stopped and no pause reason remains.
        if (sessionSuspended) {
            if (pauseFlags == 0) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                applySessionSettings(preferences)
                sessionSuspended = false
            }
        }
    }

    fun stopAllServices() {
        // The flag keeps repeated calls from stopping the services more than once.
        if (!sessionSuspended) {
            libtorrent.stopAllServices()
            sessionSuspended = true
        }
    }


    fun refreshFeed(position: Int) {
        val manager = broadcastManager
        if (manager != null) {
            val feed = manager.getFeed(position)

            // A position the manager does not know does nothing; a known feed is updated as a
            // named task on the manager.
            feed?.let { f ->
                manager.launchTask(
                    "update feed " + f.id,
                    FeedUpdateTask(
                        manager,
                        f,
                        null, 1
                    )
                )
            }
        }
    }

    fun updateNotificationAndLocks() {
        // This count leaves out moves and removals, so the Wi-Fi lock and engine services follow
        // only torrents that use the network, while the wake lock below follows the full active
        // count.
        val activeTorrents: Long =
            (downloadingHashes.size + seedingHashes.size).toLong() +
                libtorrent.getActiveMetadataDownloadTorrentsCount()
        if (activeTorrents == 0L) {
            stopAllServices()
            if (wifiLock.isHeld) {
                wifiLock.release()
            }
        } else {
            restoreSessionSettings()
            if (!wifiLock.isHeld) {
                wifiLock.acquire()
            }
        }

        val hasActiveTorrents = hasActiveTorrents()
        if (hasActiveTorrents) {
            val lock = wakeLock
            if (lock != null && !lock.isHeld) {
                lock.acquire()
            }
        }

        // Idle: a foreground service that is unbound and not in the shutdown notification starts
        // its shutdown; otherwise it leaves the foreground, clears the notification state and
        // drops the wake lock.
        if (!hasActiveTorrents && !waitingForResume && !shuttingDown) {
            if (foregroundActive) {
                if (notificationState != 3.toByte() && !isBound && !shuttingDown) {
                    stopServiceWhenIdle()
                    return
                }
                stopForeground(STOP_FOREGROUND_REMOVE)
                foregroundActive = false
                notificationId = -1
                notificationState = 0
                val lock = wakeLock
                if (lock != null && lock.isHeld) {
                    lock.release()
                }
            }
            return
        }

        // The notification is refreshed while active, to enter the foreground, or while shutting
        // down; otherwise this call ends without touching it.
        if (isActive || !foregroundActive || shuttingDown) {
            buildNotification(activeTorrents, hasActiveTorrents)
        }
    }

    private fun buildNotification(
        activeTorrents: Long,
        hasActiveTorrents: Boolean
    ) {
        val oldNotificationState = notificationState
        var text: String? = null
        // Title order: shutting down, then all active work being removals, then the first pause
        // reason, else the current download and upload rates.
        if (shuttingDown) {
            text = getString(R.string.shutting_down)
        } else if (hasActiveTorrents() && getActiveTorrentCount() == libtorrent.getRemovingTorrentsCount()) {
            text = getString(R.string.removing_torrent)
        } else if (pauseFlags != 0) {
            // This order puts metered Wi-Fi before battery and charging, unlike
            // applyPauseConstraints.
            text = when {
                (pauseFlags and FLAG_WIFI_UNAVAILABLE) != 0 -> getString(R.string.wifi_unavailable)
                (pauseFlags and FLAG_WIFI_METERED) != 0 -> getString(R.string.wifi_is_metered)
                (pauseFlags and FLAG_BATTERY_LOW) != 0 -> getString(R.string.battery_low_paused)
                (pauseFlags and FLAG_CHARGING) != 0 -> getString(R.string.not_charging)
                (pauseFlags and FLAG_VPN_DISCONNECTED) != 0 -> getString(R.string.not_on_vpn)
                else -> null
            }
        }
        if (text == null) {
            text = TorrentInfo.formatRate(
                applicationContext,
                libtorrent.getSessionDownloadRate(),
                true
            ) + " " + TorrentInfo.formatRate(
                applicationContext,
                libtorrent.getSessionUploadRate(),
                false
            )
        }
        // The builder is rebuilt only when its action must change: resume showing with torrents
        // active again, pause showing while waiting with none active, no state yet, shutdown
        // beginning, or no builder; otherwise the existing builder is updated and keeps its
        // actions.
        if ((notificationState == 2.toByte()
                && activeTorrents > 0) ||
            (notificationState == 1.toByte()
                && waitingForResume
                && activeTorrents == 0L) ||
            notificationState == 0.toByte() ||
            (notificationState != 3.toByte()
                && shuttingDown) ||
            notificationBuilder == null
        ) {
            val intent = Intent().setClassName(this, "com.welvano.flud.MainActivity").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            var pIntent: PendingIntent? = null
            val icon: Int
            val stringId: Int

            // Waiting with nothing active offers Resume all (state 2); otherwise Pause all (state
            // 1), or state 3 while shutting down.
            if (waitingForResume && activeTorrents == 0L) {
                val resumeIntent = Intent(this, ServiceReceiver::class.java).apply {
                    action = "com.welvano.flud.RESUME_ALL_TORRENTS"
                }
                pIntent = PendingIntent.getBroadcast(
                    this, 55555, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notificationState = 2
                icon = R.drawable.ic_resume_notification
                stringId = R.string.resume_all
            } else if (!shuttingDown) {
                val pauseIntent = Intent(this, ServiceReceiver::class.java).apply {
                    action = "com.welvano.flud.PAUSE_ALL_TORRENTS"
                }
                pIntent = PendingIntent.getBroadcast(
                    this, 55555, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                notificationState = 1
                icon = R.drawable.ic_pause_notification
                stringId = R.string.pause_all
            } else {
                notificationState = 3
                icon = R.drawable.ic_pause_notification
                stringId = R.string.pause_all
            }

            val intent2 = Intent(this, ServiceReceiver::class.java).apply {
                action = "com.welvano.flud.SHUTDOWN"
            }
            // All three broadcasts share request code 55555 but carry different actions, so the
            // system keeps them as separate PendingIntents.
            val stopServicePendingIntent = PendingIntent.getBroadcast(
                this, 55555, intent2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            NotificationChannels.createServiceChannel(this)
            val channelId = if (shuttingDown) {
                NotificationChannels.createShuttingDownChannel(this)
                "nc_shutting_down"
            } else {
                "nc_torrent_downloader_service"
            }
            val newBuilder = NotificationCompat.Builder(this, channelId)
            newBuilder.setSmallIcon(R.drawable.ic_notification)
            newBuilder.setContentIntent(pendingIntent)
            newBuilder.setSound(null)
            notificationBuilder = newBuilder

            // Alerting once keeps the frequent rate updates silent; the shutting-down notice is
            // exempt.
            if (notificationState != 3.toByte()) {
                notificationBuilder!!.setOnlyAlertOnce(true)
            }

            // The shutting-down notification has no buttons.
            if (!shuttingDown) {
                notificationBuilder!!.addAction(
                    NotificationCompat.Action(
                        icon, resources.getString(stringId), pIntent
                    )
                )
                notificationBuilder!!.addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_shutdown_notification,
                        resources.getString(R.string.shutdown),
                        stopServicePendingIntent
                    )
                )
            }
        }

        var summary = ""
        if (downloadingHashes.isNotEmpty()) {
            summary += "${resources.getString(R.string.downloading)} : ${downloadingHashes.size} "
        }
        if (seedingHashes.isNotEmpty()) {
            summary += "${resources.getString(R.string.seeding)} : ${seedingHashes.size} "
        }

        // Add count of torrents moving storage
        val movingCount = movingStorageCount.get()
        if (movingCount > 0) {
            summary += "${resources.getString(R.string.moving_storage)} : $movingCount "
        }

        val removingCount = libtorrent.getRemovingTorrentsCount()
        if (removingCount > 0) {
            summary += "${resources.getString(R.string.removing_torrent)} : $removingCount "
        }

        val metadataCount = libtorrent.getActiveMetadataDownloadTorrentsCount()
        if (metadataCount > 0) {
            summary += "${resources.getString(R.string.downloading_metadata)} : $metadataCount "
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val builder = notificationBuilder!!
        builder.setContentTitle(text)
        builder.setContentText(summary)

        val bigText = StringBuilder()
        var numTorrents = 0
        var shortestEta = -1.0

        if (activeTorrents > 0) {
            val format = NumberFormat.getPercentInstance()
            format.setMaximumFractionDigits(1)
            val style = NotificationCompat.BigTextStyle()

            for (s in downloadingHashes) {
                // The check comes before each entry, so at most six torrents are listed (counts 0
                // to 5).
                if (numTorrents > 5) {
                    break
                }
                val sts = libtorrent.getSmallTorrentStatusSha1(s)
                if (sts != null) {
                    bigText.append(
                        "${format.format(sts.progress)} - " +
                            "${TorrentInfo.formatDuration(this, sts.eta)} - " +
                            sts.name
                    )
                    bigText.append('\n')

                    // A negative (unknown) ETA replaces the running value; otherwise the smaller
                    // non-negative ETA wins. Example: 120 then 60 gives 60, and a later -1 gives
                    // -1.
                    shortestEta = when {
                        sts.eta < 0 -> sts.eta
                        shortestEta < 0 -> sts.eta
                        else -> Math.min(shortestEta, sts.eta)
                    }

                    numTorrents++
                }
            }

            val seedingString = getString(R.string.seeding)
            for (s in seedingHashes) {
                if (numTorrents > 5) {
                    break
                }
                val sts = libtorrent.getSmallTorrentStatusSha1(s)
                if (sts != null) {
                    val name = sts.name
                    bigText.append("$seedingString - $name")
                    bigText.append('\n')
                    numTorrents++
                }
            }

            // An ellipsis marks that more torrents are active than were listed.
            if (activeTorrents != numTorrents.toLong() && numTorrents > 5) {
                bigText.append("\u2026")
            }
            style.setSummaryText(summary)
            style.bigText(bigText)
            builder.setStyle(style)
        }
        // With none listed the big-text style is dropped; with nothing active outside a shutdown
        // the text says no torrents are running.
        if (numTorrents == 0) {

            if (!hasActiveTorrents && !shuttingDown) {
                summary = resources.getString(R.string.no_torrents_running)
            }
            builder.setContentText(summary)
            builder.setStyle(null)
        }

        val extras = builder.extras
        extras.putBoolean("android.requestPromotedOngoing", false)

        // The accent color and short critical text (the shortest ETA, or the download rate when
        // none is known) apply only while the pause action shows and no pause reason is set; with
        // downloads it also requests promotion as an ongoing notification.
        if (notificationState == 1.toByte() && pauseFlags == 0) {
            builder.setColor(getColor(R.color.flud_icon_color))
            if (downloadingHashes.isNotEmpty()) {
                val speedText = if (shortestEta >= 0) {
                    TorrentInfo.formatDuration(this, shortestEta)
                } else {
                    TorrentInfo.formatRate(
                        applicationContext,
                        libtorrent.getSessionDownloadRate(), true
                    )
                }
                builder.extras.putString("android.shortCriticalText", speedText)
                if (Build.VERSION.SDK_INT <= 35) {
                    val criticalExtras = builder.extras
                    criticalExtras.putString("android.shortCriticalText", speedText)
                }
                val extras2 = builder.extras
                extras2.putBoolean("android.requestPromotedOngoing", true)
            }
        } else {
            builder.setColor(Color.GRAY)
        }

        builder.setShowWhen(false)

        builder.setOngoing(true)

        val notification = builder.build()
        // Entering the shutdown state starts the foreground under id 3 even when already
        // foreground under 1; otherwise the first call starts it under id 1 and later calls just
        // re-post under notificationId.
        if (oldNotificationState != 3.toByte() && notificationState == 3.toByte()) {
            try {
                if (Build.VERSION.SDK_INT >= 34) {
                    ServiceCompat.startForeground(this, 3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else if (Build.VERSION.SDK_INT >= 29) {
                    ServiceCompat.startForeground(this, 3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(3, notification)
                }
                foregroundActive = true
                notificationId = 3
            } catch (e: Exception) {
                // From Android 12 the system may refuse a foreground start from the background;
                // that is logged and the state stays unchanged, while any other exception
                // propagates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                    Log.e("TorrentDownloaderService", "Failed to start foreground for shutting down")
                } else {
                    throw e
                }
            }
        } else if (!foregroundActive) {
            try {
                if (Build.VERSION.SDK_INT >= 34) {
                    ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else if (Build.VERSION.SDK_INT >= 29) {
                    ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(1, notification)
                }
                foregroundActive = true
                notificationId = 1
            } catch (e: Exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                    Log.e("TorrentDownloaderService", "Cannot start foreground.")
                } else {
                    throw e
                }
            }
        } else {
            notificationManager.notify(notificationId, notification)
        }
    }

    fun scheduleSaveState() {
        ExecutorUtils.submit(
            executor,
            TorrentDownloaderTask(this, 3)
        )
    }

    fun scheduleSessionResume() {
        ExecutorUtils.schedule(
            executor,
            TorrentDownloaderTask(this, 1),
            0L,
            TimeUnit.MILLISECONDS,
        )
    }

    fun addMagnetForMetadata(
        storage: StorageInterface,
        magnetUri: String,
        saveFilePrefix: String?,
        addTorrentParamsFlags: String,
        trackers: Array<String>,
        maxFileSize: Long,
    ): Boolean {
        val sha1 = libtorrent.getSha1FromMagnetUri(magnetUri)
        if (sha1 != null) {
            // A metadata-only add: on success the state is saved, a pause reason is shown if any,
            // and ReannounceTask kind 4 runs after 1500 ms; a magnet without a hash or a refused
            // add returns false.
            if (libtorrent.addMagnetUriForMetadataDownload(
                    storage, magnetUri, saveFilePrefix, addTorrentParamsFlags, trackers, maxFileSize
                )
            ) {
                scheduleSaveState()
                applyPauseConstraints()

                ExecutorUtils.schedule(
                    executor!!,
                    ReannounceTask(this, sha1, 4),
                    1500L,
                    TimeUnit.MILLISECONDS,
                )

                return true
            }
        }
        return false
    }

    fun addTorrentSafely(sha256: String, call: () -> Any?): Boolean {
        try {
            // The call must return a Boolean; any exception goes to the catch below.
            return call.invoke() as Boolean
        } catch (e: Exception) {
            val crashlytics = FludCrashlytics()
            crashlytics.recordException(e)
            Log.e("TorrentDownloaderService", "Exception while adding a torrent to the session", e)

            // After an exception the engine is asked whether the torrent landed anyway: present
            // and not a metadata-only torrent counts as success.
            try {
                if (libtorrent.getSmallTorrentStatusSha1(sha256) != null) {
                    return !libtorrent.doesMetadataTorrentExist(sha256)
                }
            } catch (e2: Exception) {
                Log.e(
                    "TorrentDownloaderService",
                    "Couldn't check whether the torrent was added",
                    e2
                )
            }
            return false
        }
    }

    fun refreshTorrentStates() {
        launchCoroutine(ServiceStatusNotifier(this, null, 2))
    }

    override fun onTorrentRemoved(torrentHashes: TorrentHashes) {
        val listeners = lifecycleListeners
        val downloadingHashes = downloadingHashes
        val seedingHashes = seedingHashes

        val bestHash = torrentHashes.getBest()
        try {
            // The database delete blocks this callback's thread until done; a missing row is only
            // logged.
            runBlocking(block = DeleteTorrentCoroutine(this, bestHash, null, 3))
        } catch (e: SQLException) {
            Log.w(
                "TorrentDownloaderService",
                "Torrent not found in database to delete : " + e.message
            )
        } finally {
            // The finally runs even when the delete threw something else, so files, listeners and
            // hash sets are cleaned up before that exception propagates.
            cleanupFiles(torrentHashes)
            notifyListeners(listeners, torrentHashes)
            removeHashes(seedingHashes, downloadingHashes, torrentHashes)
            scheduleSaveState()
        }
    }

    private fun cleanupFiles(torrentHashes: TorrentHashes) {
        torrentHashes.getSha1()?.let { deleteArtifacts(it) }
        torrentHashes.getSha256()?.let {
            val sha256 = it
            // take(40) gives the sha1-length prefix of the sha256 string, and artifacts under that
            // name are deleted too.
            val sha1 = sha256.take(40)
            deleteArtifacts(sha1)
        }
    }

    private fun deleteArtifacts(name: String) {
        val fastresumeFile = File(externalFilesDir, "$name.fastresume")
        val torrentFile = File(externalFilesDir, "$name.torrent")

        if (fastresumeFile.exists() && !fastresumeFile.delete()) {
            Log.e(
                "TorrentDownloaderService",
                "onTorrentRemoved : The fast resume data file could not be deleted."
            )
        }

        // Its result is ignored, so a missing temporary file is not reported.
        File(externalFilesDir, "$name.fastresume.tmp").delete()

        if (torrentFile.exists() && !torrentFile.delete()) {
            Log.e("TorrentDownloaderService", "onTorrentRemoved : The torrent file could not be deleted.")
        }
    }

    private fun notifyListeners(
        listeners: EventBus<TorrentListener>,
        torrentHashes: TorrentHashes
    ) {
        for (weakRef in listeners.listeners) {
            // A collected listener gives null and is skipped.
            val listener = (weakRef as WeakReference<*>).get()
            if (listener != null) {
                notifyTorrentRemoved(torrentHashes, listener as TorrentListener)
            }
        }
    }

    private fun removeHashes(
        seedingHashes: MutableSet<String>,
        downloadingHashes: MutableSet<String>,
        torrentHashes: TorrentHashes
    ) {
        torrentHashes.getSha1()?.let { sha1 ->
            seedingHashes.remove(sha1)
            downloadingHashes.remove(sha1)
        }
        torrentHashes.getSha256()?.let { sha256 ->
            val sha1FromSha256 = sha256.take(40)
            seedingHashes.remove(sha1FromSha256)
            downloadingHashes.remove(sha1FromSha256)
        }
    }

    fun registerTorrentListener(listener: TorrentListener) {
        // A listener whose lifecycle is already destroyed is ignored.
        if (listener.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        // Once initialised, a new listener gets an immediate list-changed call: directly on the
        // main thread, otherwise blocking this thread while it runs in the lifecycle scope's
        // context.
        if (initialized) {
            val callback = { listener.onTorrentListChanged() }
            val looper = Looper.myLooper()
            if (looper != null && looper == Looper.getMainLooper()) {
                callback.invoke()
            } else {
                runBlocking(lifecycleScope.coroutineContext) {
                    callback.invoke()
                }
            }
        }

        val registered = lifecycleListeners.add(listener)

        // The observer is attached only when the bus accepted the listener, so one registration
        // gets one observer.
        if (registered) {
            listener.lifecycle.addObserver(ListenerLifecycleObserver(lifecycleListeners, listener))
        }
    }

    fun checkNetworkState(netState: NetworkState) {
        // With no connection the network reasons are dropped; if nothing else holds the pause, the
        // session resumes and active torrents are reannounced by the engine.
        if (!netState.isConnected) {
            // Clear network flags
            pauseFlags =
                pauseFlags and (FLAG_WIFI_UNAVAILABLE or FLAG_WIFI_METERED or FLAG_VPN_DISCONNECTED).inv()

            if (pauseFlags == 0 && isSessionPaused()) {
                restoreSessionSettings()
                resumeSession()
                libtorrent.forceReannounceActiveTorrents()
            }
            return
        }

        // Without wifiOnly, Wi-Fi state is ignored and both Wi-Fi bits are cleared.
        if (wifiOnly) {
            if (netState.isWifi) {
                pauseFlags = pauseFlags and FLAG_WIFI_UNAVAILABLE.inv()
                if (!netState.isMetered) pauseFlags = pauseFlags and FLAG_WIFI_METERED.inv()
                else pauseFlags = pauseFlags or FLAG_WIFI_METERED
            } else {
                pauseFlags = pauseFlags or FLAG_WIFI_UNAVAILABLE
            }
        } else {
            // Clear all WiFi flags
            pauseFlags = pauseFlags and (FLAG_WIFI_UNAVAILABLE or FLAG_WIFI_METERED).inv()
        }

        // Update VPN status
        pauseFlags = if (vpnOnly && !netState.isVpn) {
            // The VPN flag is set only while vpnOnly is on and the network is not a VPN.
            pauseFlags or FLAG_VPN_DISCONNECTED
        } else {
            pauseFlags and FLAG_VPN_DISCONNECTED.inv()
        }

        // Apply constraints
        if (pauseFlags != 0) {
            // The pause steps (stop services, show the reason) run only on the transition; an
            // already paused session just keeps the new flags.
            if (!isSessionPaused()) {
                pauseSessionForFlags(pauseFlags)
                stopAllServices()
                applyPauseConstraints()
            }
        } else if (isSessionPaused()) {
            restoreSessionSettings()
            resumeSession()
            libtorrent.forceReannounceActiveTorrents()
        }
        // Handle network interface binding
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        val currentNetworkInterface = preferences.getString("bind_network_interface", "")!!
        val sessionStatus = libtorrent.getSessionStatus()
        // The session's current port is kept; getListenPort's choice is used when there is no
        // status or the port is 0.
        val lastSelectedNetworkInterface =
            if ((sessionStatus?.portNumber ?: 0) == 0) {
                getListenPort(this)
            } else {
                sessionStatus!!.portNumber
            }

        // A bound interface absent from the current network leaves the port untouched; with no
        // interface set, the port applies to all.
        if (currentNetworkInterface.isNotEmpty()) {
            if (netState.interfaceNames.contains(currentNetworkInterface)) {
                setListenPort(currentNetworkInterface, lastSelectedNetworkInterface)
            }
        } else {
            setListenPort("", lastSelectedNetworkInterface)
        }
        // Engine task 9 follows 10 s later.
        ExecutorUtils.schedule(
            executor,
            LibtorrentTask(libtorrent, 9),
            10L,
            TimeUnit.SECONDS,
        )
    }

    // The engine, under each name the service's callers use.
    fun libtorrent(): Libtorrent = libtorrent
    fun getEngine(): Libtorrent = libtorrent
    fun getSession(): Libtorrent = libtorrent
    fun torrentSession(): Libtorrent = libtorrent
    fun getTorrentSession(): Libtorrent = libtorrent
    fun torrentEngine(): Libtorrent = libtorrent
    fun getTorrentManager(): Libtorrent = libtorrent
    fun getSelectedTorrent(): Libtorrent = libtorrent
    fun getStatus(): Libtorrent = libtorrent
    fun settings(): Libtorrent = libtorrent

    /** The storage for a save path from API 29 (scoped), and the one storage below it. */
    fun storageProvider(): ScopedStorageFactory = scopedStorageFactory
    fun defaultStorage(): StorageInterface = pre11Storage
    fun getStorage(): StorageInterface = pre11Storage
    fun getLegacyStorage(): StorageInterface = pre11Storage
    fun getStorageMap(): ScopedStorageFactory = scopedStorageFactory
    fun getSha1FromMagnetUri(magnetUri: String): String? = libtorrent.getSha1FromMagnetUri(magnetUri)
    fun getNameFromMagnetUri(magnetUri: String): String? = libtorrent.getNameFromMagnetUri(magnetUri)

    // Listener registration for the screens.
    fun addListener(listener: TorrentListener) = registerTorrentListener(listener)
    /**
     * Removal leaves the ListenerLifecycleObserver added at registration attached.
     */
    fun removeListener(listener: TorrentListener) = lifecycleListeners.remove(listener)
    fun addListener(listener: TorrentEventListener) {
        pendingCallbacks.add(listener)
    }
    fun removeListener(listener: TorrentEventListener) = pendingCallbacks.remove(listener)
    fun registerClient(listener: DownloadListener) {
        listenerRegistry.add(listener)
    }
    fun registerListener(listener: DownloadListener) {
        listenerRegistry.add(listener)
    }
    val clientRegistry: EventBus<DownloadListener>
        get() = listenerRegistry
    fun setStorageMoveListener(listener: StorageMoveListener?) {
        storageMoveListener = listener
    }

    // The hash sets and jobs under the names the service's jobs (TorrentDownloaderTask) use.
    @JvmField
    val pausedHashes: MutableSet<String> = seedingHashes
    /**
     * These names share the same set objects as seedingHashes and downloadingHashes, so a change
     * through one name shows through the other.
     */
    @JvmField
    val activeHashes: MutableSet<String> = downloadingHashes
    /**
     * The same counter object as movingStorageCount, also reached through moveCount.
     */
    @JvmField
    val retryCount: AtomicInteger = movingStorageCount
    @JvmField
    val pendingIds: MutableSet<String> = downloadingHashes
    fun flushPending() = refreshState()
    fun refreshState() = updateNotificationAndLocks()
    fun onTorrentAdded() = refreshState()
    fun updateNotification() = updateNotificationAndLocks()
    fun loadIpFilter(path: String) = reloadIpFilter(path)
    fun setInProgress(inProgress: Boolean) = setShuttingDown(inProgress)
    fun enqueue(block: Any) = launchCoroutine(block)
    fun postFlag(flags: Int) = pauseSessionForFlags(flags)
    fun flushPendingWrites() = saveSessionStats()
    fun refreshTorrentQueue() = refreshTorrentStates()
    fun startWork() = applyPauseConstraints()
    fun loadPreferences(preferences: SharedPreferences) = applySessionSettings(preferences)
    fun startRefreshLoop() = scheduleSessionResume()
    fun registerBatteryWatch() = updateBatteryLimits()
    fun applyNetworkState(state: NetworkState) = checkNetworkState(state)
    fun forgetTorrent(hashes: TorrentHashes) = onTorrentRemoved(hashes)

    /** The session resumes when the shutdown's pause reason was the last one. */
    fun stopWork() {
        // Settings come back only when no pause reason remains, and the session resumes only then
        // too.
        restoreSessionSettings()
        if (pauseFlags == 0) resumeSession()
    }

    /** Leaves the foreground (the shutdown's last notification goes with it). */
    fun stopForegroundWork() {
        // Resetting notificationState to 0 makes the next buildNotification rebuild the builder
        // and enter the foreground again under id 1.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        foregroundActive = false
        notificationId = -1
        notificationState = 0
    }

    // The selected ("big") torrent, for the details and file screens.
    fun selectTorrent(sha1: String): Boolean = setBigTorrent(sha1)
    fun getSelectedSha1(): String? = libtorrent.getBigSha1()
    fun selectedTorrentHash(): String? = libtorrent.getBigSha1()
    fun getBigTorrentState(): Byte = libtorrent.getBigTorrentState()
    fun getBigTorrentName(): String? = libtorrent.getBigTorrentName()
    fun getBigTorrentOriginalName(): String? = libtorrent.getBigTorrentOriginalName()
    fun getBigTorrentDetails() = libtorrent.getBigTorrentDetails()
    fun getBigTorrentFileProgress(progress: FloatArray?): FloatArray = libtorrent.getBigTorrentFileProgress(progress)
    fun getBigTorrentFullPathAtIndex(index: Int): String? = libtorrent.getBigTorrentFullPathAtIndex(index)
    fun getTorrentInfo(sha1: String, fromBytes: Boolean): TorrentInfo? = libtorrent.getTorrentInfoSha1(sha1)
    fun setBigTorrentFirstAndLastPiecesFirst(enabled: Boolean) = libtorrent.setBigTorrentFirstAndLastPiecesFirst(enabled)
    fun setBigTorrentDownloadSequentially(enabled: Boolean) = libtorrent.setBigTorrentDownloadSequentially(enabled)
    fun setBigTorrentNameNative(newName: String) = libtorrent.setBigTorrentName(newName)

    /** Starts moving the selected torrent's data; it counts as active until the engine reports the move. */
    fun moveBigTorrentStorageNative(newPath: String): Boolean {
        // From API 29 the new path gets its own scoped storage; below, the one pre-11 storage
        // serves every path.
        val storage = if (Build.VERSION.SDK_INT >= 29) scopedStorageFactory.get(newPath) else pre11Storage
        return libtorrent.moveBigTorrentStorage(storage, newPath)
    }

    var moveCount: Int
        get() = movingStorageCount.get()
        set(value) = movingStorageCount.set(value)

    fun refreshAfterMove() = scheduleSaveState()

    fun persistTorrentName(sha1: String, newName: String) {
        // The name is written on the IO dispatcher so the caller's thread is not blocked.
        lifecycleScope.launch(Dispatchers.IO) { TorrentNameUpdater(this@TorrentDownloaderService, sha1, newName, 2).update() }
    }

    // Session settings the settings screens change while the service runs.
    fun setDHT(enabled: Boolean) = libtorrent.setDHT(enabled)
    fun setLSD(enabled: Boolean) = libtorrent.setLSD(enabled)
    fun setUPNP(enabled: Boolean) = libtorrent.setUPNP(enabled)
    fun setNATPMP(enabled: Boolean) = libtorrent.setNATPMP(enabled)
    fun setUTP(enabled: Boolean) = libtorrent.setUTP(enabled)
    fun setMaxConnections(maxConnections: Int) = libtorrent.setMaxConnections(maxConnections)
    fun setMaxUploadRate(maxUploadRate: Int) = libtorrent.setMaxUploadRate(maxUploadRate)
    fun setPortNumber(networkInterface: String, port: Int) = setListenPort(networkInterface, port)
    fun setEncryption(incoming: Byte, outgoing: Byte, level: Byte) = libtorrent.setEncryption(incoming, outgoing, level)
    fun setContactAllTrackers(enabled: Boolean) = libtorrent.setContactAllTrackers(enabled)
    fun setProxy(type: Int, host: String, port: Int, peers: Boolean, auth: Boolean, username: String, password: String) =
        libtorrent.setProxy(type, host, port, peers, auth, username, password)

    // The engine's callbacks (the service is a listener of libtorrent.eventBus).

    override fun onTorrentResumed(sha1: String, isFinished: Boolean) {
        // A finished torrent counts as seeding and an unfinished one as downloading; the state is
        // saved either way.
        if (isFinished) seedingHashes.add(sha1) else downloadingHashes.add(sha1)
        scheduleSaveState()
    }

    override fun onTorrentPaused(sha1: String, isFinished: Boolean) {
        // Removed from both sets whichever it was in; a pause can be the last thing a pending
        // shutdown-when-complete was waiting for.
        downloadingHashes.remove(sha1)
        seedingHashes.remove(sha1)
        scheduleSaveState()
        checkShutdownComplete()
    }

    /** A paused torrent that finishes (a recheck found its data) is not seeding. */
    override fun onTorrentFinished(sha1: String, name: String?, savePath: String, isPaused: Boolean) {
        downloadingHashes.remove(sha1)
        // Removed from downloading either way; a finish may complete a pending shutdown, and the
        // finished notice is posted last.
        if (!isPaused) seedingHashes.add(sha1)
        scheduleSaveState()
        checkShutdownComplete()
        showFinishedNotification(sha1, name)
    }

    /**
     * Tells of a finished download while show_notif_on_finish is on, on the channel AndroidCompat makes (its sound
     * follows play_notif_sound); a tap opens the list.
     */
    private fun showFinishedNotification(sha1: String, name: String?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (!prefs.getBoolean("show_notif_on_finish", true)) return
        AndroidCompat.createTorrentCompletedChannel(this)
        val intent = Intent().setClassName(this, "com.welvano.flud.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 1 keeps this tap apart from the service notification's request code 0.
        val builder = NotificationCompat.Builder(this, "nc_torrent_completed")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(name ?: sha1)
            .setContentText(getString(R.string.state_finished))
            .setColor(getColor(R.color.finished_notification_background))
            .setContentIntent(PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
        if (Build.VERSION.SDK_INT < 26 && prefs.getBoolean("play_notif_sound", false)) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(sha1.hashCode(), builder.build())
    }

    /** Tells that the service was shut down at the scheduled time, on the channel AndroidCompat makes for it. */
    fun showScheduledShutdownNotification() {
        AndroidCompat.createShutdownChannel(this)
        val builder = NotificationCompat.Builder(this, "nc_scheduled_shutdown")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.scheduled_shutdown_done))
            .setAutoCancel(true)
        // Id 2 keeps this notice apart from the foreground ids 1 and 3, which go with the service.
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(2, builder.build())
    }

    override fun updateDatabaseEntry(sha1: String, state: Byte) {
        // The state change is written to the row on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { torrentDao.markRemoved(sha1, state) }
    }

    override fun onFileCompleted(path: String, size: Long, wasSelectedToDownload: Boolean, checkingFiles: Boolean) {
        // DownloadCompleteAction runs on the calling thread with this service.
        DownloadCompleteAction(path, size, wasSelectedToDownload, checkingFiles).invoke(this)
    }

    /**
     * A magnet link's metadata came: the first commit's ContinuationCallback kind 3 folds the torrent into its best
     * hash (hash sets and row), saves its .torrent file as the row's source and copies it when asked; it blocks, so it
     * runs off the main thread. Then the screens hear the hashes.
     */
    override fun onMetadataReceived(hashes: TorrentHashes, name: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            ContinuationCallback(hashes, name, 3).invoke(this@TorrentDownloaderService)
            withContext(Dispatchers.Main) {
                for (reference in listenerRegistry.listeners) {
                    reference.get()?.onHashesUpdated(hashes)
                }
            }
        }
    }

    /**
     * A torrent's storage moved: ContinuationCallback kind 2 (the moving count, the row's save path, the details
     * screen's listener, the media scan of the old and new files, the state saved), off the main thread.
     */
    override fun onStorageMoved(sha1: String, path: String) {
        lifecycleScope.launch(Dispatchers.IO) { ContinuationCallback(sha1, path, 2).invoke(this@TorrentDownloaderService) }
    }

    override fun onStorageMoveFailed(sha1: String) {
        // The guard keeps the counter from going below 0 when no move was counted.
        if (movingStorageCount.get() > 0) movingStorageCount.decrementAndGet()
        storageMoveListener?.onStorageMoveFailed(sha1)
        scheduleSaveState()
    }

    override fun onTorrentListChanged() {
        // Collected listeners give null and are skipped.
        for (reference in pendingCallbacks.listeners) {
            reference.get()?.onTorrentListChanged()
        }
    }
}
