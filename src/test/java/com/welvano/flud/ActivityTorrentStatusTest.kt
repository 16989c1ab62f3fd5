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
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.FileCategory
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** One torrent's details (ActivityTorrentStatus with p_sha1) on a torrent the engine holds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
class ActivityTorrentStatusTest {
    private val app = RuntimeEnvironment.getApplication()
    private val savePath = File(app.filesDir, "downloads").absolutePath

    @Before
    fun mountExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("wifi_only", false).commit()
    }

    @Test
    fun eachPageShowsTheTorrentAndItsActionsReachTheEngine() {
        val controller = startService()
        val service = controller.get()
        val bytes = torrent()
        val sha1 = service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
        assertEquals(0, runBlocking { service.addTorrentFromBytes(bytes, savePath) })
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TorrentDownloaderService::class.java), service.binder)

        val activity = Robolectric.buildActivity(ActivityTorrentStatus::class.java, Intent(app, ActivityTorrentStatus::class.java).putExtra("p_sha1", sha1)).setup()
        idle()
        texts().let { assertTrue(it.toString(), it.containsAll(listOf("Downloading", "0.0 %", "Album", savePath, sha1, "A test album"))) }

        click("Trackers")
        texts().let { assertTrue(it.toString(), it.containsAll(listOf("http://tracker/announce", "Not contacted"))) }
        click("Add trackers")
        type("udp://second/announce")
        click("OK")
        await(service)
        assertEquals(listOf("http://tracker/announce", "udp://second/announce"), service.libtorrent.getBigTrackerInfo()!!.map { it.url })
        texts().let { assertTrue(it.toString(), it.contains("udp://second/announce")) }

        // The files stand in their folder Album: the root shows the folder, tapping it its files, and Up (the first
        // commit's ReceiverRoutingLambda default, TorrentPriorityJob kind 5) the root again.
        click("Files")
        texts().let { assertTrue(it.toString(), "Album/a.txt" !in it) }
        click("Album")
        texts().let { assertTrue(it.toString(), it.containsAll(listOf("Album/a.txt", "Album/b.bin", "Up one folder"))) }
        click("Album/b.bin")
        click("Don't download")
        await(service)
        assertEquals(listOf(4, 0), service.libtorrent.getTorrentInfoSha1(sha1)!!.files.map { it.priority.toInt() })
        click("Up one folder")
        texts().let { assertTrue(it.toString(), "Album/a.txt" !in it && "Up one folder" !in it && "Album" in it) }
        // finished and not finished files exclude each other
        click("Finished")
        click("Not finished")
        assertEquals(false to true, activity.get().torrentViewModel.filterState.value!!.let { it[FileCategory.FINISHED] to it[FileCategory.NOT_FINISHED] })
        click("Not finished")

        click("Peers")
        texts().let { assertTrue(it.toString(), it.contains("No peers connected")) }
        click("Pieces")
        texts().let { assertTrue(it.toString(), it.any { it.startsWith("0/1 · ") }) }

        click("Status")
        click("Download / Upload limit")
        type("100", field = 0)
        click("OK")
        idle()
        assertEquals(100 * 1024, service.libtorrent.getBigTorrentDetails()!!.downloadLimit)

        // The seeding limits go through the first commit's section and editor: switch the share ratio on, type it, confirm.
        click("Change")
        texts().let { assertTrue(it.toString(), it.containsAll(listOf("Share ratio", "Seeding time", "Inactive seeding time"))) }
        // The dialog's window comes last: its three switches are the last toggles.
        nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.let { it[it.size - 3] }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        type("1.5")
        click("OK")
        await(service)
        val stored = runBlocking { service.torrentDao.findByHashes(listOf(sha1)) }!!.seedingLimits!!
        assertTrue(stored.shareRatioLimit.enabled && stored.shareRatioLimit.ratio == 1.5f && !stored.seedingTimeLimit.enabled)
        // the service's periodic limit check runs now that a torrent has a limit
        await(service)
        assertNotNull(service.seedLimitTask)
        idle()
        texts().let { assertTrue(it.toString(), it.any { text -> "1.50" in text }) }
        // Sequential download and first-and-last-pieces are stored with the torrent (UpdateTorrentFlagJob,
        // DownloadCoroutine 0), for the next start.
        click("Download in sequential order")
        await(service)
        assertEquals(true, runBlocking { service.torrentDao.findTorrent(sha1) }!!.isPaused)
        click("Download first and last pieces first")
        await(service)
        assertTrue(runBlocking { service.torrentDao.findTorrent(sha1) }!!.firstAndLastPiecesFirst)

        // The menu's Move storage runs the first commit's handler (ReceiverRoutingLambda id 1); with metadata it asks for the folder.
        unnamed.ReceiverRoutingLambda(0, activity.get(), ActivityTorrentStatus::class.java, "moveStorage", "moveStorage()V", 0, 1).invoke()
        idle()
        texts().let { assertTrue(it.toString(), it.containsAll(listOf("Move storage", "Cancel"))) }
        click("Cancel")

        click("Back")
        assertTrue(activity.get().isFinishing)
        controller.destroy()
    }

    /** From 900dp on, MainActivity shows the details in its pane, and this screen closes at once. */
    @Test
    @Config(qualifiers = "w900dp-h600dp")
    fun closesOnWideScreens() {
        val activity = Robolectric.buildActivity(ActivityTorrentStatus::class.java, Intent(app, ActivityTorrentStatus::class.java).putExtra("p_sha1", "a".repeat(40))).create().get()
        assertTrue(activity.isFinishing)
    }

    private fun startService(): ServiceController<TorrentDownloaderService> {
        val controller = Robolectric.buildService(TorrentDownloaderService::class.java, Intent(app, TorrentDownloaderService::class.java))
            .create().startCommand(0, 1)
        await(controller.get())
        return controller
    }

    private fun await(service: TorrentDownloaderService) {
        idle()
        service.executor!!.submit {}.get(10, TimeUnit.SECONDS)
        idle()
    }

    /** A two-file torrent in one 16 KiB piece: Album/a.txt (600 bytes) and Album/b.bin (400 bytes). */
    private fun torrent(): ByteArray {
        val pieces = MessageDigest.getInstance("SHA-1").digest(ByteArray(1000))
        val info = "d5:filesld6:lengthi600e4:pathl5:a.txteed6:lengthi400e4:pathl5:b.bineee4:name5:Album12:piece lengthi16384e6:pieces20:".toByteArray() +
            pieces + "e".toByteArray()
        val announce = "http://tracker/announce"
        return "d8:announce${announce.length}:${announce}7:comment12:A test album4:info".toByteArray() + info + "e".toByteArray()
    }

    /** Runs 1.6 s of frames; each frame lays the windows out (Robolectric draws nothing, and Compose lays out when drawn). */
    private fun idle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        }
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    /** The semantics nodes of every window: the activity's, and the menus and dialogs over it. */
    private fun nodes(): List<SemanticsNode> {
        return windows().flatMap { roots(it) }.flatMap { root ->
            generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level ->
                level.flatMap { it.children }.ifEmpty { null }
            }.flatten()
        }
    }

    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    private fun texts() = nodes().flatMap { text(it) + (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) }

    /** Clicks the clickable node that shows [label] (itself or among its children). */
    private fun click(label: String) {
        val node = nodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).flatMap { text(it) + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.any { it == label || it.trim() == label.trim() || it.trimStart(' ', '·') == label }
        }
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Types into the [field]th text field shown. */
    private fun type(value: String, field: Int = 0) {
        val node = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }
}
