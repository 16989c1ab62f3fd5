@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
// import androidx.compose.runtime.State  (parked with the kinds that use it)
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welvano.flud.ActivityTorrentStatus
// import com.welvano.flud.MainActivity  (parked with the kinds that use it)
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.models.PeerAddress
import com.welvano.flud.proto.ProtoUtils
// import com.welvano.flud.proto.SettingsMessage  (parked with the kinds that use it)
// import com.welvano.flud.proto.TorrentSettingsBuilder  (parked with the kinds that use it)
import com.welvano.flud.proto.TorrentSettingsMessage
import com.welvano.flud.proto.UserSettings
import com.welvano.flud.storage.StorageInterface
import com.welvano.libtorrent.PeerInfo
import com.welvano.libtorrent.TorrentDataFile
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TrackerInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
// import kotlin.coroutines.jvm.internal.SuspendLambda  (parked with the kinds that use it)
// import kotlin.throwOnFailure  (parked with the kinds that use it)

/**
 * One coroutine body type that selects its behaviour by kind. The payload is the captured value,
 * and the receiver is either a captured owner or the invocation argument (see invoke).
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
class TorrentSuspendLambda private constructor(
    private val kind: Byte,
    completion: Continuation<Any?>?,
    private val payload: Any?,
    private var receiver: Any?
) : suspend (Any?) -> Any? {

    // Parked until TorrentFileViewModel and StoreTransform are in the build (the add-torrent screen, the settings DataStore):
    /*
    constructor(path: String, viewModel: TorrentFileViewModel, completion: Continuation<Any?>?) :
        this(3, completion, path, viewModel)

    constructor(completion: Continuation<Any?>?, transform: StoreTransform) :
        this(14, completion, transform, null)
    */

    constructor(owner: Any?, value: Any?, completion: Continuation<Any?>?, kind: Byte) :
        this(kind, completion, value, owner)

    constructor(kind: Byte, completion: Continuation<Any?>?, value: Any?) :
        this(kind, completion, value, null)

    override suspend fun invoke(p1: Any?): Any? {
        // Some kinds carry their receiver over, the others take the invocation argument as receiver
        val receiver = when (kind.toInt()) {
            // Every kind in this list reads a receiver that was fixed at construction. A new kind
            // that uses a constructor-set receiver must be added here, and possibly to the list
            // below.
            0, 2, 3, 4, 8, 9, 10, 12, 16, 17, 18, 21, 22, 25, 26 -> this.receiver
            else -> p1
        }
        val result = invokeSuspend(receiver)
        return when (kind.toInt()) {
            // Only these kinds hand the body's value back to the caller; every other kind returns
            // Unit even when its body computes something.
            1, 13, 14, 15, 16, 17, 23, 27, 28 -> result
            else -> Unit
        }
    }

    private fun invokeSuspend(receiver: Any?): Any? {
        val result = Result.success<Any?>(Unit)
        when (kind.toInt()) {
            0 -> return run {
                result.throwOnFailure()
                val u = receiver as ActivityTorrentStatus
                val t1 = u.storageFactory
                ScopedStorageHelper.openPath(u, t1, payload as String)
                Unit
            }
            // Parked until CancellableTask and SharedSuspendLambda (library code) is in the build: the first-commit body, kept as text.
            /*
            1 -> return run block@{
                val u = receiver as CoroutineScope
                result.throwOnFailure()
                val dd = payload as CancellableTask
                val xz = u.launch(block = SharedSuspendLambda(0, null, dd) as suspend CoroutineScope.() -> Unit)
                try {
                    return@block Integer(dd.execute())
                } finally {
                    xz.cancel(null)
                }
            }
            */
            1 -> error("TorrentSuspendLambda kind 1 comes with CancellableTask and SharedSuspendLambda")
            // Parked until TorrentFileViewModel (the add-torrent screen) is in the build: the first-commit body, kept as text.
            /*
            2 -> return run {
                result.throwOnFailure()
                val u = receiver as TorrentFileViewModel
                // openInputStream can return null, and that case is reported as a missing file.
                // use closes the stream on every exit.
                u.context.contentResolver.openInputStream(payload as Uri).use { stream ->
                    if (stream == null) throw FileNotFoundException()
                    var buffer = ByteArrayOutputStream()
                    var buf = ByteArray(4096)
                    var total = 0
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (stream.read(buf).also { len = it } > 0) {
                        buffer.write(buf, 0, len)
                        total += len
                        // 52428800 is 50 × 1024 × 1024 (50 MiB). The check runs after each chunk,
                        // so up to 4096 bytes past the limit may be read before stopping.
                        if (total > 52428800L) {
                            do {
                                // Retry until compareAndSet succeeds. The value written does not
                                // depend on the value read, so this acts as a plain set.
                                val o1 = u.loadState.value
                            } while (!u.loadState.compareAndSet(o1, TorrentLoadError(TorrentLoadErrorType.FILE_TOO_BIG)))
                            // Leaves the whole use block, so torrentBytes keeps its old value and
                            // the stream is still closed.
                            return@use
                        }
                    }
                    do {
                        val o2 = u.torrentBytes.value
                    } while (!u.torrentBytes.compareAndSet(o2, buffer.toByteArray()))
                }
                Unit
            }
            */
            2 -> error("TorrentSuspendLambda kind 2 comes with TorrentFileViewModel")
            // Parked until TorrentFileViewModel (the add-torrent screen) is in the build: the first-commit body, kept as text.
            /*
            3 -> return run {
                val u = receiver as TorrentFileViewModel
                result.throwOnFailure()
                val file = File(payload as String)
                try {
                    // Checking the length first means an oversized file is never read into memory.
                    // File.length() gives 0 for a missing file, so readBytes then throws, and that
                    // is reported below.
                    if (file.length() > 52428800L) {
                        do {
                            val o3 = u.loadState.value
                        } while (!u.loadState.compareAndSet(o3, TorrentLoadError(TorrentLoadErrorType.FILE_TOO_BIG)))
                    } else {
                        do {
                            val o4 = u.torrentBytes.value
                        } while (!u.torrentBytes.compareAndSet(o4, file.readBytes()))
                    }
                } catch (e: Exception) {
                    // Only I/O and permission failures become a load error. Anything else,
                    // including cancellation, propagates.
                    when (e) {
                        is IOException, is SecurityException -> {
                            do {
                                val o5 = u.loadState.value
                            } while (!u.loadState.compareAndSet(o5, TorrentLoadError(TorrentLoadErrorType.ERROR_READING_TORRENT_FILE)))
                        }
                        else -> throw e
                    }
                }
                Unit
            }
            */
            3 -> error("TorrentSuspendLambda kind 3 comes with TorrentFileViewModel")
            4 -> return run {
                result.throwOnFailure()
                val u = receiver as TorrentDownloaderViewModel
                val service = payload as TorrentDownloaderService
                val bigTorrentState = service.torrentSession().getBigTorrentState()
                // Kinds 10 and 8 write these values into torrentState and fileProgress from
                // separate coroutines on the view model scope.
                u.viewModelScope.launch(block = TorrentSuspendLambda(u, bigTorrentState, null, 10) as suspend CoroutineScope.() -> Unit)
                val bigTorrentFileProgress = service.torrentSession().getBigTorrentFileProgress(null)
                u.viewModelScope.launch(block = TorrentSuspendLambda(u, bigTorrentFileProgress, null, 8) as suspend CoroutineScope.() -> Unit)
                val x = u.torrentName
                do {
                    val o6 = x.value
                } while (!x.compareAndSet(o6, service.torrentSession().getBigTorrentName()))
                val m = u.torrentStatus
                do {
                    val o7 = m.value
                } while (!m.compareAndSet(o7, service.torrentSession().getBigTorrentStatus()))
                val j = u.torrentDetails
                var bigTorrentDetails: TorrentDetails?
                do {
                    val o8 = j.value
                    // The details are read again on each retry, so the file count always matches
                    // the dataFiles value seen in that same attempt. With 5 entries of which 2 are
                    // pad files, numfiles becomes 3. If dataFiles is null, the session's count is
                    // kept.
                    bigTorrentDetails = service.torrentSession().getBigTorrentDetails()
                    if (bigTorrentDetails != null) {
                        val value1 = u.dataFiles.value as Array<TorrentDataFile>?
                        if (value1 != null) {
                            // Pad files are not counted
                            var actualFileCount = 0
                            for (f in value1) {
                                if (!f.padFile) actualFileCount++
                            }
                            bigTorrentDetails = bigTorrentDetails.copy(numfiles = actualFileCount)
                        }
                    } else {
                        bigTorrentDetails = null
                    }
                } while (!j.compareAndSet(o8, bigTorrentDetails))
                val o4 = u.peers
                var peerList: SnapshotStateList<PeerInfo>?
                do {
                    val o = o4.value
                    val bigPeerInfo = service.torrentSession().getBigPeerInfo()
                    // Each attempt builds a new list. When the session has no peers, null is
                    // stored rather than an empty list.
                    peerList = if (bigPeerInfo != null) {
                        val xo = SnapshotStateList<PeerInfo>()
                        xo.addAll(bigPeerInfo)
                        xo
                    } else {
                        null
                    }
                } while (!o4.compareAndSet(o, peerList))
                val q = u.trackers
                var trackerList: SnapshotStateList<TrackerInfo>?
                do {
                    val o = q.value
                    val bigTrackerInfo = service.torrentSession().getBigTrackerInfo()
                    trackerList = if (bigTrackerInfo != null) {
                        val xo2 = SnapshotStateList<TrackerInfo>()
                        xo2.addAll(bigTrackerInfo)
                        xo2
                    } else {
                        null
                    }
                } while (!q.compareAndSet(o, trackerList))
                val s = u.pieceProgress
                do {
                    val o5 = s.value
                } while (!s.compareAndSet(o5, service.torrentSession().getBigTorrentPieceProgressStatus()))
            }
            5 -> return run {
                val u = receiver as TorrentDownloaderService
                result.throwOnFailure()
                val addresss = payload as Array<PeerAddress>?
                u.torrentSession().addPeersToBigTorrent(addresss)
                Unit
            }
            // Parked until ServiceRunnable kind 12 (the add-torrent screen hands torrent bytes to the service) is in the build: the first-commit body, kept as text.
            /*
            6 -> return run {
                val u = receiver as TorrentDownloaderService
                result.throwOnFailure()
                val bs = payload as ByteArray?
                u.executor?.submit(ServiceRunnable(u, bs, 12))
                Unit
            }
            */
            6 -> error("TorrentSuspendLambda kind 6 comes with ServiceRunnable kind 12")
            7 -> return run {
                val service = receiver as TorrentDownloaderService
                result.throwOnFailure()
                val seedingLimits = payload as UserSettings.TorrentSettings.SeedingLimits?
                val limits = seedingLimits?.takeIf { ProtoUtils.hasActiveLimits(it) }
                // The hash is read before the limits are applied. The follow-up work is launched
                // only when a hash exists.
                val bigSha1 = service.getBigSha1()
                service.torrentSession().setBigTorrentSeedingLimits(limits)
                if (bigSha1 != null) {
                    service.lifecycleScope.launch(block = DualSuspendLambda(service, bigSha1, limits, null, 11) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            8 -> return run {
                result.throwOnFailure()
                val ss = (receiver as TorrentDownloaderViewModel).fileProgress
                val fs = payload as FloatArray?
                do {
                    val o6 = ss.value
                } while (!ss.compareAndSet(o6, fs))
            }
            9 -> return run {
                result.throwOnFailure()
                val ss = (receiver as TorrentDownloaderViewModel).dataFiles
                val files = payload as Array<TorrentDataFile>?
                do {
                    val o6 = ss.value
                } while (!ss.compareAndSet(o6, files))
            }
            10 -> return run {
                result.throwOnFailure()
                val ss = (receiver as TorrentDownloaderViewModel).torrentState
                val b1 = payload as Byte?
                do {
                    val o6 = ss.value
                } while (!ss.compareAndSet(o6, b1))
            }
            11 -> return run {
                val u = receiver as TorrentDownloaderService
                result.throwOnFailure()
                val ss = (payload as List<String>).toTypedArray()
                // Trackers are submitted only while the session reports a hash for the big
                // torrent.
                if (u.torrentSession().getBigSha1() != null) {
                    u.executor?.submit(ServiceRunnable(u, ss, 11))
                }
                Unit
            }
            12 -> return run {
                result.throwOnFailure()
                // Reads the app-private tracker file one line per entry. Lines that are blank
                // after trimming are skipped. A missing file makes openFileInput throw
                // FileNotFoundException.
                BufferedReader(InputStreamReader((receiver as Context).openFileInput("default_trackers.txt"))).use { reader ->
                var s1: String? = reader.readLine()?.trim()
                while (s1 != null) {
                    if (s1.length > 0) (payload as ArrayList<String>).add(s1)
                    s1 = reader.readLine()?.trim()
                }
                }
            }
            // Parked until SerialJobRunner and JobChainSuspendLambda (library code) is in the build: the first-commit body, kept as text.
            /*
            13 -> return run block@{
                val u = receiver as CoroutineScope
                result.throwOnFailure()
                val l = payload as SerialJobRunner
                val b1 = l.currentJob
                val andSet = b1.getAndSet(null)
                // The previous job is taken out, and may be null. The new job is handed that
                // previous job before it is installed.
                val cs = u.launch(block = JobChainSuspendLambda(andSet, l, null, 1) as suspend CoroutineScope.() -> Unit)
                while (true) {
                    // Returns true once the new job is stored in an empty slot. If another job got
                    // stored first, this returns false and the launched job is not recorded.
                    if (b1.compareAndSet(null, cs)) {
                        return@block true
                    }
                    if (b1.get() != null) break
                }
                return@block false
            }
            */
            13 -> error("TorrentSuspendLambda kind 13 comes with SerialJobRunner and JobChainSuspendLambda")
            // Parked until StoreSnapshot (the settings DataStore) is in the build: the first-commit body, kept as text.
            /*
            14 -> return run {
                result.throwOnFailure()
                val ysVar = receiver as StoreSnapshot
                val aVal = ysVar.toMutable()
                (payload as StoreTransform).invoke(aVal)
            }
            */
            14 -> error("TorrentSuspendLambda kind 14 comes with StoreSnapshot")
            // Parked until VersionedValue (library code) is in the build: the first-commit body, kept as text.
            /*
            15 -> return run block@{
                val u = receiver
                result.throwOnFailure()
                // True only when the receiver is a VersionedValue whose version is not newer than
                // the payload's. For example, 3 against 5 gives true and 6 against 5 gives false.
                // A receiver of another type gives false.
                return@block !(u !is VersionedValue || u.version > (payload as VersionedValue).version)
            }
            */
            15 -> error("TorrentSuspendLambda kind 15 comes with VersionedValue")
            // Parked until DirectoryLister (the folder picker) is in the build: the first-commit body, kept as text.
            /*
            16 -> return run {
                result.throwOnFailure()
                val k = (receiver as DirectoryLister).fileFilter
                val file = payload as File
                // listFiles returns null when the path is not a directory or cannot be read.
                return@run if (k != null) file.listFiles(k as FileFilter) else file.listFiles()
            }
            */
            16 -> error("TorrentSuspendLambda kind 16 comes with DirectoryLister")
            17 -> return run {
                result.throwOnFailure()
                val u = receiver as StorageInterface
                val absolutePath = (payload as File).getAbsolutePath()
                return@run Integer(u.createDirectory(absolutePath))
            }
            // Parked until NotificationChannelHelper (settings) is in the build: the first-commit body, kept as text.
            /*
            18 -> return run {
                result.throwOnFailure()
                // Notification channels exist only from API 26. Importance 3 is
                // IMPORTANCE_DEFAULT, the lowest level that makes sound. If no channel is found,
                // the preference is left unchanged.
                if (Build.VERSION.SDK_INT >= 26) {
                    val systemService = (receiver as Context).getSystemService("notification")
                    val channel = NotificationChannelHelper.findChannel(systemService as NotificationManager)
                    if (channel != null) {
                        val g = NotificationChannelHelper.importanceOf(channel) >= 3
                        val edit = (payload as SharedPreferences).edit()
                        edit.putBoolean("play_notif_sound", g)
                        edit.apply()
                    }
                }
                Unit
            }
            */
            18 -> error("TorrentSuspendLambda kind 18 comes with NotificationChannelHelper")
            // Parked until InterruptibleThreadState (kotlinx internals) is in the build: the first-commit body, kept as text.
            /*
            19 -> return run {
                result.throwOnFailure()
                val coroutineContext = (receiver as CoroutineScope).coroutineContext
                val r = payload as () -> Unit
                try {
                    val threadState = InterruptibleThreadState()
                    threadState.cancelHandle = coroutineContext.job.invokeOnCompletion(onCancelling = true, handler = threadState)
                    // Mark the state as working unless an interruption is already in progress
                    val unsafe = UnsafeAccess.unsafe
                    val offset = InterruptibleThreadState.stateOffset
                    var state: Int
                    do {
                        state = unsafe.getIntVolatile(threadState, offset)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                InterruptibleThreadState.invalidState(state)
                            }
                            break
                        }
                    } while (!unsafe.compareAndSwapInt(threadState, offset, state, 0))
                    try {
                        r()
                    } finally {
                        // Runs whether r returns or throws.
                        threadState.clearInterrupt()
                    }
                    Unit
                } catch (e: InterruptedException) {
                    // An interrupt caused by parent cancellation is surfaced as cancellation, not
                    // as a failure of the block.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            */
            19 -> error("TorrentSuspendLambda kind 19 comes with InterruptibleThreadState")
            // Parked: LifecycleCoroutineScope.lifecycle is internal to androidx (library code); the first-commit body, kept as text.
            /*
            20 -> return run {
                result.throwOnFailure()
                val u = receiver as CoroutineScope
                val nb = payload as LifecycleCoroutineScope
                val lb = nb.lifecycle
                // Lifecycle states are ordered with DESTROYED below INITIALIZED. A destroyed
                // lifecycle therefore cancels this coroutine instead of getting an observer.
                if ((lb as LifecycleRegistry).currentState >= Lifecycle.State.INITIALIZED) {
                    lb.addObserver(nb as LifecycleObserver)
                } else {
                    u.coroutineContext.cancel(null)
                }
            }
            */
            20 -> error("TorrentSuspendLambda kind 20 comes with LifecycleCoroutineScope internals")
            // Parked until MainActivity is in the build: the first-commit body, kept as text.
            /*
            21 -> return run {
                result.throwOnFailure()
                val ps = payload as StateFlow<Boolean>
                // The flag is read once, so the action runs only if it is true at this moment.
                if (ps.value) {
                    (receiver as MainActivity).getActionHandler().perform()
                }
                Unit
            }
            */
            21 -> error("TorrentSuspendLambda kind 21 comes with MainActivity")
            // Parked until MainActivity is in the build: the first-commit body, kept as text.
            /*
            22 -> return run {
                result.throwOnFailure()
                val u = receiver as MainActivity
                val u2 = u.scopedStorageFactory
                ScopedStorageHelper.openPath(u, u2, payload as String)
                Unit
            }
            */
            22 -> error("TorrentSuspendLambda kind 22 comes with MainActivity")
            // Parked until StoredData (the settings DataStore) is in the build: the first-commit body, kept as text.
            /*
            23 -> return run {
                val u = receiver as StoredData
                result.throwOnFailure()
                val zu = payload as EntryUpdate
                val t1 = u.toBuilder() as StoredDataBuilder
                val w = t1.getEntry().toBuilder() as StoredEntryBuilder
                // The timestamp is taken when the update is applied, not when it was requested.
                w.setUpdatedAt(ProtoUtils.toProtoTimestamp(SystemClockSource.now()))
                w.setValue(zu.value)
                t1.setEntry(w.build() as StoredEntry)
                t1.build() as StoredData
            }
            */
            23 -> error("TorrentSuspendLambda kind 23 comes with StoredData")
            24 -> return run {
                val u = receiver as TorrentDownloaderService
                result.throwOnFailure()
                val ss = payload as Array<String>?
                u.torrentSession().setDefaultTrackers(ss!!)
                Unit
            }
            // Parked until ListSyncReporter (library code) is in the build: the first-commit body, kept as text.
            /*
            25 -> return run block@{
                result.throwOnFailure()
                val u = receiver as ArrayList<Any?>
                val xo = payload as SnapshotStateList<Any?>
                // An empty list gives Unit. Otherwise a report is made and null is returned.
                if (u.size > 0) {
                    if (u[0] == null) {
                        val c2: List<Any?> = xo
                        val arrayList = ArrayList<Any?>(c2.size)
                        if (c2.size <= 0) throw NullPointerException()
                        c2[0]
                        ListSyncReporter.report()
                    } else {
                        ListSyncReporter.report()
                    }
                    return@block null
                }
                return@block Unit
            }
            */
            25 -> error("TorrentSuspendLambda kind 25 comes with ListSyncReporter")
            // Parked until LifecycleStateTracker (library code) is in the build: the first-commit body, kept as text.
            /*
            26 -> return run {
                result.throwOnFailure()
                val u = receiver as LifecycleStateTracker
                u.state = payload as Lifecycle.State
                u.update()
                Unit
            }
            */
            26 -> error("TorrentSuspendLambda kind 26 comes with LifecycleStateTracker")
            // Parked until DualSuspendLambda kind 3 and SharedSuspendLambda (library code) is in the build: the first-commit body, kept as text.
            /*
            27 -> return run {
                result.throwOnFailure()
                // The caller's dispatcher is reused for both the launch and the blocking wait.
                // UNDISPATCHED starts the task on the current thread right away.
                val k = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]
                val dispatcher = k as CoroutineDispatcher
                val xz = CompletableDeferred<Any?>()
                val zl = DualSuspendLambda(xz, payload, null, 3)
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED, zl as suspend CoroutineScope.() -> Unit)
                // Block until the task completes, retrying the wait when interrupted
                while (!xz.isCompleted) {
                    try {
                        // The runBlocking result is returned from invokeSuspend directly.
                        return runBlocking(dispatcher, SharedSuspendLambda(16, null, xz) as suspend CoroutineScope.() -> Any?)
                    } catch (e: InterruptedException) {
                    }
                }
                // Reached only when the task had already completed before the wait loop.
                xz.getCompleted()
            }
            */
            27 -> error("TorrentSuspendLambda kind 27 comes with DualSuspendLambda kind 3 and SharedSuspendLambda")
            // Parked until SettingsMessage (settings) is in the build: the first-commit body, kept as text.
            /*
            28 -> return run {
                val u = receiver as SettingsMessage
                result.throwOnFailure()
                val oc = payload as SeedingLimitsUpdate
                val wn = u.toBuilder() as SettingsMessageBuilder
                val b1 = wn.getTorrentSettings().toBuilder() as TorrentSettingsBuilder
                b1.setSeedingLimits(oc.limits as UserSettings.TorrentSettings.SeedingLimits)
                var seedingLimits7 = b1.getSeedingLimits()
                // When no limit is active, the limits are cleared rather than stored as given,
                // matching the filter applied in kind 7.
                if (!ProtoUtils.hasActiveLimits(seedingLimits7)) {
                    val sl = b1.getSeedingLimits().toBuilder() as UserSettings.TorrentSettings.SeedingLimits.Builder
                    sl.clearLimits()
                    b1.setSeedingLimits(sl.build() as UserSettings.TorrentSettings.SeedingLimits)
                }
                wn.setTorrentSettings(b1.build() as TorrentSettingsMessage)
                wn.build() as SettingsMessage
            }
            */
            28 -> error("TorrentSuspendLambda kind 28 comes with SettingsMessage")
            // Parked until StartupTasks (MainActivity) is in the build: the first-commit body, kept as text.
            /*
            else -> return run {
                val u = receiver as CoroutineScope
                result.throwOnFailure()
                val jj = payload as StartupTasks
                val c1 = jj.conditions
                val c2 = jj.conditions
                // Each startup task is launched as its own coroutine, so one failing or waiting
                // does not hold back the others. The fourth condition is a State read once here.
                if (c1.shouldRunFirst()) {
                    u.launch(block = StartupTaskLambda(jj, null, 0) as suspend CoroutineScope.() -> Unit)
                }
                if (c2.shouldRunSecond()) {
                    u.launch(block = StartupTaskLambda(jj, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                if (c2.shouldRunThird()) {
                    u.launch(block = StartupTaskLambda(jj, null, 2) as suspend CoroutineScope.() -> Unit)
                }
                if ((c2.fourthState as State<Boolean>).value) {
                    u.launch(block = StartupTaskLambda(jj, null, 3) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            */
            else -> error("TorrentSuspendLambda kind else comes with StartupTasks")
        }
    }
}

/** Rethrows the failure a resumed result carries (the stdlib's own is internal). */
private fun Result<Any?>.throwOnFailure() {
    getOrThrow()
}
