/*
 * Drives MainActivity and the screens it opens through MainScreenHarness. The harness prepares the
 * app, starts TorrentDownloaderService, adds torrents, launches the screen and clicks nodes by
 * their text. Each test checks the result where it lands: the engine's torrent states, stored
 * preferences and queue order, the next started activity's intent, or a dialog or toast. Tests
 * that open menus pause the Choreographer with a 16 ms frame delay before launch. Tests of the
 * details pane use a 1000dp-wide screen. harness.stop runs after every test.
 */
package com.welvano.flud

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import unnamed.FileUri
import unnamed.MagnetUri
import unnamed.TorrentAction
import unnamed.TorrentActionLambda

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own harness.
     */
    private val harness = MainScreenHarness()

    @After
    fun stopService() = harness.stop()

    @Test
    fun showsTheEnginesTorrentsByPage() {
        harness.prepare()
        harness.startService()
        harness.addTorrent("running.bin")
        // withData puts the file on disk, so done.bin is listed under Finished and running.bin is
        // not.
        harness.addTorrent("done.bin", withData = true)
        harness.launch()
        harness.awaitText("done.bin")

        assertTrue(harness.texts().containsAll(listOf("running.bin", "done.bin")))
        harness.click("Finished")
        harness.awaitText("done.bin")
        assertTrue("done.bin" in harness.texts())
        assertFalse("running.bin" in harness.texts())
        // Under Queued, the running torrent is listed and the finished one is not.
        harness.click("Queued")
        assertEquals(listOf(true, false), listOf("running.bin", "done.bin").map { it in harness.texts() })
    }

    /**
     * The wide qualifier gives the screen room for the pane that holds the Pause and Save path
     * rows used below.
     */
    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    fun pausingATorrentFromItsMenuPausesItInTheEngine() {
        harness.prepare()
        val service = harness.startService()
        val hash = harness.addTorrent("running.bin")
        harness.launch()
        harness.awaitText("running.bin")
        harness.click("running.bin")

        harness.click("Pause")
        // The click hands the work to the service, and awaitService lets it finish before the
        // engine is read.
        harness.awaitService()
        assertTrue(service.libtorrent.getSmallTorrentStatusSha1(hash)!!.isPaused)

        // the pane's save folder row moves the data (MainActivityCallback 7)
        val moved = File(harness.app.filesDir, "moved").apply { mkdirs() }.absolutePath
        harness.click("Save path")
        // Sets the new folder into the last editable node on screen, then confirms with OK.
        harness.nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(moved))
        harness.click("OK")
        harness.awaitService()
        // trimEnd('/') makes the comparison ignore a trailing slash on the engine's path.
        assertEquals(moved, service.libtorrent.getBigTorrentDetails()!!.savePath.trimEnd('/'))
    }

    @Test
    fun theFirstRunsWifiOnlyAnswerPausesTheSessionOnMobileData() {
        harness.prepare()
        val preferences = PreferenceManager.getDefaultSharedPreferences(harness.app)
        // firstTimeWifiOnly makes the screen ask its question on launch. The active network is
        // reported as cellular with internet, so the answer takes effect at once.
        preferences.edit().putBoolean("firstTimeWifiOnly", true).commit()
        val connectivity = harness.app.getSystemService(ConnectivityManager::class.java)!!
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        val service = harness.startService()
        // The session runs until the question is answered.
        assertFalse(service.libtorrent.isSessionPaused())
        harness.launch()
        harness.awaitText("OK")

        // Ticks the last toggle on screen before OK. The answer is stored as wifi_only,
        // firstTimeWifiOnly is cleared, and the session pauses because the network is mobile.
        harness.nodes().last { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!()
        harness.idle()
        harness.click("OK")
        assertTrue(preferences.getBoolean("wifi_only", false))
        assertFalse(preferences.getBoolean("firstTimeWifiOnly", true))
        assertTrue(service.libtorrent.isSessionPaused())
    }

    @Test
    fun movingATorrentInTheQueueIsStoredForTheNextStart() {
        harness.prepare()
        val service = harness.startService()
        val hashes = listOf("a.bin", "b.bin", "c.bin").map { harness.addTorrent(it) }
        val activity = harness.launch()
        fun position(hash: String) = service.libtorrent.getSmallTorrentStatusSha1(hash)!!.queuePosition
        // The position the first torrent holds before the move; the third torrent must take it.
        val target = position(hashes[0])

        // what the queue handle's drop hands to MainActivityComposable's case 3
        activity.launchInLifecycleScope(TorrentActionLambda(TorrentAction.MoveTo(hashes[0]), hashes[2], activity, null, 4) as Any as Function2<*, *, *>)
        harness.idle()
        assertEquals(target, position(hashes[2]))
        // Sorting the stored rows by queueNo must give the engine's order, so the move was written
        // to the database.
        val stored = runBlocking { service.torrentDao.getAllTorrents() }.sortedBy { it.queueNo }.map { it.sha1 }
        assertEquals(hashes.sortedBy { position(it) }, stored)
    }

    @Test
    fun aMagnetLinkGoesToAddTorrentActivity() {
        harness.prepare()
        harness.startService()
        val link = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=x"
        // A VIEW intent with a magnet link makes MainActivity start AddTorrentActivity for a
        // result, passing the link as a MagnetUri.
        val activity = harness.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.welvano.flud.AddTorrentActivity", started.component!!.className)
        assertEquals(Uri.parse(link), started.getParcelableExtra("t_input", MagnetUri::class.java)!!.uri)
    }

    @Test
    fun theSetupScreenRecordsConsentAndStartsTheMainScreen() {
        harness.prepare()
        harness.startService()
        val preferences = PreferenceManager.getDefaultSharedPreferences(harness.app)
        // With isUserInEea set, MainActivity starts the setup screen and finishes itself.
        preferences.edit().putBoolean("isUserInEea", true).commit()
        val main = harness.launch()
        val setup = shadowOf(main).nextStartedActivity
        assertTrue(main.isFinishing)

        // The setup screen is built from the intent that MainActivity started.
        val controller = Robolectric.buildActivity(FirstTimeSetupActivity::class.java, setup).setup()
        harness.idle()
        harness.click(harness.app.getString(R.string.setup_accept))

        // Accepting stores the consent flag and starts MainActivity again.
        assertTrue(preferences.getBoolean("firstTimeSetupConsentGiven", false))
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    @Test
    fun theInAppChooserOpensAFolderGoesUpAndHandsATorrentFileToTheAddScreen() {
        harness.prepare()
        harness.startService()
        val folder = File(harness.app.cacheDir, "chooser")
        File(folder, "sub").mkdirs()
        File(folder, "sub/a.torrent").writeText("d")
        File(folder, "sub/b.txt").writeText("d")
        val preferences = PreferenceManager.getDefaultSharedPreferences(harness.app)
        // The chooser opens at choose_torrent_path. Folders show with a trailing slash and b.txt
        // is not listed.
        preferences.edit().putString("choose_torrent_path", folder.path).commit()
        val activity = harness.launch()
        // What the add button does where the app has all-files access.
        ShadowEnvironment.addExternalDir("storage") // a shared volume, so the chooser sees the all-files access
        activity.mainViewModel.setPaused(true)
        harness.awaitText("sub/")
        harness.click("sub/")
        harness.awaitText("a.torrent")
        assertFalse("b.txt" in harness.texts())
        // ".." goes back to the parent folder, after which sub/ is opened again.
        harness.click("..")
        harness.awaitText("sub/")
        harness.click("sub/")
        harness.awaitText("a.torrent")
        harness.click("a.torrent")

        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // Choosing a.torrent starts the add screen with its absolute path, and the folder it was
        // in becomes the new choose_torrent_path.
        assertEquals(File(folder, "sub/a.torrent").absolutePath, started.getParcelableExtra("t_input", FileUri::class.java)!!.path)
        assertEquals(File(folder, "sub").absolutePath, preferences.getString("choose_torrent_path", null))
    }

    @Test
    fun checkedTorrentsAreActedOnAndOnlyRemoveAsks() {
        harness.prepare()
        val service = harness.startService()
        val hashes = listOf("alpha.bin", "beta.bin", "gamma.bin").map { harness.addTorrent(it) }
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        harness.launch()
        harness.awaitText("gamma.bin")
        harness.click("More")
        harness.click("Select torrents")
        harness.click("alpha.bin")
        harness.click("gamma.bin")
        // Selecting torrents asks nothing by itself. Remove torrent then asks once, naming how
        // many are checked, and Cancel keeps all three.
        assertFalse("Remove torrents?" in harness.texts())
        harness.click("Remove torrent")
        assertTrue(harness.texts().containsAll(listOf("Remove torrents?", "2 torrents will be removed.")))
        harness.click("Cancel")

        // Pause acts on the two torrents still checked after the cancel, leaving beta.bin running.
        harness.click("Pause")
        harness.awaitService()
        assertEquals(listOf(true, false, true), hashes.map { service.libtorrent.getSmallTorrentStatusSha1(it)!!.isPaused })
        harness.click("More")
        harness.click("Select torrents")
        // This second selection holds beta.bin alone: the removal leaves alpha.bin and gamma.bin,
        // two torrents in all.
        harness.click("beta.bin")
        harness.click("Remove torrent")
        harness.click("Remove")
        harness.awaitService()
        assertEquals(null, service.libtorrent.getSmallTorrentStatusSha1(hashes[1]))
        assertEquals(2, service.libtorrent.getTorrentCount())
    }

    @Test
    fun modifyQueueEditsTheQueueOnlyWithMoreThanOneTorrent() {
        harness.prepare()
        harness.startService()
        harness.addTorrent("alpha.bin")
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        harness.launch()
        harness.awaitText("alpha.bin")
        harness.click("More")
        harness.click("Modify queue")
        // With a single torrent, Modify queue only shows this toast.
        assertEquals("Only one torrent is in the queue", ShadowToast.getTextOfLatestToast())

        // Torrents added while the screen is open count too. With three, the editor opens with the
        // title Modify queue, and Done closes it.
        harness.addTorrent("beta.bin")
        harness.addTorrent("gamma.bin")
        harness.click("More")
        harness.click("Modify queue")
        assertTrue(harness.texts().contains("Modify queue"))
        harness.click("Done")
        assertFalse(harness.texts().contains("Modify queue"))
    }

    /**
     * Clicks the last two toggles on screen and applies them; afterwards the screen must hold
     * exactly two toggles, and both must read On.
     */
    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    fun thePanesSwitchesFollowTheTorrentSettingsDialog() {
        openFinishedTorrentInThePane()
        harness.click("Torrent settings")
        harness.nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.takeLast(2)
            .forEach { it.config[SemanticsActions.OnClick].action!!() }
        harness.idle()
        harness.click("Apply")
        harness.awaitService()
        harness.idle()

        assertEquals(listOf(ToggleableState.On, ToggleableState.On), harness.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) })
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    fun thePanesSaveTorrentFileSavesItUnderItsNameInAChosenFolder() {
        ShadowEnvironment.addExternalDir("storage") // a shared volume, so the screen sees the all-files access
        openFinishedTorrentInThePane()
        harness.click("Save .torrent file")

        // The dialog shows the target folder in folder_path. Confirming saves done.bin.torrent
        // there and shows a toast.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(harness.app.getString(R.string.save_torrent_to_folder), shadowOf(dialog).title)
        val folder = dialog.findViewById<TextView>(R.id.folder_path)!!.text.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        harness.awaitService()
        harness.idle()
        assertTrue(File(folder, "done.bin.torrent").isFile)
        assertEquals(harness.app.getString(R.string.torrent_file_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMoreMenuOpensSettingsFeedsAndSessionStatus() {
        harness.prepare()
        harness.startService()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = harness.launch()
        // Each More entry starts its own screen, and none of these intents carries a pref_screen
        // extra.
        for ((label, screen) in listOf("Settings" to "preferences.MainPreferenceActivity", "RSS feeds" to "FeedsMainActivity", "Session status" to "SessionStatusActivity")) {
            harness.click("More")
            harness.click(label)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("com.welvano.flud.$screen", started.component!!.className)
            assertFalse(started.hasExtra("pref_screen"))
        }
    }

    @Test
    fun leavingTheMainScreenStopsTheServiceOnlyWhenNothingIsActive() {
        harness.prepare()
        val service = harness.startService()
        listOf("a.bin", "b.bin").forEach { harness.addTorrent(it) }
        harness.launch()
        // With two torrents running, stopping the screen and dropping the last binding leaves the
        // service running and the session unpaused.
        harness.screen.pause().stop() // home: the last client unbinds
        harness.service.unbind()
        harness.awaitService()
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertFalse(service.libtorrent.isSessionPaused())

        // Once every torrent is paused, another round of bind, screen stop and unbind makes the
        // service stop itself.
        service.libtorrent.pauseAllTorrents()
        harness.idle() // the engine's alerts reach the service
        harness.service.rebind()
        harness.screen.restart().resume().pause().stop()
        harness.service.unbind()
        harness.idle() // the executor has ended
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    @Config(shadows = [StorageManagerShadow::class])
    fun aTorrentAddedOnTheAddScreenOpenedFromTheMainScreenDownloads() {
        harness.prepare()
        // The notification prompt is marked dismissed, and save_path points to a folder that is
        // created first.
        PreferenceManager.getDefaultSharedPreferences(harness.app).edit().putBoolean("firstTimeNotificationPermissionDismissed", true)
            .putString("save_path", File(harness.app.filesDir, "downloads").apply { mkdirs() }.path).commit()
        ShadowStatFs.registerStats(harness.app.filesDir, 262144, 262144, 262144) // 1 GiB free
        val service = harness.startService()
        val file = File(harness.app.cacheDir, "new.torrent").apply { writeBytes(harness.torrent("new.bin")) }
        // Opening a .torrent file URI starts the add screen for a result, and that intent builds
        // AddTorrentActivity here.
        val activity = harness.launch(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
        val add = Robolectric.buildActivity(AddTorrentActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        harness.screen.pause().stop() // the add screen holds the service bound
        harness.awaitText("Add")
        // After Add, the engine lists one torrent, and the service keeps running with the session
        // active even though the main screen is stopped.
        harness.click("Add")
        harness.idle()
        harness.awaitService()

        assertEquals(1, service.libtorrent.getTorrentListStatus()!!.size)
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertFalse(service.libtorrent.isSessionPaused())
        add.pause().stop().destroy()
    }

    /** A wide screen with the finished torrent done.bin opened in its details pane. */
    private fun openFinishedTorrentInThePane() {
        harness.prepare()
        harness.startService()
        harness.addTorrent("done.bin", withData = true)
        harness.launch()
        harness.awaitText("done.bin")
        harness.click("done.bin")
    }
}
