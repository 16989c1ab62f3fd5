package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.welvano.flud.TorrentDownloaderService

/**
 * The service's receivers, by kind: 0 the local Pause all / Resume all / Shutdown broadcasts
 * (ServiceReceiver turns the notification's actions into them), 1 the screen going on and off
 * (the notification is rebuilt only while the screen is on), 2 the power cable (the charging
 * rule).
 */
class ServiceCallback(private val service: TorrentDownloaderService, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> when (intent.action) {
                // The service stays with a Resume all action while everything is paused.
                "com.welvano.flud.LOCAL_PAUSE_ALL_TORRENTS" -> {
                    service.waitingForResume = true
                    ExecutorUtils.submit(service.executor, TorrentDownloaderTask(service, 4))
                    service.scheduleSaveState()
                }
                "com.welvano.flud.LOCAL_RESUME_ALL_TORRENTS" -> {
                    service.waitingForResume = PreferenceManager.getDefaultSharedPreferences(service)
                        .getBoolean("keep_flud_running", false)
                    service.scheduleSessionTasks()
                    service.scheduleSaveState()
                }
                "com.welvano.flud.LOCAL_SHUTDOWN" -> if (!service.shuttingDown) {
                    // the scheduled shutdown (AlarmReceiver) says so in a notice; the notification's Shutdown doesn't
                    if (intent.getBooleanExtra("should_show_shutdown_notif", false)) service.showScheduledShutdownNotification()
                    service.shutdownStarted = true
                    service.stopServiceWhenIdle()
                }
            }
            1 -> {
                service.isActive = intent.action == Intent.ACTION_SCREEN_ON
                if (service.isActive) service.scheduleSaveState()
            }
            else -> ExecutorUtils.submit(service.executor, FunctionRunnable({ service.updateBatteryLimits() }, 0))
        }
    }
}
