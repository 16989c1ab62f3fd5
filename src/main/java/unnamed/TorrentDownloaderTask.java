/*
 * Runs one service job, chosen by taskId, on behalf of the torrent service, and is run by the
 * service's executor either once or on a fixed delay. Task 16 reads preferences, sets up the
 * engine once per process, registers network callbacks and broadcast receivers, and schedules the
 * periodic jobs (tasks 6, 7, 8 and 9 plus several LibtorrentTask jobs). Task 2 undoes that setup
 * in its own order and then shuts the executor down. Task 1 starts or cancels the repeating
 * seed-limit check (task 10). All tasks share the service's fields and the static fields
 * pauseFlags and initialized, and run itself takes no lock while reading or changing them.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.welvano.flud.Libtorrent;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.proto.SeedingLimitsKt;
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits;
import com.welvano.flud.storage.StorageInterface;
import com.welvano.libtorrent.SessionStatus;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentHashes;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One class covers every job, so schedulers create instances with different ids rather than
 * separate classes; an instance has no state besides its two final fields, so the same object can
 * be scheduled to run repeatedly.
 */
public final class TorrentDownloaderTask implements Runnable {
    /**
     * Picks the switch branch in run: ids 0 to 17 have their own branch, and any other byte value
     * runs the default branch, which reposts the pending pause flags.
     */
    public final byte taskId;
    /**
     * The service whose fields and engine every branch reads and changes; several branches keep it
     * in a local variable of the same name.
     */
    public final TorrentDownloaderService service;

    /**
     * Neither argument is checked, so an unknown id is accepted here and only reaches the default
     * branch when run is called.
     */
    public TorrentDownloaderTask(TorrentDownloaderService service, byte taskId) {
        this.taskId = taskId;
        this.service = service;
    }

    /**
     * Dispatches on taskId, and every branch returns on its own. Checked exceptions such as
     * InterruptedException from Thread.join or Thread.sleep reach the catch at the end and are
     * passed on unchanged.
     */
    @Override
    public final void run() {
        try {
            switch (taskId) {
                case 0: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Saves resume data with both flags false, the same call as task 9. Task 15
                    // passes true as the second flag, and shutdown passes true and
                    // saveFullResumeData.
                    service.libtorrent().saveAllResumeData(false, false);
                    return;
                }
                case 1: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // The loader built with code 4 returns the global SeedingLimits, and the one
                    // with code 5 returns every stored TorrentEntity; runBlocking keeps this
                    // executor thread waiting until each has loaded.
                    TorrentStoreCoroutine limitsLoader = new TorrentStoreCoroutine(service, null, (byte) 4);
                    EmptyCoroutineContext emptyContextHolder = EmptyCoroutineContext.INSTANCE;
                    SeedingLimits globalLimits = (SeedingLimits) ContextProvider.runBlocking(emptyContextHolder, limitsLoader);
                    TorrentEntity[] torrentEntities = (TorrentEntity[]) ContextProvider.runBlocking(emptyContextHolder, new TorrentStoreCoroutine(service, null, (byte) 5));
                    // The loop stops at the first torrent whose limits are non-null and have any
                    // limit enabled; torrents with null limits never count.
                    boolean anyTorrentLimited = false;
                    for (TorrentEntity torrentEntity : torrentEntities) {
                        SeedingLimits torrentLimits = torrentEntity.seedingLimits;
                        if (torrentLimits != null && SeedingLimitsKt.isAnyLimitEnabled(torrentLimits)) {
                            anyTorrentLimited = true;
                            break;
                        }
                    }
                    // getClass here only serves as a null check: if the loader returned null, a
                    // NullPointerException is thrown before isAnyLimitEnabled is called.
                    globalLimits.getClass();
                    // When neither global nor per-torrent limits are active, the periodic check is
                    // cancelled without interrupting a run already in progress. The field is
                    // cleared so a later task 1 can schedule a new one.
                    if (!SeedingLimitsKt.isAnyLimitEnabled(globalLimits) && !anyTorrentLimited) {
                        Future future = service.seedLimitTask;
                        if (future != null) {
                            future.cancel(false);
                            service.seedLimitTask = null;
                        }
                    } else {
                        Future future = service.seedLimitTask;
                        // At most one check is kept: a new one is scheduled only when none exists
                        // or the previous one has finished. For example, two task 1 runs with
                        // limits enabled schedule once, because the second sees a future that is
                        // not done.
                        if (future == null || future.isDone()) {
                            TaskExecutor executor = service.executor;
                            TorrentDownloaderTask seedLimitCheck = new TorrentDownloaderTask(service, (byte) 10);
                            TimeUnit unit = TimeUnit.SECONDS;
                            ScheduledFuture scheduledFuture;
                            if (executor != null && !executor.isShutdown()) {
                                try {
                                    // Task 10 runs first after 10 seconds and then 10 seconds
                                    // after each run ends.
                                    scheduledFuture = executor.scheduleWithFixedDelay(seedLimitCheck, 10L, 10L, unit);
                                } catch (RejectedExecutionException e) {
                                    scheduledFuture = null;
                                }
                            } else {
                                scheduledFuture = null;
                            }
                            service.seedLimitTask = scheduledFuture;
                        }
                    }
                    return;
                }
                case 2: {
                    TorrentDownloaderService service = this.service;
                    // isIdle is set true only in the finally block below, so the full teardown
                    // runs once; later shutdown requests take the else branch.
                    if (!service.isIdle) {
                        // Read before the try so the finally block shuts down the same executor
                        // and hands it to the ServiceActionRunnable, even when teardown fails part
                        // way.
                        TaskExecutor executor = service.executor;
                        try {
                            // These flags and cleared sets are set before the first refreshState
                            // call, so that call already sees the shutdown as started and in
                            // progress.
                            service.setInProgress(true);
                            service.pausedHashes.clear();
                            service.activeHashes.clear();
                            service.retryCount.set(0);
                            service.waitingForResume = false;
                            service.shutdownStarted = true;
                            service.refreshState();
                            NetworkMonitor networkMonitor = service.networkMonitor;
                            if (networkMonitor == null) {
                                // Kotlin's check for an uninitialized lateinit property: the call
                                // throws, so the following throw null is never reached, and the
                                // finally block still runs.
                                Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                                throw null;
                            }
                            // Removes any delayed check still posted on the monitor's handler
                            // before both callbacks that task 16 registered are unregistered.
                            networkMonitor.handler.removeCallbacks(networkMonitor.pendingCheck);
                            ConnectivityManager connectivityManager = networkMonitor.connectivityManager;
                            connectivityManager.unregisterNetworkCallback(networkMonitor.requestCallback);
                            connectivityManager.unregisterNetworkCallback(networkMonitor.defaultCallback);
                            // The three receivers are registered by task 16. An
                            // IllegalArgumentException for a receiver that was never registered is
                            // swallowed, so teardown goes on when startup stopped early (for
                            // example when storage was not mounted).
                            try {
                                LocalBroadcastManager.getInstance(service).unregisterReceiver(service.localReceiver);
                            } catch (IllegalArgumentException e) {
                            }
                            try {
                                service.unregisterReceiver(service.screenReceiver);
                            } catch (IllegalArgumentException e) {
                            }
                            try {
                                service.unregisterReceiver(service.powerReceiver);
                            } catch (IllegalArgumentException e) {
                            }
                            MediaScannerConnection mediaScannerConnection = service.mediaScannerConnection;
                            if (mediaScannerConnection == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                                throw null;
                            }
                            mediaScannerConnection.disconnect();
                            // A running IP-filter loader is told to abort and is joined before the
                            // engine's final steps, so it has ended before resume data is saved.
                            // An interrupt during join is passed on, but the finally block still
                            // runs.
                            Thread thread = service.ipFilterThread;
                            if (thread != null && thread.isAlive()) {
                                service.libtorrent().abortIPFiltering();
                                thread.join();
                            }
                            service.ipFilterThread = null;
                            // Cancelled without interrupting; the field is cleared either way, so
                            // a null future and a cancelled one end in the same state.
                            ScheduledFuture feedRefresher = service.feedRefreshTask;
                            if (feedRefresher != null) {
                                feedRefresher.cancel(false);
                            }
                            service.feedRefreshTask = null;
                            FileObserver fileObserver = service.directoryObserver;
                            if (fileObserver != null) {
                                fileObserver.stopWatching();
                            }
                            service.directoryObserver = null;
                            // Posts flag 8, the same bit that tasks 16 and 17 clear from
                            // pauseFlags.
                            service.postFlag(8);
                            service.stopForegroundWork();
                            // The order matters here: metadata-only torrents are removed and their
                            // removal is waited for, and only then is resume data saved, with the
                            // first argument true where the periodic saves in tasks 0 and 9 pass
                            // false.
                            service.libtorrent().removeAllMetadataDownloadTorrents();
                            service.libtorrent().waitForRemovingTorrentsWhileShuttingDown();
                            service.libtorrent().saveAllResumeData(true, service.saveFullResumeData);
                            WifiManager.WifiLock wifiLock = service.wifiLock;
                            // wifiLock is expected to be non-null (getClass throws otherwise),
                            // while wakeLock may be null because task 16 creates it only when
                            // cpu_do_not_sleep is set.
                            wifiLock.getClass();
                            if (wifiLock.isHeld()) {
                                WifiManager.WifiLock wifiLock2 = service.wifiLock;
                                wifiLock2.getClass();
                                wifiLock2.release();
                            }
                            PowerManager.WakeLock wakeLock = service.wakeLock;
                            if (wakeLock != null && wakeLock.isHeld()) {
                                PowerManager.WakeLock wakeLock2 = service.wakeLock;
                                wakeLock2.getClass();
                                wakeLock2.release();
                            }
                            // The same flush that task 6 runs every five minutes, done once more
                            // before the engine stops.
                            service.flushPendingWrites();
                            // The session's payload totals are copied into static fields, so they
                            // outlive this service object; if the engine returns no status, the
                            // previous totals stay.
                            SessionStatus sessionStatus = service.libtorrent().getSessionStatus();
                            if (sessionStatus != null) {
                                TorrentDownloaderService.downloadedPayloadTotal = sessionStatus.getDownloadedPayloadThisSession();
                                TorrentDownloaderService.uploadedPayloadTotal = sessionStatus.getUploadedPayloadThisSession();
                            }
                        } finally {
                            // Runs even when a teardown step above throws: the executor is shut
                            // down, the engine is marked shut down, isIdle becomes true, and a
                            // ServiceActionRunnable with code 2 is enqueued with the captured
                            // executor.
                            if (executor != null) {
                                executor.shutdown();
                            }
                            service.libtorrent().setIsShutDown(true);
                            service.isIdle = true;
                            service.setInProgress(false);
                            service.refreshState();
                            service.enqueue(new ServiceActionRunnable(executor, service, null, (byte) 2));
                        }
                    } else {
                        // Already idle: only the in-progress flag is cleared and the state
                        // refreshed, so a repeated shutdown request does no teardown.
                        service.setInProgress(false);
                        service.refreshState();
                    }
                    return;
                }
                case 3: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Same action as task 7, which task 16 schedules every 1.7 seconds.
                    service.refreshState();
                    return;
                }
                case 4: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Pauses every torrent in the engine; task 5 is the matching resume.
                    service.libtorrent().pauseAllTorrents();
                    return;
                }
                case 5: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // After resuming, pending alerts are processed before the torrent queue is
                    // refreshed, so the refresh sees what the resume produced.
                    service.libtorrent().resumeAllTorrents();
                    service.libtorrent().processPendingAlerts();
                    service.refreshTorrentQueue();
                    return;
                }
                case 6: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    service.flushPendingWrites();
                    return;
                }
                case 7: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    service.refreshState();
                    return;
                }
                case 8: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Reannounce active torrents that are stuck without any download rate
                    for (String sha1 : (Set<String>) service.activeHashes) {
                        sha1.getClass();
                        SmallTorrentStatus smallTorrentStatusSha1 = service.libtorrent().getSmallTorrentStatusSha1(sha1);
                        if (smallTorrentStatusSha1 != null) {
                            // Only bit 32 of the state byte is kept; a torrent with that bit set
                            // is skipped.
                            boolean hasStateFlag = ((byte) (smallTorrentStatusSha1.getState() & 32)) != 0;
                            // Only the plain state values 3 and 4 qualify; every other value is
                            // left alone.
                            boolean activeState = smallTorrentStatusSha1.getOnlyState() == 4 || smallTorrentStatusSha1.getOnlyState() == 3;
                            if (!smallTorrentStatusSha1.isPaused() && !hasStateFlag && !smallTorrentStatusSha1.isError() && activeState && smallTorrentStatusSha1.getDownloadRate() == 0) {
                                // Reached when the torrent is not paused, has no error, does not
                                // have bit 32 set, is in state 3 or 4, and has a download rate of
                                // exactly 0. Task 16 schedules this check every 15 minutes.
                                service.libtorrent().forceReannounceTorrent(sha1, true);
                            }
                        }
                    }
                    return;
                }
                case 9: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    service.libtorrent().saveAllResumeData(false, false);
                    return;
                }
                case 10: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // The loader built with code 3 also returns a SeedingLimits, but task 1
                    // decides whether to schedule this check using the limits from code 4.
                    TorrentStoreCoroutine limitsLoader = new TorrentStoreCoroutine(service, null, (byte) 3);
                    SeedingLimits seedingLimits = (SeedingLimits) ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, limitsLoader);
                    Libtorrent libtorrent = service.libtorrent();
                    // Null check on the loaded limits, like the one in task 1.
                    seedingLimits.getClass();
                    // Global limits are sanitized with the premium flag before the check, as
                    // per-torrent limits are when torrents are loaded.
                    libtorrent.checkSeedLimits(SeedingLimitsKt.sanitizeAction(seedingLimits, SystemDarkModeFlag.enabled));
                    return;
                }
                case 11: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Big-torrent resume and pause (tasks 11 and 12) both process pending alerts
                    // right after the engine call.
                    service.libtorrent().resumeBigTorrent();
                    service.libtorrent().processPendingAlerts();
                    return;
                }
                case 12: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    service.libtorrent().pauseBigTorrent();
                    service.libtorrent().processPendingAlerts();
                    return;
                }
                case 13: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // A null sha1 skips the set update, but the recheck is still requested.
                    String bigSha1 = service.libtorrent().getBigSha1();
                    if (bigSha1 != null) {
                        // The big torrent is moved from the paused set to the active set before
                        // the recheck, which puts it within task 8's reannounce scan.
                        service.pausedHashes.remove(bigSha1);
                        service.activeHashes.add(bigSha1);
                    }
                    service.libtorrent().forceBigTorrentRecheck();
                    return;
                }
                case 14: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Task 14 only starts work; task 17 is its counterpart and also clears pause
                    // bit 8.
                    service.startWork();
                    return;
                }
                case 15: {
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // The only periodic-free save with the second flag true; tasks 0 and 9 pass
                    // false.
                    service.libtorrent().saveAllResumeData(false, true);
                    return;
                }
                case 16: {
                    EmptyCoroutineContext emptyContextHolder = EmptyCoroutineContext.INSTANCE;
                    TorrentDownloaderService service = this.service;
                    String defaultDirectory = TorrentDownloaderService.defaultDirectory;
                    // Clears bit 8 of the static pauseFlags and keeps the others; for example 12
                    // becomes 4, which the default branch would still post.
                    TorrentDownloaderService.pauseFlags &= ~8;
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(service);
                    // Defaults: Wi-Fi-only is on and VPN-only is off when the keys are absent.
                    service.wifiOnly = sharedPreferences.getBoolean("wifi_only", true);
                    service.vpnOnly = sharedPreferences.getBoolean("vpn_only", false);
                    NetworkMonitor networkMonitor = service.networkMonitor;
                    if (networkMonitor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                        throw null;
                    }
                    NetworkCallbackImpl defaultCallback = networkMonitor.defaultCallback;
                    Handler handler = networkMonitor.handler;
                    NetworkCallbackImpl requestCallback = networkMonitor.requestCallback;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Builds a request from the builder's defaults with capability 15 removed;
                    // requestCallback listens to it, and defaultCallback follows the default
                    // network.
                    NetworkRequest request = new NetworkRequest.Builder().removeCapability(15).build();
                    ConnectivityManager connectivityManager = networkMonitor.connectivityManager;
                    // On API 26 and later both callbacks are delivered on the monitor's handler;
                    // below that, the overloads without a handler are used.
                    if (sdkInt >= 26) {
                        connectivityManager.registerNetworkCallback(request, requestCallback, handler);
                        connectivityManager.registerDefaultNetworkCallback(defaultCallback, handler);
                    } else {
                        connectivityManager.registerNetworkCallback(request, requestCallback);
                        connectivityManager.registerDefaultNetworkCallback(defaultCallback);
                    }
                    // Called after both system callbacks are registered, and before the engine
                    // setup below waits for a network state.
                    networkMonitor.register();
                    // Launched on the service's lifecycle scope on the default dispatcher and not
                    // awaited, so it runs alongside the rest of this task.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(service), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ServiceStatusNotifier(service, null, (byte) 10));
                    // The static initialized flag makes the engine setup below run once per
                    // process; the receiver and scheduling code after the block runs on every task
                    // 16.
                    if (!TorrentDownloaderService.initialized) {
                        String externalStorageState = Environment.getExternalStorageState();
                        boolean storageMounted;
                        // Only "mounted" counts; a read-only mount or any other state is treated
                        // as unavailable.
                        if ("mounted".equals(externalStorageState)) {
                            storageMounted = true;
                        } else {
                            "mounted_ro".equals(externalStorageState);
                            storageMounted = false;
                        }
                        File externalFilesDir = service.getExternalFilesDir(null);
                        // Without mounted storage or an app files directory, notifier 11 is
                        // enqueued and the task returns, leaving initialized false and registering
                        // no receivers or periodic jobs, so a later task 16 tries again.
                        if (!storageMounted || externalFilesDir == null) {
                            service.enqueue(new ServiceStatusNotifier(service, null, (byte) 11));
                            return;
                        }
                        File[] externalFilesDirs = service.getExternalFilesDirs(null);
                        if (externalFilesDirs != null) {
                            // Each app-specific directory is created if missing; a failure is only
                            // logged, and setup continues.
                            for (File file : externalFilesDirs) {
                                if (file != null) {
                                    file.getAbsolutePath();
                                    if (!file.exists() && !file.mkdirs()) {
                                        Log.e("TorrentDownloaderService", "Error while creating directories app on external storages.");
                                    }
                                }
                            }
                        }
                        // Leaving this labeled block with break preferenceChecks skips all
                        // remaining path checks and continues with the engine setup.
                        preferenceChecks:
                        {
                            // First-run branch: creates the default directory if missing and
                            // records firstTime, so on later runs the stored paths are checked
                            // instead.
                            if (!sharedPreferences.getBoolean("firstTime", false)) {
                                File defaultDir = new File(TorrentDownloaderService.defaultDirectory);
                                boolean isDirectory = defaultDir.isDirectory();
                                // True when the path already is a directory or mkdirs succeeded.
                                boolean directoryReady = !isDirectory ? defaultDir.mkdirs() : isDirectory;
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.getClass();
                                if (!directoryReady || !ComposeUtils.hasPermission(service, new RawDocFile(defaultDir))) {
                                    defaultDir = service.externalFilesDir;
                                }
                                if (defaultDir != null) {
                                    defaultDir.getAbsolutePath();
                                }
                                edit.putBoolean("firstTime", true);
                                edit.apply();
                            } else {
                                String savePath = sharedPreferences.getString("save_path", null);
                                String moveLocation = sharedPreferences.getString("move_location", null);
                                // Below API 29 without the write permission (checkSelfPermission
                                // returns 0 only when it is granted), a save path under an app
                                // directory keeps both keys; otherwise, including when save_path
                                // is unset, both keys are removed.
                                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(service, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                    // Without storage permission only a save path inside the app's own directories is kept
                                    if (savePath != null) {
                                        File[] appDirs = service.getExternalFilesDirs(null);
                                        if (appDirs != null) {
                                            for (File appDir : appDirs) {
                                                if (appDir != null) {
                                                    try {
                                                        // A directory whose canonical path cannot be
                                                        // resolved is skipped rather than failing the check.
                                                        String canonicalPath = appDir.getCanonicalPath();
                                                        canonicalPath.getClass();
                                                        if (savePath.startsWith(canonicalPath)) {
                                                            // Example: with an app directory of "/a/files", a
                                                            // save path of "/a/files/dl" matches, and both
                                                            // save_path and move_location stay.
                                                            break preferenceChecks;
                                                        }
                                                    } catch (IOException e) {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Log.e("TorrentDownloaderService", "The default directory was reset due to less permissions");
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.getClass();
                                    edit.remove("save_path");
                                    edit.remove("move_location");
                                    edit.apply();
                                } else {
                                    // Leaving this block with break savePathCheck keeps save_path
                                    // and goes on to the move_location check.
                                    savePathCheck:
                                    {
                                        if (savePath != null) {
                                            StorageInterface storage = service.storageProvider().get(savePath);
                                            savePathReset:
                                            {
                                                // An accessible path is kept unless it lies inside the app's own directories
                                                if (ComposeUtils.hasPermission(service, storage.getDocumentFile(savePath))
                                                        || storage.createDirectory(savePath) == 0) {
                                                    File[] appDirs = service.getExternalFilesDirs(null);
                                                    if (appDirs != null) {
                                                        for (File appDir : appDirs) {
                                                            if (appDir != null) {
                                                                try {
                                                                    String canonicalPath = appDir.getCanonicalPath();
                                                                    canonicalPath.getClass();
                                                                    if (savePath.startsWith(canonicalPath)) {
                                                                        break savePathReset;
                                                                    }
                                                                } catch (IOException e) {
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break savePathCheck;
                                                }
                                            }
                                            // Only save_path is removed here; move_location gets
                                            // its own check below.
                                            SharedPreferences.Editor edit = sharedPreferences.edit();
                                            edit.getClass();
                                            edit.remove("save_path");
                                            edit.apply();
                                        } else {
                                            // With no custom save path nothing is reset here.
                                            // move_location is still checked below.
                                        }
                                    }
                                    // Checked the same way as save_path; keeping it leaves the
                                    // whole labeled block, and otherwise only move_location is
                                    // removed.
                                    if (moveLocation != null) {
                                        StorageInterface storage = service.storageProvider().get(moveLocation);
                                        moveLocationReset:
                                        {
                                            if (ComposeUtils.hasPermission(service, storage.getDocumentFile(moveLocation))
                                                    || storage.createDirectory(moveLocation) == 0) {
                                                File[] appDirs = service.getExternalFilesDirs(null);
                                                if (appDirs != null) {
                                                    for (File appDir : appDirs) {
                                                        if (appDir != null) {
                                                            try {
                                                                String canonicalPath = appDir.getCanonicalPath();
                                                                canonicalPath.getClass();
                                                                if (moveLocation.startsWith(canonicalPath)) {
                                                                    break moveLocationReset;
                                                                }
                                                            } catch (IOException e) {
                                                            }
                                                        }
                                                    }
                                                }
                                                break preferenceChecks;
                                            }
                                        }
                                        SharedPreferences.Editor edit = sharedPreferences.edit();
                                        edit.getClass();
                                        edit.remove("move_location");
                                        edit.apply();
                                    }
                                }
                            }
                        }
                        // Set only after the path checks; the engine then gets the external files
                        // path and the app cache directory.
                        service.externalFilesDir = externalFilesDir;
                        Libtorrent libtorrent = service.libtorrent();
                        String absolutePath = externalFilesDir.getAbsolutePath();
                        absolutePath.getClass();
                        libtorrent.setExternalDirectory(absolutePath);
                        externalFilesDir.getAbsolutePath();
                        Libtorrent libtorrent2 = service.libtorrent();
                        String absolutePath2 = service.getCacheDir().getAbsolutePath();
                        absolutePath2.getClass();
                        libtorrent2.setExternalCacheDirectory(absolutePath2);
                        // max_connect is stored as a string; a non-numeric value makes parseInt
                        // throw, which ends the task with initialized still false.
                        String maxConnect = sharedPreferences.getString("max_connect", "200");
                        maxConnect.getClass();
                        int maxConnections = Integer.parseInt(maxConnect);
                        int maxActiveDownloads = sharedPreferences.getInt("max_active_downloads", 3);
                        int maxActiveUploads = sharedPreferences.getInt("max_active_uploads", 3);
                        int maxActive = sharedPreferences.getInt("max_active", 5);
                        // Rates are stored in KiB and shifted into bytes: 50 becomes 50 << 10 =
                        // 51,200. Values of 2,097,152 or more overflow int.
                        int maxUploadRate = sharedPreferences.getInt("max_upload_rate", 0);
                        int maxDownloadRate = sharedPreferences.getInt("max_download_rate", 0);
                        // The listen-port value from the service is passed to the engine as the
                        // second bandwidth argument.
                        int bindMode = TorrentDownloaderService.getListenPort(service);
                        String bindInterface = sharedPreferences.getString("bind_network_interface", "");
                        bindInterface.getClass();
                        // Trackers come from the loader built with code 0, which returns a String
                        // array.
                        service.libtorrent().setDefaultTrackers((String[]) ContextProvider.runBlocking(emptyContextHolder, new TorrentStoreCoroutine(service, null, (byte) 0)));
                        // When the engine rejects these settings, notifier 12 is enqueued,
                        // initialized is set, notifier 0 is enqueued, and the task returns. Proxy,
                        // stored torrents, receivers and periodic jobs are all skipped.
                        if (!service.libtorrent().setBandwidthSettings(bindInterface, bindMode, maxUploadRate << 10, maxDownloadRate << 10, maxConnections, maxActiveDownloads, maxActiveUploads, maxActive)) {
                            service.enqueue(new ServiceStatusNotifier(service, null, (byte) 12));
                            TorrentDownloaderService.initialized = true;
                            service.enqueue(new ServiceStatusNotifier(service, null, (byte) 0));
                            return;
                        }
                        String proxyTypeValue = sharedPreferences.getString("proxy_type", "0");
                        proxyTypeValue.getClass();
                        int proxyType = Integer.parseInt(proxyTypeValue);
                        String proxyHostValue = sharedPreferences.getString("proxy_host", "");
                        proxyHostValue.getClass();
                        // Trims with Character.isWhitespace from both ends: "  host " gives
                        // "host", and an all-whitespace value leaves hostStart past hostEnd, which
                        // gives the empty string.
                        int hostEnd = proxyHostValue.length() - 1;
                        int hostStart = 0;
                        boolean hostStartFound = false;
                        while (hostStart <= hostEnd) {
                            boolean whitespace = Character.isWhitespace(proxyHostValue.charAt(!hostStartFound ? hostStart : hostEnd));
                            if (!hostStartFound) {
                                if (!whitespace) {
                                    hostStartFound = true;
                                } else {
                                    hostStart++;
                                }
                            } else if (!whitespace) {
                                break;
                            } else {
                                hostEnd--;
                            }
                        }
                        String proxyHost = proxyHostValue.subSequence(hostStart, hostEnd + 1).toString();
                        int proxyPort;
                        // The port is trimmed the same way: " 1080 " parses to 1080. An empty or
                        // non-numeric value throws, and 8080 is then stored back and used.
                        try {
                            String proxyPortValue = sharedPreferences.getString("proxy_port", "8080");
                            proxyPortValue.getClass();
                            int portEnd = proxyPortValue.length() - 1;
                            int portStart = 0;
                            boolean portStartFound = false;
                            while (portStart <= portEnd) {
                                boolean whitespace = Character.isWhitespace(proxyPortValue.charAt(!portStartFound ? portStart : portEnd));
                                if (!portStartFound) {
                                    if (!whitespace) {
                                        portStartFound = true;
                                    } else {
                                        portStart++;
                                    }
                                } else if (!whitespace) {
                                    break;
                                } else {
                                    portEnd--;
                                }
                            }
                            proxyPort = Integer.parseInt(proxyPortValue.subSequence(portStart, portEnd + 1).toString());
                        } catch (NumberFormatException e) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.getClass();
                            edit.putString("proxy_port", "8080");
                            edit.apply();
                            proxyPort = 8080;
                        }
                        boolean proxyPeersToo = sharedPreferences.getBoolean("proxy_peers_too", false);
                        boolean proxyRequiresAuth = sharedPreferences.getBoolean("proxy_requires_auth", false);
                        String proxyUsername;
                        String proxyPassword;
                        // Credentials are read only when auth is required; otherwise empty strings
                        // are passed.
                        if (proxyRequiresAuth) {
                            proxyUsername = sharedPreferences.getString("proxy_username", "");
                            proxyPassword = sharedPreferences.getString("proxy_password", "");
                        } else {
                            proxyUsername = "";
                            proxyPassword = "";
                        }
                        Libtorrent libtorrent3 = service.libtorrent();
                        // Throws NullPointerException before the engine call if a stored
                        // credential is null.
                        Objects.requireNonNull(proxyUsername);
                        Objects.requireNonNull(proxyPassword);
                        libtorrent3.setProxy(proxyType, proxyHost, proxyPort, proxyPeersToo, proxyRequiresAuth, proxyUsername, proxyPassword);
                        boolean enablePex = sharedPreferences.getBoolean("enable_pex", true);
                        service.libtorrent().addDefaultExtensions(enablePex);
                        // The network settings' defaults: encryption enabled ("0") and level both ("2").
                        String encIncoming = sharedPreferences.getString("enc_incoming", "0");
                        encIncoming.getClass();
                        // Byte.parseByte throws NumberFormatException for non-numeric text or
                        // values outside -128 to 127, and nothing here catches it.
                        byte incomingPolicy = Byte.parseByte(encIncoming);
                        String encOutgoing = sharedPreferences.getString("enc_outgoing", "0");
                        encOutgoing.getClass();
                        byte outgoingPolicy = Byte.parseByte(encOutgoing);
                        String encLevel = sharedPreferences.getString("enc_level", "2");
                        encLevel.getClass();
                        byte encryptionLevel = Byte.parseByte(encLevel);
                        service.libtorrent().setEncryption(incomingPolicy, outgoingPolicy, encryptionLevel);
                        boolean contactAllTrackers = sharedPreferences.getBoolean("contact_all_trackers", false);
                        service.libtorrent().setContactAllTrackers(contactAllTrackers);
                        NetworkMonitor monitor = service.networkMonitor;
                        if (monitor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
                            throw null;
                        }
                        // Wait up to three seconds for the monitor to publish a network state
                        long timeout = TimeUnit.SECONDS.toNanos(3);
                        long startMark = System.nanoTime();
                        NetworkState networkState;
                        while (true) {
                            // Compares the elapsed difference rather than absolute times, so a
                            // wrap of nanoTime does not break the deadline. The state is read on
                            // every pass.
                            int elapsedComparison = Long.compare(System.nanoTime() - startMark, timeout);
                            networkState = monitor.currentState;
                            // After three seconds, a published state is still used if one
                            // appeared; otherwise one is built from a direct query.
                            if (elapsedComparison >= 0) {
                                if (networkState == null) {
                                    Log.w("NetworkMonitor", "awaitState: no state published after 3s, using a direct snapshot");
                                    ConnectivityManager monitorConnectivity = monitor.connectivityManager;
                                    Network activeNetwork = monitorConnectivity.getActiveNetwork();
                                    // The snapshot uses the active network's capabilities (null
                                    // without an active network) and the interface name of every
                                    // network that has link properties; the HashSet drops
                                    // duplicate names.
                                    NetworkCapabilities capabilities = activeNetwork != null
                                            ? monitorConnectivity.getNetworkCapabilities(activeNetwork) : null;
                                    Network[] allNetworks = monitorConnectivity.getAllNetworks();
                                    allNetworks.getClass();
                                    ArrayList<String> interfaceNames = new ArrayList<>();
                                    for (Network network : allNetworks) {
                                        LinkProperties linkProperties = monitorConnectivity.getLinkProperties(network);
                                        String interfaceName;
                                        if (linkProperties != null) {
                                            interfaceName = linkProperties.getInterfaceName();
                                        } else {
                                            interfaceName = null;
                                        }
                                        if (interfaceName != null) {
                                            interfaceNames.add(interfaceName);
                                        }
                                    }
                                    networkState = NetworkMonitor.buildState(capabilities, new HashSet<>(interfaceNames));
                                }
                                break;
                            }
                            // Before the deadline any published state ends the wait; otherwise the
                            // loop polls every 5 ms, so a state published after 40 ms is seen
                            // within about eight polls.
                            if (networkState != null) {
                                break;
                            }
                            Thread.sleep(5L);
                        }
                        // The network state is applied before any stored torrent is added.
                        service.applyNetworkState(networkState);
                        // Both sets are emptied before the stored torrents are added back.
                        service.pausedHashes.clear();
                        service.activeHashes.clear();
                        // The loader built with code 2 returns the stored TorrentEntity array.
                        for (TorrentEntity torrentEntity : (TorrentEntity[]) ContextProvider.runBlocking(emptyContextHolder, new TorrentStoreCoroutine(service, null, (byte) 2))) {
                            Byte state = torrentEntity.state;
                            boolean startPaused;
                            // Only a stored state of 2 (finished) tells the engine the torrent
                            // was finished before. A null or any other value does not.
                            if (state != null && state.byteValue() == 2) {
                                startPaused = true;
                            } else {
                                startPaused = false;
                            }
                            Date addedDate = torrentEntity.addedDate;
                            long addedTime;
                            // A missing added or completed date is passed as 0.
                            if (addedDate != null) {
                                addedTime = addedDate.getTime();
                            } else {
                                addedTime = 0L;
                            }
                            Date completedDate = torrentEntity.completedDate;
                            long completedTime;
                            if (completedDate != null) {
                                completedTime = completedDate.getTime();
                            } else {
                                completedTime = 0L;
                            }
                            // On API 29 and later each torrent gets the storage for its own save
                            // path; below that, all share the default storage.
                            StorageInterface storage = Build.VERSION.SDK_INT >= 29 ? service.storageProvider().get(torrentEntity.savePath) : service.defaultStorage();
                            // A source starting with "magnet:" is added as a magnet URI; any other
                            // source is read as the path of a torrent file.
                            if (torrentEntity.source.startsWith("magnet:")) {
                                Libtorrent torrentLibtorrent = service.libtorrent();
                                String source = torrentEntity.source;
                                String name = torrentEntity.name;
                                String savePath = torrentEntity.savePath;
                                Boolean sequential = torrentEntity.isPaused;
                                // The arguments are passed by position; a null isPaused counts as
                                // false.
                                boolean sequentialDownload = sequential != null ? sequential.booleanValue() : false;
                                boolean autoManaged = torrentEntity.firstAndLastPiecesFirst;
                                SeedingLimits torrentLimits = torrentEntity.seedingLimits;
                                SeedingLimits limits;
                                // Per-torrent limits are sanitized with the premium flag, as the
                                // global limits are in task 10. A null value means the torrent has
                                // no limits of its own.
                                if (torrentLimits != null) {
                                    limits = SeedingLimitsKt.sanitizeAction(torrentLimits, SystemDarkModeFlag.enabled);
                                } else {
                                    limits = null;
                                }
                                torrentLibtorrent.addMagnetUri(storage, source, name, savePath, sequentialDownload, startPaused, null, false, autoManaged, limits, false, addedTime,
                                        completedTime);
                            } else {
                                File torrentFile = new File(torrentEntity.source);
                                if (torrentFile.exists()) {
                                    // The whole torrent file is read into memory before it is
                                    // handed to the engine.
                                    byte[] torrentBytes = FilesKt.readBytes(torrentFile);
                                    Libtorrent torrentLibtorrent = service.libtorrent();
                                    String name = torrentEntity.name;
                                    String savePath = torrentEntity.savePath;
                                    Boolean sequential = torrentEntity.isPaused;
                                    boolean sequentialDownload = sequential != null ? sequential.booleanValue() : false;
                                    boolean autoManaged = torrentEntity.firstAndLastPiecesFirst;
                                    SeedingLimits torrentLimits = torrentEntity.seedingLimits;
                                    SeedingLimits limits;
                                    if (torrentLimits != null) {
                                        limits = SeedingLimitsKt.sanitizeAction(torrentLimits, SystemDarkModeFlag.enabled);
                                    } else {
                                        limits = null;
                                    }
                                    torrentLibtorrent.addTorrent(storage, torrentBytes, name, savePath, sequentialDownload, startPaused, null, false, autoManaged, limits, false,
                                            addedTime, completedTime);
                                } else {
                                    // When the torrent file is gone, a ServiceActionRunnable with
                                    // code 3 is enqueued for the entity, and the torrent is
                                    // forgotten by its sha1 instead of being added.
                                    service.enqueue(new ServiceActionRunnable(service, torrentEntity, null, (byte) 3));
                                    service.forgetTorrent(new TorrentHashes(torrentEntity.sha1, null));
                                }
                            }
                        }
                        // The loader built with code 1 returns the stored feeds. Each feed with a
                        // non-null id is added to the broadcast manager's list when that manager
                        // exists; others are skipped.
                        for (Feed record : (List<Feed>) ContextProvider.runBlocking(emptyContextHolder, new TorrentStoreCoroutine(service, null, (byte) 1))) {
                            String recordKey = record.getLink();
                            FeedManager recordRegistry = TorrentDownloaderService.broadcastManager;
                            if (recordRegistry != null) {
                                Long recordId = record.getId();
                                if (recordId != null) {
                                    ((List) recordRegistry.feeds).add(new FeedListItem(recordId.longValue(), record.getLink(), record.getLastUpdated()));
                                }
                            }
                        }
                        TaskExecutor executor = service.executor;
                        if (executor != null) {
                            Libtorrent executorLibtorrent = service.libtorrent();
                            // A one-shot LibtorrentTask with code 3 runs one second after the
                            // torrents are queued.
                            executor.schedule(new LibtorrentTask(executorLibtorrent, (byte) 3), 1L, TimeUnit.SECONDS);
                        }
                        // Set here at the end of the full path; the early return for missing
                        // storage leaves it false.
                        TorrentDownloaderService.initialized = true;
                        service.enqueue(new ServiceStatusNotifier(service, null, (byte) 0));
                    }
                    // Everything from here runs on every task 16, whether or not the setup block
                    // ran.
                    service.loadPreferences(sharedPreferences);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.welvano.flud.LOCAL_PAUSE_ALL_TORRENTS");
                    intentFilter.addAction("com.welvano.flud.LOCAL_SHUTDOWN");
                    intentFilter.addAction("com.welvano.flud.LOCAL_RESUME_ALL_TORRENTS");
                    // These registrations are undone by task 2, which ignores the error for a
                    // receiver that was never registered.
                    LocalBroadcastManager.getInstance(service).registerReceiver(service.localReceiver, intentFilter);
                    IntentFilter intentFilter2 = new IntentFilter();
                    intentFilter2.addAction("android.intent.action.SCREEN_OFF");
                    intentFilter2.addAction("android.intent.action.SCREEN_ON");
                    service.registerReceiver(service.screenReceiver, intentFilter2);
                    PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null) {
                        // isActive starts from the current screen state; without a PowerManager it
                        // keeps its old value.
                        service.isActive = powerManager.isScreenOn();
                    }
                    if (sharedPreferences.getBoolean("cpu_do_not_sleep", false) && powerManager != null) {
                        // The wake lock (level 1) is only created here; nothing in this task
                        // acquires it, and task 2 releases it only if it is held.
                        service.wakeLock = powerManager.newWakeLock(1, "TorrentDownloaderService:WakeLock");
                    }
                    service.shutdownWhenComplete = sharedPreferences.getBoolean("shutdown_dl_complete", false);
                    // Once waitingForResume is true it stays true here; the preference can only
                    // turn it on.
                    service.waitingForResume = service.waitingForResume || sharedPreferences.getBoolean("keep_flud_running", false);
                    service.addToDownloadsApp = sharedPreferences.getBoolean("add_to_downloads_app", true);
                    TaskExecutor serviceExecutor = service.executor;
                    // Schedules LibtorrentTask 4 and 6 every second and 5 every 1.5 seconds, all
                    // starting at once; task 7 every 1.7 seconds; task 6 every 5 minutes; task 8
                    // every 15 minutes; and task 9 every 7 minutes. The futures are not kept, so
                    // only the executor shutdown in task 2 stops them.
                    if (serviceExecutor != null && !serviceExecutor.delegate.isShutdown()) {
                        TaskExecutor executor1 = service.executor;
                        executor1.getClass();
                        Libtorrent libtorrent6 = service.libtorrent();
                        LibtorrentTask libtorrentTask = new LibtorrentTask(libtorrent6, (byte) 4);
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        executor1.scheduleWithFixedDelay(libtorrentTask, 0L, 1000L, timeUnit);
                        TaskExecutor executor2 = service.executor;
                        executor2.getClass();
                        Libtorrent libtorrent7 = service.libtorrent();
                        executor2.scheduleWithFixedDelay(new LibtorrentTask(libtorrent7, (byte) 5), 0L, 1500L, timeUnit);
                        TaskExecutor executor3 = service.executor;
                        executor3.getClass();
                        Libtorrent libtorrent8 = service.libtorrent();
                        executor3.scheduleWithFixedDelay(new LibtorrentTask(libtorrent8, (byte) 6), 0L, 1000L, timeUnit);
                        TaskExecutor executor4 = service.executor;
                        executor4.getClass();
                        executor4.scheduleWithFixedDelay(new TorrentDownloaderTask(service, (byte) 6), 300000L, 300000L, timeUnit);
                        TaskExecutor executor5 = service.executor;
                        executor5.getClass();
                        executor5.scheduleWithFixedDelay(new TorrentDownloaderTask(service, (byte) 7), 0L, 1700L, timeUnit);
                        TaskExecutor executor6 = service.executor;
                        executor6.getClass();
                        executor6.scheduleWithFixedDelay(new TorrentDownloaderTask(service, (byte) 8), 900000L, 900000L, timeUnit);
                        TaskExecutor executor7 = service.executor;
                        executor7.getClass();
                        executor7.scheduleWithFixedDelay(new TorrentDownloaderTask(service, (byte) 9), 7L, 7L, TimeUnit.MINUTES);
                    }
                    service.startRefreshLoop();
                    // Reads the interval from the default preferences again, with 60 as the
                    // default.
                    service.scheduleFeedRefresh(PreferenceManager.getDefaultSharedPreferences(service).getInt("feed_refresh_interval", 60));
                    int feedCleanInterval = sharedPreferences.getInt("feed_clean_interval", 5);
                    long lastFeedCleaned = sharedPreferences.getLong("last_feed_cleaned", -1L);
                    TimeUnit days = TimeUnit.DAYS;
                    // -1 means no clean has been recorded: cleaning is scheduled after the full
                    // interval in days, and now is stored as the last clean time.
                    if (lastFeedCleaned == -1L) {
                        TaskExecutor feedExecutor = service.executor;
                        service.feedCleanFuture = feedExecutor != null ? feedExecutor.schedule(service.feedCleanTask, feedCleanInterval, days) : null;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.getClass();
                        edit.putLong("last_feed_cleaned", System.currentTimeMillis());
                        edit.apply();
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Next due time in ms. With an interval of 5 days and a last clean at T,
                        // it is T + 432,000,000. If that time is still ahead, cleaning is scheduled
                        // for it.
                        long nextClean = feedCleanInterval * 86400000L + lastFeedCleaned;
                        // Multiplying by the long constant keeps the product in long, so large
                        // intervals do not overflow int. An overdue clean is scheduled with zero
                        // delay.
                        if (nextClean <= currentTimeMillis) {
                            TaskExecutor feedExecutor = service.executor;
                            service.feedCleanFuture = feedExecutor != null ? feedExecutor.schedule(service.feedCleanTask, 0L, days) : null;
                        } else {
                            TaskExecutor feedExecutor2 = service.executor;
                            // Waits the remaining time: with a 5-day interval and a last clean 2
                            // days ago, the delay is 259,200,000 ms.
                            service.feedCleanFuture = feedExecutor2 != null ? feedExecutor2.schedule(service.feedCleanTask, nextClean - currentTimeMillis, TimeUnit.MILLISECONDS) : null;
                        }
                    }
                    // Battery watching and the power receiver are set up after the feed jobs; task
                    // 2 unregisters powerReceiver.
                    service.registerBatteryWatch();
                    IntentFilter intentFilter3 = new IntentFilter();
                    intentFilter3.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                    intentFilter3.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                    service.registerReceiver(service.powerReceiver, intentFilter3);
                    // A loader still running from earlier is aborted and joined before a new one
                    // starts; if the join is interrupted, the field is simply overwritten below.
                    Thread ipFilterThread = service.ipFilterThread;
                    if (ipFilterThread != null && ipFilterThread.isAlive()) {
                        service.libtorrent().abortIPFiltering();
                        try {
                            Thread runningThread = service.ipFilterThread;
                            runningThread.getClass();
                            runningThread.join();
                            service.ipFilterThread = null;
                        } catch (InterruptedException e) {
                        }
                    }
                    // The generation is read before the new loader starts and is passed to it.
                    long ipFilterGeneration = service.libtorrent().getIPFilterGeneration();
                    (service.ipFilterThread = new Thread(new IpFilterLoader(service, ipFilterGeneration))).start();
                    // Watching needs both the flag and a stored directory; the job is submitted
                    // only when an executor exists.
                    if (sharedPreferences.getBoolean("watch_directory", false)) {
                        String directoryToWatch = sharedPreferences.getString("directory_to_watch", null);
                        if (directoryToWatch != null) {
                            TaskExecutor watchExecutor = service.executor;
                            if (watchExecutor != null) {
                                watchExecutor.submit(new ActionRunnable2((byte) 0, service, directoryToWatch, true));
                            }
                        }
                    }
                    return;
                }
                case 17: {
                    TorrentDownloaderService service = this.service;
                    // Clears pause bit 8 as task 16 does, then stops work.
                    TorrentDownloaderService.pauseFlags &= ~8;
                    service.stopWork();
                    return;
                }
                default: {
                    TorrentDownloaderService service = this.service;
                    // Any id outside 0 to 17 reposts the current pauseFlags; with no flags set,
                    // nothing is posted.
                    int pendingFlags = TorrentDownloaderService.pauseFlags;
                    if (pendingFlags != 0) {
                        service.postFlag(pendingFlags);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Covers checked exceptions that run cannot declare, such as InterruptedException from
            // Thread.join in tasks 2 and 16 and from Thread.sleep in task 16.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails. The RuntimeException return type
        // is never produced but lets run write throw in front of the call.
        throw (T) thrown;
    }
}
