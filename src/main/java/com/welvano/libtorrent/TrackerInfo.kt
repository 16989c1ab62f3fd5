package com.welvano.libtorrent

/**
 * One tracker of the selected torrent. status: 0 working, 1 updating, 2 error (message says
 * which), 3 not contacted, 4 disabled. nextAnnounce is in seconds.
 */
data class TrackerInfo(
    val url: String,
    val nextAnnounce: Int,
    val status: Byte,
    val message: String?
)
