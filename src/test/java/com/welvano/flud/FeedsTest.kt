/*
 * Runs TorrentDownloaderService under Robolectric against a one-route HTTP server on the loopback
 * address, which serves a fixed RSS document of two items. setUp mounts external storage, starts
 * the server and the service, and lets the service's executor drain. tearDown shuts the service
 * down through a local broadcast before destroying it and stopping the server. The service works
 * off the test thread, so tests poll with waitFor and flush the executor and the main looper with
 * await.
 */
package com.welvano.flud

import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import com.welvano.flud.database.FludDatabase
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.content.ComponentName
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Feeds through the service: a feed served on 127.0.0.1 is added, read with Rome, and auto-downloaded by regex. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
class FeedsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Two 40-digit hex info hashes, one for each feed item; the regex test looks each one up in
     * the engine to see which item was added.
     */
    private val ubuntu = "1111111111111111111111111111111111111111"
    private val debian = "2222222222222222222222222222222222222222"
    /**
     * Each lateinit field is set again in setUp for every test and released in tearDown.
     */
    private lateinit var server: HttpServer
    private lateinit var controller: ServiceController<TorrentDownloaderService>
    private lateinit var url: String

    @Before
    fun setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // commit() writes synchronously, so the value is stored before the service below is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("wifi_only", false).commit()
        // The magnet links carry &amp; because an ampersand must be escaped inside XML. Once
        // parsed, the link holds a plain &, which is what the last test compares against.
        val rss = """<?xml version="1.0"?><rss version="2.0"><channel><title>t</title><link>http://x</link><description>d</description>
            <item><title>Ubuntu 24.04</title><link>magnet:?xt=urn:btih:$ubuntu&amp;dn=u</link></item>
            <item><title>Debian 12</title><link>magnet:?xt=urn:btih:$debian&amp;dn=d</link></item>
            </channel></rss>""".toByteArray()
        // Port 0 lets the system pick a free port; the URL is then built from the port actually
        // bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request to /feed gets status 200 with the exact byte count as Content-Length, and
        // closing the body ends the exchange.
        server.createContext("/feed") { exchange ->
            exchange.sendResponseHeaders(200, rss.size.toLong())
            exchange.responseBody.use { it.write(rss) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/feed"
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        controller = Robolectric.buildService(TorrentDownloaderService::class.java, Intent(app, TorrentDownloaderService::class.java))
            .create().startCommand(0, 1)
        // Lets the startup work the service queued finish before any test adds a feed.
        await()
    }

    @After
    fun tearDown() {
        // Order matters here. The broadcast is delivered only when the main looper idles, and the
        // executor then gets up to 10 seconds to end. A second idle runs anything it posted back
        // before the service is destroyed and the server stopped.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.welvano.flud.LOCAL_SHUTDOWN"))
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().executor!!.awaitTermination(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
        server.stop(0)
    }

    @Test
    fun addedFeedListsItsItemsAndASecondAddIsRefused() {
        val service = controller.get()
        runBlocking { addFeed(service, url, "Linux", false, "", "") }
        val feedId = runBlocking { service.feedDao!!.getFeedByLink(url) }!!.id!!
        // Entries are fetched in the background, so the database is polled until both items are
        // stored.
        val entries = waitFor { runBlocking { FludDatabase.getInstance(app).feedEntryDao().getEntries(feedId) }.takeIf { it.size == 2 } }
        assertEquals(setOf("Ubuntu 24.04", "Debian 12"), entries.map { it.title }.toSet())

        // Adding the same link again must not create a second feed. The refusal is a toast posted
        // to the main looper, hence the idle before it is read.
        runBlocking { addFeed(service, url, "Again", false, "", "") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.feed_exists), ShadowToast.getTextOfLatestToast())
        assertEquals(1, runBlocking { service.feedDao!!.getAll() }.size)
    }

    /** A feed that cannot be read is logged and ends only its own update: nothing reaches the thread's crash handler. */
    @Test
    fun aFeedThatCannotBeReadEndsOnlyItsOwnUpdate() {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // An exception on one of the service's threads would go to the default handler and not
        // fail this test. Every such exception is collected here, and the previous handler is put
        // back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val service = controller.get()
            // No context is registered for /missing, so the server answers it with 404; the good
            // feed added after it must still be read.
            runBlocking { addFeed(service, url.replace("/feed", "/missing"), "Gone", false, "", "") }
            runBlocking { addFeed(service, url, "Linux", false, "", "") }
            val feedId = runBlocking { service.feedDao!!.getFeedByLink(url) }!!.id!!
            waitFor { runBlocking { FludDatabase.getInstance(app).feedEntryDao().getEntries(feedId) }.takeIf { it.size == 2 } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun autoDownloadFeedAddsOnlyTheItemsMatchingItsRegex() {
        val service = controller.get()
        val savePath = File(app.filesDir, "feed").apply { mkdirs() }.absolutePath
        // Turns on auto-download with a save folder and the regular expression "ubuntu"; only the
        // Ubuntu item's torrent may reach the engine.
        runBlocking { addFeed(service, url, "Linux", true, savePath, "ubuntu") }
        // Each poll first flushes the executor and the main looper, then asks the engine for the
        // Ubuntu torrent; waitFor returns once that torrent exists.
        waitFor { await(); service.libtorrent.getSmallTorrentStatusSha1(ubuntu) }
        assertNull(service.libtorrent.getSmallTorrentStatusSha1(debian))
    }

    @Test
    fun feedAddedOnTheScreenShowsItsItemsAndAnItemOpensAddTorrent() {
        val service = controller.get()
        // The add flow reads save_path, so the folder is created and stored before the screen
        // opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("save_path", File(app.filesDir, "dl").apply { mkdirs() }.absolutePath).commit()
        val bindIntent = Intent().setClassName(app, "com.welvano.flud.TorrentDownloaderService")
        // Makes a bindService call for this component hand back the running service's own binder,
        // so the screen and the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, "com.welvano.flud.TorrentDownloaderService"), service.onBind(bindIntent))
        val harness = MainScreenHarness()
        val screen = Robolectric.buildActivity(FeedsMainActivity::class.java).setup()
        try {
            harness.idle()
            harness.click(app.getString(R.string.add_feed))
            type(harness, app.getString(R.string.feed_link), url)
            type(harness, app.getString(R.string.feed_name), "Linux")
            harness.click(app.getString(R.string.add))
            // Both waits poll the screen's texts and advance it 10 steps each round, since the
            // feed and its items load asynchronously.
            waitFor { harness.idle(10); "Linux".takeIf { it in harness.texts() } }
            // added without a regular expression: stored with none, so its edit dialog leaves the box unticked
            assertNull(runBlocking { service.feedDao!!.getFeedByLink(url) }!!.filter)
            harness.click("Linux")
            waitFor { harness.idle(10); "Ubuntu 24.04".takeIf { it in harness.texts() } }
            assertEquals(true, "Debian 12" in harness.texts())

            // Clicking an item must start AddTorrentActivity, carrying the item's magnet link as a
            // MagnetUri extra under t_input.
            harness.click("Ubuntu 24.04")
            val started = shadowOf(screen.get()).nextStartedActivity
            assertEquals(AddTorrentActivity::class.java.name, started.component!!.className)
            @Suppress("DEPRECATION")
            val input = started.getParcelableExtra<unnamed.MagnetUri>("t_input")!!
            assertEquals("magnet:?xt=urn:btih:$ubuntu&dn=u", input.uri.toString())
        } finally {
            screen.pause().stop().destroy()
        }
    }

    /** Types text into the text field labelled label. */
    private fun type(harness: MainScreenHarness, label: String, text: String) {
        // Takes the last node whose text equals the label. The editable field is that node or its
        // nearest ancestor with a SetText action. Either lookup throws NoSuchElementException when
        // nothing matches.
        val node = harness.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        val field = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        harness.idle(10)
    }

    private fun await() {
        // Submits an empty task and waits up to 10 seconds for it, so that work queued ahead of it
        // has been taken up. The main looper is then idled to run what that work posted.
        controller.get().executor!!.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calls probe every 50 ms until it returns non-null, and returns that value. After 10 seconds
     * it fails with AssertionError. Exceptions thrown by probe are not caught.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            probe()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
