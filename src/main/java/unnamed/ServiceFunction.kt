package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.analytics.FludAnalytics

/**
 * Service functions by kind: 0 makes the analytics (the service's lazy getAnalytics), 2 applies
 * the battery rule: below battery_level_limit percent the session pauses, above it the
 * battery's pause reason is cleared and the session resumes when no other reason is left.
 */
class ServiceFunction(private val service: TorrentDownloaderService, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            return FludAnalytics(service)
        }
        val battery = service.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return Unit
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return Unit
        val percent = 100f * level / scale
        if (percent < service.batteryLevelLimit) {
            service.pauseSessionForFlags(TorrentDownloaderService.FLAG_BATTERY_LOW)
            service.stopAllServices()
        } else {
            TorrentDownloaderService.pauseFlags = TorrentDownloaderService.pauseFlags and TorrentDownloaderService.FLAG_BATTERY_LOW.inv()
            if (TorrentDownloaderService.pauseFlags == 0 && service.isSessionPaused()) {
                service.restoreSessionSettings()
                service.resumeSession()
            }
        }
        return Unit
    }
}
