/*
 * Checks the session statistics screen against a real download service: a saved all-time payload
 * and one finished torrent must both appear, and navigate up must finish the activity. The service
 * starts before the activity so the activity can bind to it, and stopService in @After shuts it
 * down even when an assertion fails.
 */
package com.welvano.flud

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session statistics screen reads the bound service's session and the saved all-time totals; back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
class SessionStatusActivityTest {
    private val harness = MainScreenHarness()

    @After
    fun stopService() = harness.stop()

    @Test
    fun showsTheSessionsTorrentsAndAllTimeTotalsAndBackCloses() {
        harness.prepare()
        // 3 * 1024 * 1024 = 3145728 bytes, which the screen must format as "3.0 MB".
        harness.app.getSharedPreferences("session_stats_prefs", Context.MODE_PRIVATE).edit()
            .putLong("downloaded_payload_all_time", 3L * 1024 * 1024).commit()
        harness.startService()
        harness.addTorrent("done.bin", withData = true)
        val screen = Robolectric.buildActivity(SessionStatusActivity::class.java).setup()
        try {
            harness.awaitText("3.0 MB")
            val texts = harness.texts()
            assertTrue("3.0 MB" in texts)
            assertEquals("1", texts[texts.indexOf(harness.app.getString(R.string.session_stats_torrents)) + 1])
            harness.click(harness.app.getString(R.string.navigate_up))
            assertTrue(screen.get().isFinishing)
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
