/*
 * Robolectric tests that drive the settings activity through its Compose semantics tree rather
 * than a Compose test rule. Each test calls open, which builds a TorrentDownloaderService,
 * registers its binder so the activity's bind resolves to it, then launches MainPreferenceActivity
 * on a given screen key and runs the main looper. roots, nodes and texts gather the semantics
 * roots of the window and of every shown dialog and walk them level by level. click, clickInDialog
 * and performTextReplacement fire semantics actions, and each ends with idle so recomposition,
 * dialogs and broadcasts settle before the next step. Results are then checked in the default
 * shared preferences, the bound service, the engine, the alarm manager or local broadcasts.
 */
package com.welvano.flud.preferences

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welvano.flud.Libtorrent
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.receivers.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import unnamed.AboutNavKey
import unnamed.AppInjector
import unnamed.BackupNavKey
import unnamed.DetailsNavKey
import unnamed.FilesNavKey
import unnamed.InterfacePreferenceNavKey
import unnamed.ListNavKey
import unnamed.LogNavKey
import unnamed.PreferenceNavKey
import unnamed.PreferenceUtils
import unnamed.PremiumNavKey
import unnamed.RootNavKey
import unnamed.SchedulerNavKey
import unnamed.ScreenNavKey
import unnamed.ThemeNavKey
import unnamed.ToggleNavKey
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainPreferenceActivityTest {
    /**
     * The Robolectric application, whose default preferences each test writes to or reads back.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDownloadLimitSetOnTheBandwidthScreenReachesTheEngine() {
        // AboutNavKey opens the screen that lists "Maximum download rate", as the click below
        // needs.
        val activity = open(AboutNavKey.INSTANCE)
        click(activity, "Maximum download rate")
        // The dialog's field gets its text through its SetText action instead of typed keys.
        dialogInput().performTextReplacement("300")
        clickInDialog("OK")

        assertEquals(300, PreferenceUtils.getDefaultPreferences(app).getInt("max_download_rate", 0))
        // The engine's private field is read by reflection from the Libtorrent held by
        // AppInjector: the stored 300 must arrive as 300 shl 10 = 307200, that is 300 × 1024.
        assertEquals(300 shl 10, engineField(AppInjector.get(app).libtorrent, "maxDownloadRate"))

        // a saved number shows in its row at once
        click(activity, "Maximum active downloads")
        dialogInput().performTextReplacement("5")
        clickInDialog("OK")
        val texts = texts(roots(activity))
        // texts keeps tree order, so a row's value follows its title: the entry right after
        // "Maximum active downloads" must be the saved "5".
        assertEquals("5", texts[texts.indexOf("Maximum active downloads") + 1])
    }

    @Test
    fun enablingTheScheduledStartArmsTheAlarm() {
        // Seeded before the activity opens so the row's summary reads 07:30; commit writes
        // synchronously.
        PreferenceUtils.getDefaultPreferences(app).edit().putString("scheduled_start_time", "07:30").commit()
        val activity = open(FilesNavKey.INSTANCE)
        click(activity, "Starts every day at 07:30")
        // The hour is picked by its content description; only the hour changes, so 07:30 becomes
        // 08:30.
        click(activity, "8 o'clock", SemanticsProperties.ContentDescription as androidx.compose.ui.semantics.SemanticsPropertyKey<List<*>>)
        clickInDialog("OK")
        assertEquals("08:30", PreferenceUtils.getDefaultPreferences(app).getString("scheduled_start_time", null))
        click(activity, "Enabled")

        assertTrue(PreferenceUtils.getDefaultPreferences(app).getBoolean("scheduled_start_time_enabled", false))
        // single() fails unless exactly one alarm is scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // savedIntent is the intent the alarm's PendingIntent wraps; its receiver class and action
        // are checked.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        assertEquals("com.welvano.flud.START_SERVICE_ACTION", intent.action)
    }

    @Test
    fun theThemeChosenIsStoredAndBroadcastWhenTheThemeScreenIsLeft() {
        var applied = 0
        // Registered before the activity opens so a broadcast sent at any point after is counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                applied++
            }
        }, IntentFilter("com.welvano.flud.LOCAL_APPLY_THEME_ACTION"))
        val activity = open(PremiumNavKey.INSTANCE)
        click(activity, "Dark")
        assertEquals("1", PreferenceUtils.getDefaultPreferences(app).getString("theme", null))
        // Picking a theme stores "1" at once but sends no broadcast while the theme screen is
        // still shown.
        assertEquals(0, applied)

        // Back leaves the theme screen; idle lets the local broadcast reach the receiver.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, applied)
    }

    @Test
    fun theFontChosenOnTheInterfaceScreenIsStoredForTheTheme() {
        val activity = open(InterfacePreferenceNavKey.INSTANCE)
        click(activity, "Font")
        clickInDialog("Figtree")

        // The stored value is the upper-case "FIGTREE", not the shown "Figtree".
        assertEquals("FIGTREE", PreferenceUtils.getDefaultPreferences(app).getString("app_font", null))
    }

    @Test
    fun thePremiumScreenOffersThePurchaseWhileUnpaid() {
        // ThemeNavKey opens the screen offering the purchase; with nothing bought, Buy and Restore
        // purchase show and the thank-you text does not.
        val activity = open(ThemeNavKey.INSTANCE)
        val texts = texts(roots(activity))
        // The whole text list is the failure message, so a miss shows what the screen did hold.
        assertTrue(texts.toString(), texts.contains("Buy") && texts.contains("Restore purchase"))
        assertFalse(texts.contains("Premium is unlocked. Thank you!"))
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun keepRunningAndTheWatchedFolderReachTheRunningService() {
        val power = open(ListNavKey.INSTANCE)
        click(power, "Keep running in the background")
        // Checked on the service instance that open bound to the activity.
        assertTrue(power.downloaderService.waitingForResume)

        val folder = java.io.File(app.filesDir, "watched").apply { mkdirs() }
        PreferenceUtils.getDefaultPreferences(app).edit().putString("directory_to_watch", folder.absolutePath).commit()
        // started = true also sends a start command to the service before the activity binds it.
        val storage = open(SchedulerNavKey.INSTANCE, started = true)
        click(storage, "Watch a folder for .torrent files")
        // Waits up to 10 seconds until an empty task submitted to the service's executor has run,
        // before directoryObserver is checked; get throws a TimeoutException if it has not.
        storage.downloaderService.executor!!.submit {}.get(10, java.util.concurrent.TimeUnit.SECONDS)
        assertNotNull(storage.downloaderService.directoryObserver)
    }

    @Test
    fun everyScreenOfTheSettingsOpens() {
        // RootNavKey opens the top-level list; clicking Bandwidth must show that screen's rate
        // row.
        val activity = open(RootNavKey.INSTANCE)
        click(activity, "Bandwidth")
        assertTrue(texts(roots(activity)).contains("Maximum download rate"))
        // linkedMapOf keeps insertion order, so screens are visited as listed; each key maps to a
        // title its screen shows, whatever the key's name.
        val titles = linkedMapOf(
            InterfacePreferenceNavKey.INSTANCE to "Interface", SchedulerNavKey.INSTANCE to "Storage",
            FilesNavKey.INSTANCE to "Scheduling", PremiumNavKey.INSTANCE to "Theme", ScreenNavKey.INSTANCE to "Feeds",
            ListNavKey.INSTANCE to "Power management", ToggleNavKey.INSTANCE to "Network", BackupNavKey.INSTANCE to "Backup",
            LogNavKey.INSTANCE to "Log", ThemeNavKey.INSTANCE to "Premium", DetailsNavKey.INSTANCE to "About",
        )
        for ((key, title) in titles) {
            // Each screen is pushed, checked, then the stack is cleared, so the next check cannot
            // pass on the previous screen's title.
            activity.getViewModel().pushScreen(key)
            idle()
            // The key is the failure message, naming the screen that lacked its title.
            assertTrue("$key", texts(roots(activity)).contains(title))
            activity.getViewModel().clearScreenStack()
            idle()
        }
    }


    @Test
    fun aboutShowsTheVersionAndOpensThePurchaseSheet() {
        // With the Choreographer paused, frame callbacks wait for the 16 ms frame delay, so frames
        // advance as idle moves the clock in 16 ms steps.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = open(DetailsNavKey.INSTANCE)
        assertTrue(texts(roots(activity)).contains("Version 1.0"))
        click(activity, "Get the ad-free version")
        assertTrue(texts(roots(activity)).containsAll(listOf("Buy", "Restore purchase")))
        click(activity, "Buy")
        // Clicking Buy alone does not unlock premium: the flow stays false.
        assertFalse(activity.getBillingManager().premiumFlow.value)

        // Back on the last shown dialog closes the purchase sheet, so Buy must vanish from the
        // texts.
        ShadowDialog.getShownDialogs().last().onBackPressed()
        idle()
        assertFalse(texts(roots(activity)).contains("Buy"))
        // The up arrow is found by content description; it must lead back to a screen listing
        // Bandwidth.
        click(activity, "Navigate up", SemanticsProperties.ContentDescription as androidx.compose.ui.semantics.SemanticsPropertyKey<List<*>>)
        assertTrue(texts(roots(activity)).contains("Bandwidth"))
    }

    /** The settings opened on screen, with the service bound. */
    private fun open(screen: PreferenceNavKey, started: Boolean = false): MainPreferenceActivity {
        // The service is created but started only when asked; its own onBind binder is registered
        // so the activity's bindService receives it.
        val service = Robolectric.buildService(TorrentDownloaderService::class.java).create().apply { if (started) startCommand(0, 1) }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TorrentDownloaderService::class.java), service.onBind(Intent()))
        // The "pref_screen" extra picks which settings screen the activity opens on.
        val intent = Intent(app, MainPreferenceActivity::class.java).putExtra("pref_screen", screen)
        // setup runs the activity through create, start, resume and visible before the looper is
        // idled.
        val activity = Robolectric.buildActivity(MainPreferenceActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Reads a private field of the engine by reflection; !! fails the test if it is null.
     */
    private fun engineField(engine: Libtorrent, name: String): Any =
        engine.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(engine)!!

    private fun roots(activity: MainPreferenceActivity): List<SemanticsNode> {
        // Dialogs have their own windows, so their decor views are searched after the activity's
        // own.
        val views = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().map { it.window!!.decorView }
        return views.flatMap { composeRoots(it) }.map { it.semanticsOwner.unmergedRootSemanticsNode }
    }

    /**
     * Each RootForTest found ends that branch; other view groups are searched child by child, and
     * plain views give nothing.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Yields the roots, then each level of children, ending when a level is empty; flatten gives
     * breadth-first order, and an empty roots list gives no nodes.
     */
    private fun nodes(roots: List<SemanticsNode>): Sequence<SemanticsNode> =
        generateSequence(roots) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()

    /**
     * The Text property holds a list of AnnotatedString per node; each is turned into a plain
     * string.
     */
    private fun texts(roots: List<SemanticsNode>) =
        nodes(roots).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()

    /** Clicks the clickable node that holds label (as its text, or as its content description). */
    private fun click(activity: MainPreferenceActivity, label: String,
                      property: androidx.compose.ui.semantics.SemanticsPropertyKey<List<*>> = textKey()) {
        // By default the label is matched against node text; pass the content-description key to
        // match icons.
        clickIn(roots(activity), label, property)
    }

    private fun clickInDialog(label: String) =
        clickIn(ShadowDialog.getShownDialogs().flatMap { composeRoots(it.window!!.decorView) }
            .map { it.semanticsOwner.unmergedRootSemanticsNode }, label, textKey())

    private fun clickIn(roots: List<SemanticsNode>, label: String,
                        property: androidx.compose.ui.semantics.SemanticsPropertyKey<List<*>>) {
        // The label must equal one entry exactly; first throws NoSuchElementException when no node
        // carries it.
        val holder = nodes(roots).first { node ->
            node.config.getOrNull(property)?.any { it.toString() == label } == true
        }
        var node: SemanticsNode? = holder
        // Text usually sits in a child of the clickable row, so parents are walked up to the first
        // node with an OnClick action.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // If no ancestor is clickable, node is null and !! fails the test.
        node!!.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun textKey() = SemanticsProperties.Text as androidx.compose.ui.semantics.SemanticsPropertyKey<List<*>>

    /**
     * The first node in any shown dialog with a SetText action is taken as its text field.
     */
    private fun dialogInput(): SemanticsNode =
        nodes(ShadowDialog.getShownDialogs().flatMap { composeRoots(it.window!!.decorView) }
            .map { it.semanticsOwner.unmergedRootSemanticsNode })
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun SemanticsNode.performTextReplacement(text: String) {
        config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun idle() {
        // 60 steps of 16 ms move the clock by 960 ms, running posts and frames due within that
        // time.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }
}
