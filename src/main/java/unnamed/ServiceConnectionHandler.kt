package unnamed

import com.welvano.flud.ActivityTorrentStatus

/** ActivityTorrentStatus's second connection handle; it holds the activity it was made for. */
class ServiceConnectionHandler(val activity: ActivityTorrentStatus)
