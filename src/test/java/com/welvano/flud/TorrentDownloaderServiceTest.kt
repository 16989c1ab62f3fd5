/*
 * Runs TorrentDownloaderService end to end under Robolectric. Each test sets preferences, starts
 * the service and waits for its start job, then checks the libtorrent engine, the Room rows,
 * notifications or toasts. The helpers follow one pattern: work queued on service.executor is
 * waited for by getting an empty task submitted behind it, and whatever that work posted to the
 * main looper is then idled. stop shuts the service down the way the notification's Shutdown does,
 * through a local broadcast, and waits for the executor to terminate before destroying it.
 * Torrents are bencoded in memory, and DetachFdShadow is installed for every test.
 */
package com.welvano.flud

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
class TorrentDownloaderServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A folder under the app's internal files directory that most tests pass as the download
     * folder.
     */
    private val savePath = File(app.filesDir, "downloads").absolutePath

    /** The start job stops early (extern_inaccess) when external storage is not mounted, Robolectric's default. */
    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun addedTorrentIsInEngineAndDatabaseAndBackAfterRestart() {
        wifiOnly(false)
        val first = start()
        val service = first.get()
        val bytes = torrent("a.bin")
        // For this v1-only torrent, hashes.best is the SHA-1 info-hash that both the engine and
        // the DAO are queried by below.
        val sha1 = service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best

        // runBlocking bridges the suspend call; 0 is the result the test expects from a successful
        // add.
        assertEquals(0, runBlocking { service.addTorrentFromBytes(bytes, savePath) })
        assertNotNull(service.libtorrent.getSmallTorrentStatusSha1(sha1))
        // The row's source is a copy in the external files directory named <hash>.torrent, not the
        // bytes that were passed in.
        assertEquals(File(app.getExternalFilesDir(null), "$sha1.torrent").absolutePath,
            runBlocking { service.torrentDao.findTorrent(sha1) }!!.source)

        stop(first)
        // Stopping leaves a fastresume file for the torrent and removes it from the engine, so the
        // second start has to restore it.
        assertTrue(File(app.getExternalFilesDir(null), "$sha1.fastresume").exists())
        assertNull(service.libtorrent.getSmallTorrentStatusSha1(sha1))

        // A fresh controller's start job brings the torrent back into the engine.
        val second = start()
        assertNotNull(second.get().libtorrent.getSmallTorrentStatusSha1(sha1))
        stop(second)
    }

    /** A magnet's metadata (ContinuationCallback kind 3, off the main thread) saves its .torrent file as the row's source. */
    @Test
    fun aMagnetsMetadataIsSavedAsItsRowsTorrentFile() {
        wifiOnly(false)
        val controller = start()
        val service = controller.get()
        val bytes = torrent("m.bin")
        val sha1 = service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
        // The magnet carries only the hash, so the row's source changes later; the loop below
        // waits for that change.
        assertEquals(0, runBlocking { service.addMagnetUri("magnet:?xt=urn:btih:$sha1", null, savePath, false, false, null, false, null) })

        // Hands the engine the metadata the magnet lacked, then processes alerts so the metadata
        // callback fires.
        service.libtorrent.mergeTorrent(bytes)
        service.libtorrent.processPendingAlerts()
        val torrentFile = File(app.getExternalFilesDir(null), "$sha1.torrent").absolutePath
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper between checks; on timeout the loop
        // just ends and the assertion below fails with the actual values.
        while (runBlocking { service.torrentDao.findTorrent(sha1) }!!.source != torrentFile && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Pairing savePath with source checks that the save folder was kept while the source was
        // replaced.
        assertEquals(savePath to torrentFile, runBlocking { service.torrentDao.findTorrent(sha1) }!!.let { it.savePath to it.source })
        stop(controller)
    }

    @Test
    fun pauseAllFromTheNotificationPausesEveryTorrent() {
        wifiOnly(false)
        val controller = start()
        val service = controller.get()
        val hashes = listOf("a.bin", "b.bin").map { name ->
            val bytes = torrent(name)
            assertEquals(0, runBlocking { service.addTorrentFromBytes(bytes, savePath) })
            service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
        }
        // Waits for the add jobs so that both torrents exist before Pause all is sent.
        await(service)

        val notification = shadowOf(service).lastForegroundNotification
        // Its channel (AndroidCompat) is there, silent.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId)
        assertEquals(app.getString(R.string.notif_channel_download_service_name), channel!!.name)
        assertNull(channel.sound)
        // Fires the Pause all action's PendingIntent as a tap would; the work it starts is flushed
        // by the idle and await that follow.
        notification.actions.single { it.title == app.getString(R.string.pause_all) }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        await(service)

        for (hash in hashes) {
            // Every added torrent has to report paused, not only the first.
            assertTrue(service.libtorrent.getSmallTorrentStatusSha1(hash)!!.isPaused)
        }
        stop(controller)
    }

    @Test
    fun wifiOnlyPausesTheSessionOffWifiAndResumesOnWifi() {
        wifiOnly(true)
        // Both settings are in place before start, so the start job sees wifi_only on a cellular
        // network and the session is already paused by the next assertion.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val controller = start()
        val service = controller.get()
        assertTrue(service.libtorrent.isSessionPaused())

        // network() tells the registered callbacks, so the running service resumes the session
        // without a restart.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        assertFalse(service.libtorrent.isSessionPaused())
        stop(controller)
    }

    /** Turned on while unplugged and paused off Wi-Fi, only_when_charging keeps the session paused once Wi-Fi is back. */
    @Test
    fun onlyWhenChargingKeepsTheSessionPausedOnWifiWhileUnplugged() {
        wifiOnly(true)
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Sent as a sticky broadcast so a receiver registered later still gets this discharging,
        // unplugged (plugged 0) state.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        val controller = start()
        val service = controller.get()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("only_when_charging", true).commit()
        // commit writes synchronously, then updateBatteryLimits applies the new value to the
        // service that is already running.
        service.updateBatteryLimits()

        network(NetworkCapabilities.TRANSPORT_WIFI)
        // Wi-Fi alone does not resume the session while the charging limit applies.
        assertTrue(service.libtorrent.isSessionPaused())
        stop(controller)
    }

    /** A feed clean that is not yet due is scheduled for its due time: the interval (5 days) after the last clean. */
    @Test
    fun theNextFeedCleanIsScheduledForItsDueTime() {
        wifiOnly(false)
        // The last clean was one day ago, so with the 5-day interval the next one is due in 4
        // days.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putLong("last_feed_cleaned", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()
        val controller = start()
        // getDelay truncates, so a delay just under 96 hours reads as 95; adding 1 gives 4 × 24 =
        // 96.
        assertEquals(4L * 24, controller.get().feedCleanFuture!!.getDelay(TimeUnit.HOURS) + 1)
        stop(controller)
    }

    @Test
    fun aTorrentFileInTheWatchedFolderIsAddedWhenTheServiceStarts() {
        wifiOnly(false)
        val folder = File(app.filesDir, "watched").apply { mkdirs() }
        val bytes = torrent("w.bin")
        File(folder, "w.torrent").writeBytes(bytes)
        // A file that is not bencoded covers the refusal path alongside the valid file.
        File(folder, "bad.torrent").writeText("not bencoded")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("watch_directory", true)
            .putString("directory_to_watch", folder.absolutePath).commit()
        val controller = start()
        val service = controller.get()
        await(service)

        // The valid file's torrent is in the engine once the start job has scanned the folder.
        assertNotNull(service.libtorrent.getSmallTorrentStatusSha1(service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best))
        // Each file is handled once: added or refused, it is deleted, and the result is told.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(folder.list()!!.isEmpty())
        assertTrue(ShadowToast.showedToast(app.getString(R.string.pref_watch_directory) + ": " + app.getString(R.string.torrent_add_success)))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.pref_watch_directory) + ": " + app.getString(R.string.torrent_invalid)))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("watch_directory", false).commit()
        stop(controller)
    }

    /** A download that finishes is told in a notification while show_notif_on_finish is on (the default), not when off. */
    @Test
    fun aFinishedDownloadIsToldInANotificationWhileTheSettingIsOn() {
        wifiOnly(false)
        File(savePath).mkdirs()
        // Both files already hold the 1000 bytes that torrent() hashes, so each torrent can finish
        // right after it is added without any download.
        listOf("done.bin", "quiet.bin").forEach { File(savePath, it).writeBytes(ByteArray(1000) { i -> i.toByte() }) }
        val controller = start()
        val service = controller.get()
        assertEquals(0, runBlocking { service.addTorrentFromBytes(torrent("done.bin"), savePath) })
        // Processing alerts handles the finish, and idling the main looper lets its notification
        // be posted.
        service.libtorrent.processPendingAlerts()
        shadowOf(Looper.getMainLooper()).idle()
        // The setting is switched off between the two adds, so only done.bin should be announced.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_notif_on_finish", false).commit()
        assertEquals(0, runBlocking { service.addTorrentFromBytes(torrent("quiet.bin"), savePath) })
        service.libtorrent.processPendingAlerts()
        shadowOf(Looper.getMainLooper()).idle()

        val told = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.channelId == "nc_torrent_completed" }
        // Notification titles are torrent names, so this list shows which finishes were announced.
        assertEquals(listOf("done.bin"), told.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        stop(controller)
        // the notification's Shutdown tells nothing
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.none { it.channelId == "nc_scheduled_shutdown" })
    }

    /** At the scheduled shutdown time (AlarmReceiver), the service stops and says so on its channel. */
    @Test
    fun theScheduledShutdownStopsTheServiceWithANotice() {
        wifiOnly(false)
        val controller = start()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("scheduled_shutdown_time_enabled", true).commit()
        // setClass makes the broadcast explicit, so it is delivered to AlarmReceiver.
        app.sendBroadcast(Intent("com.welvano.flud.SHUTDOWN_SERVICE_ACTION").setClass(app, com.welvano.flud.receivers.AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // The executor terminating shows that the shutdown ran; the test waits up to 10 seconds
        // for it.
        assertTrue(controller.get().executor!!.awaitTermination(10, TimeUnit.SECONDS))
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "nc_scheduled_shutdown" }
        assertEquals("Shut down as scheduled", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
    }

    private fun wifiOnly(enabled: Boolean) {
        // commit writes synchronously, so the value is stored before the service is started or
        // asked to reread it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("wifi_only", enabled).commit()
    }

    /** Puts the active network on transport and tells the network callbacks registered so far. */
    private fun network(transport: Int) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Uses the active network Robolectric provides and replaces only its capabilities.
        val network = connectivity.activeNetwork!!
        val capabilities = capabilities(transport)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Each registered callback is told by hand, with the same network and capabilities that
        // were just set.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        // Advances the main looper by one second so that delayed work posted by the callbacks also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun capabilities(transport: Int): NetworkCapabilities {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Both the cellular and the Wi-Fi cases get INTERNET and NOT_METERED, so they differ only
        // in transport type.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        return capabilities
    }

    /** Starts the service and waits for its start job (settings, stored torrents, receivers). */
    private fun start(): ServiceController<TorrentDownloaderService> {
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        val controller = Robolectric.buildService(TorrentDownloaderService::class.java, Intent(app, TorrentDownloaderService::class.java))
            .create().startCommand(0, 1)
        await(controller.get())
        return controller
    }

    /** Waits for the jobs queued on the service's executor, then runs what they posted to the main thread. */
    private fun await(service: TorrentDownloaderService) {
        // Blocks until an empty task submitted now has run, or throws after 10 seconds.
        service.executor!!.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shuts the service down as the notification's Shutdown does, and destroys it. */
    private fun stop(controller: ServiceController<TorrentDownloaderService>) {
        val service = controller.get()
        // LocalBroadcastManager dispatches through the main looper, so the receiver runs only at
        // the idle below.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.welvano.flud.LOCAL_SHUTDOWN"))
        shadowOf(Looper.getMainLooper()).idle()
        // awaitTermination returns true only once the executor has been shut down and its jobs
        // have ended; the next idle runs what they posted back.
        assertTrue(service.executor!!.awaitTermination(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
    }

    /** A one-file v1 torrent of 1000 bytes whose data is not on disk. */
    private fun torrent(name: String): ByteArray {
        // With a piece length of 16384 and a length of 1000, one piece covers the whole file, so
        // pieces is a single 20-byte SHA-1 of the same bytes the finish test writes to disk.
        val pieces = MessageDigest.getInstance("SHA-1").digest(ByteArray(1000) { it.toByte() })
        // Bencoded info dictionary with its keys in sorted order; each string is prefixed by its
        // length, for example 5:a.bin, and name.length counts chars, which equal bytes for ASCII
        // names like these.
        val info = "d6:lengthi1000e4:name${name.length}:${name}12:piece lengthi16384e6:pieces20:".toByteArray() + pieces + "e".toByteArray()
        val announce = "http://tracker/announce"
        // The outer dictionary wraps announce and info; the info-hash is taken over the info bytes
        // alone.
        return "d8:announce${announce.length}:${announce}4:info".toByteArray() + info + "e".toByteArray()
    }
}
