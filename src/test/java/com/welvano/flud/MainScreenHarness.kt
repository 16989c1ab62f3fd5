package com.welvano.flud

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment

/**
 * Runs the program's main screen under Robolectric: the download service started for real (its engine, database and
 * binder), MainActivity bound to it, and the screen's Compose semantics to read and click.
 */
class MainScreenHarness {
    val app = RuntimeEnvironment.getApplication()!!
    lateinit var service: ServiceController<TorrentDownloaderService>
    lateinit var screen: ActivityController<MainActivity>

    /** A first run answers no question: Wi-Fi only is off, consent is not asked. */
    fun prepare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("wifi_only", false).putBoolean("firstTimeWifiOnly", false).commit()
    }

    /** Starts the service and lets activities bind it. */
    fun startService(): TorrentDownloaderService {
        val intent = Intent().setClassName(app, "com.welvano.flud.TorrentDownloaderService")
        service = Robolectric.buildService(TorrentDownloaderService::class.java, intent).create().startCommand(0, 1)
        awaitService()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.welvano.flud.TorrentDownloaderService"), service.get().onBind(intent))
        return service.get()
    }

    /**
     * Adds a one-file torrent of 1000 bytes through the service, as AddTorrentActivity would; with its data already
     * on disk it is finished once checked.
     */
    fun addTorrent(name: String, withData: Boolean = false): String {
        val downloads = File(app.filesDir, "downloads").apply { mkdirs() }
        if (withData) File(downloads, name).writeBytes(ByteArray(1000) { it.toByte() })
        val bytes = torrent(name)
        val torrentService = service.get()
        val result = runBlocking { torrentService.addTorrentFromBytes(bytes, downloads.absolutePath) }
        check(result == 0) { "adding $name gave $result" }
        awaitService()
        return torrentService.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
    }

    /** A .torrent file's bytes: one file of 1000 bytes. */
    fun torrent(name: String): ByteArray {
        val pieces = MessageDigest.getInstance("SHA-1").digest(ByteArray(1000) { it.toByte() })
        val info = "d6:lengthi1000e4:name${name.length}:${name}12:piece lengthi16384e6:pieces20:".toByteArray() + pieces + "e".toByteArray()
        return "d8:announce17:http://t/announce4:info".toByteArray() + info + "e".toByteArray()
    }

    /** Closes the screen, then shuts the service down as the notification's Shutdown does, and destroys it. */
    fun stop() {
        if (::screen.isInitialized && !screen.get().isDestroyed) screen.pause().stop().destroy()
        if (!::service.isInitialized) return
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.welvano.flud.LOCAL_SHUTDOWN"))
        shadowOf(Looper.getMainLooper()).idle()
        service.get().executor?.awaitTermination(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        service.destroy()
    }

    fun launch(intent: Intent? = null): MainActivity {
        screen = if (intent == null) Robolectric.buildActivity(MainActivity::class.java) else Robolectric.buildActivity(MainActivity::class.java, intent)
        screen.setup()
        idle()
        return screen.get()
    }

    fun awaitService() {
        service.get().executor?.submit {}?.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lets the main looper run frames for a while (two seconds of its clock by default), giving the background
     * threads (the engine's calls, the list's filter) real time in between.
     */
    fun idle(frames: Int = 120, frameMillis: Long = 16) {
        repeat(frames) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameMillis))
            // Measured and laid out as a draw pass would (Robolectric draws nothing): lazy lists and pagers compose
            // their items then.
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(5)
        }
    }

    /** The Compose roots of every window (the screen's, then its dialogs'). */
    private fun roots(): List<RootForTest> {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val decors = windows.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windows) as List<View>
        return generateSequence(decors.toList()) { views ->
            views.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<RootForTest>().toList()
    }

    /** The semantics nodes of every window (the screen's, then its dialogs'), each in layout order. */
    fun nodes(): List<SemanticsNode> {
        return roots().flatMap { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.toList()
    }

    /** Runs the looper until the text is on screen (or ten seconds of it passed). */
    fun awaitText(text: String) {
        repeat(10) { if (text !in texts()) idle() }
    }

    /** The texts on screen (in windows' and layout order); the pages beside the shown one are not on screen. */
    fun texts(): List<String> = nodes().filter { node ->
        node.boundsInWindow.right > 0f && node.boundsInWindow.left < app.resources.displayMetrics.widthPixels
    }.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    /**
     * Clicks (or long-clicks) the last node on screen that shows this text or has this description (the topmost),
     * or the nearest clickable above it.
     */
    fun click(label: String, long: Boolean = false) {
        val node = nodes().last { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
        }
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }
        target.config[action].action!!()
        idle()
    }
}
