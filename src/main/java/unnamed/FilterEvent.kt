package unnamed

import com.welvano.flud.TorrentDownloaderService

/**
 * The step SettingsLambda case 8 sends to the service once an IP filter file is chosen: the service loads the filter
 * from path when the filter is on ("enable_ip_filter").
 */
class FilterEvent(private val path: String, unused: Any?, kind: Byte) : (TorrentDownloaderService) -> Unit {
    override fun invoke(service: TorrentDownloaderService) {
        if (PreferenceUtils.getDefaultPreferences(service).getBoolean("enable_ip_filter", false)) service.loadIpFilter(path)
    }
}
