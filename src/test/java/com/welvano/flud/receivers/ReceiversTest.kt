/*
 * Robolectric tests that send broadcasts to the app's receivers and check what each did: a started
 * service, a scheduled alarm or a local broadcast. Each test writes the default preferences the
 * receiver reads, sends the broadcast, then idles the main looper so delivery finishes before the
 * assertions.
 */
package com.welvano.flud.receivers

import android.app.AlarmManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startAlarmStartsTheService() {
        // With both flags on, the started service is expected to carry start_all_torrents set to
        // true.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("scheduled_start_time_enabled", true)
            .putBoolean("schedule_resume_all_torrents", true)
            .commit()

        // setClass sends the broadcast to AlarmReceiver directly.
        app.sendBroadcast(Intent("com.welvano.flud.START_SERVICE_ACTION").setClass(app, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow's next started service; it is null, and !! fails, if no service was started.
        val started = shadowOf(app).nextStartedService
        assertEquals("com.welvano.flud.TorrentDownloaderService", started.component!!.className)
        assertTrue(started.getBooleanExtra("start_all_torrents", false))
    }

    @Test
    fun bootRearmsAnEnabledSchedule() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("scheduled_shutdown_time_enabled", true)
            .putString("scheduled_shutdown_time", "23:45")
            .commit()

        // An implicit boot broadcast, reaching any receiver the manifest declares for it.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Only the shutdown schedule is enabled, so exactly one alarm is expected, carrying the
        // shutdown action.
        assertEquals(1, alarms.size)
        assertEquals("com.welvano.flud.SHUTDOWN_SERVICE_ACTION", shadowOf(alarms[0].operation).savedIntent.action)
    }

    @Test
    fun notificationPauseAllComesOutAsLocalBroadcast() {
        val received = ArrayList<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action)
            }
        }, IntentFilter("com.welvano.flud.LOCAL_PAUSE_ALL_TORRENTS"))

        // The notification's pause action goes to ServiceReceiver, which must send it on under the
        // LOCAL_ action name.
        app.sendBroadcast(Intent("com.welvano.flud.PAUSE_ALL_TORRENTS").setClass(app, ServiceReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one local broadcast, with that action, must have arrived.
        assertEquals(listOf("com.welvano.flud.LOCAL_PAUSE_ALL_TORRENTS"), received)
    }
}
