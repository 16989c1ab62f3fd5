package unnamed

import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.preferences.MainPreferenceActivity
import kotlin.coroutines.Continuation

/**
 * A setting changed in the settings, handed to the bound service (through the activity's launchInLifecycleScope), which
 * passes it to the engine or applies it itself. key is the preference; value the int the settings stored (rates in
 * KiB/s, as the service's start reads them). Keys the service reads only when it needs them change nothing here.
 */
class PreferenceChange(
    private val key: String,
    private val value: Int,
    completion: Continuation<*>?,
    private val kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(service: Any?, continuation: Any?): Any? {
        val torrents = service as TorrentDownloaderService
        val engine = torrents.libtorrent()
        when (key) {
            "max_download_rate" -> engine.setMaxDownloadRate(value shl 10)
            "max_upload_rate" -> engine.setMaxUploadRate(value shl 10)
            "max_active_downloads" -> engine.setMaxActiveDownloads(value)
            "max_active_uploads" -> engine.setMaxActiveUploads(value)
            "max_active" -> engine.setMaxActiveTorrents(value)
            "battery_level_limit" -> torrents.updateBatteryLimits()
            "feed_refresh_interval" -> torrents.scheduleFeedRefresh(value)
            // the global seeding limits (user_settings.pb): the service arms or stops its seeding-limit check, which
            // hands them to the engine
            "seeding_limits" -> ExecutorUtils.submit(torrents.executor, TorrentDownloaderTask(torrents, 1.toByte()))
        }
        return Unit
    }
}

/** A change the settings hand to the bound service: block runs with it (at once, or once it binds). */
class ServiceCall(private val block: (TorrentDownloaderService) -> Unit) : (Any?, Any?) -> Any? {
    override fun invoke(service: Any?, continuation: Any?): Any? {
        block(service as TorrentDownloaderService)
        return Unit
    }
}

/** Runs block with the bound service (at once, or once it binds). */
fun MainPreferenceActivity.toService(block: (TorrentDownloaderService) -> Unit) =
    launchInLifecycleScope(ServiceCall(block))
