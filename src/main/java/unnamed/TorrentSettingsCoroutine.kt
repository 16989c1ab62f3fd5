package unnamed

import com.welvano.flud.TorrentDownloaderService

fun TorrentDownloaderService.setDhtEnabled(enabled: Boolean) {
    settings().setDHT(enabled)
}

fun TorrentDownloaderService.setLsdEnabled(enabled: Boolean) {
    settings().setLSD(enabled)
}

fun TorrentDownloaderService.setUpnpEnabled(enabled: Boolean) {
    settings().setUPNP(enabled)
}

fun TorrentDownloaderService.setNatPmpEnabled(enabled: Boolean) {
    settings().setNATPMP(enabled)
}

fun TorrentDownloaderService.setUtpEnabled(enabled: Boolean) {
    settings().setUTP(enabled)
}

fun TorrentDownloaderService.setContactAllTrackers(enabled: Boolean) {
    settings().setContactAllTrackers(enabled)
}

fun TorrentDownloaderService.submitWakeLock(enabled: Boolean) {
    // With a null executor the request is dropped.
    executor?.submit(WakeLockRunnable(enabled, this))
}

/**
 * Setting the flag alone has no effect until applyNetworkState runs; nothing is re-applied while the
 * monitor has no network state yet.
 */
fun TorrentDownloaderService.setRestrictToWifi(enabled: Boolean) {
    wifiOnly = enabled
    networkMonitor.currentState?.let { applyNetworkState(it) }
}
