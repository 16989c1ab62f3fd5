/*
 * Tests the add-torrent screen under Robolectric against a real downloader service, whose binder
 * the screen gets when it binds. Each test builds a torrent in memory and opens the screen with a
 * file or link input. It then reads and clicks the Compose semantics trees of the screen and of
 * the dialogs and popups over it. The service works on other threads, so each check goes through
 * waitFor: it advances the main looper, lays out the Compose roots and polls until a condition
 * holds or ten seconds pass. Results are read back from the engine, the torrent table, toasts and
 * the activity's result.
 */
package com.welvano.flud

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import unnamed.FileUri
import unnamed.MagnetUri

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class, StorageManagerShadow::class], qualifiers = "w411dp-h891dp")
class AddTorrentActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This path is also written as the save_path preference before the service starts, and the
     * saved row's path is compared with it.
     */
    private val savePath = File(app.filesDir, "downloads").absolutePath
    /**
     * Set anew for each test in startService and destroyed in stopService; the service property
     * reads the controller on each use.
     */
    private lateinit var serviceController: ServiceController<TorrentDownloaderService>
    private val service get() = serviceController.get()

    /**
     * The free space, animation scale and preferences are set before the service is created, so
     * the service and every screen see them from the start.
     */
    @Before
    fun startService() {
        // the progress indicators' endless animations would keep the main looper busy for ever
        // 1 GiB free where the torrents go
        ShadowStatFs.registerStats(app.filesDir, 262144, 262144, 262144)
        // At scale 0 each animator jumps to its end, so idling the looper can finish.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // With wifi_only off the service does not pause by network type, and save_path makes
        // savePath the folder that added torrents use.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("wifi_only", false)
            .putString("save_path", savePath)
            .putBoolean("firstTimeNotificationPermissionDismissed", true)
            .commit()
        val intent = Intent(app, TorrentDownloaderService::class.java)
        serviceController = Robolectric.buildService(TorrentDownloaderService::class.java, intent).create().startCommand(0, 1)
        // Waits up to 10 s for an empty task on the service's executor before any screen binds; a
        // timeout throws and fails the test.
        service.executor!!.submit {}.get(10, TimeUnit.SECONDS)
        // Robolectric then answers a bind to the service's component with this instance's binder,
        // so each screen talks to this service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TorrentDownloaderService::class.java), service.onBind(intent))
    }

    @After
    fun stopService() {
        // Destroying the controller runs the service's onDestroy after each test.
        serviceController.destroy()
    }

    @Test
    fun torrentFileShowsItsFilesAndIsAddedWithTheFilesLeftSelected() {
        // the priority sheet is a popup, which asks for a frame on every frame
        ShadowChoreographer.setPaused(true)
        // Frames then come every 16 ms of looper time, so each 50 ms idle in waitFor runs about
        // three of them.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Three 1000-byte files, 3000 bytes in all, fit in one 16 KiB piece.
        val bytes = torrent("Linux disks", listOf("a.bin", "b.bin", "c.bin"))
        val file = File(app.cacheDir, "three.torrent").apply { writeBytes(bytes) }
        // The engine parses the same bytes, so this is the hash the info page shows and the one
        // the engine later lists the torrent under.
        val sha1 = service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
        val screen = open(FileUri(file.absolutePath))

        // The info page shows only after the screen has read and parsed the file, which is why it
        // is polled.
        waitFor("the info page") { sha1 in texts(screen) }
        assertTrue(texts(screen).contains("Linux disks"))
        // The free space comes from the ShadowStatFs figures registered in startService.
        waitFor("the save folder's free space") { texts(screen).any { it.endsWith(" free") } }
        // the torrent's own seeding limits, set in the editor: the section's Change (after the save folder's), then the
        // dialog's switches are the last toggles
        nodes(screen).filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Change" } == true } }
            .last().config[SemanticsActions.OnClick].action!!()
        waitFor("the editor") { "Inactive seeding time" in texts(screen) }
        // Index size - 3 picks the first of those three switches, the share ratio one, whose value
        // is checked in the saved row.
        nodes(screen).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.let { it[it.size - 3] }.config[SemanticsActions.OnClick].action!!()
        // the name field, then the dialog's ratio field
        waitFor("the ratio field") { nodes(screen).count { it.config.getOrNull(SemanticsActions.SetText) != null } > 1 }
        // Index 1 is the second text field, the ratio field.
        nodes(screen).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[1].config[SemanticsActions.SetText].action!!(AnnotatedString("1.5"))
        // OK closes the editor, and the summary then shows the ratio with two decimals: 1.5 as
        // 1.50.
        click(screen, "OK")
        waitFor("the summary") { texts(screen).any { "1.50" in it } }
        click(screen, "Files")
        // The files sit in the folder named after the torrent, three, which must be opened to list
        // them.
        click(screen, "three")
        waitFor("the files") { texts(screen).containsAll(listOf("a.bin", "b.bin", "c.bin")) }
        click(screen, "b.bin")
        // Unticking b.bin drops the count from 3 of 3 to 2 of 3.
        waitFor("b.bin unticked") { texts(screen).any { it.startsWith("2 of 3 files selected") } }
        // Nodes come level by level, so last picks a deepest long-clickable that contains c.bin:
        // its row rather than a container.
        nodes(screen).last { it.config.getOrNull(SemanticsActions.OnLongClick) != null && texts(it).contains("c.bin") }
            .config[SemanticsActions.OnLongClick].action!!()
        waitFor("the priorities") { "Maximum" in texts(screen) }
        click(screen, "High")
        // The row's label ends in the chosen priority once the sheet has closed.
        waitFor("c.bin's label") { texts(screen).any { it.endsWith(" · High") } }
        click(screen, "Add")

        // Add returns before the engine holds the torrent, so the engine's list is polled.
        waitFor("the torrent in the engine") { service.libtorrent.getTorrentListStatus()!!.any { it.hash == sha1 } }
        // Priorities by file: a.bin left at 4, b.bin unticked to 0, c.bin set to High, which is 5.
        assertArrayEquals(byteArrayOf(4, 0, 5), service.libtorrent.getTorrentInfoSha1(sha1)!!.files.map { it.priority }.toByteArray())
        // the details label it as the add screen did
        val details = Robolectric.buildActivity(ActivityTorrentStatus::class.java, Intent(app, ActivityTorrentStatus::class.java).putExtra("p_sha1", sha1))
            .setup().also { lastScreen = it }
        waitFor("the details") { "Files" in texts(details) }
        click(details, "Files")
        click(details, "three")
        // The details screen names the file by its path inside the folder, three/c.bin.
        waitFor("c.bin's priority") { texts(details).contains("three/c.bin") }
        assertTrue(texts(details).toString(), texts(details).any { it.endsWith("High") })
        // The details screen is torn down before the database checks.
        details.pause().stop().destroy()
        val row = runBlocking { service.torrentDao.findTorrent(sha1) }
        assertEquals(savePath, row!!.savePath)
        // The row's source must name a file that exists.
        assertTrue(File(row.source).exists())
        assertEquals(1.5f, row.seedingLimits!!.shareRatioLimit.ratio)
        // The add screen finishes by itself after adding, with RESULT_FIRST_USER as its result.
        waitFor("the screen closed") { screen.get().isFinishing }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen.get()).resultCode)
    }

    @Test
    fun aFileTypeChipShowsOnlyThatTypesFiles() {
        // Without a comment the torrent has only its info key; its one .mkv and one .txt file are
        // what the Videos and Documents chips cover.
        val file = File(app.cacheDir, "two.torrent").apply { writeBytes(torrent(null, listOf("movie.mkv", "notes.txt"))) }
        val screen = open(FileUri(file.absolutePath))
        waitFor("the info page") { "Files" in texts(screen) }
        click(screen, "Files")
        waitFor("the chips") { texts(screen).containsAll(listOf("Videos", "Documents")) }

        click(screen, "Videos")
        waitFor("the videos alone") { "movie.mkv" in texts(screen) && "notes.txt" !in texts(screen) }
        // A second click turns the chip off, and the list goes back to the folder view that shows
        // three.
        click(screen, "Videos")
        waitFor("the folder again") { "three" in texts(screen) }
    }

    @Test
    fun magnetLinkWaitsForItsMetadataAndIsAdded() {
        val bytes = torrent(null, listOf("movie.mkv", "notes.txt"))
        val sha1 = service.libtorrent.getTorrentInfoBytes(bytes)!!.hashes.best
        // The link carries only the info hash and the name three, so the screen starts without
        // metadata.
        val screen = open(MagnetUri(Uri.parse("magnet:?xt=urn:btih:$sha1&dn=three")))

        waitFor("the wait for metadata") { texts(screen).contains(app.getString(R.string.downloading_metadata)) }
        // The engine has started a metadata-only torrent for this hash.
        waitFor("the metadata download") { service.libtorrent.doesMetadataTorrentExist(sha1) }
        // the swarm gives the metadata
        service.libtorrent.mergeTorrent(bytes)
        // Handling the engine's alerts here lets the merged metadata reach the screen.
        service.libtorrent.processPendingAlerts()
        click(screen, "Files")
        // Both files start ticked: 2 of 2.
        waitFor("the files") { texts(screen).any { it.startsWith("2 of 2 files selected") } }
        click(screen, "Add")

        waitFor("the torrent in the list") { runBlocking { service.torrentDao.findTorrent(sha1) } != null }
        // the row is written before the engine gets the torrent
        waitFor("the torrent in the engine") { service.libtorrent.getTorrentListStatus()!!.any { it.hash == sha1 } }
        // The torrent in the engine has the two files from the merged metadata.
        assertEquals(2, service.libtorrent.getTorrentInfoSha1(sha1)!!.files.size)
        assertNotNull(runBlocking { service.torrentDao.findTorrent(sha1) })
        waitFor("the screen closed") { screen.get().isFinishing }
        // On success the screen reports with a toast before it finishes.
        assertEquals(app.getString(R.string.torrent_add_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linkThatGivesNoTorrentIsRefusedWithItsMessage() {
        // Port 0 lets the system pick a free port, which the link reads back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/x.torrent") { exchange ->
            val body = "<html>not found</html>".toByteArray()
            // The answer is a successful HTTP response whose body is HTML, not bencoded data.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the body stream, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // the engine outlives a test's service
            val count = service.libtorrent.getTorrentCount()
            val screen = open(MagnetUri(Uri.parse("http://127.0.0.1:${server.address.port}/x.torrent")))
            waitFor("the message") { texts(screen).contains(app.getString(R.string.invalid_torrent_file)) }
            // single fails the test unless exactly one clickable has a child that reads Add.
            val add = nodes(screen).single { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.single()?.text == "Add" } }
            assertTrue(add.config.contains(SemanticsProperties.Disabled))
            // An unchanged engine count shows nothing was added.
            assertEquals(count, service.libtorrent.getTorrentCount())
        } finally {
            // The server stops even when an assertion fails, with no delay.
            server.stop(0)
        }
    }

    /**
     * The screen whose Compose roots waitFor lays out; null until a screen is opened.
     */
    private var lastScreen: ActivityController<out Activity>? = null

    /**
     * setup runs create, start and resume, and the screen is remembered for waitFor.
     */
    private fun open(input: unnamed.BaseParcelable): ActivityController<AddTorrentActivity> =
        Robolectric.buildActivity(AddTorrentActivity::class.java, Intent(app, AddTorrentActivity::class.java).putExtra("t_input", input))
            .setup().also { lastScreen = it }

    /**
     * Runs the main looper until condition holds, giving the IO threads time. The screen is measured
     * and laid out each round, as a draw pass would (Robolectric draws nothing).
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Ten seconds of wall-clock time, not looper time, since the service's threads run in real
        // time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Layout runs before the check, so the condition sees the tree as of this round.
            lastScreen?.let { roots(it).forEach { root -> root.measureAndLayoutForTest() } }
            if (condition()) return
            // On timeout the message also lists the texts currently shown, to show what the screen
            // held.
            if (System.currentTimeMillis() > end) fail("waited for $what: " + (lastScreen?.let { texts(it) } ?: ""))
            // The short sleep lets the IO threads run between rounds.
            Thread.sleep(5)
        }
    }

    /** The screen's Compose roots, then those of the dialogs over it (Robolectric keeps every window). */
    private fun roots(screen: ActivityController<out Activity>): List<RootForTest> {
        // The first child of the content view's first child is taken as the Compose root; the cast
        // fails if another view is there.
        val content = screen.get().findViewById<ViewGroup>(android.R.id.content)!!
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reflection reads every window's root view from WindowManagerGlobal's private list.
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun inside(view: Any?): List<RootForTest> =
            if (view is RootForTest) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { inside(group.getChildAt(it)) } }.orEmpty()
        // The activity's own window is left out so its root is not listed twice; the roots of
        // dialogs and popups follow it.
        return listOf((content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest) + windows.filter { it != content.rootView }.flatMap { inside(it) }
    }

    private fun nodes(screen: ActivityController<out Activity>): List<SemanticsNode> {
        val top = roots(screen).map { it.semanticsOwner.unmergedRootSemanticsNode }
        // The sequence goes level by level and stops at the first empty level, so nodes near the
        // roots come first.
        return generateSequence(top) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    /**
     * Only Text is read here, not content descriptions.
     */
    private fun texts(screen: ActivityController<out Activity>): List<String> =
        nodes(screen).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    /** The texts of a node and the nodes in it. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Clicks the innermost clickable that shows label. */
    private fun click(screen: ActivityController<out Activity>, label: String) {
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
        // Of the clickables that show label anywhere inside, minByOrNull of minus the depth
        // (counted by parents) keeps the deepest; a tie goes to the first one found.
        val node = nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
            .minByOrNull { generateSequence(it) { n -> n.parent }.count().let { depth -> -depth } }
            ?: fail("no $label in ${texts(screen)}") as Nothing
        node.config[SemanticsActions.OnClick].action!!()
        // Only one 50 ms idle and one layout follow the click; effects that take longer need a
        // waitFor afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(screen).forEach { it.measureAndLayoutForTest() }
    }

    /** A v1 torrent "three" of files of 1000 bytes each, whose data is not on disk. */
    private fun torrent(comment: String?, names: List<String>): ByteArray {
        // One piece covers every file, so its hash is that of all the zero bytes, 1000 per file:
        // three names give 3000 bytes.
        val pieces = MessageDigest.getInstance("SHA-1").digest(ByteArray(1000 * names.size))
        // For a.bin this gives d6:lengthi1000e4:pathl5:a.binee.
        val files = names.joinToString("") { "d6:lengthi1000e4:pathl${it.length}:${it}ee" }
        val info = "d5:filesl${files}e4:name5:three12:piece lengthi16384e6:pieces20:".toByteArray() + pieces + "e".toByteArray()
        // With no comment the outer dictionary holds only info, so no tracker is named.
        val top = if (comment == null) "" else "7:comment${comment.length}:$comment"
        return "d${top}4:info".toByteArray() + info + "e".toByteArray()
    }
}
