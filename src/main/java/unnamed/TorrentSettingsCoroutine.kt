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
