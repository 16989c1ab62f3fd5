package com.welvano.flud

/**
 * The host of the torrent status pages (TrackerListFragment, TorrentDetailsFragment): it opens
 * the add-trackers dialog and keeps the service and title the details page updates.
 */
interface TorrentStatusFragmentsContainer {
    val torrentService: TorrentDownloaderService?

    /**
     * True while the host's title shows the torrent's name, which a rename then updates.
     */
    val mTitleIsBigTorrentName: Boolean

    fun showAddTrackerDialog()
}
