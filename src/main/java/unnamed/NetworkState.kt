package unnamed

/** What the pause rules need to know about the network (TorrentDownloaderService.checkNetworkState). */
data class NetworkState(
    val isConnected: Boolean,
    val isWifi: Boolean,
    val isMetered: Boolean,
    val isVpn: Boolean,
    val interfaceNames: Set<String>,
)
